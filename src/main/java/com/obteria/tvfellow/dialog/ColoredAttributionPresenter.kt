/*
 * Fragment that lists library attributions under a header on a dark translucent backdrop. Callers
 * chain setAttributes and setHeader before the fragment's activity is created. onCreateView
 * inflates the binding and attaches the adapter to a vertical list. onActivityCreated then wraps
 * each library in an AttributeItemView, fills the adapter and applies the colors. The stored
 * attributes, header, binding and adapter carry state between these lifecycle steps.
 */
package com.obteria.tvfellow.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.franmontiel.attributionpresenter.entities.Library
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.adapter.ListAdapter
import com.obteria.tvfellow.databinding.AttributePresenterBinding
import com.obteria.tvfellow.utils.BaseFragment

/**
 * Attributes presenter displaying styledAttributes component from third party applications
 * and frameworks
 *
 *
 */
class ColoredAttributionPresenter : BaseFragment() {

    /**
     * List of libraries attributes
     */
    private var attributes : List<Library>? = null

    /**
     * Set in onCreateView and read in onActivityCreated, which runs after it.
     */
    lateinit var binding : AttributePresenterBinding

    /**
     * Header of attributes dialog
     */
    private var header : String? = null

    val TAG = javaClass.name

    /**
     * Built during construction, when Fragment.getContext still returns null because the fragment
     * is not yet attached.
     */
    private val adapter : ListAdapter<AttributeItemView>? = ListAdapter<AttributeItemView>(null, context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dagger injection through the application graph
        MobileApplication.graph.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate<AttributePresenterBinding>(
            inflater,
            R.layout.attribute_presenter,
            container,
            false
        )

        binding.list.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )

        binding.list.adapter = adapter


        return binding.root;
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.headline.text = header
        // Throws if setAttributes was not called; an empty list yields an empty list of items.
        val items = attributes!!.map { library  ->
            AttributeItemView(library)
        }

        // Clearing first keeps a recreated view from showing each library twice.
        adapter?.clear()
        adapter?.addItems(0, items)

        // An alpha of CC over black gives shading that is about 80 percent opaque.
        binding.attributePresenterRootLayout.setBackgroundColor(
            Color.parseColor("#CC000000")
        )

        binding.visibleContainer.setBackgroundColor(
            Color.DKGRAY)

        binding.headline.setTextColor(ColorManager.primaryText())

    }

    /**
     * Set collection of presented libraries
     *
     * @param libs attributes to be  displayed
     *
     * @return this presenter
     */
    fun setAttributes(libs : List<Library>) : ColoredAttributionPresenter {
        // Read only in onActivityCreated, so this must be called before that step to take effect.
        attributes = libs
        return this
    }

    /**
     * Set header of whole attributes dialog
     *
     * @return this presenter
     */
    fun setHeader(headline : String) : ColoredAttributionPresenter {
        // Like the attributes, the header is applied only in onActivityCreated.
        header = headline
        return this
    }
}
