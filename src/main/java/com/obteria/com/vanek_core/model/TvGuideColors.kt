package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Extra JSON keys are ignored. ALWAYS keeps every property when written out, even a null one.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude(value = JsonInclude.Include.ALWAYS)
data class TvGuideColors(
    private val selectedChannelForeColor: String = "0xFF000000",        //Tmavé
    private val channelForeColor: String = "0xFFC8C8C8",                //Popsane kanaly ale ne vybrane - bilý text
    private val channelSeparatorForeColor: String = "0xFFC8C8C8",       //Separator mezi kanaly ale ne vybrane - bilý separátor
    private val epgDetailsBackColor: String = "0x96505050",             //Popis pořadu vlevo vpravo z epg (selectedEPGItem ale ten je uplne jinde) - tmavý background
    private val epgDetailsForeColor: String = "0xFFE1E1E1",             //Popis pořadu vlevo vpravo z epg (selectedEPGItem ale ten je uplne jinde) - bilý text
    private val comingItemsBackColor: String = "0xC6FFFFFF",            //Pořady co jsou renderované ale je ti co je dál v budoucnosti pokud není v fronte vybrane ani surfovane
    private val pastItemsBackColor: String = "0xE5B5B3B3",              //Pořady co jsou renderované ale je ti co je v minulosti pokud není v fronte vybrane ani surfovane
    //pokud je tlacitkama polozka surfovana nebo vybrana (hlavně surfovana protože tam se vyuziva tohle) při stisknuti enter, prehledne obarvena bile
    private val selectedEpgitemBackColor: String = "0xFFFFFFFF",
    private val epgitemForeColor: String = "0xE5141414",                //Tmavý text
    private val timeshiftEpgitemBackColor: String = "0xB2EBE9E9",       //Timeshift reknu bych uplně randomovej lehce sedivy background pro polozky
    private val timelineBackColor: String = "0x96505050",               //Záhlaví epg timelajny. Tmavy background
    private val timelineForeColor: String = "0xFFFFFFFF",               //Bílý text na tmavém pozadi
    private val timelineComingBackColor: String = "0x96969696",
    private val timelineComingForeColor: String = "0xFFFFFFFF",
    private val timelinePastBackColor: String = "0x96505050",
    private val timelinePastForeColor: String = "0xFFFFFFFF",
    private val noDataForeColor: String = "0xFFFFFFFF",
    private val currentTimeVerticalLineColor: String = "0xFFFFEAEA"     //Svislá čára aktuálního času
) {
    // Each Int is parsed once, when the object is built. The Ints are body properties, so equals,
    // hashCode and toString cover only the string constructor values. copy() parses the Ints again
    // from the new strings.
    val _selectedChannelForeColor: Int = selectedChannelForeColor.parseToColor()
    val _channelForeColor: Int = channelForeColor.parseToColor()
    val _channelSeparatorForeColor: Int = channelSeparatorForeColor.parseToColor()
    val _epgdetailsBackColor: Int = epgDetailsBackColor.parseToColor()
    val _epgdetailsForeColor: Int = epgDetailsForeColor.parseToColor()
    val _comingItemsBackColor: Int = comingItemsBackColor.parseToColor()
    val _pastItemsBackColor: Int = pastItemsBackColor.parseToColor()
    val _selectedEpgitemBackColor: Int = selectedEpgitemBackColor.parseToColor()

    val _epgitemForeColor: Int = epgitemForeColor.parseToColor()

    val _timeshiftEpgitemBackColor: Int = timeshiftEpgitemBackColor.parseToColor()
    val _timelineBackColor: Int = timelineBackColor.parseToColor()
    val _timelineForeColor: Int = timelineForeColor.parseToColor()
    val _timelineComingBackColor: Int = timelineComingBackColor.parseToColor()
    val _timelineComingForeColor: Int = timelineComingForeColor.parseToColor()
    val _timelinePastBackColor: Int = timelinePastBackColor.parseToColor()
    val _timelinePastForeColor: Int = timelinePastForeColor.parseToColor()
    val _noDataForeColor: Int = noDataForeColor.parseToColor()
    val _currentTimeVerticalLineColor: Int = currentTimeVerticalLineColor.parseToColor()

}
