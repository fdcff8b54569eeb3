/*
 * Bundles email login credentials with world and device; deviceType uses JSON key "type".
 */
package com.obteria.com.vanek_core.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EmailLoginInfo(
  val email: String,
  val password: String,
  val world: String,
  val device: String,
  @JsonProperty("type") val deviceType: Int
)
