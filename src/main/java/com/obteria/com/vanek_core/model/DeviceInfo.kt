/*
 * Groups device and running-app description strings into one immutable value.
 */
package com.obteria.com.vanek_core.model

data class DeviceInfo(
  val vendor: String,
  val identifier: String,
  val osVersion: String,
  val appVersion: String,
  val model: String,
  val system: String
)
