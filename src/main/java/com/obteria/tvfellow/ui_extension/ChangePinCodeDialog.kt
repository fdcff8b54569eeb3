/*
 * Shows a dialog that checks the current PIN of a chosen type and then takes a new PIN twice
 * before passing it to the parental-control view model. The PIN type arrives through the fragment
 * arguments, and the dialog views are inflated in onCreateDialog, before onActivityCreated builds
 * any input fields into pinContainer. When parentalControlObject reports SUCCESS, the prompts and
 * the stored PIN are set and the row of fields is rebuilt to the stored PIN's length. Each field
 * holds one masked character, and filling the last one runs checkPinCode. The state shared between
 * steps is oldPin, newPinInputGranted and newPin, which move the dialog through verifying,
 * entering and repeating.
 */
package com.obteria.tvfellow.ui_extension

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.dialog.ColoredAlertDialog

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class ChangePinCodeDialog : DialogFragment() {

    companion object {

        private const val PIN_TYPE_KEY = "pin_type_key"

        /**
         * Stores the PIN type as a Serializable argument so it survives fragment re-creation;
         * onCreate reads it back under the same key.
         */
        fun newInstance(type: ParentalControlViewModel.PIN_TYPE): ChangePinCodeDialog {
            val args = Bundle()
            args.putSerializable(
                PIN_TYPE_KEY,
                type
            )
            val fragment = ChangePinCodeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory

    /**
     * Assigned in onActivityCreated, so it must not be touched from onCreate or onCreateDialog.
     */
    private lateinit var parentalControlViewModel: ParentalControlViewModel
    private lateinit var pinType: ParentalControlViewModel.PIN_TYPE

    /**
     * Input fields in digit order; index i holds the i-th character, and the field count sets the
     * PIN length that is accepted.
     */
    private val list = mutableListOf<AppCompatEditText>()
    /**
     * Stays empty until the first new entry is accepted; after that, each complete entry is
     * compared against it.
     */
    private var newPin: String = ""
    private var titleText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var errorText: TextView? = null
    private var firstMessage: TextView? = null
    private var pinContainer: LinearLayout? = null
    private var builder: ColoredAlertDialog? = null

    private lateinit var pinInputErrorText: String
    private lateinit var oldPin: String
    private lateinit var enterNewPinText: String
    private lateinit var repeatNewPinText: String

    /**
     * Becomes true once the entered value equals oldPin, switching checkPinCode from verifying to
     * setting a new PIN.
     */
    private var newPinInputGranted = false

    private val compositeDisposable: CompositeDisposable =
        CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileApplication.graph.inject(this)

        Timber.e("onCreate")

        pinType =
            arguments?.getSerializable(PIN_TYPE_KEY) as ParentalControlViewModel.PIN_TYPE

        pinInputErrorText =
            getString(R.string.pinunlock_remaining_retries_message_wrongentries_blockedminutes)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.e("onActivityCreated")

        // Scoped to the activity, so the dialog shares one view model instance with the activity's
        // other users of it.
        parentalControlViewModel = ViewModelProvider(activity!!, viewModelFactory).get(ParentalControlViewModel::class.java)

        parentalControlViewModel.parentalControlObject.observe(this, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    setViewToLoadingState(true)
                }
                Resource.Status.SUCCESS -> {

                    // Each branch sets the prompt text, the PIN to verify and the two later
                    // prompts for its type. A null data gives the four-character string "null"
                    // through toString().
                    val text = when (pinType) {

                        ParentalControlViewModel.PIN_TYPE.PIN -> {
                            val pinText = getString(R.string.current_pin_description)
                            oldPin = it.data?.pin.toString()
                            enterNewPinText = getString(R.string.new_pin)
                            repeatNewPinText = getString(R.string.repeat_new_pin)
                            pinText
                        }

                        ParentalControlViewModel.PIN_TYPE.ADULT_PIN -> {
                            val pinText = getString(R.string.current_epin_description)
                            oldPin = it.data?.adultPin.toString()
                            enterNewPinText = getString(R.string.new_epin)
                            repeatNewPinText = getString(R.string.repeat_new_epin)
                            pinText
                        }

                        ParentalControlViewModel.PIN_TYPE.PARENTAL_PIN -> {
                            val pinText = getString(R.string.current_parentalpin_description)
                            oldPin = it.data?.parentalPin.toString()
                            enterNewPinText = getString(R.string.new_parentalpin)
                            repeatNewPinText = getString(R.string.repeat_new_parentalpin)
                            pinText
                        }

                        else -> ""
                    }

                    setViewToLoadingState(false)
                    firstMessage?.text = text
                    // Rebuilds the fields so their count matches the stored PIN; for example, a
                    // six-digit adult PIN yields six fields.
                    setupDialog(oldPin)
                }
                else -> {
                }
            }
        })

        parentalControlViewModel.pinFailedDataObject.observe(this, Observer {
            // Destructured in order as failed attempts, allowed tries and blocking minutes.
            val (attempts, maxTries, blockedMinutes) = it

            Timber.e("attempts = $attempts >= maxTries = $maxTries")

            // For example, with 3 allowed tries: attempts 1 and 2 show the message with 2 and 1
            // remaining, attempts 3 shows the locked message and closes the dialog, and attempts 0
            // leaves the text unchanged.
            if (attempts >= maxTries) {
                parentalControlViewModel.showPinBoxLockedMessage()
                dismiss()
            } else if (attempts > 0) {
                errorText?.text = String.format(
                    pinInputErrorText,
                    attempts,
                    maxTries - attempts,
                    blockedMinutes
                )
            }
        })
        // Four input fields until the current PIN has been loaded
        setupDialog("1234")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        Timber.e("onCreateDialog")

        // Blocks back-press and outside-touch dismissal, so the dialog closes only through the
        // Cancel button, a lockout or a completed change.
        isCancelable = false

        val dialog = ColoredAlertDialog(activity)
        val inflater = activity?.layoutInflater
        // The view references kept here are used later by setupDialog and the observers, so this
        // method has to run before onActivityCreated.
        val dialogLayout: View? = inflater?.inflate(R.layout.pin_code_view, null)

        titleText = dialogLayout?.findViewById(R.id.titleText)
        progressBar = dialogLayout?.findViewById(R.id.progress)
        errorText = dialogLayout?.findViewById(R.id.errorText)
        firstMessage = dialogLayout?.findViewById(R.id.firstMessageText)
        pinContainer = dialogLayout?.findViewById(R.id.pinContainer)

        titleText?.text = getString(R.string.pinbox_pin_caption)
        titleText?.setTextColor(ColorManager.cellBackgroundText(true))
        errorText?.setTextColor(ColorManager.cellBackgroundText(true))
        firstMessage?.setTextColor(ColorManager.cellBackgroundText(true))
        pinContainer?.setBackgroundColor(Color.TRANSPARENT)
        progressBar?.progressTintList =
            ColorStateList.valueOf(
                ColorManager.cellBackgroundText(
                    true
                )
            )

        dialog.setView(dialogLayout)
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

        return dialog.create()
    }

    override fun onResume() {
        super.onResume()

        // The window background exists only once the dialog is shown, so it is tinted here rather
        // than at creation.
        var background = dialog?.window?.decorView?.background

        if (background != null)
            // SRC_IN keeps the background's shape and alpha but replaces its color with the theme
            // cell background.
            background.colorFilter = PorterDuffColorFilter(
                ColorManager.cellBackground(true),
                PorterDuff.Mode.SRC_IN
            )
    }

    private fun setupDialog(pinCode: String) {

        Timber.e("setupDialog, with pin length = ${pinCode.length}")

        // Clearing both the list and the container first lets the placeholder row be swapped for
        // the real one without leftover fields.
        list.clear()
        pinContainer?.removeAllViews()

        for (i in pinCode.indices) {
            val edit = LayoutInflater.from(context)
                .inflate(R.layout.pin_edit_text, null, false) as AppCompatEditText

            edit.id = View.generateViewId()
            // One character per field, so a completed field means exactly one digit has been
            // entered.
            edit.filters = arrayOf(InputFilter.LengthFilter(1))
            edit.transformationMethod = PasswordTransformationMethod.getInstance()
            edit.isFocusable = true
            edit.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            edit.setTextColor(ColorManager.accent())

            edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // Moves focus on to the next field. Because i is compared with list.lastIndex
                    // when the text changes, after the loop has finished, only the last field runs
                    // the check.
                    if (s.toString().length == 1) {
                        list.getOrNull(i + 1)?.requestFocus()

                        if (i == list.lastIndex)
                            checkPinCode()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            edit.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                    list.getOrNull(i)?.setText("")
                    list.getOrNull(i - 1)?.requestFocus()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            list.add(i, edit)

            // Sizes are raw pixels: each field is 120 px wide with 10 px on each side.
            val params = ConstraintLayout.LayoutParams(
                120,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = 10
            params.rightMargin = 10

            pinContainer?.addView(edit, params)
        }

        list.forEachIndexed { i, edit ->
            edit.nextFocusLeftId = if (i == 0) edit.id else list[i - 1].id
            edit.nextFocusRightId = if (i == list.lastIndex) edit.id else list[i + 1].id
        }

        list[0].requestFocus()
    }

    private fun setViewToLoadingState(isLoading: Boolean) {
        val firstViewVisibilityStatus = if (isLoading) View.INVISIBLE else View.VISIBLE
        val progressBarVisibilityStatus = if (isLoading) View.VISIBLE else View.INVISIBLE

        pinContainer?.visibility = firstViewVisibilityStatus
        firstMessage?.visibility = firstViewVisibilityStatus
        progressBar?.visibility = progressBarVisibilityStatus
    }

    private fun checkPinCode() {

        // Joins the field texts in order; with fields 1, 2, 3, 4 the input is "1234".
        var input = ""

        for (i in list) {
            input += i.text
        }

        if (newPinInputGranted) {

            // First full entry after verification: store it, clear the fields and ask for the
            // repeat.
            if (newPin.isEmpty()) {
                newPin = input

                for (i in list) {
                    i.text?.clear()
                }

                list[0].requestFocus()
                firstMessage?.text = repeatNewPinText

            } else {
                // On a mismatch, newPin is kept, so the next entry is compared against the same
                // first value rather than starting over.
                if (input != newPin) {

                    for (i in list) {
                        i.text?.clear()
                    }

                    list[0].requestFocus()
                    errorText?.visibility = View.VISIBLE
                    errorText?.text = getString(R.string.wrong_pin)

                } else {

                    // Hiding the fields stops further input while the change is in progress.
                    for (i in list) {
                        i.visibility = View.INVISIBLE
                    }

                    firstMessage?.text = ""

                    // Dismisses on the first value the returned stream emits, whatever its
                    // content.
                    parentalControlViewModel.changePin(newPin, pinType).observe(this, Observer {
                        dismiss()
                    })
                }
            }

        } else {

            // For example, with oldPin "1234", entering 1234 unlocks new-PIN entry and resets the
            // failed-attempt count. Any other value counts as a failed attempt and clears the
            // fields for another try.
            if (oldPin == input) {
                newPinInputGranted = true

                for (i in list) {
                    i.text?.clear()
                }

                list[0].requestFocus()

                parentalControlViewModel.setBackPinAttempts()
                firstMessage?.text = enterNewPinText
                errorText?.visibility = View.INVISIBLE

            } else {

                errorText?.visibility = View.VISIBLE

                for (i in list) {
                    i.text?.clear()
                }

                list[0].requestFocus()

                parentalControlViewModel.increaseParentalPinAttempts()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches this fragment's observers from the view model streams it watched.
        parentalControlViewModel.pinFailedAttempts.removeObservers(this)
        parentalControlViewModel.parentalControlObject.removeObservers(this)

        Timber.e("onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("onDestroy")
        // Drops any subscriptions held in compositeDisposable when the fragment is destroyed.
        compositeDisposable.clear()
    }
}
