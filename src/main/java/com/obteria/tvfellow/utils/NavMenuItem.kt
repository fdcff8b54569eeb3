/*
 * Describes one navigation-menu entry by its type, title and drawable id. It is Serializable so it
 * can travel in a Bundle, and its enum maps each type to an item id and a Fragment class.
 */
package com.obteria.tvfellow.utils

import androidx.fragment.app.Fragment
import com.obteria.tvfellow.epgmatrix.EpgMatrixFragment
import com.obteria.tvfellow.programoverview.ProgramOverviewFragment
import com.obteria.tvfellow.search.SearchFragment
import com.obteria.tvfellow.settings.SettingsFragment
import java.io.Serializable
import kotlin.reflect.KClass

class NavMenuItem(val type : NavMenuType, val title : String, val drawableId : Int) :
    Serializable {
    /**
     * The itemId values are all distinct. HOME, VOD, PVR and SETTINGS all open SettingsFragment.
     */
    enum class NavMenuType(val itemId: Int, val className : KClass<out Fragment>) : Serializable {
        HOME(99001, SettingsFragment::class),
        EPG(99002, ProgramOverviewFragment::class),
        MATRIX(99007, EpgMatrixFragment::class),
        VOD(99003, SettingsFragment::class),
        PVR(99004, SettingsFragment::class),
        SETTINGS(99005, SettingsFragment::class),
        SEARCH(99008, SearchFragment::class)
    }
}
