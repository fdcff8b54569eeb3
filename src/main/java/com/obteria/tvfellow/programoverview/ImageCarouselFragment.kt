/*
 * Shows a program's images in a swipeable full-screen pager. onCreate turns the position argument
 * into a zero-based page index. onActivityCreated gets an activity-scoped SharedProgramViewModel
 * and a fragment-scoped ProgramDetailViewModel, and passes each sharedData value on through
 * setData. Each images emission builds a new adapter and jumps to the stored page. The adapter
 * builds every page in code as a spinner plus an ImageView that Glide fills from a URL. The bottom
 * navigation is hidden while the fragment lives and shown again in onDestroy.
 */
package com.obteria.tvfellow.programoverview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ImageCarouselFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import javax.inject.Inject

class ImageCarouselFragment : BaseFragment() {

    private lateinit var sharedProgramViewModel: SharedProgramViewModel
    private lateinit var programDetailViewModel: ProgramDetailViewModel
    private val TAG = this.javaClass.name


    private lateinit var binding: ImageCarouselFragmentBinding
    private var carouselAdapter: ImageCarouselAdapter? = null

    companion object {
        const val IMAGE_POSITION = "image_position"

        /**
         * The position goes into the arguments Bundle, which is kept when the fragment is
         * recreated. onCreate reads it as one-based.
         */
        fun newInstance(position: Int): ImageCarouselFragment {
            val fragment = ImageCarouselFragment()
            val args = Bundle()
            args.putInt(IMAGE_POSITION, position)
            fragment.arguments = args
            return fragment
        }

    }

    private var imagePos: Int = 0


    @Inject
    lateinit var programViewModelFactory: MobileViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
        // Example: 3 becomes page index 2. Both 1 and 0 (or no arguments) give index 0.
        imagePos = (arguments?.getInt(IMAGE_POSITION) ?: 0)
        if (imagePos > 0) {
            imagePos--
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.image_carousel_fragment, container, false
        )
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
        showBackArrowInToolbar()
        (activity as? MainActivity)?.hideBottomNavigationView()
        // With the activity as owner, every fragment of this activity that asks with the same
        // owner gets the same instance. That lets sharedData carry the selected program here.
        sharedProgramViewModel = ViewModelProvider(activity!!, programViewModelFactory)
            .get(SharedProgramViewModel::class.java)

        programDetailViewModel =
            ViewModelProvider(this, programViewModelFactory).get(ProgramDetailViewModel::class.java)

        sharedProgramViewModel.sharedData.observe(this) {
            // A value must be present with second and first.epg non-null. Otherwise the !!
            // operators throw NullPointerException.
            programDetailViewModel.setData(it?.second!!, it.first?.epg!!)
            setTitle(it?.first?.epg?.name ?: "")
        }

        programDetailViewModel.images.observe(this) {
            if (it != null) {
                // A new adapter is made on every non-null emission. This replaces any pager state
                // left from earlier data.
                carouselAdapter = ImageCarouselAdapter().apply {
                    images = it
                }
                binding.viewpager.adapter = carouselAdapter
                // Set after the adapter so the pager has pages to select. The starting index comes
                // from the arguments.
                binding.viewpager.currentItem = imagePos
                carouselAdapter?.notifyDataSetChanged()
            }
        }

        // Colors come from ColorManager at runtime, not from the layout.
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground())
        binding.toolbar.setBackgroundColor(ColorManager.primary())

    }

    /**
     * Undoes the hide done in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.showBottomNavigationView()
    }

    class ImageCarouselAdapter : PagerAdapter() {
        var images: List<String?> = listOf()
        /**
         * Each page is keyed by the RelativeLayout that instantiateItem returns, so the pager
         * matches views by identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun getCount(): Int = images.size
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            var progressBar = ProgressBar(context)
            var imageLayout = RelativeLayout(context)
            val v = ImageView(context)
            imageLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageLayout.gravity = Gravity.CENTER

            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )


            progressBar.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            progressBar.isIndeterminate = true


            // The spinner is added before the image, so the ImageView is drawn on top of it once a
            // drawable loads.
            imageLayout.addView(progressBar)
            imageLayout.addView(v)
            (container).addView(imageLayout)
            progressBar.indeterminateDrawable.setColorFilter(
                ColorManager.accent(),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            // The cast works only because addView ran first. RelativeLayout converts the plain
            // ViewGroup.LayoutParams into its own type on add. Called before addView, the cast
            // would yield null and the centering rule would be skipped.
            val lp =
                progressBar.getLayoutParams() as? RelativeLayout.LayoutParams
            lp?.addRule(RelativeLayout.CENTER_IN_PARENT)
            progressBar.setLayoutParams(lp)


            val listener: RequestListener<Drawable> = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its usual failure handling. The
                    // spinner stays on the page.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The spinner is hidden only on success, so a failed page keeps showing it.
                    progressBar.visibility = View.GONE
                    v.visibility = View.VISIBLE
                    // False lets Glide still set the drawable into the ImageView.
                    return false
                }
            }
            // The model is the string at this position, usually a URL, and loading starts as soon
            // as the page is made.
            Glide.with(v.context!!).load(images[position]).listener(listener).into(v)

            return imageLayout
        }

        /**
         * Removes only the RelativeLayout built in instantiateItem. Any other object is ignored.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (obj as? RelativeLayout)?.let {
                container.removeView(it)
            }
        }
    }

}
