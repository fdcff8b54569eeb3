/*
 * Holds logoPath, the prefix getChannelLogo puts before each logo filename.
 */
@file:JvmName("ChannelDataKt")

package com.obteria.com.vanek_core.model.channel

const val logoPath = "http://app.dummy.url:8080/images/cache/logo?filename="
