/*
 * Shows genres as clickable cards in a RecyclerView, each labelled with the genre name. Lists
 * submitted to this ListAdapter are diffed with GenreDiffCallback. The id decides whether two
 * entries are the same genre, and full equality decides whether a row must be rebound. Each bound
 * row forwards clicks on its whole item view to the listener given at construction.
 */
package com.obteria.tvfellow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R

class GenreListAdapter(
    private val genreClickListener: OnGenreClickListener
): ListAdapter<Genre, GenreListAdapter.GenreListItemViewHolder>(GenreDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreListItemViewHolder {
        return GenreListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.round_corner_card_item, parent, false))
    }

    override fun onBindViewHolder(holder: GenreListItemViewHolder, position: Int) {
        holder.bindData(getItem(position), genreClickListener)
    }

    class GenreListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var textTitle: TextView? = null
        var cardView: CardView? = null

        init {
            cardView = itemView.findViewById(R.id.cardview)
            textTitle = itemView.findViewById(R.id.textTitle)

            // The accent colour is set once when the holder is created, so recycled holders keep
            // it without any work during bind.
            cardView?.setCardBackgroundColor(ColorManager.accent())
        }

        fun bindData(genre: Genre, clickListener: OnGenreClickListener) {
            // The listener is replaced on every bind, so a recycled row reports the genre it
            // currently shows, not an earlier one.
            itemView.setOnClickListener {
                clickListener.onGenreClickListener(genre)
            }

            textTitle?.text = genre.name
        }
    }

    class GenreDiffCallback : DiffUtil.ItemCallback<Genre>() {
        override fun areItemsTheSame(oldItem: Genre, newItem: Genre): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Genre, newItem: Genre): Boolean {
            return oldItem == newItem
        }
    }

}
