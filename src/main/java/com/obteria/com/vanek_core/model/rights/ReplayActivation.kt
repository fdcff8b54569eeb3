/*
 * Replay activation states, serialized to and from JSON as the strings "0" through "3".
 */
package com.obteria.com.vanek_core.model.rights

import com.fasterxml.jackson.annotation.JsonProperty

enum class ReplayActivation {
    @JsonProperty("0")UNUSED,
    @JsonProperty("1")NOT_SET,
    @JsonProperty("2")ACTIVATED,
    @JsonProperty("3")DEACTIVATED
}
