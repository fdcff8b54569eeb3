/*
 * Keeps app settings and cached server objects in the default SharedPreferences of the given
 * Context, reached through a singleton companion. Simple settings map straight to keys, while
 * UserCredentials, ProviderColors, ExtendedColors, ContractInfos and ProviderParams are stored as
 * JSON strings written by Jackson and read back with KotlinModule registered. For these objects an
 * empty stored string means absent. The image URL getters join fixed paths onto the stored domain,
 * so domain should be set before they are used. Extended colors are also cached in memory, and
 * clearAllData resets both storage and that cache.
 */
package com.obteria.com.vanek_core.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.obteria.com.vanek_core.model.ExtendedColors
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.UserCredentials
import com.obteria.com.vanek_core.model.provider.ContractInfos
import com.obteria.com.vanek_core.model.provider.ProviderParams
import com.obteria.com.vanek_core.model.provider.TvGuideParams
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import org.joda.time.DateTime

/**
 * The constructor is private, so instances are only created through the companion, which is handed
 * the constructor reference.
 */
class PrefManager private constructor(context: Context){

    /**
     * Most getters use ?: to return their default when this is null, so reads do not fail without
     * storage.
     */
    private val sharedPrefs: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One editor is taken once and reused for every write. Each put is followed by apply(), which
     * commits to memory at once and writes to disk in the background.
     */
    private val editor: SharedPreferences.Editor? = sharedPrefs?.edit()

    companion object: SingletonHolder<PrefManager, Context>(::PrefManager)

    /**
     * These string values are the keys actually on disk. Changing one makes earlier saved values
     * unreachable, because reads then fall back to their defaults.
     */
    private val IS_FIRST_TIME_LAUNCH = "is_first_time_launch"

    private val CONTRACT_ID = "contract_id"

    private val DOMAIN = "domain"

    private val EPG_TYPE = "epg_type"

    private val USERNAME_FOR_DIRECT_LOGIN = "username_for_direct_login"

    private val PROVIDER_COLORS = "provider_colors"

    private val PROVIDER_COLORS_INIT_DONE = "provider_colors_init_done"

    private val LEGACY_MODE = "legacy_mode"

    private val MOBILE_NETWORK_ENABLED = "mobile_network_enabled"

    private val MOBILE_NETWORK_QUALITY = "mobile_network_quality"

    private val REPLAY_ACTIVATION = "replay_activation"

    private val IS_BETA_MENU_ENABLED = "is_beta_menu_enabled"

    private val SHOW_VIDEO_ANALYTICS = "show_video_analytics"

    private val IS_PIP_MODE_ENABLED = "enable_pic_in_pic_mode"

    private val EXTENDED_COLORS = "extended_colors"

    private val BACKGROUND_IMAGE_PATH = "background_image_path"

    private val CHROMECAST_APP_ID = "chromecast_app_id"

    private val TV_GUIDE_TIMEWINDOW = "tv_guide_time_window"

    private val TV_GUIDE_ROWCOUNT = "tv_guide_row_count"

    private val CONTRACT_INFOS = "contract_infos"

    private val PROVIDER_PARAMS = "provider_params"

    private val RC_HAS_NUMBER_KEYS = "rc_has_number_keys"

    private val TIME_STAMP_PARENTAL_CONTROL_PIN_FAILED = "time_stamp_parental_control_pin_failed"

    private val TIME_STAMP_PARENTAL_CONTROL_PIN_LOCKED = "time_stamp_parental_control_pin_locked"

    private val PARENTAL_CONTROL_PIN_FAILED_COUNTER = "parental_control_pin_failed_counter"

    /**
     * An unset key reads as true, so a fresh install or clearAllData counts as a first launch
     * until this is set to false.
     */
    var isFirstTimeLaunch: Boolean
        get() = sharedPrefs?.getBoolean(IS_FIRST_TIME_LAUNCH, true) ?: true
        set(value) {
            editor?.putBoolean(IS_FIRST_TIME_LAUNCH, value)?.apply()
        }

    var contractId: String
        get() = sharedPrefs?.getString(CONTRACT_ID, "") ?: ""
        set(value) {
            editor?.putString(CONTRACT_ID, value)?.apply()
        }

