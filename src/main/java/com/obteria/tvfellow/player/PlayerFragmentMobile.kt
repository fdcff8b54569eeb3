/*
 * Hosts the mobile video player screen: it inflates the player layout and a separately inflated
 * control-widget layout, binds both to a PlayerViewModel and a RemoteViewModel shared with the
 * activity, and hands the native surface view to the view model for playback. Almost all UI
 * updates come from LiveData observers set up in onViewCreated, which read the widgetBinding field
 * at event time, so they keep working after onConfigurationChanged replaces that binding.
 * Dependencies must be injected in onCreate before onViewCreated uses them. The player is resumed
 * in onResume and stopped, along with remote connections, in onStop.
 */
package com.obteria.tvfellow.player

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obteria.com.vanek_core.model.remote.RemoteDevice
import com.obteria.com.vanek_core.utils.StreamingSeekbar
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.PlayerBinding
import com.obteria.tvfellow.databinding.PlayerControlWidgetsBinding
import com.obteria.tvfellow.databinding.PlayerErrorOverlayBinding
import com.obteria.tvfellow.utils.GlideApp
import com.telvinex.OSMPPlayer.VOOSMPType
import com.telvinex.OSMPUtils.voSurfaceView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs
import org.joda.time.Duration
import timber.log.Timber

class PlayerFragmentMobile : Fragment() {


    /**
     * Holds the subscription to customPlayerSetupDelegate; it is created in onViewCreated and
     * disposed in onDestroyView, so emissions after the view is gone no longer reach a released
     * surface.
     */
    private var playerSetupDelegateDisposable: Disposable? = null

    @Inject
    lateinit var playerViewModelFactory: MobileViewModelFactory

    /**
     * Assigned in onViewCreated from the activity-scoped provider, so it is shared with the
     * activity and other fragments using the same factory; reading it earlier throws.
     */
    lateinit var playerViewModel: PlayerViewModel
    private lateinit var remoteViewModel: RemoteViewModel

    @Inject
    lateinit var streamingManager: StreamingManager
    var binding: PlayerBinding? = null
    /**
     * Replaced on every configuration change, so code must read this field rather than keep its
     * own reference to a widget view.
     */
    private var widgetBinding: PlayerControlWidgetsBinding? = null
    private var errorOverlayBinding: PlayerErrorOverlayBinding? = null
    private var voSurfaceView: voSurfaceView? = null

    private val TAG = javaClass.name
    private var isSurfaceCreated = false

