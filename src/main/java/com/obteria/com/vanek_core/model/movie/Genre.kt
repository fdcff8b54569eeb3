package com.obteria.com.vanek_core.model.movie

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * One entry of `GET movies/genres`. Serializable, because MovieFragment receives it through its
 * arguments Bundle. Unknown JSON fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Genre(
        @JsonProperty("id")             var id: Int,
        @JsonProperty("name")           var name: String = ""

) : Serializable
