/*
 * Contract for choosing video, audio and subtitle tracks by index from the three lists published,
 * wrapped in a Resource, on the nullable playerAssets subject.
 */
package com.obteria.com.vanek_core.utils

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video

import io.reactivex.subjects.BehaviorSubject

interface PlayerAssetSelection {
    val playerAssets: BehaviorSubject<Resource<Triple<List<Video>, List<Audio>, List<Subtitle>>>>?
    fun selectVideo(index: Int)
    fun selectAudio(index: Int)
    fun selectSubtitle(index: Int)
    fun commitSelection()
    fun clearSelection()
    fun processPlayerAssets()
}
