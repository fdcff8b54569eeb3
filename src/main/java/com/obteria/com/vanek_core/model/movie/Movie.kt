/*
 * Models a movie read from JSON by Jackson, with an optional nested Detail block, and keeps it
 * Serializable. Genre ids arrive as numbers. genreStrings starts empty, is only filled by callers,
 * and is joined for display. Detail turns its non-null crew lists into resource-labelled pairs and
 * formats its end date, both computed once on first access.
 */
package com.obteria.com.vanek_core.model.movie

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.obteria.com.vanek_core.R
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import org.joda.time.format.DateTimeFormat

/**
 * Unknown JSON keys are skipped rather than failing, and null fields are still written on output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Movie(
        @JsonProperty("id") var id: Int,
        @JsonProperty("title") var title: String = "",
        @JsonProperty("year") var year: String = "",
        @JsonProperty("poster") var poster: String = "",
        @JsonProperty("genres") var genres: List<Int>,
        var details: Detail? = null)
    : Serializable
{
    // Kept out of Java serialization. postValue delivers false later on the main thread, so value
    // can still be null right after construction.
    @Transient
    val isOnWatchList: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }

    // Being outside the constructor, it is ignored by copy(), equals and toString, which is why
    // readResolve copies it by hand.
    val genreStrings: MutableList<String> = ArrayList()

    // isOnWatchList is not serialized, so a deserialized Movie is rebuilt by copy() to get one.
    private fun readResolve(): Any = copy().also { it.genreStrings.addAll(genreStrings) }

    // For example, Drama and Comedy give "Drama, Comedy"; an empty list gives an empty string.
    val genresAsString: String
        get() = TextUtils.join(", ", genreStrings)

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.ALWAYS)
    data class Detail(
            @JsonProperty("desc") var description: String = "",
            @JsonProperty("image") var images: List<String>? = null,
            @JsonProperty("actors") var actors: List<String>? = null,
            @JsonProperty("director") var director: List<String>? = null,
            @JsonProperty("author") var author: List<String>? = null,
            @JsonProperty("music") var music: List<String>? = null,
            @JsonProperty("camera") var camera: List<String>? = null,
            @JsonProperty("production") var production: List<String>? = null,
            @JsonProperty("producer") var producer: List<String>? = null,
            @JsonProperty("cutter") var cutter: List<String>? = null,
            @JsonProperty("until") var untilDate: Date,
            @JsonProperty("cat") var cat: String = "",
            @JsonProperty("country") var country: String = "",
            @JsonProperty("origTitle") var origTitle: String = "",
            @JsonProperty("seriesId") var seriesId: Int,
            @JsonProperty("season") var season: Int,
            @JsonProperty("episode") var episode: Int)
        : Serializable
    {
        // Reassigning a crew list after the first read does not change this cached result.
        val personsByCategory: List<Pair<Int, List<String>>> by lazy {
            ArrayList<Pair<Int, List<String>>>().apply {
                // Add only non-null lists, in this order.
                actors?.let { add(Pair(R.string.actors, it)) }
                director?.let { add(Pair(R.string.direction, it)) }
                author?.let { add(Pair(R.string.program_author_caption, it)) }
                music?.let { add(Pair(R.string.program_music_caption, it)) }
                camera?.let { add(Pair(R.string.program_camera_caption, it)) }
                production?.let { add(Pair(R.string.production, it)) }
                producer?.let { add(Pair(R.string.program_producer_caption, it)) }
                cutter?.let { add(Pair(R.string.program_cutter_caption, it)) }
            }
        }

        // Day and month are zero-padded and the year has four digits. The value is cached, so a
        // later change to untilDate is not reflected.
        val untilDateFormatted: String by lazy {
            DateTimeFormat.forPattern("dd.MM.yyyy").print(untilDate.time)
        }
    }
}
