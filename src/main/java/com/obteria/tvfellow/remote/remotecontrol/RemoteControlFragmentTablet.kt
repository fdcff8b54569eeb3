/*
 * Shows the full remote layout through data binding, then sets the toolbar's title once the
 * hosting activity exists and passes the toolbar to the base fragment's action bar setup before
 * the back arrow call.
 */
package com.obteria.tvfellow.remote.remotecontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.RemoteCompleteBinding
import com.obteria.tvfellow.utils.BaseFragment

class RemoteControlFragmentTablet : BaseFragment() {

    private val TAG = javaClass.name


    private lateinit var binding: RemoteCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_complete, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The lookup sits here and not in onCreateView because getView() returns the binding root
        // only after onCreateView has returned it.
        val toolbar : Toolbar? = getView()?.findViewById(R.id.toolbar)
        if (toolbar != null){
            toolbar.title = "STB_REMOTE_TEST"
        }

        initSupportActionBar(toolbar)
        showBackArrowInToolbar()
    }


}
