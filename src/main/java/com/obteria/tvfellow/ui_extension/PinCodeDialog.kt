/*
 * Shows a non-cancelable dialog with one masked single-character box per PIN digit, and compares
 * the entered code with a PIN loaded from the activity-scoped ParentalControlViewModel. The type
 * passed to newInstance picks the PIN source and captions: an Rx content stream for Parental and
 * Adult, or the parentalControlObject LiveData for ParentalMenuPinProtection. onCreateDialog sets
 * up the view references that onActivityCreated later fills, and setupDialog rebuilds the boxes
 * whenever it is called with a PIN. A correct entry emits true on resultSubject; a wrong one
 * clears the boxes and raises the attempt count.
 */
package com.obteria.tvfellow.ui_extension

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.ViewModelProvider

import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.settings.PinType
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeRecording
import com.obteria.com.vanek_core.model.streaming.StreamingContentTypeTv
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlManager.PinDialogType
import com.obteria.com.vanek_core.viewmodel.all.ParentalControlViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.dialog.ColoredAlertDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import timber.log.Timber

class PinCodeDialog : DialogFragment() {

    /**
     * Filled by MobileApplication.graph.inject in onCreate, which must run before
     * onActivityCreated builds the ViewModelProvider with it.
     */
    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private var builder: ColoredAlertDialog? = null
    private var pinContainer: LinearLayout? = null
    private var captionText: TextView? = null
    private var firstMessage: TextView? = null
    private var progressBar: ProgressBar? = null
    private var errorText: TextView? = null
    /**
     * Holds the digit boxes in input order; each box's index matches its PIN position and the
     * index captured by its listeners.
     */
    private val list: MutableList<AppCompatEditText> = mutableListOf()
    private lateinit var pinDialogType: PinDialogType
    /**
     * Stays uninitialized until a PIN is loaded; checkPinCode returns early until then.
     */
    private lateinit var pin: String
    /**
     * Being a BehaviorSubject, it replays the last value to subscribers that attach after a
     * successful entry. Only true is ever emitted here; Cancel and the lockout dismissal emit
     * nothing.
     */
    val resultSubject = BehaviorSubject.create<Boolean>()
    private lateinit var parentalControlViewModel: ParentalControlViewModel
    private lateinit var pinInputErrorText: String
    /**
     * Holds the content-type subscription; cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val DIALOG_TYPE_KEY = "pin_code_dialog_type"

        // Passes the type through the arguments Bundle so it survives the fragment being
        // recreated; onCreate reads it back.
        fun newInstance(type: PinDialogType): PinCodeDialog {
            val dialog = PinCodeDialog()
            val args = Bundle()
            args.putSerializable(DIALOG_TYPE_KEY, type)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
        Timber.e("onCreate")
        // A missing or unreadable argument falls back to MenuPinProtection, a type none of the
        // branches in onActivityCreated handle, so only the failure observer and the initial boxes
        // then apply.
        pinDialogType = arguments?.getSerializable(DIALOG_TYPE_KEY) as? PinDialogType ?: PinDialogType.MenuPinProtection
        // Resolved once here and later formatted with the attempt count, remaining tries and
        // blocked time.
        pinInputErrorText = getString(R.string.pinunlock_remaining_retries_message_wrongentries_blockedminutes)
    }

    override fun onResume() {
        super.onResume()
        // SRC_IN replaces the window background's colour with the cell background while keeping
        // its shape; done here because the dialog window exists by onResume.
        dialog?.window?.decorView?.background?.colorFilter =
            PorterDuffColorFilter(ColorManager.cellBackground(true), PorterDuff.Mode.SRC_IN)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.e("onActivityCreated")
        // Scoped to the activity, so the dialog shares the ViewModel instance, and its attempt
        // counter, with the hosting activity.
        parentalControlViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(ParentalControlViewModel::class.java)

        // Parental and Adult PINs arrive through an Rx stream paired with the content being
        // played; the subscription is kept in compositeDisposable and the load is triggered right
        // after subscribing.
        if(pinDialogType == PinDialogType.Parental || pinDialogType == PinDialogType.Adult) {
            parentalControlViewModel
                .contentTypeWithParentalControl
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                when(it.status) {
                    Resource.Status.LOADING-> {
                        setViewToLoadingState(true)
                    }
                    Resource.Status.SUCCESS->{
                        val data = it.data
                        if (pinDialogType == PinDialogType.Parental) {
                            // The pair holds the streaming content and the parental control
                            // settings; the content supplies the rating shown in the message.
                            val (first, parentalControlObject) = data!!
                            // Stays empty for content types other than live TV and recordings; a
                            // TV item with no program gives the string "null".
                            var fskText = ""
                            when (first) {
                                is StreamingContentTypeTv-> {
                                    val program = first.program
                                    fskText = program?.parentalRating.toString()
                                }
                                is StreamingContentTypeRecording->{
                                    fskText = first.recording.parentalRating.toString()
                                }
                                else -> {}
                            }
                            captionText?.text = context?.getString(R.string.pinbox_parentalpin_caption)
                            val parentalMsgText = context?.getString(R.string.pinbox_parentalpin_msg)?.let {
                                // The first placeholder gets the content rating, the second the
                                // fsk limit from the settings.
                                String.format(it, fskText, parentalControlObject?.fsk?.toString())
                            }
                            firstMessage?.text = parentalMsgText
                            // Boxes are rebuilt only when a parental PIN exists; otherwise pin
                            // stays as it was.
                            parentalControlObject?.parentalPin?.let { newPin ->
                                pin = newPin
                                this.setupDialog(newPin)
                            }
                        }else{
                            if (pinDialogType == PinDialogType.Adult){
                                val textStr = context?.getString(R.string.pinbox_adultpin_caption)
                                captionText?.text = textStr
                                firstMessage?.text = context?.getString(R.string.pinbox_adultpin_msg)
                                // The adult PIN comes from the settings half of the pair; the
                                // content half is not used for Adult.
                                val pinStr = data?.second?.adultPin
                                pinStr?.let { newPinStr ->
                                    pin = newPinStr
                                    this.setupDialog(newPinStr)
                                }
                            }
                        }
                        // Runs whether or not a PIN was found, so the boxes reappear with whatever
                        // count the last setupDialog produced.
                        setViewToLoadingState(false)
                    }
                    // On failure the spinner is hidden and the message shown, while the boxes keep
                    // the visibility setViewToLoadingState last gave them.
                    Resource.Status.ERROR->{
                        Timber.e(it.throwable?.localizedMessage)
                        progressBar?.visibility = View.INVISIBLE
                        errorText?.text = it.throwable?.localizedMessage
                        errorText?.visibility = View.VISIBLE
                    }
                }
            },{
                Timber.e(it.localizedMessage)
            }).addTo(compositeDisposable)
            parentalControlViewModel.loadContentWithParentalControl()
        }else{
            if (pinDialogType == PinDialogType.ParentalMenuPinProtection) {
                // Observed with the fragment as lifecycle owner, so updates stop once it is
                // destroyed.
                parentalControlViewModel.parentalControlObject.observe(this) {
                    when (it.status) {
                        Resource.Status.LOADING -> setViewToLoadingState(true)
                        Resource.Status.SUCCESS -> {
                            firstMessage?.text = context?.getString(R.string.parentalcontrol_unlock)
                            it.data?.let { data ->
                                val pinDialogTypeCode = data.menuPinProtection?.type
                                if (pinDialogTypeCode == null) {
                                    pin = data.adultPin!!
                                    firstMessage?.text =
                                        context?.getString(R.string.current_epin_description)
                                } else {
                                    if (pinDialogTypeCode.code == PinType.Pin.code) {
                                        pin = data.pin!!
                                        firstMessage?.text =
                                            context?.getString(R.string.current_pin_description)
                                    } else if (pinDialogTypeCode.code == PinType.Adult.code) {
                                        pin = data.adultPin!!
                                        firstMessage?.text =
                                            context?.getString(R.string.current_epin_description)

                                    } else if (pinDialogTypeCode.code == PinType.Parental.code) {
                                        pin = data.parentalPin!!
                                        firstMessage?.text =
                                            context?.getString(R.string.current_parentalpin_description)
                                    }
                                }
                                // The box count follows the chosen PIN's length, so a
                                // six-character PIN gives six boxes.
                                setupDialog(pin)
                            }
                            setViewToLoadingState(false)
                        }
                        Resource.Status.ERROR -> {
                            Timber.e(it.throwable?.localizedMessage)
                        }
                    }
                }
            }
        }

        // Reacts to each failure triple. Example: attempt 2 of 3 formats the error text with 2, 1
        // and the blocked time; attempt 3 of 3 asks the ViewModel to show the locked message and
        // closes the dialog; attempt 0 leaves the text unchanged.
        parentalControlViewModel.pinFailedDataObject.observe(this){
            val(attempt, totalCount, blockedTime) = it
            Timber.e("attempts = $attempt >= maxTries = $totalCount")
            if(attempt >= totalCount) {
                parentalControlViewModel.showPinBoxLockedMessage()
                dismiss()
            } else if (attempt > 0) {
                errorText?.text = String.format(pinInputErrorText, attempt, totalCount-attempt, blockedTime)
            }
        }

        // Builds four boxes up front so the dialog has input fields right away; while pin is
        // unset, filling them triggers no check.
        setupDialog("1234")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        Timber.e("onCreateDialog")
        // Blocks back-press and outside-touch dismissal, leaving Cancel, a correct PIN or the
        // lockout as the ways to close.
        isCancelable = false
        builder = ColoredAlertDialog(requireActivity())
        val inflater = activity?.layoutInflater
        // Inflated with no parent because the AlertDialog becomes its container through setView.
        val rootView = inflater?.inflate(R.layout.pin_code_view, null)
        rootView?.background = ColorDrawable(ColorManager.cellBackground(true))
        // Assigned here, before onActivityCreated, whose callbacks write to these views; each
        // stays null if its id is absent from the layout.
        captionText = rootView?.findViewById(R.id.titleText)
        progressBar = rootView?.findViewById(R.id.progress)
        errorText = rootView?.findViewById(R.id.errorText)
        firstMessage = rootView?.findViewById(R.id.firstMessageText)
        pinContainer = rootView?.findViewById(R.id.pinContainer)
        captionText?.setTextColor(ColorManager.cellBackgroundText(true))
        errorText?.setTextColor(ColorManager.cellBackgroundText(true))
        firstMessage?.setTextColor(ColorManager.cellBackgroundText(true))
        pinContainer?.setBackgroundColor(Color.TRANSPARENT)
        progressBar?.progressTintList = ColorStateList.valueOf(ColorManager.cellBackgroundText(true))

        // Cancel only dismisses; it emits nothing on resultSubject.
        builder!!.setView(rootView)
            // Add action buttons
            .setNegativeButton(getString(R.string.cancel)) { diaInt, _ ->
                diaInt.dismiss()
            }

        return builder!!.create()
    }

    private fun setupDialog(pinText: String) {
        Timber.e("setupDialog, with pin length = ${pinText.length}")
        // Old boxes are removed first, since this runs again each time a PIN loads.
        list.clear()
        pinContainer?.removeAllViews()
        for (i in pinText.indices) {
            val editTextView =
                LayoutInflater.from(context).inflate(R.layout.pin_edit_text, null, false) as AppCompatEditText
            editTextView.id = View.generateViewId()
            // One character per box; the watcher below treats a length of one as a completed
            // digit.
            editTextView.filters = arrayOf(InputFilter.LengthFilter(1))
            editTextView.transformationMethod = PasswordTransformationMethod.getInstance()
            editTextView.isFocusable = true
            editTextView.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
            editTextView.setTextColor(ColorManager.accent())
            editTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Completing a digit moves focus to the next box; completing the last box
                    // triggers the check even if earlier boxes are empty. Clearing text, as
                    // checkPinCode does, gives length zero and moves nothing.
                    if (s.toString().length == 1) {
                        val editText = list.getOrNull(i + 1)
                        editText?.requestFocus()
                        if (i == list.lastIndex) {
                            this@PinCodeDialog.checkPinCode()
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // On key release, DEL empties this box and moves focus back one, consuming the event;
            // in the first box index -1 gives null, so focus stays.
            editTextView.setOnKeyListener{ view, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        this.list.getOrNull(i)?.setText("")
                        val editText = this.list.getOrNull(i - 1)
                        editText?.requestFocus()
                        return@setOnKeyListener true
                    }
                }
                false
            }
            list.add(i, editTextView)
            // Width 120 and margins 10 are pixel values.
            val params = ConstraintLayout.LayoutParams(120, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(10, 0, 10, 0)
            pinContainer?.addView(editTextView, params)
        }
        for (i in list.indices) {
            val editTextView = list[i]
            // Left and right focus is chained through the boxes for D-pad navigation, with each
            // end pointing at itself so focus cannot leave the row sideways.
            editTextView.nextFocusLeftId = if (i == 0) editTextView.id else list[i - 1].id
            editTextView.nextFocusRightId = if (i == list.lastIndex) editTextView.id else list[i + 1].id
        }
        list[0].requestFocus()
    }

    private fun setViewToLoadingState(loadingState: Boolean) {
        // INVISIBLE rather than GONE keeps the row's space, so the dialog does not resize while
        // loading.
        val goneState = if(loadingState) View.INVISIBLE else View.VISIBLE
        val visibleState = if(!loadingState) View.INVISIBLE else View.VISIBLE
        pinContainer?.visibility = goneState
        firstMessage?.visibility = goneState
        progressBar?.visibility = visibleState
    }

    private fun checkPinCode() {
        // Input before a PIN loads is ignored and not counted as an attempt.
        if (!::pin.isInitialized) return
        var pinInput = ""
        // Empty boxes add nothing, so boxes holding "5", "7", "", "9" give "579", which can only
        // match a shorter PIN.
        list.forEach {
            pinInput += it.text
        }
        if (pin == pinInput) {
            // Emits true, resets the ViewModel's attempt counter, then closes.
            resultSubject.onNext(true)
            parentalControlViewModel.setBackPinAttempts()
            dismiss()
        } else {
            // Shows the error line; its text is set by the failure observer.
            errorText?.visibility = View.VISIBLE

            list.forEach {
                it.text?.clear()
            }
            list[0].requestFocus()
            // Boxes are cleared and focus returns to the first before the attempt is counted.
            parentalControlViewModel.increaseParentalPinAttempts()
        }
    }
}
