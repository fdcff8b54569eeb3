/*
 * Plain pair of a numeric tag id and its display text.
 */
package com.obteria.com.vanek_core.model.provider

data class MenuObjectItem(val tagId: Int, val text: String)
