package com.obteria.com.vanek_core.model.streaming

/**
 * A selectable track of a stream (Video, Audio or Subtitle): its index in the player and whether
 * it is the one playing and the one chosen for the next commit.
 */
interface AssetSelection {
    val id: Int
    var isPlayingIndex: Boolean
    var isSelectedIndex: Boolean
}
