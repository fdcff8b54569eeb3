/*
 * Turns configured hex color strings into Android color ints and gathers the color settings of
 * every screen into one JSON-mapped object. Each nested group builds its own defaults, so a JSON
 * document may leave out whole sections. Parsing happens inside groups such as EpgItemDetails,
 * which call parseToColor on their string fields.
 */
package com.obteria.com.vanek_core.model

import android.graphics.Color
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Accepts a 0x prefix or bare hex digits, so "0xAARRGGBB" and "AARRGGBB" both become "#AARRGGBB"
 * before parsing.
 */
internal fun String.parseToColor(): Int {
    // Empty input maps to a transparent color and never reaches parseColor.
    if (this.isEmpty()) return Color.TRANSPARENT

    // Both the check and the replacement ignore case, and every occurrence of 0x is replaced, not
    // only a leading one.
    val color = if (this.contains("0x", ignoreCase = true)) {
        this.replace("0x", "#", ignoreCase = true)
    } else {
        "#$this"
    }

    // Color.parseColor throws IllegalArgumentException for a string it cannot read, and nothing
    // here catches it.
    return Color.parseColor(color)
}

/**
 * Without a separate JVM name, this function and the extension above would both compile to
 * parseToColor(String) and clash.
 */
@JvmName("parseToColorOf")
internal fun parseToColor(color: String): Int = color.parseToColor()

/**
 * Every group defaults to a fresh instance, so sections missing from the JSON keep their defaults.
 * directChannelNumberInputV2 is the only var, and contextMenuFirstScreenApps is the only group
 * whose type allows null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ExtendedColors(
    val epgDetailView: EpgDetailViewColors = EpgDetailViewColors(),
    val selfServiceOptionDetailView: SelfServiceOptionDetailViewColors = SelfServiceOptionDetailViewColors(),
    val vodDetailView: VodDetailViewColors = VodDetailViewColors(),
    val commonSettings: GeneralSettingsColors = GeneralSettingsColors(),
    val channelSorting: ChannelSortingColors = ChannelSortingColors(),
    val parentalControlSettings: ParentalControlSettings = ParentalControlSettings(),
    val instantSearch: SearchColors = SearchColors(),
    val mobileConnect: MobileConnectColors = MobileConnectColors(),
    val stream: StreamColors = StreamColors(),
    val streamV2: StreamColorsV2 = StreamColorsV2(),
    val panelMessageBox: MessageBoxColors = MessageBoxColors(),
    val screenMessageBox: MessageBoxColors = MessageBoxColors(),
    val messageBoxV2: MessageBoxColorsV2 = MessageBoxColorsV2(),
    val tvGuide: TvGuideColors = TvGuideColors(),
    val recorder: RecorderColors = RecorderColors(),
    val radio: RadioScreenColors = RadioScreenColors(),
    val zapper: ZapperColors = ZapperColors(),
    val zapperV2: ZapperColorsV2 = ZapperColorsV2(),
    val contextMenu: ContextMenuColors = ContextMenuColors(),
    val epgItemDetails: EpgItemDetails = EpgItemDetails(),
    val programList: ProgramListColors = ProgramListColors(),
    val programListV2Colors: ProgramListColorsV2 = ProgramListColorsV2(),
    val channelList: ChannelListColors = ChannelListColors(),
    val channelListV2: ChannelListColorsV2 = ChannelListColorsV2(),
    val streamZapper: StreamZapperColors = StreamZapperColors(),
    val channelInfoBox: ChannelInfoBoxColors = ChannelInfoBoxColors(),
    val replayActivation: ReplayActivationColors = ReplayActivationColors(),
    val streamMenu: StreamMenuColors = StreamMenuColors(),
    val directChannelNumberInput: DirectChannelNumberInputColors = DirectChannelNumberInputColors(),
    var directChannelNumberInputV2: DirectChannelNumberInputColorsV2 = DirectChannelNumberInputColorsV2(),
    val defaultScreenHeader: DefaultScreenHeaderColors = DefaultScreenHeaderColors(),
    val contextMenuFirstScreenApps: ContextMenuFirstScreenApps? = ContextMenuFirstScreenApps(),
    val startScreen: StartScreenColors = StartScreenColors(),
    val widget: WidgetColors = WidgetColors(),
    val license: LicenseColors = LicenseColors()
)
