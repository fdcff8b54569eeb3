/*
 * Shows the details of one recording in a collapsing-toolbar layout and lets the user watch,
 * resume or delete it from a context action view. The binding is inflated in onCreateView, and all
 * wiring happens in onActivityCreated. There the toolbar, app bar and colors are themed, and the
 * activity-scoped SharedRecordingViewModel passes its recording and channel pair to the
 * fragment-scoped ProgramDetailViewModel through setData. That view model's LiveData then drives
 * the UI: recording updates fill the short info line, the description visibility and the header
 * image, while the recording-and-program pair fills the parental rating label. The recording and
 * channel fields cached by these observers are read later by the click callbacks and the image
 * loading.
 */
package com.obteria.tvfellow.recording

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.utils.ContextActionVisibility
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.SharedRecordingViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel
import com.obteria.com.vanek_core.viewmodel.mobile.ProgramDetailViewModel.Command
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.RecordingDetailFragmentBinding
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment
import com.obteria.tvfellow.utils.GlideApp

import javax.inject.Inject

/**
 * Registered in onCreateView as the listener of its own context action view; only watch, resume
 * and delete do anything here.
 */
class RecordingDetailFragment : BaseFragment(), ProgramContextActionDialog.ClickListener {

    private val TAG = this.javaClass.name
    /**
     * Last value emitted by programDetailViewModel.recording; null until that LiveData first
     * emits, and the watch and resume callbacks do nothing while it is null.
     */
    private var recording: Recording? = null
    /**
     * Taken from the shared recording pair; read when a recording arrives to build the logo
     * fallback URL, which is empty if no pair has been received yet.
     */
    private var channel: ChannelData? = null

    /**
     * Filled by the injection in onCreate; it must be set before onActivityCreated builds both
     * view models with it.
     */
    @Inject lateinit var viewModelFactory: MobileViewModelFactory

