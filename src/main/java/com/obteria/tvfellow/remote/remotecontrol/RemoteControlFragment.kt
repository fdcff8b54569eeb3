/*
 * Runs the remote-control screen. It inflates a data-bound layout and, unless the device is a
 * tablet in landscape, fills a tab-linked pager with digit, navigation and stream-control pages.
 * After the activity exists, it fetches an activity-scoped RemoteViewModel, titles the toolbar
 * with the remote device's name, and forwards hardware volume presses and long presses from
 * MainActivity's subjects to the view model. The power and help menu items send keys through the
 * same view model. onCreate must inject viewModelFactory before onActivityCreated reads it, and
 * every subscription goes into one CompositeDisposable.
 */
package com.obteria.tvfellow.remote.remotecontrol

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.RemoteViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.RemoteCompleteBinding
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.utils.BaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Fragment which enables the remote control with this app.
 */
class RemoteControlFragment : BaseFragment() {
    var adapter: ListAdapter<ProgramEntryView>? = null

    /**
     * Logging Flag
     */
    private val TAG = RemoteControlFragment::class.java.name

    /**
     * ViewModel for the RemoteControl
     */
    private lateinit var viewModel: RemoteViewModel
    /**
     * Collects the device-title and volume-key subscriptions made in onActivityCreated.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Assigned in onCreateView, so any use in onActivityCreated or later relies on that call
     * having run first.
     */
    private lateinit var binding: RemoteCompleteBinding


    /**
     * ViewModelFactory is injected
     */
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * True only for a tablet in landscape; set in onCreateView and read in onActivityCreated to
     * skip pager and tab setup.
     */
    private var isBigScreen = false

    /**
     * Enum to differentiate the different ways to control the remote layout.
     */
    enum class RemoteControlPagerTypes {
        DIGITS,
        NAVIGATION,
        STREAM_CONTROL,
    }

    /**
     * The pager adapter keeps only a weak reference to this list, so this field is what keeps it
     * reachable; entry order fixes tab positions.
     */
    private val pages = mutableListOf<RemoteControlPagerTypes>()

    /**
     * View Pager Adapter for Tablet and Mobile Layout.
     */
    private class RemotePagerAdapter internal constructor(fm: FragmentManager,
                                                          pages: List<RemoteControlPagerTypes>, cont: Context) : FragmentStatePagerAdapter(fm) {
        // Caches one page fragment per position so repeated getItem calls for a position return
        // the same instance.
        val fragments: SparseArray<Fragment> = SparseArray()
        // If the list is no longer reachable, getCount reports 0 and page lookups yield null.
        var pages: WeakReference<List<RemoteControlPagerTypes>> = WeakReference(pages)
        private val context = WeakReference(cont)

        override fun getItem(position: Int): Fragment {
            // Example: the first call for position 1 misses the cache, matches NAVIGATION with the
            // standard order, and stores a new SwipeRemoteControlFragment; the next call for 1
            // returns that instance.
            var fragment = fragments.get(position, null)
            if (fragment == null) {
                when (pages.get()?.get(position)) {
                    RemoteControlPagerTypes.NAVIGATION -> {
                        fragment = SwipeRemoteControlFragment()
                    }
                    RemoteControlPagerTypes.STREAM_CONTROL -> {
                        fragment =  StreamRemoteControlFragment()
                    }
                    RemoteControlPagerTypes.DIGITS -> {
                        fragment =  DigitsRemoteControlFragment()
                    }
                    else -> {
                    }
                }
                // The non-null assertion requires that a page type matched above, so position must
                // lie within the pages list.
                fragments.put(position, fragment!!)
            }
            return fragment

        }

        override fun getPageTitle(position: Int): CharSequence? {

            // Reads a boolean resource and falls back to phone behaviour when the context is no
            // longer reachable.
            val isTablet = context.get()?.resources?.getBoolean(R.bool.isTablet) ?: false
            val page = pages.get()?.get(position)
            if (isTablet) {



                // On tablets, titles join two labels with "+"; for example, NAVIGATION shows the
                // navigation label, then "+", then the playback label. STREAM_CONTROL gets an
                // empty title here.
                return when (page) {
                    RemoteControlPagerTypes.NAVIGATION -> {
                        "${context.get()?.getString(R.string.remote_layout_navigation)}+" +
                                "${context.get()?.getString(R.string.remote_layout_playback)}"
                    }
                    RemoteControlPagerTypes.DIGITS -> {
                        "${context.get()?.getString(R.string.remote_layout_numeric_keys)}+" +
                                "${context.get()?.getString(R.string.remote_layout_navigation)}"
                    }

                    else -> {
                        ""
                    }
                }
            } else {
                // On phones, each page gets the single label for its own type.
                return when (page) {
                    RemoteControlPagerTypes.NAVIGATION -> {
                        context.get()?.getString(R.string.remote_layout_navigation)
                    }
                    RemoteControlPagerTypes.DIGITS -> {
                        context.get()?.getString(R.string.remote_layout_numeric_keys)
                    }
                    RemoteControlPagerTypes.STREAM_CONTROL -> {
                        context.get()?.getString(R.string.remote_layout_playback)
                    }

                    else -> {
                        ""
                    }
                }
            }
        }

        override fun getCount(): Int {
            // This is 3 once onActivityCreated has filled the pages list.
            return pages.get()?.size ?: 0
        }

        override fun getPageWidth(position: Int): Float {
            super.getPageWidth(position)
            // On a tablet, a width of 0.5 makes each page take half of the pager, so two adjacent
            // pages show at once; a width of 1.0 shows one page.
            val isTablet = context.get()?.resources?.getBoolean(R.bool.isTablet) ?: false
            return if (isTablet)
                0.5f
            else
                1.0f

        }
    }

