/*
 * Shows stored users in a list dialog and lets the user log in as one or delete one. onCreate
 * injects the view model factory, onCreateView inflates the list, and onActivityCreated, which
 * runs after both, wires the adapter and gets a ConnectViewModel scoped to this dialog. Each
 * userList emission replaces the rows, and every row click returns through onItemClick, where the
 * clicked view picks delete or login.
 */
package com.obteria.tvfellow.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obteria.com.vanek_core.model.ContractLoginInfo
import com.obteria.com.vanek_core.viewmodel.all.ConnectViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter

import javax.inject.Inject

class ChooseUserDialog : DialogFragment(), FlexibleAdapter.OnItemClickListener {
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private lateinit var connectViewModel: ConnectViewModel
    private var adapter: ListAdapter<UserEntryView>? = null
    val TAG = javaClass.name
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before onActivityCreated reads viewModelFactory, or the lateinit access throws.
        MobileApplication.graph.inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.recylerview, container, false)

        // Kept for onActivityCreated, which runs later and gives it a layout manager and adapter.
        recyclerView = view.findViewById(R.id.horizontal_list)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = ListAdapter(null, context)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter
        adapter?.addListener(this)

        connectViewModel = ViewModelProvider(this, viewModelFactory).get(ConnectViewModel::class.java)


        // Updates stop once the dialog's view is destroyed. A null or empty list sets the
        // empty flag and clears the rows already shown.
        connectViewModel.userList.observe(viewLifecycleOwner) { userList->
            if (!userList.isNullOrEmpty()) {
                connectViewModel.isUserListEmpty.set(false)
                adapter?.clear()
                // Clearing first replaces the rows: three users then two shows two rows, not five.
                adapter?.addItems(0, userList.map { user -> UserEntryView(user) })
            } else {
                connectViewModel.isUserListEmpty.set(true)
                adapter?.clear()
            }
        }
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Null when the adapter is unset or the position holds another item type; such clicks do
        // nothing.
        val user = (adapter?.getItem(position) as? UserEntryView)?.user
        // The row holder listens on its root and its delete button, so the clicked view's id tells
        // them apart.
        if (view != null && view.id == R.id.userEntryDelete) {
            if (user != null) {
                connectViewModel.deleteUser(user)
            }
        } else if (user != null) {
            // Only name, password and domain come from the row; the other two arguments are fixed.
            connectViewModel.login(ContractLoginInfo(user.name, user.password, "", "huawwei"),user.domain)
        }
        // Returning false tells FlexibleAdapter not to activate the row for selection.
        return false
    }
}
