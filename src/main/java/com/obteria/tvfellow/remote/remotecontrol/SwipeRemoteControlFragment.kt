/*
 * Turns touches on a trackpad view and taps on a fixed set of on-screen buttons into
 * remote-control keys, all sent through a RemoteViewModel shared at activity scope. onCreate
 * builds a GestureDetector whose abstract GestureListener sorts flings into four directions and
 * taps into single or double clicks. Swipes send their key at once, while taps go through a
 * PublishSubject debounced by 300 ms in onCreateView. While a finger moves, the touch listener
 * also stops an enclosing ViewPager, if the parent fragment has one, from stealing the gesture.
 * The debounce subscription is made per view and disposed in onDestroyView.
 */
package com.obteria.tvfellow.remote.remotecontrol

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel.KEYMAP
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.RemoteControlSwipeViewBinding
import com.obteria.tvfellow.utils.BaseFragment
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class SwipeRemoteControlFragment : BaseFragment() {
    private val TAG: String = this.javaClass.simpleName

    /**
     * Used as the vibration length on both platform paths; the amplitude below only applies on API
     * 26 and up, where VibrationEffect exists.
     */
    private val VIB_MILLIS : Long = 30
    private val VIB_AMPLI : Int = 30
    private var vibrator: Vibrator? = null
    private var vibrationEffect: VibrationEffect? = null

    /**
     * Stays null unless the parent fragment's view holds R.id.viewpager, in which case the touch
     * listener skips the interception handling.
     */
    private var pager: ViewPager? = null

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    /**
     * Assigned in onCreateView, before gestureView can deliver any touches, so the gesture
     * callbacks built in onCreate find it ready.
     */
    private lateinit var viewModel: RemoteViewModel
    private var binding: RemoteControlSwipeViewBinding? = null

    private lateinit var gestureDetector: GestureDetector
    /**
     * Carries only OK and Back from taps. A double tap first reports a single click, so OK then
     * Back arrive within 300 ms and the debounce emits only Back.
     */
    private val keySubject = PublishSubject.create<KEYMAP>()
    private var keyDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)

        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrationEffect = VibrationEffect.createOneShot(VIB_MILLIS, VIB_AMPLI)
        }

        // 스와이프 제스처 리스너 초기화
        gestureDetector = GestureDetector(context, object : GestureListener() {
            override fun onSwipeRight() {
                vibrateShort()
                viewModel.sendKey(KEYMAP.Right)
                Log.e(TAG,"onSwipeRight")
            }

            override fun onSwipeLeft() {
                vibrateShort()
                viewModel.sendKey(KEYMAP.Left)
                Log.e(TAG,"onSwipeLeft")
            }

            override fun onSwipeUp() {
                vibrateShort()
                viewModel.sendKey(KEYMAP.Up)
                Log.e(TAG,"onSwipeUp")
            }

            override fun onSwipeDown() {
                vibrateShort()
                viewModel.sendKey(KEYMAP.Down)
                Log.e(TAG,"onSwipeDown")
            }

            override fun onDoubleClick() {
                vibrateShort()
                keySubject.onNext(KEYMAP.Back)
                Log.e(TAG,"onDoubleClick")
            }

            override fun onSingleClick() {
                vibrateShort()
                keySubject.onNext(KEYMAP.OK)
                Log.e(TAG,"onSingleClick")
            }
        })
    }

    /**
     * An unknown view id maps to null and sends no key, though the animation and vibration still
     * run.
     */
    private val keyClickListener = View.OnClickListener {view ->
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.remote_control_button_animation))
        vibrateShort()
        binding?.let { binding ->
            when(view.id) {
                binding.homeKey.id -> KEYMAP.Menu
                binding.searchKey.id -> KEYMAP.Search
                binding.tvKey.id -> KEYMAP.TV
                binding.infoKey.id -> KEYMAP.Info
                binding.redKey.id -> KEYMAP.Red
                binding.greenKey.id -> KEYMAP.Green
                binding.yellowKey.id -> KEYMAP.Yellow
                binding.blueKey.id -> KEYMAP.Blue
                binding.backKey.id -> KEYMAP.Back
                binding.okKey.id -> KEYMAP.OK
                else -> null
            }?.let {
                viewModel.sendKey(it)
            }
        }
    }

    // 진동 시키기
    private fun vibrateShort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(vibrationEffect)
        } else {
            // Pre-O path uses the duration-only vibrate overload, with no amplitude control.
            vibrator?.vibrate(VIB_MILLIS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        binding = DataBindingUtil.inflate<RemoteControlSwipeViewBinding>(inflater, R.layout.remote_control_swipe_view, container, false)

        binding?.let { binding ->
            arrayOf<View>(
                binding.homeKey,
                binding.searchKey,
                binding.tvKey,
                binding.infoKey,
                binding.redKey,
                binding.greenKey,
                binding.yellowKey,
                binding.blueKey,
                binding.backKey,
                binding.okKey,
            ).forEach  {
                it.setOnClickListener(keyClickListener)

                // SRC_IN tints only the icon's opaque pixels with the text colour.
                if (it is ImageView) {
                    it.setColorFilter(ColorManager.windowBackgroundText(), PorterDuff.Mode.SRC_IN)
                }
            }
            binding.gestureView.setBackgroundColor(ColorManager.windowBackgroundText())
            binding.gestureView.alpha = 0.7f
            binding.separatorTouchKeys.setBackgroundColor(ColorManager.windowBackground())
            binding.keyBorderTop.setBackgroundColor(ColorManager.windowBackground())
            binding.okKey.setTextColor(ColorManager.windowBackground())
            binding.backKey.setTextColor(ColorManager.windowBackground())
            binding.trackpadTextView.setTextColor(ColorManager.windowBackground())
        }

        // Scoping to the activity lets this fragment share one RemoteViewModel with other
        // fragments in the same activity.
        viewModel = ViewModelProvider(activity!!, viewModelFactory).get(RemoteViewModel::class.java)
        binding?.lifecycleOwner = viewLifecycleOwner

        // 부모 fragment의 ViewPager 를 찾아 이벤트 가로채기 방지를 위한 참조
        parentFragment?.let { parentFragment ->
            parentFragment.view?.let { parent ->
                parent.findViewById<ViewPager?>(R.id.viewpager)?.let {
                    Log.e(TAG,"gestureView setViewpager")
                    pager = it
                }
            }
        }

        // debounce emits on RxJava's computation scheduler by default, so this sendKey call runs
        // off the main thread. The subject outlives the view; only this subscription is recreated.
        keyDisposable = keySubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.sendKey(it)
                // Any key other than OK is logged as "back", which holds because only OK and Back
                // are pushed into the subject.
                val k = if (it == KEYMAP.OK) "ok" else "back"
                Log.e(TAG,"subscribe keySubject sendKey = $k")
            }

        // Returning true consumes every event, so gestureView keeps receiving the rest of each
        // gesture after the down.
        binding?.gestureView?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)

            pager?.let { pager ->
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Keeps the ViewPager from treating a horizontal swipe as a page change;
                        // the flag is cleared again on up or cancel.
                        pager.requestDisallowInterceptTouchEvent(true)
                        Log.e(TAG,"ACTION_MOVE")
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        pager.requestDisallowInterceptTouchEvent(false)
                        Log.e(TAG,"ACTION_UP ACTION_CANCEL")
                    }
                }
            }
            true
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // Disposing here stops debounced keys from reaching the view model after the view is gone;
        // the next onCreateView subscribes again.
        keyDisposable?.dispose()
        keyDisposable = null
        super.onDestroyView()
    }

    private abstract inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Distance thresholds are in pixels and velocity thresholds in pixels per second, as
         * MotionEvent and GestureDetector report them.
         */
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100
        private val SCROLL_THRESHOLD = 20

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleClick()
            super.onSingleTapUp(e)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick()
            super.onDoubleTap(e)
            return true
        }

        /**
         * The dominant axis decides direction, and both distance and speed must pass. Example:
         * diffX = -150, diffY = 40, velocityX = -800 gives horizontal, 150 > 100 and 800 > 100,
         * negative, so left. A 60 px flick sends nothing, and equal distances take the vertical
         * branch.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x

                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) onSwipeRight() else onSwipeLeft()
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen y grows downward, so a positive diffY is a swipe down.
                        if (diffY > 0) onSwipeDown() else onSwipeUp()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return true
        }

        /**
         * Implemented by the anonymous listener in onCreate, which maps swipes straight to keys
         * and clicks to the debounced subject.
         */
        abstract fun onSwipeRight()
        abstract fun onSwipeLeft()
        abstract fun onSwipeUp()
        abstract fun onSwipeDown()
        abstract fun onSingleClick()
        abstract fun onDoubleClick()

    }
}
