/*
 * Adds an extension telling whether a widget type appears in EWidgetType.supportList.
 */
@file:JvmName("WidgetBundleKt")

package com.obteria.com.vanek_core.model.menu

fun EWidgetType.isSupported() = this in EWidgetType.supportList
