/*
 * Maps integer action codes to named menu actions, and from turns a code back into its constant by
 * searching all constants in order, giving null when none matches.
 */
package com.obteria.com.vanek_core.model.menu

/**
 * Each constant's value is the code read from data, so values must stay unique because from
 * returns the first match.
 */
enum class ActionType(val value: Int) {

    NotSet(0),
    StartTV(1),
    StartVOD(2),
    StartDigitalSignage(3),
    OpenTvGuide(50),
    OpenRecordings(51),
    OpenSeriesRecordings(66),
    OpenScheduledRecordings(52),
    OpenVodDetails(55),
    OpenEpgDetails(56),
    OpenMobile(57),
    OpenTvChannelSorting(58),
    OpenRadio(59),
    OpenAudioSettings(60),
    OpenSecuriySettings(61),
    OpenGeneralSettings(62),
    OpenSearch(63),
    OpenHdmiSwitch(64),
    OpenLanguageSelection(65),
    OpenBluetoothPairingScreen(67),
    OpenDigitalSignageCoverflow(68),
    OpenSelfserviceAvailableOptions(69),
    OpenSelfserviceBookedOptions(70),
    OpenPowersafemodeSettings(71),
    OpenRadioChannelSorting(72),
    OpenParentalControlSetting(74),
    OpenTvFormatSettings(75),
    OpenActivationSettings(77),
    OpenFavorites(78),
    OpenTvChannelLists(79),
    OpenRadioChannelLists(80),
    OpenChannel(81),
    OpenMenu(82),

    OpenGenreVodCoverflow(100),
    OpenSubsetVodCoverflow(101),
    OpenAdultVodCoverflow(102),
    OpenLocalVod(103),
    OpenBrowser(104),
    OpenSelfserviceOption(105),
    OpenLicenses(106),
    Logout(107),
    Finish(199),

    OpenRecommendation(1000),
    OpenMovieIdsCoverflow(1001);

    companion object {
        /**
         * Codes have gaps, so from(55) returns OpenVodDetails while from(53) returns null, and
         * indexing values() by code would not work.
         */
        fun from(findValue: Int): ActionType? = ActionType.values().find {
            it.value == findValue
        }
    }

}
