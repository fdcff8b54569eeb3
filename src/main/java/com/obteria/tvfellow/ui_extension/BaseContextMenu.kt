package com.obteria.tvfellow.ui_extension

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.databinding.ContextMenuBinding
import javax.inject.Inject

/**
 * A full-screen menu (layout context_menu): a dimmed background and a card with a title, a
 * message and one button per ContextMenuActionButton. A button runs its action and, when
 * closeAfterExecution is set, closes the menu; a tap on the background closes it too. The
 * subclasses inject the fields through their own ApplicationComponent.inject overload.
 */
abstract class BaseContextMenu : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    @Inject
    lateinit var streamingManager: StreamingManager

    private var title: String? = null
    private var message: String? = null
    private var buttons: List<ContextMenuActionButton> = emptyList()
    private var verticalOrientation = false

    /**
     * Shows the menu over the activity. The state-loss variant is used because the message boxes
     * that lead here may arrive while the activity is stopped.
     */
    fun show(activity: FragmentActivity, title: String?, message: String?, buttons: List<ContextMenuActionButton>, verticalOrientation: Boolean) {
        this.title = title
        this.message = message
        this.buttons = buttons
        this.verticalOrientation = verticalOrientation
        activity.supportFragmentManager.beginTransaction()
            .add(this, javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // The button actions are lambdas that a re-created menu no longer has, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContextMenuBinding.inflate(inflater, container, false)

        binding.cardViewContainer.setCardBackgroundColor(ColorManager.windowBackground(true))
        binding.txtTitle.setTextColor(ColorManager.windowBackgroundText())
        binding.txtMessage.setTextColor(ColorManager.windowBackgroundText())

        binding.txtTitle.text = title
        binding.txtTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtMessage.text = message
        binding.txtMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.buttonContainer.orientation = if (verticalOrientation) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        for (button in buttons) {
            val view = AppCompatButton(inflater.context).apply {
                text = button.text
                supportBackgroundTintList = ColorStateList.valueOf(ColorManager.accent())
                setTextColor(ColorManager.accentText())
                setOnClickListener {
                    button.data?.invoke()
                    if (button.closeAfterExecution) {
                        dismissAllowingStateLoss()
                    }
                }
            }
            // Side by side the buttons share the width equally; stacked they take the full width.
            val params = if (verticalOrientation) {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            binding.buttonContainer.addView(view, params)
        }

        binding.contextMenuBackground.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The layout brings its own dimmed background, so the window fills the screen unframed.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