    var domain: String
        get() = sharedPrefs?.getString(DOMAIN, "") ?: ""
        set(value) {
            editor?.putString(DOMAIN, value)?.apply()
        }

    var epgType: String
        get() = sharedPrefs?.getString(EPG_TYPE, "") ?: ""
        set(value) {
            editor?.putString(EPG_TYPE, value)?.apply()
        }

    /**
     * Passing null stores an empty string, which the getter turns back into null. The getter
     * throws if the stored text is not valid JSON for UserCredentials.
     */
    var userForDirectLogin: UserCredentials?
    set(userCredentials) {
        val userSerialized: String = userCredentials?.let {
            ObjectMapper().writeValueAsString(it)
        } ?: ""
        editor?.putString(USERNAME_FOR_DIRECT_LOGIN,userSerialized )?.apply()
    }

    get() {
        val userForLogin = sharedPrefs?.getString(USERNAME_FOR_DIRECT_LOGIN, "") ?: ""

        return when{
            // Writing uses a plain ObjectMapper, but reading registers KotlinModule so Jackson can
            // build the Kotlin class through its constructor.
            userForLogin.isNotEmpty() -> {
                ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(userForLogin, UserCredentials::class.java)
            }
            else -> null
        }
    }

    /**
     * Only setProviderColors sets this flag to true. After clearAllData it reads false again.
     */
    fun isProviderColorInitialised(): Boolean{
        return sharedPrefs?.getBoolean(PROVIDER_COLORS_INIT_DONE, false) ?: false
    }

    fun setProviderColors(colors: ProviderColors){
        val colorsSerialized = ObjectMapper().writeValueAsString(colors)
        editor?.putString(PROVIDER_COLORS, colorsSerialized)?.apply()
        // The flag is written after the colors, so a true flag means a colors string was already
        // handed to the editor.
        editor?.putBoolean(PROVIDER_COLORS_INIT_DONE, true)?.apply()
    }

    fun getProviderColors(): ProviderColors?{
        val providerColors = sharedPrefs?.getString(PROVIDER_COLORS, "") ?: ""

        return when{
            providerColors.isNotEmpty() -> {
                ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(providerColors, ProviderColors::class.java)
            }
            else -> null
        }
    }

    /**
     * The result ends in "filename=", so a file name is meant to be appended. With an empty domain
     * it is just the bare path.
     */
    val epgImageUrl: String get() {
        return domain +  "/dri/v1/images/epg?filename="
    }

    val vodImageUrl: String get() {
       return domain + "/dri/v1/images/vod?filename="
    }

    val localImageUrl: String get() {
        return domain + "/dri/v1/images/local?filename="
    }

    fun getQrImageUrl() : String {
        return domain + "/dri/v1/images/qr?filename="
    }

    fun setMobileNetworkIsEnabled(value: Boolean){
        editor?.putBoolean(MOBILE_NETWORK_ENABLED, value)?.apply()
    }

    fun isMobileNetworkEnabled():Boolean{
        return sharedPrefs?.getBoolean(MOBILE_NETWORK_ENABLED, false) ?: false
    }

    fun setMobileNetworkQuality(streamingSettingQuality: StreamingSettingQuality){
        // The getter maps 0, 1 and 2 back to HIGH, MEDIUM and LOW. A round trip keeps the chosen
        // quality only if value follows that same numbering.
        editor?.putInt(MOBILE_NETWORK_QUALITY, streamingSettingQuality.value)?.apply()
    }

    fun getMobileNetworkQuality() : StreamingSettingQuality{
        // An unset key reads as 1, so MEDIUM is the default. Any value outside 0..2 also maps to
        // MEDIUM, so this never returns null.
        return when (sharedPrefs?.getInt(MOBILE_NETWORK_QUALITY, 1)){
            0 -> StreamingSettingQuality.HIGH
            1 -> StreamingSettingQuality.MEDIUM
            2 -> StreamingSettingQuality.LOW
            else -> {
                StreamingSettingQuality.MEDIUM
            }
        }
    }

    fun isBetaMenuEnabled(): Boolean{
        return sharedPrefs?.getBoolean(IS_BETA_MENU_ENABLED, false) ?: false
    }

    fun setBetaMenu(enable: Boolean){
        editor?.putBoolean(IS_BETA_MENU_ENABLED, enable)?.apply()
    }

