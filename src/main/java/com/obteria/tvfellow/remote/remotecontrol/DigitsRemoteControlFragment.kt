/*
 * A fragment that shows the remote's digit keypad. It inflates a data-bound layout, tints each key
 * and gives every key one shared click listener. On each press it vibrates briefly, plays the
 * button animation and maps the pressed view's id to a RemoteViewModel key, which it passes to
 * sendKey. The view model comes from the host activity's provider, so it is shared across that
 * activity. Injection in onCreate must run before onCreateView, because the factory is needed
 * there.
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
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.RemoteControlDigitsViewBinding
import com.obteria.tvfellow.utils.BaseFragment

import javax.inject.Inject

class DigitsRemoteControlFragment : BaseFragment() {

    private val TAG = javaClass.simpleName
    private lateinit var viewModel: RemoteViewModel
    /**
     * Stays null until onCreateView inflates the layout. The click listener reads it through a
     * safe call, so a press with no binding sends nothing.
     */
    private var binding: RemoteControlDigitsViewBinding? = null

    @Inject lateinit var viewModelFactory: MobileViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills viewModelFactory, which onCreateView then uses; this call must come first.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remote_control_digits_view,
            container,
            false
        )

        binding?.apply {
            // All twelve keys share keyClickListener, which tells them apart only by view id.
            arrayOf(digit1,digit2,digit3,digit4,digit5,digit6,digit7,digit8,digit9,deleteKey,digit0, teletextKey).forEach {
                it?.setOnClickListener(keyClickListener); it?.setColorFilter(ColorManager.windowBackgroundText(),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }

        // Scoped to the activity rather than the fragment, and the !! throws if the fragment is
        // not attached.
        viewModel = ViewModelProvider(this.activity!!, viewModelFactory).get(RemoteViewModel::class.java)
        binding?.lifecycleOwner = viewLifecycleOwner

        return binding!!.root
    }


    /**
     * A property, so it is set at construction, before onCreateView registers it on the keys.
     */
    private val keyClickListener = View.OnClickListener { button: View ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                VibrationEffect.createOneShot(
                    30,
                    30
                )
            )
        } else {
            (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(30)
        }

        val animation = AnimationUtils.loadAnimation(this.context, R.anim.remote_control_button_animation)
        button.startAnimation(animation)
        binding?.let {
            // An id not listed here gives null, and the null check below then skips sending.
            val key: RemoteViewModel.KEYMAP? = when (button.id) {
                it.digit0.id ->  RemoteViewModel.KEYMAP.NUM_0
                it.digit1.id ->  RemoteViewModel.KEYMAP.NUM_1
                it.digit2.id ->  RemoteViewModel.KEYMAP.NUM_2
                it.digit3.id ->  RemoteViewModel.KEYMAP.NUM_3
                it.digit4.id ->  RemoteViewModel.KEYMAP.NUM_4
                it.digit5.id ->  RemoteViewModel.KEYMAP.NUM_5
                it.digit6.id ->  RemoteViewModel.KEYMAP.NUM_6
                it.digit7.id ->  RemoteViewModel.KEYMAP.NUM_7
                it.digit8.id ->  RemoteViewModel.KEYMAP.NUM_8
                it.digit9.id ->  RemoteViewModel.KEYMAP.NUM_9
                it.deleteKey.id -> RemoteViewModel.KEYMAP.DEL
                it.teletextKey.id -> RemoteViewModel.KEYMAP.Teletext
                else -> null
            }

            key?.let{ _ -> viewModel.sendKey(key)}
        }
    }
}
