/*
 * Holds a nullable username, password and domain list for Jackson; unknown JSON properties are
 * skipped and null values are still written.
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude(value = JsonInclude.Include.ALWAYS)
data class UserCredentials(
    val username: String?,
    val password: String?,
    val domains: List<String>?
)
