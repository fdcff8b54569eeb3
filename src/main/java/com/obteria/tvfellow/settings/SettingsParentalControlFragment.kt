/*
 * Lists FSK levels supplied by ParentalControlViewModel and applies the level the user taps. The
 * view model and its LiveData observer are set up in onCreateView before the load is requested, so
 * the loaded levels arrive through the observer. Each emission builds a fresh adapter. A tap on
 * the entry whose level id is -1 turns parental control off, and any other tap sets that level.
 */
package com.obteria.tvfellow.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obteria.com.vanek_core.model.settings.FskLevel
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.SettingsParentalControlFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import javax.inject.Inject

class SettingsParentalControlFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    val TAG: String = SettingsParentalControlFragment::class.java.name

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private lateinit var binding: SettingsParentalControlFragmentBinding
    private lateinit var parentalControlViewModel: ParentalControlViewModel

    /**
     * Replaced on each fskLevels emission rather than updated in place.
     */
    private var listAdapter : ListAdapter<FskLevelEntryView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_parental_control_fragment, container, false)

        // Created here instead of in onViewCreated because the observer and the load call below
        // need it during view creation.
        parentalControlViewModel = ViewModelProvider(this, viewModelFactory).get(ParentalControlViewModel::class.java)
        binding.list.addItemDecoration(FlexibleItemDecoration(context!!).withOffset(2))
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed, and null
        // lists are skipped.
        parentalControlViewModel.fskLevels.observe(viewLifecycleOwner, androidx.lifecycle.Observer { fskLevelList ->
            fskLevelList?.let {
                setUpFskList(fskLevelList)
            }
        })
        // Called after observe is registered so the result reaches setUpFskList.
        parentalControlViewModel.loadAllParentalControlSettings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = this.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.title = getString(R.string.menu_parentalcontrol)
        initSupportActionBar(binding.toolbar)
        showBackArrowInToolbar()
    }



    /**
     * Wraps each FskLevel in an entry view and attaches a new adapter with no footer, dropping the
     * previous adapter.
     */
    private fun setUpFskList(data: List<FskLevel>) {

        val list = data.map {
            FskLevelEntryView(it)
        }
        listAdapter = ListAdapter( list,this, context)

        binding.list.adapter = listAdapter

    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val fskentry = listAdapter?.getItem(position) as? FskLevelEntryView

        fskentry?.let {
            // An id of -1 marks the "off" entry: that calls deactivateParentalControl, and any
            // other id such as 12 goes to setFskLevel.
            if(fskentry.fskLevel.id == -1){
                parentalControlViewModel.deactivateParentalControl()
            }else{
                parentalControlViewModel.setFskLevel(fskentry.fskLevel)
            }
        }

        // False leaves FlexibleAdapter's activation state unchanged; the view model call is the
        // only effect of the click.
        return false
    }



}
