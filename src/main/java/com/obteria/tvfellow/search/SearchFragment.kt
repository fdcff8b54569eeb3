/*
 * Runs a search screen in which typed text goes into the search view model's searchQuery LiveData.
 * The observer of that LiveData either copies the query back into the text field or, once field
 * and query agree, starts a search. Results arrive through epgEntries and are shown as program
 * rows under one sticky header in a grid. When the field is empty or gains focus, the search
 * history is loaded instead, with a footer row that clears it. Both view models are assigned in
 * onActivityCreated, so the text listeners set up in onCreateView must not fire before then.
 */
package com.obteria.tvfellow.search

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obteria.com.vanek_core.infrastructure.SearchService
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.SharedProgramViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.SearchViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.HeaderItem
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.SearchFragmentBinding
import com.obteria.tvfellow.programoverview.ProgramDetailFragment
import com.obteria.tvfellow.programoverview.ProgramEntryView
import com.obteria.tvfellow.ui_extension.ProgramContextActionDialog
import com.obteria.tvfellow.utils.BaseFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import javax.inject.Inject

/**
 * Acts as both click listener and long-click listener of listAdapter, and registers itself again
 * each time the adapter's items are rebuilt.
 */
class SearchFragment : BaseFragment(),
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.OnItemLongClickListener {

    private lateinit var binding: SearchFragmentBinding
    /**
     * Created in onActivityCreated; holds either history rows plus a footer, or one header with
     * program rows, never both after a rebuild because each rebuild clears it first.
     */
    var listAdapter: ListAdapter<AbstractFlexibleItem<*>>? = null
    @Inject
    lateinit var programViewModelFactory: MobileViewModelFactory
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var sharedProgramViewModel: SharedProgramViewModel
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    private val TAG: String? = javaClass.name
    /**
     * Rebuilt from scratch on every successful history emission, so it mirrors the latest history
     * list.
     */
    var searchHistoryItems = ArrayList<SearchHistoryItemView>()

    /**
     * Returns false so the touch is not consumed and the RecyclerView still scrolls and handles
     * clicks after the keyboard is hidden.
     */
    private val hideKeyBoard =
        View.OnTouchListener { view, event ->
            val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.getWindowToken(), 0)
            return@OnTouchListener false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onActivityCreated, which reads both injected factories.
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false)
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each edit posts the text twice, first flagged true here and then false in
            // afterTextChanged; the flag reaches searchViewModel.search unchanged. If both posts
            // land before the main thread dispatches, LiveData delivers only the later, false
            // value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchViewModel.searchQuery.postValue(Pair(s.toString(), true))
            }

            override fun afterTextChanged(s: Editable?) {
                searchViewModel.searchQuery.postValue(Pair(s.toString(), false))

                // An empty field switches the list back to search history and hides the clear
                // button.
                if(s.toString().isEmpty()) {
                    showSearchHints()
                    binding.searchClearButton.visibility = View.GONE
                } else {
                    binding.searchClearButton.visibility = View.VISIBLE
                }
            }

        })

        // Gaining focus only requests history; the list changes when the searchHistory observer
        // receives it.
        binding.editTextSearch.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
               showSearchHints()
            }
        }

        binding.searchClearButton.setOnClickListener {
            // Setting the text fires the TextWatcher, which posts an empty query and reloads
            // history, so only the error label needs hiding here.
            binding.editTextSearch.setText("", TextView.BufferType.EDITABLE)
            binding.errorTextMsg.visibility = View.INVISIBLE
        }

        // Matches the button to whatever text the field already holds when the view is created.
        binding.searchClearButton.visibility = if(binding.editTextSearch.text.toString().isEmpty()) {
            View.GONE
        } else {
           View.VISIBLE
        }

        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var toolbar: Toolbar? = view?.findViewById(R.id.toolbar)
        toolbar?.title = resources.getString(R.string.menu_search)
        initSupportActionBar(toolbar)

        binding.programListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0)}
        })

        // Scoped to the activity so ProgramDetailFragment, which replaces this fragment, can read
        // the same sharedData; SearchViewModel below lives only as long as this fragment.
        sharedProgramViewModel = ViewModelProvider(activity!!, programViewModelFactory).get(
                SharedProgramViewModel::class.java)
        searchViewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)

        val isTablet = resources.getBoolean(R.bool.isTablet)
        // number of columns is depended on isTablet and orientation
        val numberOfColumns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isTablet) 3 else 2
        } else {
            if (isTablet) 2 else 1
        }
        listAdapter = ListAdapter(null, context)
        val layoutManager = GridLayoutManager(context, numberOfColumns)
        // Header rows span the full width; with 3 columns a header_title_item takes 3 spans and
        // each other row takes 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (listAdapter?.getItemViewType(position) == R.layout.header_title_item ||
                    listAdapter?.getItemViewType(position) == R.layout.setting_header_item)
                    numberOfColumns
                else
                    1
            }
        }

        binding.programListRecyclerView.setOnTouchListener(hideKeyBoard)
        binding.programListRecyclerView.layoutManager = layoutManager
        binding.programListRecyclerView.adapter = listAdapter
        listAdapter?.addListener(this)

        // Ignores all statuses other than SUCCESS; clearing the adapter first removes any search
        // results still on screen.
        searchViewModel.searchHistory.observe(viewLifecycleOwner, Observer {
            if (it?.status == Resource.Status.SUCCESS) {
                listAdapter?.clear()
                searchHistoryItems.clear()

                it.data?.forEach {
                    searchHistoryItems.add(SearchHistoryItemView(SearchService.HistoryItem(it)))
                }

                listAdapter?.addItems(0, searchHistoryItems)
                listAdapter?.addListener(this)

                // The clear-all footer is added only when at least one history entry exists.
                if(searchHistoryItems.size > 0) {
                    listAdapter?.addScrollableFooter(SearchHistoryFooter())
                }
            }
        })

        // Elvis binds tighter than !=, so a null value compares as an empty string. For example,
        // tapping history entry "news" with an empty field sets the text, the TextWatcher posts
        // "news" again, and on that round the texts match and search runs. An empty query is never
        // searched.
        searchViewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            if(binding.editTextSearch.text.toString() != it?.first ?: "") {
                binding.editTextSearch.setText(it?.first, TextView.BufferType.EDITABLE)
            } else {
                val query = it?.first
                if (it != null && !query.isNullOrEmpty()) {
                    searchViewModel.search(query, it.second)
                }
            }
        })

        // Only SUCCESS and ERROR change the screen; any other status leaves the current list as it
        // is.
        searchViewModel.epgEntries.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // Unchecked cast: data is assumed to be a list of channel and program
                        // pairs.
                        successfulDataCallback(it.data as List<Pair<ChannelData, ProgramEntry>>)
                    }
                    Resource.Status.ERROR -> {
                        onError(it)
                    }
                    else -> {}
                }
            }
        })

        binding.coordinatorRootLayout.setBackgroundColor(ColorManager.windowBackground(true))
        binding.toolbar.setBackgroundColor(ColorManager.primary())
        binding.editTextSearch.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.editTextSearch.setTextColor(ColorManager.primaryText())
        binding.editTextSearch.setHintTextColor(ColorManager.primaryText())
        binding.editTextSearch.setHighlightColor(ColorManager.accent())
        binding.errorTextMsg.setTextColor(ColorManager.windowBackgroundText())

        // Loads history once at startup, so the screen opens with history rows before anything is
        // typed.
        searchViewModel.getSearchHistory()
    }

    /**
     * A service error message is shown in place of the list only while the field holds text;
     * otherwise, or when there is no service error, the Throwable goes to the onError(Throwable)
     * overload.
     */
    private fun onError(errorResource: Resource<*>) {
        if (errorResource.serviceError != null) {
            if(binding.editTextSearch.text.toString().length > 0) {
                var text = errorResource.serviceError?.message
                if (text == null) {
                    // Falls back to the error code when the service gives no message.
                    text = "Error: ${errorResource.serviceError?.code}"
                }

                listAdapter?.clear()
                binding.errorTextMsg.visibility = View.VISIBLE
                binding.errorTextMsg.text = text
                return
            }
        }
        onError(errorResource.throwable)
    }

    /**
     * Hides any earlier error label and replaces the list with one header followed by one row per
     * result.
     */
    private fun successfulDataCallback(data: List<Pair<ChannelData, ProgramEntry>>) {
        binding.errorTextMsg.visibility = View.INVISIBLE
        listAdapter?.clear()

        // Counts the header items still in the adapter after clear; with none left, the id becomes
        // "H1".
        val counter = listAdapter?.getItemCountOfTypes(R.layout.header_title_item)
        val headerId = "H${(counter?.plus(1))}"

        // The title carries the result count, so 12 results put "12" into the x_results string.
        val header = HeaderItem(headerId,
            getString(R.string.x_results, data.size.toString()),
            R.layout.header_title_item)

        val programEntriesView = ArrayList<AbstractFlexibleItem<*>>()
        for (item in data) {
            val channel = item.first
            val epgEntry = item.second
            // Every row is linked to the same header, which makes the header sticky over the whole
            // result list.
            programEntriesView.add(ProgramEntryView(epgEntry, channel, header,
                showChannelLogo = true,
                showDate = true,
                showContextButton = true))
        }

        listAdapter?.addItems(0, programEntriesView)
        listAdapter?.addListener(this)
        // Turns on sticky headers and shows the header immediately, without waiting for the rows
        // to be bound.
        listAdapter
            ?.setUnlinkAllItemsOnRemoveHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.setStickyHeaders(true)
            ?.setDisplayHeadersAtStartUp(true)
            ?.showAllHeaders()
    }

    /**
     * Long clicks on history rows or the footer are ignored; only program rows open the context
     * menu.
     */
    override fun onItemLongClick(position: Int) {
        if (listAdapter?.getItem(position) is ProgramEntryView) {
            val view: ProgramEntryView? = listAdapter?.getItem(position) as? ProgramEntryView
            // Show the bottomsheet context menu
            showBottomContextMenu(view?.channel, view?.entry)
        }
    }

    /**
     * Sends each click to the right action based on the row type and, for program and history
     * rows, on which child view was tapped. It always returns false.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        if (listAdapter?.getItem(position) is ProgramEntryView) {
            val item: ProgramEntryView = listAdapter?.getItem(position) as ProgramEntryView
            if (view?.id == R.id.program_overview_context_button) {
                // Show the bottomsheet context menu
                showBottomContextMenu(item.channel, item.entry)
            } else {
                // The pair is posted before the fragment is replaced so that ProgramDetailFragment
                // can observe it from the shared view model.
                sharedProgramViewModel.sharedData.postValue(Pair(item.entry, item.channel))
                replaceCurrentFragment( ProgramDetailFragment(), true, null)
            }
        } else if(listAdapter?.getItem(position) is SearchHistoryItemView) {
            if(view?.id == R.id.deleteButton) {
                // A missing history value becomes an empty string before the deletion request.
                val query = (listAdapter?.getItem(position) as? SearchHistoryItemView)?.historyItem?.value ?: ""
                searchViewModel.deleteItemFromSearchHistory(query)
            } else {
                Util.hideKeyBoard(activity)
                val query = (listAdapter?.getItem(position) as SearchHistoryItemView).historyItem?.value
                // Posting the stored query, not calling search directly, lets the searchQuery
                // observer copy it into the field, and that edit then triggers the search.
                searchViewModel.searchQuery.postValue(Pair(query!!, false))
            }
        } else if(listAdapter?.getItem(position) is SearchHistoryFooter) {
            // The footer clears the whole history, not a single entry.
            searchViewModel.deleteSearchHistory()
        }
        return false
    }

    /**
     * The result comes back asynchronously through the searchHistory observer, which rebuilds the
     * list.
     */
    private fun showSearchHints() {
        searchViewModel.getSearchHistory()
    }

    /**
     * Opens the context dialog for one program; most actions dismiss the dialog after forwarding
     * to a view model or a stream request.
     */
    private fun showBottomContextMenu(channelData: ChannelData?, programEntry: ProgramEntry?) {
        val dialog = ProgramContextActionDialog(context!!, channelData, programEntry)
        dialog.setOnclickListener(object : ProgramContextActionDialog.ClickListener {
            override fun watchClicked(view: View) {
                // Nothing is streamed when no channel is known, but the dialog still closes.
                channelData?.let {
                    requestProgramStream(it, programEntry!!)
                }
                dialog.dismiss()
            }
            override fun watchChannelClicked(view: View) {
                channelData?.let {
                    requestChannelStream(it)
                }
                dialog.dismiss()
            }
            override fun recordClicked(view: View) {
                // A recording is requested only when both the channel and the program are known.
                if(channelData != null && programEntry != null) {
                    searchViewModel.addRecording(channelData, programEntry.epg)
                }
                dialog.dismiss()
            }
            override fun seriesRecordClicked(view: View) {
                if(channelData != null && programEntry != null) {
                    val epg = programEntry.epg
                    epg?.let {
                        searchViewModel.addSeriesRecording(channelData, epg)
                    }
                }
            }
            override fun deleteClicked(view: View) {
                programEntry?.let { searchViewModel.deleteRecording(it.epg) }
                dialog.dismiss()
            }
            override fun detailsClicked(view: View) {
                // Posts the possibly null pair as it stands before navigating, in the same order
                // as in onItemClick.
                sharedProgramViewModel.sharedData.postValue(Pair(programEntry, channelData))
                replaceCurrentFragment( ProgramDetailFragment(), true, null)
                dialog.dismiss()
            }
            override fun resumeClicked(view: View) {
            }
        })
        dialog.show()
    }
}
