/*
 * Shows a movie's details: a poster image, a hidden image carousel, and one header-and-body text
 * block per category of people. Dagger injection in onCreate supplies the view-model factory,
 * which onCreateView then uses to get the view model. Two observers on the same movie LiveData
 * update the screen: one loads the poster and the other rebuilds the text blocks. The toolbar is
 * configured in onActivityCreated, after the view exists.
 */
package com.obteria.tvfellow.movie

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.viewmodel.MovieDetailViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.MovieDetailFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import com.obteria.tvfellow.utils.GlideApp

import javax.inject.Inject

class MovieDetailFragment: BaseFragment() {
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private val TAG = javaClass.name

    private lateinit var movieDetailViewModel: MovieDetailViewModel
    private lateinit var binding: MovieDetailFragmentBinding



    companion object {
        @JvmStatic
        fun newInstance(): MovieDetailFragment {
            return MovieDetailFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory, so this must run before onCreateView reads it.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoping to the activity rather than the fragment means every fragment in that activity
        // that asks for MovieDetailViewModel gets the same instance and movie.
        movieDetailViewModel = ViewModelProvider(activity!!, viewModelFactory)
            .get(MovieDetailViewModel::class.java)
        binding = DataBindingUtil.inflate<MovieDetailFragmentBinding>(
            inflater,
            R.layout.movie_detail_fragment,
            container,
            false
        )


        binding.apply {
            viewmodel = movieDetailViewModel
            // Lets bindings in the layout that read the view model's LiveData update, and stop,
            // with this fragment's view.
            lifecycleOwner = viewLifecycleOwner
        }

        binding.imageCarousel.apply {
            // Each view the carousel creates is an ImageView that fills the carousel and is
            // cropped to fill.
            setFactory({
                val imgView = ImageView(this@MovieDetailFragment.context)
                imgView.apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                imgView
            })
            // The carousel starts hidden, and nothing else in this fragment changes that.
            visibility = View.INVISIBLE;
            inAnimation = AnimationUtils.loadAnimation(
                this@MovieDetailFragment.context, android.R.anim.slide_in_left
            )
            outAnimation = AnimationUtils.loadAnimation(
                this@MovieDetailFragment.context, android.R.anim.slide_out_right
            )
        }

        movieDetailViewModel.movieLiveData.observe(viewLifecycleOwner, Observer {
            context?.resources?.getDimensionPixelSize(R.dimen.image_height) ?: 0
            // The poster URL is the vodImageUrl preference with the movie's poster value appended.
            val mProtocolHost = PrefManager.getInstance(context!!).vodImageUrl
            val url = "${it?.poster}"
            GlideApp.with(binding.poster).load(mProtocolHost + url).into(binding.poster)
        })


        movieDetailViewModel.movieLiveData.observe(viewLifecycleOwner, Observer {
            // Clearing first keeps blocks from piling up each time the LiveData emits again.
            binding.detailContainer.removeAllViews()
            // Each pair holds a string resource id for the header and a list of names.
            it?.details?.personsByCategory?.forEach {pair->
                var formattedPersons = ""
                pair.second.forEach {
                    // For example, ["A", "B"] becomes "A\nB\n".
                    formattedPersons += (it + "\n")
                }

                // A category with no names adds no block.
                if (formattedPersons.isNotEmpty()) {
                    val item =
                        inflater.inflate(R.layout.head_body_text_block, null)
                    val head = item.findViewById<TextView>(R.id.headerText)
                    val body = item.findViewById<TextView>(R.id.bodyText)
                    head.text = getString(pair.first)
                    body.text = formattedPersons
                    binding.detailContainer.addView(item)
                }
            }
        })

        return binding.root


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view already exists at this point, because onCreateView has returned it.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setTitle("Details")
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()
    }

}