    fun setShowVideoAnalytics(enable: Boolean) {
        editor?.putBoolean(SHOW_VIDEO_ANALYTICS, enable)?.apply()
    }

    fun showVideoAnalytics(): Boolean {
        return sharedPrefs?.getBoolean(SHOW_VIDEO_ANALYTICS, false) ?: false
    }

    fun isPictureInPictureModeEnabled() : Boolean{
        return sharedPrefs?.getBoolean(IS_PIP_MODE_ENABLED, false) ?: false
    }

    fun setPictureInPictureMode(value: Boolean){
       editor?.putBoolean(IS_PIP_MODE_ENABLED, value)?.apply()
    }

    /**
     * Unlike the other getters, this one dereferences sharedPrefs with !!. It throws instead of
     * returning false when storage is null.
     */
    fun isLegacyMode() = sharedPrefs!!.getBoolean(LEGACY_MODE, false)

    fun setLegacyMode(isLegacyMode: Boolean) {
        editor?.putBoolean(LEGACY_MODE, isLegacyMode)?.apply()
    }

    @Throws(JsonProcessingException::class)
    fun setExtendedColors(extendedColors: ExtendedColors) {
        val extendedColorsSerialized = ObjectMapper().writeValueAsString(extendedColors)
        editor?.putString(EXTENDED_COLORS, extendedColorsSerialized)?.apply()
        // Updating the cache after storing means getExtendedColors returns the new value without
        // parsing the JSON again.
        this.extendedColors = extendedColors
    }

    /**
     * Once filled, this in-memory copy is returned until setExtendedColors replaces it or
     * clearAllData resets it, and storage is not read again meanwhile. If nothing is stored, the
     * field stays null and each call returns a fresh
     * default ExtendedColors.
     */
    private var extendedColors: ExtendedColors? = null

    fun getExtendedColors(): ExtendedColors {

        if (extendedColors == null) {
            val extendedColorsString = sharedPrefs?.getString(EXTENDED_COLORS, "") ?: ""

            if (extendedColorsString.isNotEmpty()) {
                extendedColors = ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(extendedColorsString, ExtendedColors::class.java)
            }
        }

        return extendedColors ?: ExtendedColors()
    }

    fun setBackgroundImagePath(path: String) {
        editor?.putString(BACKGROUND_IMAGE_PATH, path)?.apply()
    }

    fun getBackgroundImagePath(): String {
        return sharedPrefs?.getString(BACKGROUND_IMAGE_PATH, "") ?: ""
    }

    var chromeCastAppId: String?
    set(chromecastAppId) {
        // Passing null to putString removes the key, so the getter then returns its null default.
        editor?.putString(CHROMECAST_APP_ID, chromecastAppId)?.apply()
    }

    get() {
        return sharedPrefs?.getString(CHROMECAST_APP_ID, null)
    }

    /**
     * Returns 7 when nothing is stored. It returns null only when sharedPrefs itself is null.
     */
    fun getTvGuideRowCount(): Int? {
        return sharedPrefs?.getInt(TV_GUIDE_ROWCOUNT, 7)
    }

    fun setTvGuideRowCount(rowCount: Int?) {
        // A null argument leaves the stored value unchanged instead of clearing it.
        rowCount?.let{
            editor?.putInt(TV_GUIDE_ROWCOUNT, it)?.apply()
        }
    }

    fun getTvGuideTimeWindow(): Int? {
        // Returns 7200 when nothing is stored, and null only without sharedPrefs.
        return sharedPrefs?.getInt(TV_GUIDE_TIMEWINDOW, 7200)
    }

    fun setTvGuideTimeWindow(timeWindow: Int?) {
        // As with the row count, null is ignored rather than stored.
        timeWindow?.let {
            editor?.putInt(TV_GUIDE_TIMEWINDOW, it)?.apply()
        }
    }

    fun setContractInfos(contractInfos: ContractInfos){
        val contractInfosSerialized = ObjectMapper().writeValueAsString(contractInfos)
        editor?.putString(CONTRACT_INFOS, contractInfosSerialized)?.apply()
    }

    @Throws(JsonProcessingException::class)
    fun getContractInfos(): ContractInfos?{
        val contractInfosStr = sharedPrefs?.getString(CONTRACT_INFOS, "") ?: ""

        return when{
            contractInfosStr.isNotEmpty() -> {
                ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(contractInfosStr, ContractInfos::class.java)
            }
            else -> null
        }
    }