    private var gestureDetector: GestureDetector? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads the injected factory and streamingManager;
        // lateinit properties would throw if this were skipped.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        isSurfaceCreated = false
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.player, container, false)
        val layoutInflater = LayoutInflater.from(context)
        // Attached directly to widgetContainer (attachToParent true) so onConfigurationChanged can
        // swap it by clearing the container and inflating again.
        widgetBinding = DataBindingUtil.inflate(layoutInflater, R.layout.player_control_widgets,
            binding?.widgetContainer, true);
        errorOverlayBinding = binding?.playerErrorOverlay

        // Gesture detection
        gestureDetector = GestureDetector(context, object : GestureListener() {
            override fun onSwipeDown() {
                // A downward fling closes the player via back navigation only on API 26 and above;
                // on older versions it does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity?.onBackPressed()
                }
            }

            override fun onSwipeLeft() {
            }

            override fun onSwipeRight() {
            }

            override fun onSwipeUp() {
            }

            override fun onDoubleClick() {
            }

            override fun onSingleClick() {
            }
        })

        // This surface is passed to setupPlayer with a non-null assertion, so the layout's svMain
        // must be a voSurfaceView.
        voSurfaceView = binding?.svMain as voSurfaceView?
        binding?.equalizer?.run {
            setBarColor(ColorManager.accent())
            setAnimationDuration(5000);
        }


        widgetBinding?.run {
            // Same styling as initWidgetControls, which also runs in onViewCreated and again after
            // each re-inflation in onConfigurationChanged.
            bufferIndicator.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            seekBar.backgroundTintList = ColorStateList.valueOf(ColorManager.accentText())
            seekBar.progressTintList = ColorStateList.valueOf(ColorManager.accent())
            seekBar.secondaryProgressTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(ColorManager.accent(), 200))
            seekBar.thumbTintList = ColorStateList.valueOf(ColorManager.accent())
            liveTimeMarker.setBackgroundColor(ColorManager.accent())
            liveTimeText.setTextColor(ColorManager.accent())

        }

        errorOverlayBinding?.closeButton?.run {  setOnClickListener { activity?.finish() } }
        errorOverlayBinding?.errorText?.run { setTextColor(Color.WHITE) }


        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity rather than the fragment, so state survives this fragment's view
        // being recreated.
        playerViewModel =
            ViewModelProvider(requireActivity(), playerViewModelFactory).get(PlayerViewModel::class.java)
        remoteViewModel  =
            ViewModelProvider(requireActivity(), playerViewModelFactory).get(RemoteViewModel::class.java)
        binding?.viewmodel = playerViewModel
        widgetBinding?.viewmodel = playerViewModel
        errorOverlayBinding?.viewmodel = playerViewModel
        // Gives the overlay binding the same key the error observer below matches, so the overlay
        // can tell a parental lock from other errors.
        errorOverlayBinding?.paretalControlError = "PARENTAL_LOCKED_ERROR"

        binding?.lifecycleOwner = viewLifecycleOwner
        widgetBinding?.lifecycleOwner = viewLifecycleOwner
        errorOverlayBinding?.lifecycleOwner = viewLifecycleOwner

        // Player setup needs the surface from onCreateView; it runs again whenever remote mode
        // turns off.
        playerViewModel.setupPlayer(voSurfaceView!!)
        initWidgetControls()

        playerViewModel.run {
            // Swaps the whole thumb drawable while the user drags, rather than tinting it.
            isUserSeeking.observe(viewLifecycleOwner) { isSeeking->
                val thumb = if (isSeeking) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.thumb_image_seeking)
                }
                else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.thumb_image)
                }
                widgetBinding?.seekBar?.thumb = thumb
            }
            streamingSeekbarData.observe(viewLifecycleOwner) { seekbar->
                handleSeekbarProgress(seekbar)
            }
            channel.observe(viewLifecycleOwner) {
                // Each channel change is forwarded back to the view model.
                playerViewModel.findChannelSorter(it)
            }
            hideThumbnail.observe(viewLifecycleOwner) {
                binding?.previewThumbnail?.visibility = View.INVISIBLE
            }
            thumbnailPreview.observe(viewLifecycleOwner) {
                // Fallback request used only when the URL load below fails; it shows plain black
                // and makes the thumbnail visible, so the preview area is never left empty.
                val errorFallback = GlideApp
                    .with(requireContext())
                    .load(ColorDrawable(Color.BLACK))
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.previewThumbnail?.visibility = View.VISIBLE
                            // Returning false lets Glide go on and set the drawable on the target
                            // as usual.
                            return false
                        }

                        override fun onLoadFailed( e: GlideException?,
                                                   model: Any?,
                                                   target: Target<Drawable>?,
                                                   isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                // A non-empty value is loaded as a URL, falling back to black on error; an empty
                // value loads black directly, so the preview is always shown once an emission
                // arrives.
                if (it.isNotEmpty()) {
                    binding?.previewThumbnail?.let { previewThumbnail ->
                        GlideApp
                            .with(requireContext())
                            .load(it.toString())
                            .error(errorFallback)
                            .centerInside()
                            .centerInside()
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding?.previewThumbnail?.visibility = View.VISIBLE
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(previewThumbnail)
                    }
                }
                else {
                    binding?.previewThumbnail?.let { previewThumbnail ->
                        GlideApp
                            .with(requireContext())
                            .load(ColorDrawable(Color.BLACK))
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding?.previewThumbnail?.visibility = View.VISIBLE
                                    return false
                                }

                                override fun onLoadFailed( e: GlideException?,
                                                           model: Any?,
                                                           target: Target<Drawable>?,
                                                           isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(previewThumbnail)
                    }
                }
            }
            widgetVisibility.observe(viewLifecycleOwner) {
                Timber.e("playerViewModel.widgetVisibility.observe, vis = $it")
                // The thumb is hidden (alpha 0) only when the widgets are not visible, the screen
                // is portrait and remote mode is exactly false; a null remote-mode value counts as
                // remote and keeps it opaque. For example, INVISIBLE in landscape still gives 255.
                val alpha: Int = when {
                    it == View.VISIBLE -> 255
                    resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT -> 255
                    playerViewModel.isInRemoteMode.value != false -> 255
                    else -> 0
                }
                // mutate gives this seek bar its own drawable state, so the alpha change does not
                // reach other views sharing the same drawable.
                widgetBinding?.seekBar?.thumb?.mutate()?.alpha = alpha

            }
            playerState.observe(viewLifecycleOwner) {
                // The screen stays on while playing or paused and may sleep in any other state;
                // onDestroy also clears the flag.
                if (it == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING ||
                    it == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
            error.observe(viewLifecycleOwner) {

                // Picks the message, then the localized message, then a generic unknown-error
                // string; the result is matched against the two lock keys below.
                val errorDescription = it?.message
                    ?: it?.localizedMessage
                    ?: getString(R.string.error_unknown)

                when (errorDescription) {
                    "PARENTAL_LOCKED_ERROR" -> {
                        // The rating comes from the current streaming content; if none is set, the
                        // format receives null.
                        val parentalRating =
                            streamingManager.streamContentSubject.value?.parentalRating
                        errorOverlayBinding?.errorText?.run {
                            val text = getString(R.string.parental_locked_content)
                            this.text = String.format(text, parentalRating)
                        }
                        errorOverlayBinding?.retryButton?.run {
                            this.text = getString(R.string.parentalcontrol_unlock)
                        }
                    }
                    "ADULT_LOCKED_ERROR" -> {
                        errorOverlayBinding?.errorText?.run {
                            this.text = getString(R.string.adult_locked_content)
                        }
                        errorOverlayBinding?.retryButton?.run {
                            this.text = getString(R.string.parentalcontrol_unlock)
                        }
                    }
                    else -> {
                        Timber.e("error = ${it?.localizedMessage}")
                        // Looks for a string resource named "player_" plus the localized message,
                        // e.g. a message "abc" looks up "player_abc"; getIdentifier returns 0 when
                        // there is none, and then the raw message is shown. A null message looks
                        // up "player_null".
                        var resId = resources.getIdentifier(
                            "player_" + it?.localizedMessage,
                            "string",
                            activity?.packageName)
                        val errorText = if (resId == 0) {
                            it?.localizedMessage ?: getString(R.string.error_unknown)
                        } else {
                            getString(resId)
                        }
                        errorOverlayBinding?.errorText?.run { text = errorText }
                        errorOverlayBinding?.retryButton?.text = getString(R.string.try_again)
                    }
                }
            }
            isInRemoteMode.observe(viewLifecycleOwner) {
                when (it) {
                    // Remote mode needs no local action; leaving it rebuilds the player on the
                    // local surface.
                    true -> {

                    }
                    false -> {
                        playerViewModel.setupPlayer(voSurfaceView!!)
                    }
                }
                val deviceType = remoteViewModel.connectedDevice.value?.type
                // An STB counts as well as a Chromecast; in either case the cast icon takes the
                // accent color, otherwise white.
                val connectedToChromeCast =
                    (deviceType == RemoteDevice.DeviceType.STB.type || deviceType == RemoteDevice.DeviceType.Chromecast.type)
                widgetBinding?.castButton?.drawable?.colorFilter = PorterDuffColorFilter(if (connectedToChromeCast) ColorManager.accent(true) else Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
            // Posted once per view creation from the current orientation; it is not posted again
            // in onConfigurationChanged.
            isPortrait.postValue(this@PlayerFragmentMobile.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        }

        // Both calls use the same name as source and target and run after the player setup above.
        Util.copyfile(context, "voVidDec.dat", "voVidDec.dat")
        Util.copyfile(activity, "cap.xml", "cap.xml")
        binding?.playerErrorOverlay?.run { retryButton?.run {
            setBackgroundColor(ColorManager.accent())
            setTextColor(ColorManager.accentText())

        } }

        // The equalizer bars animate on a black background while enabled, and are hidden and
        // stopped otherwise.
        playerViewModel.isRadioAnimationEnabled.observe(viewLifecycleOwner) {
            binding?.equalizer?.run {
                if (it) {
                    binding?.equalizer?.setBackgroundColor(Color.BLACK)
                    visibility = View.VISIBLE
                    animateBars();
                }
                else {
                    visibility = View.INVISIBLE
                    stopBars();
                }
            }
        }

        // Each emission sets the custom player up on the current surface, which may be null if the
        // layout has none.
        playerSetupDelegateDisposable = playerViewModel.customPlayerSetupDelegate.subscribe {
            playerViewModel.setupCustomPlayer(this.voSurfaceView)
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    fun stopPlayer() {
        // Stops playback and also clears remote connections; called from onStop, so leaving the
        // screen ends both.
        playerViewModel.stopPlayer()
        remoteViewModel.clearConnections()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("onDestroy")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    override fun onResume() {
        super.onResume()
        Timber.e("onResume")
        // Pairs with stopPlayer in onStop: playback resumes each time the fragment comes back to
        // the foreground.
        playerViewModel.onResumePlayer()
    }

    override fun onPause() {
        super.onPause()
        Timber.e("onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.e("onStop")
        // Clears any error before stopping, so a later start does not begin with the previous
        // error still set.
        playerViewModel.error.postValue(null)
        stopPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("onDestroyView")
        playerSetupDelegateDisposable?.dispose()
    }

    /**
     * Runs when the activity handles orientation changes itself, so the fragment's view is kept;
     * the widget layout is re-inflated so it resolves against the new configuration. Both
     * orientations do the same steps; the new binding uses the fragment, not the view lifecycle,
     * as lifecycle owner.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding?.widgetContainer?.removeAllViews()
                val layoutInflater = LayoutInflater.from(context)
                widgetBinding = DataBindingUtil.inflate(layoutInflater, R.layout.player_control_widgets,
                    binding?.widgetContainer, true);
                initWidgetControls()
                widgetBinding?.viewmodel = playerViewModel
                widgetBinding?.lifecycleOwner = this
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding?.widgetContainer?.removeAllViews()
                val layoutInflater = LayoutInflater.from(context)
                widgetBinding = DataBindingUtil.inflate(layoutInflater, R.layout.player_control_widgets,
                    binding?.widgetContainer, true);
                initWidgetControls()


                widgetBinding?.viewmodel = playerViewModel
                widgetBinding?.lifecycleOwner = this
            }
        }
    }


    /**
     * Maps raw gestures to swipe and tap callbacks; thresholds are in pixels and pixels per
     * second, as GestureDetector reports them.
     */
    private abstract inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100
        private val SCROLL_THRESHOLD = 20

        abstract fun onSwipeRight();
        abstract fun onSwipeLeft();
        abstract fun onSwipeDown();
        abstract fun onSwipeUp();
        abstract fun onDoubleClick();
        abstract fun onSingleClick();

        override fun onDown(e: MotionEvent): Boolean {
            // Returning false here does not stop the detector: it still tracks the gesture and
            // reports flings and taps from the following events.
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            super.onDoubleTap(e)
            // Always consumes the double tap after notifying the callback.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // onSingleTapUp fires on every tap release, so the first tap of a double tap also
            // calls onSingleClick.
            onSingleClick()
            return super.onSingleTapUp(e)
        }


        // Determines the fling velocity and then fires the appropriate swipe event accordingly
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                // Positive diffX is rightwards, positive diffY downwards, in screen coordinates.
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                when {
                    // The dominant axis decides. If it is horizontal but under the thresholds,
                    // nothing fires, because the when stops at the first true branch and the
                    // vertical check is skipped. Example: dx = 150, dy = 40, vx = 300 gives a
                    // right swipe, while dx = 80, dy = 20 gives nothing.
                    abs(diffX) > abs(diffY) -> {
                        when {
                            abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD -> {
                                when {
                                    diffX > 0 -> {
                                        // Right fling
                                        onSwipeRight()
                                    }
                                    else -> {
                                        // Left fling
                                        onSwipeLeft()
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when vertical movement is at least as large as horizontal; both
                    // distance and speed must exceed 100.
                    abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD -> {
                        when {
                            diffY > 0 -> {
                                // Bottom fling
                                onSwipeDown()
                            }
                            else -> {
                                // Top fling
                                onSwipeUp()
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception from a callback or the motion events is printed, and the fling
                // still counts as handled.
                exception.printStackTrace()
            }
            // Reports the fling as handled even when no swipe fired.
            return true
        }
    }

    /**
     * Wires the current widgetBinding; it must be called after every inflation of the widget
     * layout, since new views carry no listeners or tints.
     */
    private fun initWidgetControls() {
        widgetBinding?.run {
            playerRootView?.run {
                // Feeds every touch to the gesture detector but returns false, so the touch is not
                // consumed and the child controls still get it.
                setOnTouchListener() { _, event -> gestureDetector?.onTouchEvent(event); false }
            }
            bufferIndicator?.run {
                indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            }
            seekBar?.run {
                backgroundTintList = ColorStateList.valueOf(ColorManager.accentText())
                progressTintList = ColorStateList.valueOf(ColorManager.accent())
                secondaryProgressTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(ColorManager.accent(), 200))
                thumbTintList = ColorStateList.valueOf(ColorManager.accent())
            }
            liveTimeMarker.setBackgroundColor(ColorManager.accent())
            liveTimeText.setTextColor(ColorManager.accent())
            minimizeButton?.run {
                setOnClickListener() {
                    // Hides the widgets before navigating back, so the widget state is already
                    // invisible when this screen closes.
                    playerViewModel.widgetVisibility.postValue(View.INVISIBLE)
                    activity?.onBackPressed()
            }
            }

            toolbarButton?.run { setOnClickListener() {
                // Works only when the host is PlayerActivityKotlinPiPTest; any other activity
                // makes this button do nothing.
                val playerActivity = activity as? PlayerActivityKotlinPiPTest
                playerActivity?.showDrawerLayout()
            } }
            fullscreenButton.run { setOnClickListener() {
                activity?.run {
                    // Toggles orientation: portrait asks for sensor landscape, and any other
                    // orientation asks for portrait; the resulting change reaches
                    // onConfigurationChanged.
                    when (resources.configuration.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                        else -> {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }
            } }
            castButton.run { setOnClickListener() {
                Timber.e("castButton.setOnClickListener")
                // Opens the device list and then leaves the player.
                remoteViewModel.showDevicesFragment()
                activity?.onBackPressed()
            } }
            showProfileAssetsButton.run { setOnClickListener() {
                val streamingProfileAssets = AssetSelectionFragment()
                // Requires an attached FragmentActivity; with no activity the non-null assertion
                // throws.
                streamingProfileAssets.show(activity?.supportFragmentManager!!, "streamingProfileAssets");
            } }
            closeButton.run { setOnClickListener() { activity?.finish() } }

            playerViewModel.channel.value?.run {
                channelLogo?.let {
                    GlideApp.with(it).load(getChannelLogo(true)).into(it)
                }
                // Seeking is allowed only when the channel has a positive timeshift duration;
                // handleSeekbarProgress reads isEnabled to pin progress to the live edge
                // otherwise.
                seekBar.isEnabled = timeshiftDuration > 0
            }
        }
    }

    /**
     * Maps a StreamingSeekbar onto the seek bar in whole seconds and places the live-time marker
     * and label at the secondary progress. A null value changes nothing.
     */
    private fun handleSeekbarProgress(seekbarData: StreamingSeekbar?) {
        seekbarData?.let { streamingSeekbar ->
            widgetBinding?.run {
                val isLiveStream = streamingSeekbar.isLiveStream
                seekBar.max = streamingSeekbar.duration.standardSeconds.toInt()
                // Secondary progress marks how far the stream reaches (the live edge); ProgressBar
                // clamps it to the range 0 to max.
                seekBar.secondaryProgress = streamingSeekbar.maxProgress.standardSeconds.toInt()
                // Progress is pinned to the live edge when seeking is disabled; otherwise a
                // non-zero seekProgress (the user's drag) wins over playback progress.
                seekBar.progress = when {
                    !seekBar.isEnabled -> seekBar.secondaryProgress
                    streamingSeekbar.seekProgress != Duration.ZERO -> streamingSeekbar.seekProgress.standardSeconds.toInt()
                    else -> streamingSeekbar.progress.standardSeconds.toInt()
                }

                // measuredWidth is 0 before the first layout pass, so early updates place the
                // marker at the left edge.
                val seekBarWidth = seekBar.measuredWidth.toFloat()

                // Marker x = width / max * secondaryProgress, e.g. 1000 px / 3600 s * 1800 s = 500
                // px. With max 0, secondary progress is also 0, the division gives Infinity and
                // then NaN, which toInt turns into 0.
                var markerOffset = seekBarWidth
                markerOffset /= seekBar.max
                markerOffset *= seekBar.secondaryProgress

                val markerLP = (liveTimeMarker.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(markerOffset.toInt(), 0, 0, 0)
                }
                val liveTextLP = (liveTimeText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    val textWidth = liveTimeText.measuredWidth / 2
                    // Centers the label on the marker unless it would overflow the right edge;
                    // then it is right-aligned. Example: marker 500, label width 80 gives 460;
                    // marker 980 in a 1000 px bar gives 1000 - 80 = 920.
                    val offset = when {
                        markerOffset + textWidth > seekBarWidth -> { seekBarWidth.toInt() - liveTimeText.measuredWidth }
                        else -> markerOffset.toInt() - textWidth
                    }
                    setMargins(offset, 0, 0, 0)
                }
                liveTimeMarker.layoutParams = markerLP
                liveTimeText.layoutParams = liveTextLP
                liveTimeMarker.visibility = when {
                    // In landscape the marker follows the current widget visibility; in portrait
                    // it shows only for live streams.
                    resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT -> playerViewModel.widgetVisibility.value!!
                    isLiveStream -> View.VISIBLE
                    else -> View.INVISIBLE
                }




            }

        }
    }

}
