/*
 * A settings list row for FlexibleAdapter that picks one of three layouts from its view type and
 * its entry's type, builds the matching view holder, and fills it on bind with colors from
 * ColorManager. Item rows show a name plus either a text value or a switch whose changes are
 * reported to the entry's listener with its tagID, while every other view type shows only its text
 * on the header layout. createViewHolder chooses the holder from layoutRes, and bindViewHolder
 * casts by viewType and holder class, so the three must stay in step.
 */
package com.obteria.tvfellow.settings

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SettingEntryView (
    val viewType: Companion.EntryViewType,
    val entry: SettingsFragment.SettingItem?,
    val text: String?
) : AbstractFlexibleItem<FlexibleViewHolder>() {

    companion object {
        enum class EntryViewType {
            ITEM,
            HEADER,
            FOOTER,
            SPACE
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality rests only on the entry, so rows with a null entry are never equal to anything,
        // not even to themselves.
        return other is SettingEntryView && entry != null && entry.equals(other.entry)
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        // An ITEM whose entry is a SWITCH gets the switch layout, an ITEM with any other type or a
        // null entry gets the text layout, and HEADER, FOOTER and SPACE all share the header
        // layout.
        return if (viewType == EntryViewType.ITEM) {
            if (entry?.type == SettingsFragment.SettingViewType.SWITCH) {
                R.layout.setting_entry_switch
            } else {
                R.layout.setting_entry_item
            }
        } else {
            R.layout.setting_header_item
        }
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): FlexibleViewHolder {
        return when (layoutRes) {
            R.layout.setting_entry_item -> ViewHolderTextValue(
                view,
                adapter as FlexibleAdapter<*>
            )
            R.layout.setting_entry_switch -> ViewHolderSwitch(
                view,
                adapter as FlexibleAdapter<*>
            )
            R.layout.setting_header_item -> ViewHolderHeader(
                view,
                adapter as FlexibleAdapter<*>
            )
            else -> ViewHolderTextValue(
                view,
                adapter as FlexibleAdapter<*>
            )
        }

    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: FlexibleViewHolder?,
        position: Int,
        payloads: List<Any>?
    ) {
        if (viewType == EntryViewType.ITEM) {
            (holder as? ItemBaseViewHolder)?.apply {
                root?.setBackgroundColor(ColorManager.cellBackground())
                name.setTextColor(ColorManager.cellBackgroundText())
                name.text = entry?.name
                // A null entry counts as disabled, and disabled rows draw their name at half
                // opacity.
                isEnabled = entry?.isEnabled ?: false
                root?.isEnabled = entry?.isEnabled ?: false

                name.alpha = if (isEnabled) 1F else 0.5F
            }

            if (holder is ViewHolderTextValue) {
                // Only a String value is shown; any other type or null sets the text to null,
                // clearing a recycled view.
                holder.textViewValue?.text = entry?.value as? String
                holder.textViewValue?.setTextColor(ColorManager.cellBackgroundText())
                holder.textViewValue?.alpha = if (isEnabled) 1F else 0.5F
            } else if (holder is ViewHolderSwitch) {
                holder.switchButton?.apply {
                    // Removing the old listener first keeps a recycled switch from reporting this
                    // programmatic change to a previous row's listener under the wrong tagID.
                    setOnCheckedChangeListener(null)
                    // A null or non-Boolean value shows the switch as unchecked.
                    isChecked = (entry?.value)?.let { it as? Boolean } ?: false
                    setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                        entry?.listener?.onSwitchChanged(entry.tagID, isChecked)
                    }
                    // When checked, track and thumb both use the accent color; when unchecked, the
                    // track uses windowBackground and the thumb uses primaryText.
                    val states1 = arrayOf(
                        intArrayOf( android.R.attr.state_checked  ), intArrayOf( -android.R.attr.state_checked )
                    )
                    val colors1 = intArrayOf(
                        ColorManager.accent(), ColorManager.windowBackground()
                    )
                    val colors2 = intArrayOf(
                        ColorManager.accent(), ColorManager.primaryText()
                    )

                    val buttonState = ColorStateList(states1, colors1)
                    val thumbState = ColorStateList(states1, colors2)
                    trackTintList = buttonState
                    thumbTintList = thumbState
                }
            }
        } else {
            (holder as ViewHolderHeader).apply {
                name.setTextColor(ColorManager.windowBackgroundText())
                name.text = text ?: ""
            }
        }
    }

    open class ItemBaseViewHolder(view: View?, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {
        var root: View? = view?.findViewById(R.id.settingEntryRoot)
        /**
         * The cast throws if the view is null or lacks settingEntryName, so every layout bound to
         * these holders must contain that id.
         */
        var name: TextView = view?.findViewById<TextView>(R.id.settingEntryName) as TextView
    }

    class ViewHolderTextValue(view: View?, adapter: FlexibleAdapter<*>)
        : ItemBaseViewHolder(view, adapter) {
        var textViewValue: TextView? = view?.findViewById(R.id.textValue)
    }

    class ViewHolderSwitch(view: View?, adapter: FlexibleAdapter<*>)
        : ItemBaseViewHolder(view, adapter) {
        /**
         * When a layout lacks switchButton this stays null, and bind then skips all switch setup.
         */
        var switchButton: SwitchCompat? = view?.findViewById(R.id.switchButton)
    }

    class ViewHolderHeader(view: View?, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {
        var root: View? = view?.findViewById(R.id.settingEntryRoot)
        var name: TextView = view?.findViewById<TextView>(R.id.settingEntryName) as TextView
    }
}
