/*
 * Callback a genre list uses to report a tapped genre.
 */
package com.obteria.tvfellow.adapter

import com.obteria.com.vanek_core.model.movie.Genre

interface OnGenreClickListener {
    fun onGenreClickListener(genre: Genre)
}
