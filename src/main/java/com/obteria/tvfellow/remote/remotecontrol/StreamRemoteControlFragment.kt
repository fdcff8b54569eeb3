/*
 * Shows a stream remote with eleven buttons and turns each tap into one key sent through a
 * RemoteViewModel shared with the host activity. Setup runs across two lifecycle steps. onCreate
 * injects the factory and prepares the vibrator, and onCreateView inflates the binding, wires each
 * button to one shared listener and obtains the view model. A tap then animates the button,
 * vibrates briefly and maps the button's id to a KEYMAP value.
 */
package com.obteria.tvfellow.remote.remotecontrol

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel.KEYMAP
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.RemoteControlStreamViewBinding
import com.obteria.tvfellow.utils.BaseFragment
import javax.inject.Inject

class StreamRemoteControlFragment : BaseFragment() {

    private val TAG = javaClass.simpleName

    /**
     * Null until onCreateView assigns it; the listener reaches it through a safe call, so a tap
     * with no binding sends no key.
     */
    private var binding: RemoteControlStreamViewBinding? = null

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private lateinit var viewModel: RemoteViewModel

    private var vibrator: Vibrator? = null
    private var vibrationEffect: VibrationEffect? = null
    private val VIB_MILLIS = 30L
    /**
     * Amplitude on the 1–255 scale of VibrationEffect, paired with a 30 ms pulse.
     */
    private val VIB_AMPLI = 30


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)

        vibrator = context?.getSystemService( Context.VIBRATOR_SERVICE ) as Vibrator

        // VibrationEffect exists only from API 26, so vibrationEffect stays null on older devices,
        // and the listener uses the duration-only vibrate call there.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrationEffect = VibrationEffect.createOneShot(VIB_MILLIS, VIB_AMPLI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remote_control_stream_view,
            container,
            false
        )

        binding?.run {

            // All buttons share keyClickListener and get the window background text colour in
            // SRC_IN mode, which keeps each icon's shape but replaces its colour.
            arrayListOf(
                volumeUp,
                volumeDown,
                mute,
                progUp,
                progDown,
                slowRewind,
                pausePlay,
                slowForward,
                fastRewind,
                stop,
                fastForward
            ).forEach {
                it.setOnClickListener(keyClickListener)
                it.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
            }
        }


        // Passing the activity scopes the view model to the activity's store, so other fragments
        // of that activity get the same RemoteViewModel instance.
        viewModel = ViewModelProvider(activity!!, viewModelFactory)[RemoteViewModel::class.java]

        binding?.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }


    /**
     * As a property initializer, this runs when the fragment is constructed, so it is already set
     * when onCreateView attaches it, even though it is declared later.
     */
    private val keyClickListener = View.OnClickListener { view ->

        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.remote_control_button_animation)
        view.startAnimation(animation)

        if (Build.VERSION.SDK_INT >= 26) {
            vibrator?.vibrate(vibrationEffect)
        } else {
            vibrator?.vibrate(VIB_MILLIS)
        }

        binding?.run {
            // Tapping progUp yields KEYMAP.ChannelUp. An unknown id gives null, so only the
            // animation and vibration happen.
            val keymap = when (view.id) {
                volumeUp.id -> KEYMAP.VolumeUp
                volumeDown.id -> KEYMAP.VolumeDown
                mute.id -> KEYMAP.Mute
                progUp.id -> KEYMAP.ChannelUp
                progDown.id -> KEYMAP.ChannelDown
                slowRewind.id -> KEYMAP.SlowRewind
                pausePlay.id -> KEYMAP.PausePlay
                slowForward.id -> KEYMAP.SlowForward
                fastRewind.id -> KEYMAP.FastRewind
                stop.id -> KEYMAP.Stop
                fastForward.id -> KEYMAP.FastForward
                else -> null
            }

            if (keymap != null)
                viewModel.sendKey(keymap)
        }
    }
}