    private lateinit var sharedRecordingViewModel: SharedRecordingViewModel
    private lateinit var programDetailViewModel: ProgramDetailViewModel
    /**
     * Assigned in onCreateView; every later method, including onDestroy, expects it to be
     * initialized.
     */
    lateinit var binding: RecordingDetailFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.recording_detail_fragment, container, false)
        binding.contextActionView.setClickListener(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = getString(R.string.details)
        initSupportActionBar(toolbar, false)

        // Five gradient stops from top to bottom: the primary color as returned, then the same
        // color with alpha 200, 150, 100 and 0 out of 255, so the toolbar fades out over the
        // header image.
        binding.toolbar.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            IntArray(5).apply {
                this[0] = ColorManager.primary(withoutAlpha = true)
                this[1] = ColorUtils.setAlphaComponent(ColorManager.primary(withoutAlpha = true), 200)
                this[2] = ColorUtils.setAlphaComponent(ColorManager.primary(withoutAlpha = true), 150)
                this[3] = ColorUtils.setAlphaComponent(ColorManager.primary(withoutAlpha = true), 100)
                this[4] = ColorUtils.setAlphaComponent(ColorManager.primary(withoutAlpha = true), 0)
            }
        )
        // Solid primary color shown behind the toolbar once the collapsing layout has scrolled far
        // enough.
        binding.mainCollapsingToolbar.setContentScrimColor(ColorManager.primary(withoutAlpha = true))
        showBackArrowInToolbar()
        // The icon is wrapped and mutated before tinting, so the tint applies to this drawable
        // instance and not to the constant state shared with other users of the same resource.
        toolbar?.navigationIcon?.let {
            val wrapDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapDrawable.mutate(), ColorManager.primaryText())
            toolbar.navigationIcon = wrapDrawable
        }

        // Shows the recording name as the title only while the app bar is fully collapsed, and a
        // blank title otherwise.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow = true
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // totalScrollRange is read lazily on the first callback and then reused for all
                // later offsets.
                if (scrollRange == -1) {
                    scrollRange = binding.appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // collapsed; with a range of 300 an offset of -300 sums to 0 and sets the name. A
                // single space stands in for a missing name.
                if (scrollRange + verticalOffset == 0) {
                    if (getTitle() != (recording?.name ?: " ")) setTitle(recording?.name ?: " ")
                    isShow = true
                } else if (isShow) {
                    setTitle(" ")
                    isShow = false;
                }
            }
        })

        // Scoped to the activity so it holds the recording selected elsewhere in that activity;
        // activity!! throws if the fragment is not attached.
        sharedRecordingViewModel = ViewModelProvider(activity!!, viewModelFactory)[SharedRecordingViewModel::class.java]
        programDetailViewModel = ViewModelProvider(this, viewModelFactory)[ProgramDetailViewModel::class.java]

        // The pair holds the recording first and the channel second. A null pair skips setData but
        // still clears the logo and builds the action visibility from nulls.
        sharedRecordingViewModel.sharedRecording.observe(viewLifecycleOwner, Observer {
            it?.let {
                programDetailViewModel.setData(it.first, it.second)
                channel = it.second
            }
            binding.channelTextOrLogo.setLogosrc( it?.second?.getChannelLogo( ColorManager.windowBackground(true) ))
            // showRecord = false keeps the record action hidden for an existing recording.
            val visibility = ContextActionVisibility(it?.first, it?.second, showRecord = false)
            binding.contextActionView.setActionVisibility(visibility)
        })

        // The close command is handled like a back press, letting the activity pop this fragment.
        programDetailViewModel.uiCommand.observe(viewLifecycleOwner, Observer<Command> {
            when (it) {
                is Command.CloseFragment -> activity?.onBackPressed()
            }
        })

        programDetailViewModel.mediatorLiveDataRecording.observe(viewLifecycleOwner, Observer { channelProgramPair ->

            val epg = channelProgramPair?.second

            if (channelProgramPair == null || channelProgramPair.first == null || epg == null) {
                return@Observer
            }

            // Precedence: adult content first, then the EPG rating, then the rating on the pair's
            // first item, else the no-rating text. Example: adult false, EPG rating null (-1, not
            // above 0), first item rating 16, so the short rating text is built with "16".
            val fsk = when {
                channelProgramPair.first?.adult == true -> getString(R.string.adult_locked_content)
                (epg.parentalRating ?: -1) > 0 -> getString(R.string.parental_rating_short, epg.parentalRating.toString())
                (channelProgramPair.first?.parentalRating ?: - 1) > 0 -> getString(R.string.parental_rating_short, channelProgramPair.first?.parentalRating.toString())
                else -> getString(R.string.no_parental_rating)
            }

            if (fsk.isNotEmpty()) {
                binding.fskInfo.visibility = View.VISIBLE
                binding.fskInfo.text = fsk
            }
            else
                binding.fskInfo.visibility = View.GONE

            // The final visibility depends on the cached recording: shown when it has no schedule
            // or when no recording has arrived yet, and hidden otherwise.
            binding.fskInfo.visibility = if (recording?.schedule == null) View.VISIBLE else View.GONE
        })

        // Binding the view model and lifecycle owner lets layout expressions observe the view
        // model's LiveData for as long as the view exists.
        binding.apply {
            viewmodel = programDetailViewModel
            lifecycleOwner = viewLifecycleOwner
            programDetailViewModel.recording.observe(viewLifecycleOwner, Observer<Recording?> { recording ->

                this@RecordingDetailFragment.recording = recording

                // A recording with a schedule hides the short info, start time and divider.
                val isRecording = recording?.schedule != null

                programInfoShort.visibility = if (isRecording) View.GONE else View.VISIBLE
                textViewStartTime.visibility = if (isRecording) View.GONE else View.VISIBLE
                view3.visibility = if (isRecording) View.GONE else View.VISIBLE
                // Only hides a label that is already visible; this observer never makes a hidden
                // label visible.
                if (fskInfo.visibility == View.VISIBLE) {
                    fskInfo.visibility = if (isRecording) View.GONE else View.VISIBLE
                }

                val details = recording?.details
                // Builds "category, duration - series", for example "Drama, <duration> - <series
                // text>"; an empty or missing category drops the "Drama, " part, and an empty
                // series text drops the " - " part.
                val builder = StringBuilder()
                val category = details?.category
                if (details != null && category != null) {
                    if (category.isNotEmpty()) {
                        builder.append(category)
                        builder.append(", ")
                    }
                }
                if (recording != null) builder.append(recording.getDurationFormatted(false))
                val series = recording?.getSeriesText(context!!, false)
                if (series != null && series.isNotEmpty()) {
                    builder.append(" - ")
                    builder.append(series)
                }
                // postValue delivers the text on the main thread later, not immediately as
                // setValue would.
                programDetailViewModel.programInfoShort.postValue(builder.toString())

                // The description section is hidden only when both the short description and the
                // detailed description are null or empty.
                val detailsGone = this@RecordingDetailFragment.recording?.shortDescription.isNullOrEmpty() &&
                    this@RecordingDetailFragment.recording?.details?.description.isNullOrEmpty()
                programDescriptionHeader.visibility = if (detailsGone) View.GONE else View.VISIBLE
                programShortDescription.visibility = if (detailsGone) View.GONE else View.VISIBLE

                // Both callbacks return false, so Glide still runs its own handling of errors and
                // results in the chained requests below.
                val requestListener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }

                // Missing image and logo URLs become empty strings, which choose the branch below.
                val programImage = this@RecordingDetailFragment.recording?.image ?: ""
                val logourl = channel?.getChannelLogo(ColorManager.windowBackgroundText(true)) ?: ""

                // The local placeholder drawable, fitted to center, is the last request in each
                // fallback chain.
                val imagePlaceHolder = context?.resources?.getDrawable(R.drawable.noimage)
                val imageRequest = GlideApp.with(context!!)
                        .load(imagePlaceHolder)
                        .fitCenter()
                        .listener(requestListener)

                binding.programImageView.visibility = View.VISIBLE
                // Fallback order: program image (center crop), then channel logo (center inside),
                // then placeholder. A logo alone gets padding, and with neither the placeholder is
                // shown directly.
                when {
                    programImage.isNotEmpty() -> {

                        binding.programImageView.setPadding(0, 0, 0, 0)

                        GlideApp.with(context!!)
                            .load(programImage)
                            .error(
                                GlideApp.with(context!!)
                                    .load(logourl)
                                    .error(imageRequest)
                                    .centerInside()
                            )
                            .centerCrop()
                            .into(binding.programImageView)
                    }
                    // Padding is a fifth of the screen width at the sides and a third of that at
                    // top and bottom; for a 1080 px width that is 216 px left and right and 72 px
                    // top and bottom. A null width leaves the padding as it was.
                    logourl.isNotEmpty() -> {
                        Util.getScreenWidth(this@RecordingDetailFragment.context)?.let {
                            binding.programImageView.setPadding(it / 5, (it / 5) / 3, it / 5, (it / 5) / 3)
                        }
                        Glide.with(context!!)
                            .load(logourl)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    // Collapse the image view when the channel logo cannot be loaded
                                    binding.programImageView.visibility = View.GONE
                                    // Returning true marks the failure as handled, so Glide sets
                                    // no error drawable. The view stays collapsed instead.
                                    return true
                                }
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    return false
                                }
                            })
                            .into(binding.programImageView)
                    }
                    else -> {
                        // The padding is reset because a logo shown after an earlier emission
                        // would otherwise leave its padding on the view.
                        binding.programImageView.setPadding(0, 0, 0, 0)
                        imageRequest.into(binding.programImageView)
                    }
                }

            })
        }

        // These colors are applied once per onActivityCreated, after the observers are registered.
        binding.view.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.view3.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.view4.setBackgroundColor(ColorManager.windowBackgroundText())
        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground())
        binding.programImageView.setBackgroundColor(ColorManager.windowBackgroundText(withoutAlpha = true))
        binding.programName.setTextColor(ColorManager.windowBackgroundText())
        binding.programSubname.setTextColor(ColorManager.windowBackgroundText())
        binding.programDescriptionHeader.setTextColor(ColorManager.windowBackgroundText())
        binding.programShortDescription.setTextColor(ColorManager.windowBackgroundText())
        binding.fskInfo.setTextColor(ColorManager.windowBackgroundText())
        binding.textViewStartTime.setTextColor(ColorManager.windowBackgroundText())
        binding.programInfoShort.setTextColor(ColorManager.windowBackgroundText())
        // Only children that are AppCompatButton get the accent colors; other child views are
        // skipped.
        binding.contextActionView.linearRootContainer.apply {
            var index: Int = 0
            val max = this.childCount
            while (index < max) {
                (getChildAt(index) as? AppCompatButton)?.apply {
                    setBackgroundColor(ColorManager.accent())
                    setTextColor(ColorManager.accentText())
                }
                index++
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.programImageView.setOnClickListener(null)
    }

    /**
     * Requests the stream for the cached recording; nothing happens before a recording has
     * arrived.
     */
    override fun watchClicked(view: View) {
        recording?.let { requestRecordingStream(it) }
    }

    override fun watchChannelClicked(view: View) {
        // ignore
    }

    override fun detailsClicked(view: View) {
        // ignore
    }

    override fun recordClicked(view: View) {
        // ignore
    }

    override fun seriesRecordClicked(view: View) {
        // ignore
    }

    /**
     * Same as watch, but requests a stream that resumes playback.
     */
    override fun resumeClicked(view: View) {
        recording?.let { requestResumeRecordingStream(it) }
    }

    override fun deleteClicked(view: View) {
        // Deletion is delegated entirely to the view model, which works on the data it received
        // through setData.
        programDetailViewModel.deleteRecording()
    }

}
