/*
 * Jackson model of a movie subset read from JSON "id" and "name"; unknown fields are ignored, name
 * defaults to empty, and Serializable allows Java serialization.
 */
package com.obteria.com.vanek_core.model.movie

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class Subset(
        @JsonProperty("id")             var id: Int,
        @JsonProperty("name")           var name: String = ""

) : Serializable
