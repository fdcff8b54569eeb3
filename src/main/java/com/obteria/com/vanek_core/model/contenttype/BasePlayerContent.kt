package com.obteria.com.vanek_core.model.contenttype

/**
 * Marker for content that a player can be handed, such as TvContent.
 */
interface BasePlayerContent