    /**
     * DataBinding is prepared;
     * decides whether the big screen (tablet in landscape) layout is used
     * and connects the tabs to the pager otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.remote_complete, container, false)


        val isTablet = context?.resources?.getBoolean(R.bool.isTablet) ?: false
        val isLandscape = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE



        // Example: a tablet in portrait gives false, so the tabs and pager are still set up.
        isBigScreen = isTablet && isLandscape
        // setting up the mobile layout elements
        if (!isBigScreen) {
            // Binding fields for the tabs and pager are nullable, so these calls do nothing when
            // the inflated layout lacks those views.
            binding.tabLayout?.setupWithViewPager(binding.viewpager)
        }



        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment's view exists at this point because onCreateView has already returned it.
        val toolbar = this@RemoteControlFragment.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
        showBackArrowInToolbar()

        // Scoped to the activity, so any other requester using the same activity as owner receives
        // this instance; activity!! requires the fragment to be attached.
        viewModel = ViewModelProvider(activity!!, viewModelFactory)
                .get(RemoteViewModel::class.java)
        // Lets LiveData-backed binding expressions follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // bind title to name of remote device
        viewModel.remoteControlDevice
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { device -> device.name?.let { setTitle(it) } }
                .addTo(compositeDisposable)

        // bind to volume buttons
        (activity as? MainActivity)?.onKeyDownSubject
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.subscribe { event ->
                    when (event.keyCode) {
                        // Hardware keys reach this fragment only through MainActivity's subject;
                        // under any other activity this subscription is never made.
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            viewModel.sendKey(RemoteViewModel.KEYMAP.VolumeUp)
                        }
                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            viewModel.sendKey(RemoteViewModel.KEYMAP.VolumeDown)
                        }
                        else -> {
                        }
                    }
                }?.addTo(compositeDisposable)

        (activity as? MainActivity)?.onKeyLongPressSubject
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.subscribe { event ->
                    when (event.keyCode) {
                        // Each long-press event sends one extra key, on top of the ones sent for
                        // ordinary key-down events.
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            viewModel.sendKey(RemoteViewModel.KEYMAP.VolumeUp)
                        }
                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            viewModel.sendKey(RemoteViewModel.KEYMAP.VolumeDown)
                        }
                        else -> {
                        }
                    }
                }?.addTo(compositeDisposable)



        // Applied for both layouts, including the tablet-landscape one.
        val background = ColorManager.windowBackground(true)
        binding.appBarLayout?.setBackgroundColor(background)
        binding.coordinatorRootLayout?.setBackgroundColor(background)


        if(!isBigScreen){
            // The viewmodel binding variable is set only for the pager layout.
            binding.viewmodel = viewModel

            // mobile layout color setup
            val background = ColorManager.windowBackground(true)
            binding.appBarLayout?.setBackgroundColor(background)
            binding.coordinatorRootLayout?.setBackgroundColor(background)
            binding.tabLayout?.setBackgroundColor(background)

            binding.tabLayout?.setSelectedTabIndicatorColor(ColorManager.cellBackgroundText())
            // The first argument colours unselected tabs and the second colours the selected tab.
            binding.tabLayout?.setTabTextColors(ColorManager.windowBackgroundText(),
                    ColorManager.cellBackgroundText())
            // setting up pager and pager adapters
            pages.clear()

            // The list is cleared before these adds, so a recreated view does not append
            // duplicates; the order gives positions DIGITS 0, NAVIGATION 1 and STREAM_CONTROL 2.
            pages.add(RemoteControlPagerTypes.DIGITS)
            pages.add(RemoteControlPagerTypes.NAVIGATION)
            pages.add(RemoteControlPagerTypes.STREAM_CONTROL)

            binding.viewpager?.let{
                // A child fragment manager keeps the page fragments nested under this fragment,
                // and each new adapter starts with an empty fragment cache.
                val adapter = RemotePagerAdapter(childFragmentManager, pages, context!!)
                it.adapter = adapter
            }

        }
    }

    /**
     * Hook in called on creation. Adding menu items etc.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_remote_control, menu)
        // Icons are wrapped before tinting with the primary text colour so the tint applies across
        // API levels.
        menu.findItem(R.id.togglePower)?.let {
            it.icon?.let { icon ->
                DrawableCompat.setTint(DrawableCompat.wrap(icon), ColorManager.primaryText())
            }
        }

        menu.findItem(R.id.help)?.let {  item ->
            item.icon?.let { icon ->
                DrawableCompat.setTint(DrawableCompat.wrap(icon), ColorManager.primaryText())

            }
        }
    }

    /**
     * Handles callback functions when Menu Items are selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returning true consumes the selection; any other item falls through to the superclass.
        when (item.itemId) {
            R.id.togglePower -> {
                viewModel.sendKey(RemoteViewModel.KEYMAP.Power)
                return true
            }
            R.id.help -> {
                viewModel.sendKey(RemoteViewModel.KEYMAP.Help)
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onActivityCreated reads viewModelFactory; without
        // setHasOptionsMenu, onCreateOptionsMenu would never be called.
        MobileApplication.graph.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared rather than disposed, so onActivityCreated can subscribe again when the view
        // is recreated.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy once the fragment itself is destroyed; a disposed
        // CompositeDisposable immediately disposes anything added later.
        compositeDisposable.dispose()
    }
}
