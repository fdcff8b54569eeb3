/*
 * Callbacks for movie rows: a tap on the row and a watchlist bookmark tap.
 */
package com.obteria.tvfellow.adapter

import com.obteria.com.vanek_core.model.movie.Movie

interface OnMovieClickListener {
    fun onMovieClick(movie: Movie)
    fun onWatchlistStateChanged(movie: Movie)
}
