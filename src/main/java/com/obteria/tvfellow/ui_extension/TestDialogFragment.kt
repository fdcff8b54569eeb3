/*
 * Shows the replay activation layout as a dialog fragment and sets the caption as the toolbar
 * title.
 */
package com.obteria.tvfellow.ui_extension

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.obteria.tvfellow.R

class TestDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout must contain a Toolbar with id toolbar; otherwise the title assignment fails
        // on a null view.
        val view = inflater.inflate(R.layout.replay_activation, container, false)
        view.findViewById<Toolbar>(R.id.toolbar).title =
            context?.resources?.getString(R.string.replay_activation_caption)
        return view
    }
}
