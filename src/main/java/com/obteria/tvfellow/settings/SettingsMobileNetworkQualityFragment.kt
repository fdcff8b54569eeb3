/*
 * Lets the user pick a streaming quality for mobile networks. The three options are marked against
 * the value stored in PrefManager. A tap saves the new choice, rebuilds the entries so the mark
 * moves, and forwards it to SettingsViewModel. Lifecycle order matters: injection in onCreate,
 * binding in onCreateView, the view model in onViewCreated, then the list in onActivityCreated.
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
import com.obteria.com.vanek_core.model.streaming.StreamingSettingQuality
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.SettingsViewModel
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.SettingsParentalControlFragmentBinding
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import javax.inject.Inject

class SettingsMobileNetworkQualityFragment : BaseFragment(), FlexibleAdapter.OnItemClickListener {

    val TAG: String = SettingsMobileNetworkQualityFragment::class.java.name

    /**
     * Filled by MobileApplication.graph in onCreate and needed by onViewCreated to build the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private lateinit var binding: SettingsParentalControlFragmentBinding
    private lateinit var settingsViewModel: SettingsViewModel

    /**
     * Sets the row order on screen: HIGH, MEDIUM, LOW.
     */
    private val qualityList = listOf(
        StreamingSettingQuality.HIGH,
        StreamingSettingQuality.MEDIUM,
        StreamingSettingQuality.LOW
    )

    /**
     * Null until setUpList runs, and onItemClick does nothing while it is null.
     */
    private var listAdapter : ListAdapter<StreamingSettingQualityEntryView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the same layout and binding class as the parental control screen.
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_parental_control_fragment, container, false)
        binding.list.addItemDecoration(FlexibleItemDecoration(context!!).withOffset(2))
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = this.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)


        settingsViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.title = getString(R.string.setting_streaming_quality_caption)
        initSupportActionBar(binding.toolbar)
        showBackArrowInToolbar()

        // Seeds the list with the quality last saved in PrefManager.
        setUpList(PrefManager.getInstance(context!!).getMobileNetworkQuality())
    }

    private fun setUpList(selected: StreamingSettingQuality) {

        val list = qualityList.map {
            // Matches by value, not by object, so a stored MEDIUM marks only the MEDIUM entry as
            // selected.
            StreamingSettingQualityEntryView(it, selected.value == it.value)
        }

        listAdapter = ListAdapter( list,this, context)
            .apply {
                // The description footer is appended after the three quality rows and scrolls with
                // them.
                addScrollableFooter(MobileQualityDescriptionFooter())
            }
        listAdapter?.showAllHeaders()

        binding.list.adapter = listAdapter

    }

    private fun updateList(selected: StreamingSettingQuality) {
        val list = qualityList.map {
            StreamingSettingQualityEntryView(it, selected.value == it.value)
        }
        // Keeps the existing adapter and its footer, swapping only the entries.
        listAdapter?.updateDataSet(list)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Any item that is not a StreamingSettingQualityEntryView yields null, so the click is
        // ignored.
        val streamingEntry = listAdapter?.getItem(position) as? StreamingSettingQualityEntryView

        streamingEntry?.let {
            // Persists first, then refreshes the marks, then notifies the view model, so the
            // stored preference already matches what is shown.
            PrefManager.getInstance(context!!).setMobileNetworkQuality(streamingEntry.streamingSettingQuality)
            updateList(streamingEntry.streamingSettingQuality)
            settingsViewModel.changeMobileNetworkQuality(streamingEntry.streamingSettingQuality)
        }

        // Returning false leaves the adapter's own activation state untouched; the selection is
        // shown only through the rebuilt entries.
        return false
    }
}
