/*
 * Builds a vertical overview with one horizontal genre strip at position 0 and one card per subset
 * after it. Assigning genres or subsets refreshes the whole list. Each subset card gets a
 * MovieSubsetViewModel from the hosting activity, keyed by the subset's name, so scrolling back to
 * a card returns the same ViewModel. The card's horizontal list uses a poster-only
 * MovieListAdapter. viewModelFactory must be injected before any subset row is bound.
 */
package com.obteria.tvfellow.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.com.vanek_core.model.movie.Subset
import com.obteria.com.vanek_core.viewmodel.MovieSubsetViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SubsetCardBinding
import javax.inject.Inject

class MovieOverviewListAdapter(val movieClickListener: OnMovieClickListener,
                               val genreClickListener: OnGenreClickListener,
                               val subsetClickListener: OnSubsetClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val GENRE_TYPE = 111
        const val SUBSET_TYPE = 222
    }

    var genres: List<Genre>? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    var subsets: List<Subset>? = null
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    /**
     * Read only when a subset row is bound; if it is still uninitialized then,
     * UninitializedPropertyAccessException is thrown.
     */
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private val TAG = this.javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GENRE_TYPE -> {
                GenreListViewHolder(layoutInflater.inflate(R.layout.recylerview, parent, false))
            }
            SUBSET_TYPE -> {
                SubsetViewHolder(layoutInflater.inflate(R.layout.subset_card, parent, false))
            }
            else -> {
                SubsetViewHolder(layoutInflater.inflate(R.layout.subset_card, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        var totalItems = 0
        totalItems += if (genres != null || subsets != null) {
            // The genre strip adds one row once either list is non-null, even when it is empty.
            // With 3 subsets the count is 4.
            1 //If genres available show them
        } else {
            0
        }
        if (subsets != null) {
            totalItems += subsets?.size!!
        }
        return totalItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GenreListViewHolder -> {
                holder.bindData(genres, genreClickListener)
            }
            is SubsetViewHolder -> {
                // Subsets start at adapter position 1 because the genre strip takes position 0, so
                // position 3 maps to subsets[2].
                val currentEntry = subsets?.get(position - 1)
                // Scoped to the activity and keyed by name, so subsets with the same name share
                // one ViewModel. A null name or a missing subset throws here.
                val viewModel = ViewModelProvider(holder.context as FragmentActivity, viewModelFactory).get(currentEntry?.name!!, MovieSubsetViewModel::class.java)
                // Overwritten on every bind, so a shared ViewModel ends up holding the subset that
                // was bound last.
                viewModel.subset = currentEntry
                holder.bindData(viewModel, subsetClickListener, movieClickListener)
                // This cast assumes the row's context is a LifecycleOwner.
                holder.binding.lifecycleOwner = holder.context as LifecycleOwner?
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            GENRE_TYPE
        } else {
            SUBSET_TYPE
        }
    }

    class GenreListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context

        var genreList: RecyclerView? = itemView.findViewById(R.id.horizontal_list)

        fun bindData(genres: List<Genre>?, genreClickListener: OnGenreClickListener) {
            if (genres != null) {
                // A fresh layout manager and adapter are made on each bind. A null genre list
                // leaves the strip's current adapter as it is.
                genreList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = GenreListAdapter(genreClickListener)
                genreList?.adapter = adapter
                adapter.submitList(genres)
            }
        }
    }

    class SubsetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
        val binding = DataBindingUtil.bind<SubsetCardBinding>(itemView)!!

        /**
         * Made once per holder and reattached on every bind, so it stays tied to this holder's
         * RecyclerView.
         */
        private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        fun bindData(subsetViewModel: MovieSubsetViewModel, subsetClickListener: OnSubsetClickListener, movieClickListener: OnMovieClickListener) {

            binding.horizontalList.layoutManager = linearLayoutManager
            // A new poster-only adapter replaces the old one on every bind.
            binding.horizontalList.adapter = MovieListAdapter(MovieListAdapter.VIEW_TYPE_POSTER_ONLY, movieClickListener)
            binding.textViewShowMore.setOnClickListener {
                subsetClickListener.onSubsetClick(subsetViewModel.subset!!)
            }
            // Lets RecyclerView skip relayout of the card when this adapter's contents change.
            binding.horizontalList.setHasFixedSize(true)
            binding.svm = subsetViewModel
            // Applies the new svm at once rather than on the next frame, so the recycled card does
            // not show the previous subset while it is laid out.
            binding.executePendingBindings()
        }
    }
}
