/*
 * Models of an XML programme guide read with the Simple XML framework: an EpgXmlFile holds a list
 * of Programs elements, each Programs holds its Programme entries inline, and each entry is an Epg
 * whose times are attributes and whose texts are child elements. Every property carries the same
 * annotation on its field and on its constructor parameter, so the framework can match constructor
 * arguments to the mapped elements; the two copies must stay identical.
 */
package com.obteria.com.vanek_core.model.program

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import java.net.URLEncoder

/**
 * Prefix joined with the URL-encoded episodeImage file name.
 */
private const val imgPath = "http://app.dummy.url:8080/images/epg?filename="

sealed class ProgramEntry {
    /**
     * Optional elements that are missing stay null and a missing duration attribute stays -1;
     * programme, title, description, start and stop are required, so their absence fails the read.
     */
    data class Epg(
            @field:Element(name = "programme") @param:Element(name = "programme") var programme: String? = null,
            @field:Element(name = "title") @param:Element(name = "title") var title: String? = null,
            @field:Element(name = "subTitle", data = true, required = false) @param:Element(name = "subTitle", data = true, required = false) var subTitle: String? = null,
            @field:Element(name = "description") @param:Element(name = "description") var description: String? = null,
            @field:Element(name = "longDescription", data = true, required = false) @param:Element(name = "longDescription", data = true, required = false) var longDescription: String? = null,
            @field:Element(name = "episodeImage", required = false) @param:Element(name = "episodeImage", required = false) var episodeImage: String? = null,
            @field:Element(name = "rtptplay_url", required = false) @param:Element(name = "rtptplay_url", required = false) var rtptplay_url: String? = null,
            @field:Element(name = "rtptplay_key", data = true, required = false) @param:Element(name = "rtptplay_key", data = true, required = false) var rtptplay_key: String? = null,
            @field:Attribute(name = "start") @param:Attribute(name = "start") var start: String? = null,
            @field:Attribute(name = "stop") @param:Attribute(name = "stop") var stop: String? = null,
            @field:Attribute(name = "duration", required = false) @param:Attribute(name = "duration", required = false) var duration: Long = -1L) : ProgramEntry(), Comparable<Epg> {
        // Orders entries by the start text, not by a parsed time, so the order is chronological
        // only when every start uses the same fixed-width format; throws if either start is null.
        override fun compareTo(other: Epg) = start!!.compareTo(other.start!!)
        // A null episodeImage yields an empty string.
        fun getEpisodeImageSrc(): String = episodeImage?.let { imgPath + URLEncoder.encode(it, "UTF-8") } ?: ""

    }

    /**
     * Inline list: the Programme elements sit directly inside this element with no wrapper; when
     * there are none, list is null rather than empty.
     */
    data class Programs(
            @field:ElementList(required = false,
                    inline = true, entry = "Programme") @param:ElementList(required = false,
                    inline = true, entry = "Programme") val list: ArrayList<Epg>?) : ProgramEntry()

    /**
     * Not inline: the entries are read from a wrapper element named Programs; when that wrapper is
     * absent, list is null.
     */
    data class EpgXmlFile(
            @field:ElementList(name = "Programs", required = false, inline = false) @param:ElementList(name = "Programs", required = false, inline = false) val list: List<Programs>?) : ProgramEntry()
}
