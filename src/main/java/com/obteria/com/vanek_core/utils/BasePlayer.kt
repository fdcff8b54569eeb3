/*
 * Abstract IPlayer base holding the StreamingManager passed at construction.
 */
package com.obteria.com.vanek_core.utils

import com.obteria.com.vanek_core.viewmodel.all.StreamingManager

abstract class BasePlayer(val streamingManager: StreamingManager) : IPlayer
