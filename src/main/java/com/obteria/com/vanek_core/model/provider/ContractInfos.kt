/*
 * Carries account contract details read from JSON; every field is a nullable string, the stream
 * and device counts too, so callers must parse them.
 */
package com.obteria.com.vanek_core.model.provider

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.ALWAYS)
data class ContractInfos(
    val username: String?,

    val world: String?,

    val contract: String?,

    val group: String?,

    val concurrentStreams: String?,

    val maxDevices: String?
)
