/*
 * Shows the details of one TV program on one channel. An activity-scoped shared view model
 * delivers a (program, channel) pair, which is copied into this fragment's own detail view model.
 * That model's live data then drives the age-rating text, the context action buttons, an animated
 * image switcher and one text block per person category. Injection in onCreate must come before
 * onActivityCreated, which builds the view models and attaches every observer. The action button
 * callbacks act on the channel and program last stored by the shared-data observer.
 */
package com.obteria.tvfellow.programoverview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.utils.ContextActionVisibility
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ProgramDetailFragmentBinding
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment

import javax.inject.Inject

class ProgramDetailFragment : BaseFragment(), ProgramContextActionDialog.ClickListener {

    private val TAG = javaClass.name

    /**
     * Filled by MobileApplication.graph.inject in onCreate and read in onActivityCreated to create
     * both view models, so injection has to happen first.
     */
    @Inject
    lateinit var programViewModelFactory: MobileViewModelFactory
    /**
     * Scoped to the activity rather than the fragment, so its sharedData is the same instance
     * other screens of that activity write the selected program into.
     */
    private lateinit var sharedProgramViewModel: SharedProgramViewModel
    private lateinit var programDetailViewModel: ProgramDetailViewModel
    private lateinit var binding : ProgramDetailFragmentBinding
    /**
     * Stays null until sharedData first emits. The watch callbacks dereference this and
     * programEntry with !!, so they assume that emission has already happened.
     */
    private var channel: ChannelData? = null
    private var programEntry: ProgramEntry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.program_detail_fragment, container, false)
        // Routes the record, watch and delete button callbacks of the action view to this
        // fragment's ClickListener overrides.
        binding.contextActionView.clickListener = this
        // Opens the image carousel. The image observer removes this listener again when it falls
        // back to the channel logo.
        binding.programImageView.setOnClickListener(imageClickListener)

        binding.programImageView.setBackgroundColor(ColorManager.cellBackground())
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar : Toolbar? = this.view?.findViewById(R.id.toolbar)
        toolbar?.title = getString(R.string.details)
        initSupportActionBar(toolbar, false)

        // Vertical gradient from the opaque primary color to fully transparent
        val gradientDrawable  = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ColorManager.primary(true),
                ColorUtils.setAlphaComponent( ColorManager.primary(true), 200),
                ColorUtils.setAlphaComponent( ColorManager.primary(true), 150),
                ColorUtils.setAlphaComponent( ColorManager.primary(true), 100),
                ColorUtils.setAlphaComponent( ColorManager.primary(true), 0)
            )
        )
        // The five stops run at alpha 255, 200, 150, 100 and 0, so the fade is spread over the
        // height of the toolbar.
        binding.toolbar.background = gradientDrawable
        // Once the toolbar is fully collapsed, the scrim is the same opaque primary color as the
        // top of the gradient.
        binding.mainCollapsingToolbar.setContentScrimColor(ColorManager.primary(true))

        showBackArrowInToolbar()
        toolbar?.let {
            val icon = it.navigationIcon
            if (icon != null) {
                // The icon is wrapped and mutated before tinting, so the tint changes only this
                // copy and not a drawable that other views may share.
                val wrappedIcon = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(wrappedIcon.mutate(), ColorManager.primaryText())
                it.navigationIcon = wrappedIcon
            }
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // we are using these to hide the name in the middle of the collapsing toolbar when swiped up and showing it when fully collapsed
            var isShow = true
            var scrollRange = -1

            // The range is read on the first callback, when the layout has been measured. Example:
            // with a range of 300, offsets run from 0 to -300, and only at -300 does the sum reach
            // 0 and the program name appear. The isShow flag makes the title be blanked once, not
            // on every scroll step. A single space is used instead of an empty title.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = binding.appBarLayout.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    setTitle(programEntry?.epg?.name ?: " ")
                    isShow = true
                } else if (isShow) {
                    setTitle(" ")
                    isShow = false
                }
            }
        })

        sharedProgramViewModel =
            ViewModelProvider(activity!!, programViewModelFactory).get(SharedProgramViewModel::class.java)

        programDetailViewModel =
            ViewModelProvider(this, programViewModelFactory).get(ProgramDetailViewModel::class.java)

        // first is the ProgramEntry and second the ChannelData, and both, plus the program's epg,
        // are assumed non-null. Passing them to setData is what triggers the detail model's epg,
        // image and mediator observers below.
        sharedProgramViewModel.sharedData.observe(viewLifecycleOwner, Observer { dataPair ->
            programDetailViewModel.setData(dataPair?.second!!, dataPair.first!!.epg!!)
            channel = dataPair.second
            programEntry = dataPair.first
            binding.channelTextOrLogo.logosrc = dataPair.second?.getChannelLogo(ColorManager.windowBackground())
            binding.contextActionView.setActionVisibility(ContextActionVisibility(dataPair.first, dataPair.second!!, false, false, false, false))
        })



        programDetailViewModel.mediatorLiveDataEpg.observe(viewLifecycleOwner, Observer {
            it?.let { dataPair ->
                if (dataPair.first != null && dataPair.second != null) {
                    // A fresh ProgramEntry is built from the channel's systemName and the current
                    // epg, so the action buttons reflect the latest program data.
                    val programEntry = ProgramEntry(dataPair.first!!.systemName!!, dataPair.second!!)
                    binding.contextActionView.setActionVisibility(
                        ContextActionVisibility(programEntry, dataPair.first!!, false, false, false, false))
                    // Order of precedence: an adult channel always shows the locked text.
                    // Otherwise a positive program rating wins, then a positive channel rating.
                    // Example: program 12 and channel 16 shows 12. Program 0 and channel 16 shows
                    // 16. Both null or 0 shows the no-rating text.
                    val urTxt = when (it.first?.adult){
                        true ->  {  // channel is adult -> adult rating
                            getString(R.string.adult_locked_content)
                        }
                        else -> { // channel is not adult -> get the parental rating
                            // use program rating, if available
                            // use   -||-   channel rating, if available
                            // else use no rating -> text
                            if ((it.second?.parentalRating ?: -1) > 0)
                                getString(R.string.parental_rating_short, it.second?.parentalRating.toString())
                            else if ((it.first?.parentalRating ?: -1) > 0)
                                getString(R.string.parental_rating_short,  it.first?.parentalRating.toString())
                            else getString(R.string.no_parental_rating)
                        }
                    }
                    // If the chosen string resource is empty, the view is hidden so it leaves no
                    // gap.
                    if (urTxt.isNotEmpty()) {
                        binding.fskInfo.visibility = View.VISIBLE
                        binding.fskInfo.text = urTxt
                    } else
                        binding.fskInfo.visibility = View.GONE
                }
            }
        })

        // Here first is the channel and second the program entry. This observer, the epg observer
        // and the shared-data observer all call setActionVisibility, so whichever fires last
        // decides which actions are shown.
        programDetailViewModel.mediatorLiveDataRecording.observe(viewLifecycleOwner, Observer {
            it?.let { dataPair ->
                if (dataPair.first != null && dataPair.second != null) {
                    binding.contextActionView.setActionVisibility(
                        ContextActionVisibility(dataPair.second!!, dataPair.first!!, false, false, false, false))
                }
            }
        })

        binding.viewmodel = programDetailViewModel
        // Without a lifecycle owner, the binding expressions would not follow the view model's
        // LiveData.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // The factory builds the switcher's child ImageViews. The switcher stays invisible until
        // an image has loaded, and animateFirstView false lets that first image appear without the
        // slide.
        binding.programImageView.setFactory(getFactory(binding.view.context, ImageView.ScaleType.CENTER_CROP) )
        binding.programImageView.visibility = View.INVISIBLE

        binding.programImageView.inAnimation = AnimationUtils.loadAnimation(binding.view.context, R.anim.slide_in_right)
        binding.programImageView.outAnimation = AnimationUtils.loadAnimation(binding.view.context, R.anim.slide_out_left)
        binding.programImageView.animateFirstView = false

        binding.programName.setTextColor(ColorManager.windowBackgroundText())
        binding.programSubname.setTextColor(ColorManager.windowBackgroundText())
        binding.programDescriptionHeader.setTextColor(ColorManager.windowBackgroundText())
        binding.programShortDescription.setTextColor(ColorManager.windowBackgroundText())
        binding.programInfoShort.setTextColor(ColorManager.windowBackgroundText())
        binding.fskInfo.setTextColor(ColorManager.windowBackgroundText())
        binding.textViewStartTime.setTextColor(ColorManager.windowBackgroundText())

        // When the program has no image, the children are removed and rebuilt with CENTER_INSIDE
        // so the logo is not cropped, and the carousel click is disabled. The channel logo variant
        // is chosen by whether the cell background's luminance is below 0.5. If the channel is
        // also null, nothing loads and the view stays invisible.
        programDetailViewModel.image.observe(viewLifecycleOwner, Observer { it ->

            val imgageString = if (it.isNullOrEmpty()){
                binding.programImageView.removeAllViews()
                binding.programImageView.setFactory(getFactory(binding.view.context, ImageView.ScaleType.CENTER_INSIDE) )
                binding.programImageView.setOnClickListener(null)
                channel?.getChannelLogo( ColorUtils.calculateLuminance( ColorManager.cellBackground()) < 0.5)
            }
            else it

            if (!imgageString.isNullOrEmpty()) {
                Glide.with(context!!).load(imgageString).into(
                    object : SimpleTarget<Drawable>() {
                        // Setting the drawable on the switcher swaps children using the slide
                        // animations set above.
                        override fun onResourceReady(res : Drawable, trans: Transition<in Drawable>?) {
                            binding.programImageView.setImageDrawable(res)
                            binding.programImageView.visibility = View.VISIBLE
                        }
                    })
            }

        })

        // The container is cleared on every emission so blocks from an earlier program do not pile
        // up. Each category's names are joined one per line, and categories without names get no
        // block. The pair's first value is a string resource id used as the header.
        programDetailViewModel.epg.observe(viewLifecycleOwner, Observer { epg ->
            binding.detailContainer.removeAllViews()
            epg?.details?.let {details ->
                details.personsByCategory?.forEach{ categoryTypePair ->
                    var completeText = ""
                    categoryTypePair.second.forEach { person ->
                        completeText += person + "\n"
                    }
                    if (completeText.isNotEmpty()) {
                        // Inflated without a parent, so the block's root layout params are not
                        // taken from detailContainer before addView.
                        val block = activity!!.layoutInflater.inflate(R.layout.head_body_text_block, null)
                        val divider = block.findViewById<View>(R.id.view2)
                        val head = block.findViewById<TextView>(R.id.headerText)
                        val body = block.findViewById<TextView>(R.id.bodyText)
                        head.setTextColor(ColorManager.windowBackgroundText())
                        body.setTextColor(ColorManager.windowBackgroundText())
                        head.text = getString(categoryTypePair.first)
                        body.text = completeText
                        divider.setBackgroundColor(ColorManager.windowBackgroundText())
                        binding.detailContainer.addView(block)
                    }
                }
            }
        })

        binding.view.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.view3.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.view4.setBackgroundColor(ColorManager.windowBackgroundText())

        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground(true))

        // Only AppCompatButton instances directly inside the root container get the accent colors.
        // Other children are left as they are.
        binding.contextActionView.linearRootContainer.run {
            (0 until childCount).forEach { i ->
                val v = getChildAt(i)
                (v as? AppCompatButton)?.let {
                    it.setBackgroundColor(ColorManager.accent())
                    it.setTextColor(ColorManager.accentText())
                }
            }
        }
    }

    /**
     * Returns a factory rather than a view because the switcher calls it for each child it
     * creates, all with the given scale type.
     */
    private fun getFactory(context: Context, scaleType : ImageView.ScaleType) : ViewSwitcher.ViewFactory {
        return ViewSwitcher.ViewFactory {
            ImageView(context).apply {
                this.scaleType = scaleType
                layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
            }
        }
    }

    /**
     * Starts the carousel at the view model's current image position, so it opens on the image
     * being shown.
     */
    private val imageClickListener = View.OnClickListener { _ ->
        val position = programDetailViewModel.currImagePos
        replaceCurrentFragment(
            ImageCarouselFragment.newInstance(position), true, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener from the binding's view, since the view is being destroyed while
        // the fragment may live on.
        binding.programImageView.setOnClickListener(null)
    }

    /**
     * Does nothing unless both the channel and the program's epg have been received.
     */
    override fun recordClicked(view: View) {
        channel?.let { chanArg ->
            programEntry?.epg?.let { epgArg ->
                programDetailViewModel.addRecording(chanArg, epgArg)
            }
        }
    }

    override fun watchClicked(view: View) = requestProgramStream(channel!!, programEntry!!)

    override fun watchChannelClicked(view: View) = requestChannelStream(channel!!)

    override fun resumeClicked(view: View) {

    }

    override fun seriesRecordClicked(view: View) {
        channel?.let { chanArg ->
            programEntry?.epg?.let { epgArg ->
                programDetailViewModel.addSeriesRecording(chanArg, epgArg)
            }
        }
    }

    /**
     * Takes no arguments, so which recording is deleted is decided inside the view model.
     */
    override fun deleteClicked(view: View) {
        programDetailViewModel.deleteRecording()
    }

    override fun detailsClicked(view: View) {

    }
}
