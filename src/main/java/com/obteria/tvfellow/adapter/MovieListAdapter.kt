/*
 * Shows movies in a RecyclerView in one of two layouts, chosen once by the constructor's view
 * type: a poster tile or a data-bound info card. Both holders work the same way: they size the
 * poster from a dimension resource, show the progress bar, then start a Glide load. The shared
 * listener hides the progress bar when the load ends. Row taps go to OnMovieClickListener, and
 * info cards also report bookmark taps. ListAdapter diffs submitted lists by movie id, so an
 * edited movie is rebound in place rather than removed and inserted.
 */
package com.obteria.tvfellow.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.MovieEntryViewBinding
import com.obteria.tvfellow.utils.GlideApp

class MovieListAdapter(private val viewType: Int, private val movieClickListener: OnMovieClickListener) :
    ListAdapter<Movie, RecyclerView.ViewHolder>(MovieDiffCallback()) {

    companion object {
        const val VIEW_TYPE_POSTER_ONLY = 11
        const val VIEW_TYPE_INFO_CARD = 22

        /** Loads the poster; the progress bar hides once it has loaded or failed. */
        private fun loadPoster(posterUrl: String, poster: ImageView?, progressBar: ProgressBar?) {
            // Both callbacks return false, so Glide still runs its own handling: it sets the
            // drawable, or the error placeholder, into the ImageView.
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progressBar?.visibility = View.GONE
                    return false
                }
            }
            // With a null poster view no request starts, and the progress bar made visible by
            // bindData stays shown.
            poster?.let { GlideApp.with(it).load(posterUrl).listener(listener).into(it) }
        }
    }

    /**
     * Passed through to every info-card bind on each bind; null is allowed and is passed on as is.
     */
    var genreMap: Map<Int, String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than VIEW_TYPE_POSTER_ONLY builds an info card, VIEW_TYPE_INFO_CARD
        // included.
        return if (viewType == VIEW_TYPE_POSTER_ONLY) {
            PosterViewHolder(layoutInflater.inflate(R.layout.image_list_item, parent, false))
        } else {
            InfoCardViewHolder(layoutInflater.inflate(R.layout.movie_entry_view, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PosterViewHolder -> {
                val currentItem: Movie = getItem(position)
                holder.bindData(currentItem, movieClickListener)
            }
            is InfoCardViewHolder -> {
                val currentItem = getItem(position)
                holder.bindData(currentItem, movieClickListener, genreMap)
                // Casting requires the row's context to be a FragmentActivity; any other context
                // throws ClassCastException here.
                holder.binding.lifecycleOwner = holder.context as FragmentActivity
            }
        }
    }

    /**
     * Every row reports the constructor's type, so a single adapter never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    class PosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context? = itemView.context
        var progressBar: ProgressBar? = itemView.findViewById(R.id.progressbar)
        var poster: ImageView? = itemView.findViewById(R.id.image_view)

        /**
         * Falls back to 0 when the context or resources are null, which then gives a poster width
         * of 0.
         */
        var height: Int = itemView.context?.resources?.getDimensionPixelSize(R.dimen.image_height) ?: 0

        init {
            // Poster width follows the poster aspect ratio
            val width = (height / 1.49).toInt()
            poster?.layoutParams?.width = width
        }

        fun bindData(movie: Movie, movieClickListener: OnMovieClickListener) {
            // The URL is the stored image base plus movie.poster, joined with no separator. The
            // call throws if the view had no context.
            val posterUrl = PrefManager.getInstance(context!!).vodImageUrl + movie.poster

            // Shown again on every bind, so a recycled row shows the spinner until the new load
            // ends.
            progressBar?.visibility = View.VISIBLE
            loadPoster(posterUrl, poster, progressBar)
            // The listener is set again on each bind, so a recycled row reports its current movie
            // and not the one it showed before.
            itemView.setOnClickListener {
                movieClickListener.onMovieClick(movie)
            }
        }
    }

    class InfoCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        /**
         * Throws if the inflated layout is not a data-binding layout for MovieEntryViewBinding.
         */
        val binding = DataBindingUtil.bind<MovieEntryViewBinding>(itemView)!!

        var progressBar: ProgressBar? = itemView.findViewById(R.id.progressbar)
        var poster: ImageView? = itemView.findViewById(R.id.image_view)

        var height: Int = itemView.context?.resources?.getDimensionPixelSize(R.dimen.image_height) ?: 0

        init {
            // SRC_IN keeps the spinner's shape and alpha but replaces its colour with the accent
            // colour.
            progressBar?.indeterminateDrawable?.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)

            // Poster width follows the poster aspect ratio
            val width = (height / 1.49).toInt()
            poster?.layoutParams?.width = width
        }

        fun bindData(
            movie: Movie,
            movieClickListener: OnMovieClickListener,
            genreMap: Map<Int, String>?
        ) {
            binding.movie = movie

            val posterUrl = PrefManager.getInstance(context!!).vodImageUrl + movie.poster

            progressBar?.visibility = View.VISIBLE
            loadPoster(posterUrl, poster, progressBar)
            itemView.setOnClickListener {
                movieClickListener.onMovieClick(movie)
            }

            // Bookmark taps go to their own callback, apart from the whole-row click set above.
            binding.watchlistBookmark.setOnClickListener {
                movieClickListener.onWatchlistStateChanged(movie)
            }
        }
    }

    class MovieDiffCallback: DiffUtil.ItemCallback<Movie>() {
        override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
            // Identity is the id alone, so two movies with the same id are treated as one row
            // whose contents may have changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean {
            // Uses Movie's equals. When this is false for matching ids, only that row is rebound.
            return oldItem == newItem
        }

    }
}
