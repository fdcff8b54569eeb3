/*
 * Shows a three-page onboarding pager under an animated welcome header, and ends with RESULT_OK
 * when the user skips or moves past the last page. IntroActivity binds its layout, attaches
 * SectionsPagerAdapter to the ViewPager and links the tab indicator to it. The adapter builds one
 * IntroViewPageFragment per page, passing a 1-based section number in the fragment's arguments,
 * and each fragment picks its texts from that number. The Next button, the Skip button and the
 * page-change listener all work from the pager's 0-based position, so the hard-coded last index 2
 * must stay in step with the adapter's count of 3.
 */
package com.obteria.tvfellow.intro

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ActivityIntroBinding
import com.obteria.tvfellow.databinding.FragmentIntroBinding

class IntroActivity : AppCompatActivity() {
    /**
     * Set from setContentView in onCreate and read later by the click and page listeners.
     */
    private var introBinding: ActivityIntroBinding? = null
    /**
     * The [FragmentPagerAdapter] that will provide fragments for each of the sections.
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        introBinding = DataBindingUtil.setContentView(this, R.layout.activity_intro)

        introBinding?.introTextHeader?.text = getString(R.string.login_welcome, getString(R.string.app_name))
        // Animation for header text
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        // Both animations run for 1500 ms and keep their end state through fillAfter, so the
        // header stays fully visible and in its layout position once they finish.
        fadeIn.duration = 1500
        fadeIn.fillAfter = true
        // Moves only on the Y axis, from 150 pixels above the header's layout position down to
        // that position.
        val slideIn = TranslateAnimation(0.0f, 0.0f, -150.0f, 0.0f)
        slideIn.duration = 1500
        slideIn.fillAfter = true

        // Passing true makes the two animations share the set's interpolator, so the fade and the
        // slide follow the same timing curve.
        val animSet = AnimationSet(true)
        animSet.addAnimation(fadeIn)
        animSet.addAnimation(slideIn)

        introBinding?.introTextHeader?.startAnimation(animSet)

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        if (introBinding != null) {
            // Set up the ViewPager with the sections adapter.
            introBinding?.introViewPager?.adapter = mSectionsPagerAdapter
            // Turns off the overscroll effect at the first and last pages.
            introBinding?.introViewPager?.overScrollMode = View.OVER_SCROLL_NEVER

            // The second argument makes the tab indicator refresh itself when the adapter's data
            // changes.
            introBinding?.tabLayout?.setupWithViewPager(introBinding?.introViewPager, true)

            // button click events
            introBinding?.introButtonNext?.setOnClickListener {
                // checking for last page
                // on the last page the intro is finished
                val current = introBinding!!.introViewPager.currentItem
                // Index 2 is the third and last page. For example, Next on index 1 smooth-scrolls
                // to index 2, and Next on index 2 ends the intro.
                if (current == 2) {
                    startLoginActivity()
                } else {
                    // move to next screen
                    introBinding!!.introViewPager.setCurrentItem(current + 1, true)
                }
            }
            introBinding?.introButtonSkip?.setOnClickListener { startLoginActivity() }

            // Keeps a non-null reference so the listener below does not need to null-check the
            // binding on every page change.
            val binding = introBinding!!
            binding.introViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Hides Skip only on index 2, where Next already ends the intro.
                override fun onPageSelected(position: Int) {
                    // the skip button is not needed on the last page
                    binding.introButtonSkip.visibility = if (position == 2) View.GONE else View.VISIBLE
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * Reached from Skip and from Next on the last page. It calls clearAllData before writing
     * isFirstTimeLaunch = false, then reports RESULT_OK to the caller and closes the activity.
     */
    private fun startLoginActivity() {
        PrefManager.getInstance(this).clearAllData()
        PrefManager.getInstance(this).isFirstTimeLaunch = false
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A fragment containing a simple view.
     */
    class IntroViewPageFragment : Fragment() {

        var fragmentIntroBinding: FragmentIntroBinding? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            // Inflates with the fragment's own layoutInflater and attachToParent set to false,
            // because the pager adds the returned view itself.
            fragmentIntroBinding = FragmentIntroBinding.inflate(layoutInflater, container, false)

            return fragmentIntroBinding?.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            if (fragmentIntroBinding != null) {
                // Set step number
                fragmentIntroBinding!!.introTextHintStep.text = arguments?.getInt(ARG_SECTION_NUMBER).toString()
                // Sections 1 and 2 hide the have-fun text. Section 3 shows it and formats the app
                // name into its label. Any other value is only logged, leaving the layout's
                // default texts.
                when (arguments?.getInt(ARG_SECTION_NUMBER)) {
                    1 -> {
                        fragmentIntroBinding!!.introTextSectionLabel.text =
                            getString(R.string.login_help_start_mobile)
                        fragmentIntroBinding!!.introTextHaveFun.visibility = View.GONE
                    }
                    2 -> {
                        fragmentIntroBinding!!.introTextSectionLabel.text =
                            getString(R.string.login_help_access_camera)
                        fragmentIntroBinding!!.introTextHaveFun.visibility = View.GONE
                    }
                    3 -> {
                        fragmentIntroBinding!!.introTextSectionLabel.text =
                            getString(R.string.login_help_scan_qr_description, getString(R.string.app_name))
                        fragmentIntroBinding!!.introTextHaveFun.visibility = View.VISIBLE
                    }
                    else -> Log.e("Error", "ARG_SECTION_NUMBER not right!")
                }
            }
        }

        companion object {
            /**
             * The fragment argument representing the section number for a
             * fragment.
             */
            private val ARG_SECTION_NUMBER = "section_number"

            /**
             * Returns a new instance of this fragment for the given section
             * number.
             */
            fun newInstance(sectionNumber: Int): IntroViewPageFragment {
                // Keeps the number in the arguments bundle rather than a field, so it is still
                // available when the FragmentManager recreates the fragment through its
                // no-argument constructor.
                val fragment = IntroViewPageFragment()
                val args = Bundle()
                args.putInt(ARG_SECTION_NUMBER, sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Maps pager positions 0 to 2 onto section numbers 1 to 3.
         */
        override fun getItem(pos: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            // Return an IntroViewPageFragment for the 1-based section number.
            return IntroViewPageFragment.newInstance(pos + 1)
        }

        /**
         * Must agree with the index-2 checks in IntroActivity that mark the last page.
         */
        override fun getCount(): Int {
            // Show 3 total pages.
            return 3
        }
    }
}