    fun setProviderParams(params: ProviderParams){
        val paramsSerialized = ObjectMapper().writeValueAsString(params)
        editor?.putString(PROVIDER_PARAMS, paramsSerialized)?.apply()
    }

    /**
     * Reads the same key that getTvGuideParams decodes, so both see whatever setProviderParams
     * wrote last.
     */
    fun getProviderParams(): ProviderParams?{
        val providerParamsSerialized = sharedPrefs?.getString(PROVIDER_PARAMS, "") ?: ""

        return when{
            providerParamsSerialized.isNotEmpty() -> {
                ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(providerParamsSerialized, ProviderParams::class.java)
            }
            else -> null
        }
    }

    /**
     * The stored text is what DateTime.toString produced, an ISO 8601 string, which DateTime.parse
     * reads back. An empty or missing value gives null.
     */
    val parentalControlPinFailedReset: DateTime? get() {
        val stringDate = sharedPrefs?.getString(TIME_STAMP_PARENTAL_CONTROL_PIN_FAILED, "")

        return if(!stringDate.isNullOrEmpty()){
            DateTime.parse(stringDate)
        } else null
    }

    fun setParentalControlPinFailedReset(date: DateTime?) {
        // Null is saved as an empty string, which the matching getter reads as null, so passing
        // null clears the timestamp.
        val dateToSave = date?.toString() ?: ""

        editor?.putString(TIME_STAMP_PARENTAL_CONTROL_PIN_FAILED, dateToSave)?.apply()
    }

    /**
     * Works the same way as the failed-PIN timestamp, but under its own key.
     */
    val parentalControlPinLockedReset: DateTime? get() {
        val stringDate = sharedPrefs?.getString(TIME_STAMP_PARENTAL_CONTROL_PIN_LOCKED, "")

        return if(!stringDate.isNullOrEmpty()){
            DateTime.parse(stringDate)
        } else null
    }

    fun setParentalControlPinLockedReset(date: DateTime?) {
        val dateToSave = date?.toString() ?: ""

        editor?.putString(TIME_STAMP_PARENTAL_CONTROL_PIN_LOCKED, dateToSave)?.apply()
    }

    /**
     * Reads 0 when unset or after clearAllData. Callers raise and reset it by writing the full
     * count.
     */
    var parentalControlPinAttemptsFailed: Int
    set(counter) {
        editor?.putInt(PARENTAL_CONTROL_PIN_FAILED_COUNTER, counter)?.apply()
    }

    get() {
        return sharedPrefs?.getInt(PARENTAL_CONTROL_PIN_FAILED_COUNTER, 0) ?: 0
    }

    fun clearAllData(){
        // Removes every key written through this editor, so all getters fall back to their
        // defaults, including isFirstTimeLaunch returning true.
        editor?.clear()?.apply()
        // Without this reset, getExtendedColors would keep returning the cached colors even though
        // storage is empty.
        extendedColors = null
    }

    @Throws(JsonProcessingException::class)
    fun getTvGuideParams(): TvGuideParams? {
        // TV guide settings have no key of their own. The whole ProviderParams JSON is decoded and
        // only its tvGuide part is returned.
        val providerParamsSerialized = sharedPrefs?.getString(PROVIDER_PARAMS, "") ?: ""
        return  when{
            providerParamsSerialized.isNotEmpty() ->{
                val providerParams = ObjectMapper()
                    .registerModule(KotlinModule())
                    .readValue(providerParamsSerialized, ProviderParams::class.java)
                providerParams.tvGuide
            }
            else -> null

        }
    }

    /**
     * Can only set the flag to true. Nothing here stores false, so it stays true until
     * clearAllData.
     */
    fun setRChasNumberKeys(){
        editor?.putBoolean(RC_HAS_NUMBER_KEYS, true)?.apply()
    }

    fun getRChasNumberKeys(): Boolean {
        return sharedPrefs?.getBoolean(RC_HAS_NUMBER_KEYS, false) ?: false
    }

    /**
     * Unlike the other image URLs, this one does not prepend domain, so it returns the relative
     * path alone.
     */
    val logoImageUrl: String get() {
        return "/dri/v1/images/cache/logo?filename="
    }
}
