/*
 * Shows a bottom sheet of actions for a program, a recording or a channel, using a data-bound
 * layout. Construction inflates the layout, decides which actions are visible and applies
 * ColorManager colors. The host then passes a ClickListener into the binding with
 * setOnclickListener. When the dialog starts, the sheet opens fully expanded.
 */
package com.obteria.tvfellow.ui_extension

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.utils.ContextActionVisibility
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.ProgramContextViewBinding

class ProgramContextActionDialog(context: Context, private val channelData : ChannelData?, private val programEntry: ProgramEntry? = null, private val recording: Recording? = null): BottomSheetDialog(context) {

    /**
     * Assigned in createDialog during init, so it is ready before any public method runs.
     */
    private lateinit var sheetDialogBinding: ProgramContextViewBinding

    interface ClickListener {
        fun watchClicked(view: View)
        fun watchChannelClicked(view: View)
        fun recordClicked(view: View)
        fun seriesRecordClicked(view: View)
        fun deleteClicked(view: View)
        fun resumeClicked(view: View)
        fun detailsClicked(view: View)
    }

    /**
     * Runs after the constructor properties are set, so createDialog can read channelData,
     * programEntry and recording.
     */
    init{
        createDialog()
    }

    fun setOnclickListener(listener : ClickListener){
        sheetDialogBinding.clickListener = listener
    }

    private fun createDialog(){
        sheetDialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.program_context_view, null, false)
        // A program entry takes precedence over a recording. When both are null, the program-entry
        // constructor is still called, with a null entry.
        sheetDialogBinding.actionVisibility = programEntry?.let { ContextActionVisibility(programEntry, channelData) } ?: recording?.let { ContextActionVisibility(recording, channelData) } ?: ContextActionVisibility(programEntry, channelData)
        setContentView(sheetDialogBinding.root)
        sheetDialogBinding.root.setBackgroundColor(ColorManager.windowBackground())
        // Every action view gets the accent tint and accent text color, whether or not that action
        // is visible.
        listOf(
            sheetDialogBinding.textViewDelete,
            sheetDialogBinding.textViewDetails,
            sheetDialogBinding.textViewRecord,
            sheetDialogBinding.textViewSeriesRecord,
            sheetDialogBinding.textViewWatch,
            sheetDialogBinding.textViewWatchChannel,
            sheetDialogBinding.textViewResume,
        ).forEach {
            it.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            it.setTextColor(ColorManager.accentText())
        }
    }
    override fun onStart() {
        super.onStart()
        // Expands the sheet that contains the root, so all actions show without the user dragging
        // it up.
        BottomSheetBehavior.from(sheetDialogBinding.root.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
