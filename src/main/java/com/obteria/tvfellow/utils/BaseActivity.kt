/*
 * Base activity that picks a dark or light theme from the primary colour, fills a bottom
 * navigation bar from a list of NavMenuItem entries, and swaps fragments into
 * R.id.fragment_container when items are picked. Each menu item's id is taken from its
 * NavMenuType, and the two listener methods match those same ids to choose which fragment to
 * build. Every swap goes through setCurrentFragment, and the theme must be set before
 * super.onCreate runs.
 */
package com.obteria.tvfellow.utils

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment
import com.obteria.tvfellow.movie.MovieOverviewFragment
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment
import com.obteria.tvfellow.recording.RecordingOverviewFragment
import com.obteria.tvfellow.settings.SettingsFragment
import kotlin.reflect.full.createInstance

abstract class BaseActivity : AppCompatActivity(), BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {

    private val TAG = "BaseActivity"

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // A luminance below 0.5 picks the dark theme: pure black (0.0) gives AppThemeNormalDark
        // and white (1.0) gives AppThemeNormalLight. setTheme comes before super.onCreate so views
        // created later use it.
        if (ColorUtils.calculateLuminance(ColorManager.primary()) < 0.5) {
            Log.e(TAG, "setTheme AppThemeNormalDark")
            setTheme(R.style.AppThemeNormalDark)
        } else {
            Log.e(TAG, "setTheme AppThemeNormalLight")
            setTheme(R.style.AppThemeNormalLight)
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(if (ColorUtils.calculateLuminance(ColorManager.primary()) < 0.5) R.style.AppThemeNormalDark else R.style.AppThemeNormalLight)
        super.onCreate(savedInstanceState)
    }

    /**
     * The fragment replaces whatever is in frameId and is not added to the back stack. The commit
     * is queued, not run at once.
     */
    fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        if (tag == null) {
            transaction.replace(frameId, fragment)
        } else {
            transaction.replace(frameId, fragment, tag)
        }
        transaction.commit()
    }

    /**
     * Every call on bottomNavigation is null-safe, so a null view makes this method do nothing.
     */
    fun initBottomNavigation(bottomNavigation: BottomNavigationView?, menuItems: ArrayList<NavMenuItem>) {

        bottomNavigation?.setOnNavigationItemSelectedListener(this)

        bottomNavigation?.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED

        ColorManager.also {
            bottomNavigation?.menu?.also {
                // Clearing first means a second call rebuilds the menu instead of adding duplicate
                // items.
                it.clear()
                // The list index becomes the item order, so the bar shows items in list order.
                // item.type.itemId must match the ids handled in onNavigationItemSelected.
                menuItems.forEachIndexed { i, item ->
                    it.add(
                        Menu.NONE,
                        item.type.itemId,
                        i,
                        item.title
                    )?.also {
                        it.icon = resources.getDrawable(item.drawableId)
                    }
                }
            }
        }

        // ColorStateList takes the first state that matches, so selected items get the accent
        // colour and all others get primaryText.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            ColorManager.accent(),
            ColorManager.primaryText()
        )

        val list = ColorStateList(states, colors)
        bottomNavigation?.itemIconTintList = list
        bottomNavigation?.itemTextColor = list

        bottomNavigation?.setBackgroundColor(ColorManager.primary())
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        Log.e("MAIN", "onNavigationItemSelected base")

        // An id with no branch builds no fragment, but the method still returns true, so the item
        // is shown as selected.
        when(item.itemId) {
            NavMenuItem.NavMenuType.HOME.itemId -> {
                // createInstance uses Kotlin reflection and throws if the class has no constructor
                // that can be called without arguments.
                setCurrentFragment(NavMenuItem.NavMenuType.HOME.className.createInstance())
            }
            NavMenuItem.NavMenuType.EPG.itemId -> {
                // Only an epgType equal to the matrix preference string gives EpgMatrixFragment.
                // Any other value, including an unset one, gives ProgramOverviewFragment.
                val fragment = if (PrefManager.getInstance(this).epgType == resources.getString(R.string.pref_epg_matrix_value)) {
                    EpgMatrixFragment()
                } else {
                    ProgramOverviewFragment()
                }
                setCurrentFragment(fragment)
            }
            NavMenuItem.NavMenuType.VOD.itemId -> {
                setCurrentFragment(MovieOverviewFragment())
            }
            NavMenuItem.NavMenuType.PVR.itemId -> {
                setCurrentFragment(RecordingOverviewFragment())
            }
            NavMenuItem.NavMenuType.SETTINGS.itemId -> {
                setCurrentFragment(SettingsFragment())
            }
            NavMenuItem.NavMenuType.MATRIX.itemId -> {
                setCurrentFragment(NavMenuItem.NavMenuType.MATRIX.className.createInstance())
            }
            NavMenuItem.NavMenuType.SEARCH.itemId -> {
                setCurrentFragment(NavMenuItem.NavMenuType.SEARCH.className.createInstance())
            }

        }
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {

        Log.d("MAIN", "onNavigationItemReselected base")

        // Reselecting HOME, EPG or settings builds a fresh fragment. The R.id.action_vod and
        // R.id.action_pvr branches only log, and other ids do nothing.
        when(item.itemId) {
            NavMenuItem.NavMenuType.HOME.itemId -> {
                setCurrentFragment(NavMenuItem.NavMenuType.HOME.className.createInstance())
            }
            NavMenuItem.NavMenuType.EPG.itemId -> {
                val fragment = if (PrefManager.getInstance(this).epgType == resources.getString(R.string.pref_epg_matrix_value)) {
                    EpgMatrixFragment()
                } else {
                    ProgramOverviewFragment()
                }
                setCurrentFragment(fragment)
            }
            R.id.action_vod -> {
                Log.d("BottomNav", "Selected Movies")
            }
            R.id.action_pvr -> {
                Log.d("BottomNav", "Selected Recordings")
            }
            R.id.action_settings -> {
                setCurrentFragment(SettingsFragment())
            }
        }
    }

    // Clears the whole back stack before showing the new fragment
    private fun setCurrentFragment(fragment: Fragment, addToBackStack: Boolean = false, backStackArg: String? = null)  {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued ahead of
        // the transaction below.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager?.beginTransaction()?.apply {
            // Callers in this class use the default false, so these swaps leave the back stack
            // empty. When true, backStackArg names the entry and may be null.
            if (addToBackStack) addToBackStack(backStackArg)
            replace(R.id.fragment_container, fragment)
        }?.commit()
    }

}
