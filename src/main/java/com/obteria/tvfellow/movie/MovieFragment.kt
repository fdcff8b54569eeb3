/*
 * Shows a grid of movies for a genre, for a subset, or for the watchlist when neither is given,
 * and lets the user open a movie's details or toggle its watchlist state. newInstance stores the
 * optional genre and subset in the arguments, and onCreate reads them back. onActivityCreated then
 * picks what to load, sets the toolbar title, sizes the grid and starts observing movies and
 * genres. observableResource is handed to the layout binding once and then changed in place by the
 * movies observer. A clicked movie is put into an activity-scoped MovieDetailViewModel before
 * navigating, so the detail screen reads it from that shared model.
 */
package com.obteria.tvfellow.movie

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.movie.Genre
import com.obteria.com.vanek_core.model.movie.Movie
import com.obteria.com.vanek_core.model.movie.Subset
import com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel
import com.obteria.com.vanek_core.viewmodel.MovieViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.MovieListAdapter
import com.obteria.tvfellow.adapter.OnMovieClickListener
import com.obteria.tvfellow.databinding.MovieOverviewFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import java.util.HashMap
import javax.inject.Inject

class MovieFragment : BaseFragment(), OnMovieClickListener {

    private val TAG = javaClass.name

    companion object {
        val SUBSET_DATA = "subset_bundle_data"
        val GENRE_DATA = "genre_bundle_data"

        /**
         * Both parameters default to null, and passing neither gives the watchlist screen, because
         * onActivityCreated then falls through to loadWatchlist.
         */
        fun newInstance(subset: Subset? = null, genre: Genre? = null): MovieFragment {
            val fragment = MovieFragment()

            val args = Bundle()
            args.putSerializable(SUBSET_DATA, subset)
            args.putSerializable(GENRE_DATA, genre)

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MovieOverviewFragmentBinding
    /**
     * This is the id of the menu item added at runtime in onCreateOptionsMenu, and
     * onOptionsItemSelected matches on it.
     */
    private val WATCHLIST_ITEM_ID = 11224
    private var genre: Genre? = null
    private var subset: Subset? = null
    private val listAdapter = MovieListAdapter(MovieListAdapter.VIEW_TYPE_INFO_CARD, this)
    /**
     * The same instance is bound to the layout in onCreateView, and the movies observer changes
     * its status and throwable rather than replacing it, so the binding keeps pointing at this
     * object.
     */
    private var observableResource: Resource<List<Movie>> = Resource.loading()

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private lateinit var movieViewModel: MovieViewModel
    /**
     * It is scoped to the activity, so MovieDetailFragment gets the same instance; lazy delays
     * creation until first use, after onCreate has injected viewModelFactory.
     */
    private val movieDetailViewModel by lazy { ViewModelProvider(activity!!, viewModelFactory).get(MovieDetailViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
        // The as? cast yields null when the key is missing or holds another type, so such values
        // lead to the watchlist screen.
        genre = arguments?.get(GENRE_DATA) as? Genre
        subset = arguments?.get(SUBSET_DATA) as? Subset

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Only genre and subset screens get the watchlist button; the watchlist screen itself has
        // none.
        if(genre != null || subset != null) {
            val watchlistItem = menu.add(0, WATCHLIST_ITEM_ID, 0, "Watchlist")
            watchlistItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            val drawable = resources.getDrawable(R.drawable.ic_book_black_24dp)
            // SRC_IN keeps the icon's shape and fills it with the primary text colour.
            drawable.colorFilter =
                PorterDuffColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)

            watchlistItem?.setIcon(drawable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // This opens a new instance with no genre and no subset, which is the watchlist
            // screen; the call still falls through to the super result below.
            WATCHLIST_ITEM_ID -> replaceCurrentFragment(newInstance(null, null), true, null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.movie_overview_fragment, container, false)
        binding.fragment = this@MovieFragment
        binding.setResource(observableResource)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // set toolbar
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()

        //set viewModel
        movieViewModel = ViewModelProvider(this, viewModelFactory).get(MovieViewModel::class.java)
        // If both were given, genre wins over subset, because it is checked first.
        when {
            genre != null -> {
                movieViewModel.loadMovies(genre!!)
                toolbar?.title = genre?.name
            }
            subset != null -> {
                movieViewModel.loadMovies(subset!!)
                toolbar?.title = subset?.name
            }
            else -> {
                movieViewModel.loadWatchlist()
                toolbar?.title = resources.getString(R.string.movie_watchlist_caption)
            }
        }

        // set recycler view
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // For example, a tablet in landscape gets 3 columns and a phone in portrait gets 1.
        val spanCount = when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> if(isTablet) 3 else 2
            else -> if(isTablet) 2 else 1
        }

        binding.subsetListRecyclerView.apply {
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = listAdapter
            setHasFixedSize(true)
        }

        // observe movies
        movieViewModel.movies.observe(viewLifecycleOwner, Observer { resource: Resource<List<Movie>>? ->
            observableResource.status = resource?.status!!
            // The status is copied in every case, but only SUCCESS pushes rows to the adapter and
            // only ERROR records the throwable; other statuses change nothing else.
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    listAdapter.submitList(resource.data)
                }
                Resource.Status.ERROR -> observableResource.throwable = resource.throwable
                else -> {}
            }
        })

        // observe genres
        movieViewModel.genres.observe(viewLifecycleOwner, Observer { genreList ->
            val map = HashMap<Int, String>()
            // This builds an id-to-name lookup for the adapter; a duplicate id keeps its last
            // name, and a null list gives an empty map.
            genreList?.forEach {
                map[it.id] = it.name
            }
            listAdapter.genreMap = map
        })
    }

    override fun onMovieClick(movie: Movie) {
        Log.e(TAG, "onMovieClick = ${movie.title}")
        // This must be set before navigating, since the detail fragment reads the movie from this
        // shared view model.
        movieDetailViewModel.movie = movie
        replaceCurrentFragment(MovieDetailFragment.newInstance(), true, null)
    }

    override fun onWatchlistStateChanged(movie: Movie) {
        // Only the first value emitted by the flag decides between remove and add; the observer is
        // removed at the end of this block. If the LiveData has no value yet, nothing happens
        // until one is set.
        movie.isOnWatchList.observe(this, Observer {
            if(it == true) {
                movieViewModel.deleteMovieFromWatchlist(movie).observe(this, Observer {
                    // The second component of the result is the success flag; on failure the flag
                    // is posted back to true so it still reflects the list.
                    if(it?.second!!) {
                        Snackbar.make(binding.root, "Removed succesffully", Snackbar.LENGTH_SHORT).show()
                        movie.isOnWatchList.postValue(false)
                    } else {
                        Snackbar.make(binding.root, "Removed failed", Snackbar.LENGTH_SHORT).show()
                        movie.isOnWatchList.postValue(true)
                    }
                })
            } else {
                // This mirrors the removal branch: on success the flag becomes true, and on
                // failure it returns to false.
                movieViewModel.addMovieToWatchlist(movie).observe(this, Observer {
                    if(it?.second!!) {
                        Snackbar.make(binding.root, "Added succesffully", Snackbar.LENGTH_SHORT).show()
                        movie.isOnWatchList.postValue(true)
                    } else {
                        Snackbar.make(binding.root, "Added failed", Snackbar.LENGTH_SHORT).show()
                        movie.isOnWatchList.postValue(false)
                    }
                })
            }

            // Dropping this owner's observers on the flag right after the first emission stops the
            // later postValue calls from triggering another toggle. The result observers survive,
            // because they are on other LiveData.
            movie.isOnWatchList.removeObservers(this)
        })
    }
}
