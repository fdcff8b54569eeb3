/*
 * Shows the video-on-demand overview screen: a vertical list of genres and subsets loaded by an
 * activity-scoped MovieOverviewViewModel, plus a watchlist action in the toolbar. onCreate injects
 * the factory and gives it to the adapter, onCreateView inflates the binding and tints the status
 * overlay, and onActivityCreated sets up the toolbar, list and observers before calling
 * startLoading. Both data streams write into one Resource bound to the layout. Clicks on a movie,
 * subset, genre or the watchlist item each pass a new fragment to replaceCurrentFragment.
 */
package com.obteria.tvfellow.movie

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.Subset
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel
import com.obteria.com.vanek_core.viewmodel.MovieOverviewViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.MovieOverviewListAdapter
import com.obteria.tvfellow.adapter.OnGenreClickListener
import com.obteria.tvfellow.adapter.OnMovieClickListener
import com.obteria.tvfellow.adapter.OnSubsetClickListener
import com.obteria.tvfellow.databinding.MovieOverviewFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment

import java.util.HashMap

import javax.inject.Inject

class MovieOverviewFragment : BaseFragment(),
    OnMovieClickListener, OnGenreClickListener, OnSubsetClickListener {

    private lateinit var binding: MovieOverviewFragmentBinding
    private lateinit var movieViewModel: MovieOverviewViewModel


    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory


    private val TAG = this::class.java.name
    /**
     * Id given to the menu item in onCreateOptionsMenu and matched in onOptionsItemSelected; it
     * must differ from any other item id in the same menu.
     */
    private val WATCHLIST_ITEM_ID = 11224

    /**
     * Built when the fragment is constructed, with this fragment as all three click listeners; its
     * viewModelFactory is set only later, in onCreate.
     */
    private val listAdapter =  MovieOverviewListAdapter(this, this, this)
    /**
     * Starts in the loading state and is handed to the binding once; the observers then change its
     * status and throwable in place rather than replacing it.
     */
    private var observableResource: Resource<HashMap<ChannelData, ProgramEntry>> = Resource.loading()


    /**
     * Scoped to the activity, so any fragment of the same activity that asks the provider for
     * MovieDetailViewModel gets this instance and the movie set in onMovieClick. It throws if
     * accessed while the fragment is detached.
     */
    private val movieDetailViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(MovieDetailViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
        listAdapter.viewModelFactory = viewModelFactory

        // Without this, onCreateOptionsMenu is never called and the watchlist item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.add(0, WATCHLIST_ITEM_ID, 0, "Watchlist")?.also {
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            // SRC_IN keeps the icon's shape but paints it entirely in the primary text colour.
            val icon = resources.getDrawable(R.drawable.ic_book_black_24dp).also { d->
                d.colorFilter = PorterDuffColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
            }
            it.icon =  icon
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == WATCHLIST_ITEM_ID) {
            // The call falls through to super, so the returned value is whatever the superclass
            // reports, not true.
            replaceCurrentFragment(MovieFragment.newInstance(null, null), true, null)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.movie_overview_fragment, container, false)
        binding.setFragment(this)
        binding.setResource(observableResource)


        binding.statusOverlay.also {
            it.progressBar.indeterminateDrawable.setColorFilter(ColorManager.accent(), PorterDuff.Mode.SRC_IN)
            it.retryButton.also {button ->
                button.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
                button.setTextColor(ColorManager.accentText())
            }
            it.deleteConnectionButton.also {button ->
                button.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
                button.setTextColor(ColorManager.accentText())
            }
            
            it.errorText.setTextColor(ColorManager.windowBackgroundText())
        }

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.menu_vod)
        initSupportActionBar(toolbar)

        // Activity scope keeps the loaded genres and subsets alive when this fragment is replaced
        // and later shown again.
        movieViewModel = ViewModelProvider(activity!!, viewModelFactory).get(MovieOverviewViewModel::class.java)
        

        binding.subsetListRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            setHasFixedSize(true)
        }


        movieViewModel.genres.observe(viewLifecycleOwner, Observer { resource ->
            observableResource.status = resource?.status!!
            when(resource.status) {
                Resource.Status.ERROR -> {
                    observableResource.throwable = resource.throwable
                }
                // Lists reach the adapter only on SUCCESS; a LOADING emission leaves the previous
                // lists in place.
                Resource.Status.SUCCESS -> listAdapter?.genres = resource.data
                else -> {}
            }
        })

        movieViewModel.subsets.observe(viewLifecycleOwner, Observer { resource ->
            observableResource.status = resource?.status!!
            when(resource.status) {
                Resource.Status.ERROR -> {
                    observableResource.throwable = resource.throwable
                }
                Resource.Status.SUCCESS -> listAdapter?.subsets = resource.data
                else -> {}
            }
        })
        // Runs whenever the activity is created, including after the view is recreated, and only
        // after both observers are registered.
        movieViewModel.startLoading()
    }

    override fun onTryAgainClicked(view: View) {
        super.onTryAgainClicked(view)
        // A retry reloads both genres and subsets, not just the stream that failed.
        movieViewModel.startLoading()
    }

    override fun onMovieClick(movie: Movie) {
        // The movie is stored in the shared view model before navigating, because
        // MovieDetailFragment.newInstance() is given no arguments.
        movieDetailViewModel.movie = movie
        replaceCurrentFragment(MovieDetailFragment.newInstance(), true, null)
        Log.e(TAG, "onMovieClick ${movie.title}")
    }

    override fun onWatchlistStateChanged(movie: Movie) {
    }

    override fun onSubsetClick(subset: Subset) {
        Log.e(TAG, "onSubsetClick ${subset.name}")
        replaceCurrentFragment(MovieFragment.newInstance(subset), true, null)
    }

    override fun onGenreClickListener(genre: Genre) {
        Log.e(TAG, "onGenreClickListener ${genre.name}")
        // A named argument, so the genre goes to the genre parameter and not the subset one.
        replaceCurrentFragment(MovieFragment.newInstance(genre = genre), true, null)
    }
}
