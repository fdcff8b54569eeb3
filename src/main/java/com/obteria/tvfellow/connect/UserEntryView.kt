/*
 * Wraps one User as a FlexibleAdapter row. The adapter inflates the layout from getLayoutRes,
 * createViewHolder attaches a data binding to it, and bindViewHolder pushes the user into that
 * binding. The holder listens for clicks on the whole row and on its delete button, passing the
 * clicked view on to the adapter's item click listener.
 */
package com.obteria.tvfellow.connect

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.user.User
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.UserEntryViewBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class UserEntryView(user: User) :
    AbstractFlexibleItem<UserEntryView.ViewHolder>() {
    var user: User? = user

    class ViewHolder(view: View?, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        private lateinit var itemBinding: UserEntryViewBinding

        /**
         * The only constructor that sets itemBinding; a holder made through the primary one throws
         * in bindData.
         */
        constructor(
            binding: UserEntryViewBinding,
            view: View?,
            adapter: FlexibleAdapter<*>
        ) : this(view, adapter) {
            itemBinding = binding

            itemBinding.root.setOnClickListener(this)
            itemBinding.userEntryDelete.setOnClickListener(this)
        }

        fun bindData(user: User?) {
            itemBinding.user = user
        }
    }

    /**
     * Equality follows the user, so two wrappers of equal users count as the same row.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is UserEntryView) {
            user == other.user
        } else {
            false
        }
    }

    /**
     * Matches equals: equal users give equal hashes, and a null user hashes to 0.
     */
    override fun hashCode(): Int {
        return user?.hashCode() ?: 0
    }

    override fun createViewHolder(
        view: View?,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?
    ): ViewHolder {
        // Throws if the view is null or has no data binding layout.
        val binding = DataBindingUtil.bind<UserEntryViewBinding>(view!!)
        return ViewHolder(binding!!, view, adapter as FlexibleAdapter<*>)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any>?
    ) {
        // Position and payloads are ignored; every call rebinds the whole user.
        holder?.bindData(user)
    }

    override fun getLayoutRes(): Int {
        return R.layout.user_entry_view
    }
}
