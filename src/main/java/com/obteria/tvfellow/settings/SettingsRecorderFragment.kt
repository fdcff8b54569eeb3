/*
 * Lets the user edit two integer settings, a prefix and a postfix, each shown with an "m" suffix,
 * through two seek bars whose progress is an offset from a lower bound. The view model's
 * prePostFix data sets each bar's bounds and starting position. Each bar's listener adds that
 * lower bound back and pushes the absolute value into a BehaviorSubject. A subscription on each
 * subject updates the value label and shows the save button only while
 * checkChangedPrePostfixValues reports a difference. Saving goes through storeCommonSettings from
 * the button or from the back-press dialog, and prePostFixSaving reports the result as a snackbar.
 */
package com.obteria.tvfellow.settings

import android.graphics.PorterDuff
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.com.vanek_core.viewmodel.mobile.SettingsViewModel
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.databinding.SettingsRecorderFragmentBinding
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.utils.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class SettingsRecorderFragment :BaseFragment() {

    private lateinit var binding: SettingsRecorderFragmentBinding
    val TAG = javaClass.name

    @Inject
    lateinit var viewModelFactory: MobileViewModelFactory
    private lateinit var viewModel: SettingsViewModel

    /**
     * Each subject holds the current absolute value and starts at 0, so .value is never null; the
     * !! reads in the save paths depend on this.
     */
    private val prefixSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val postfixSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val disposables = CompositeDisposable()
    /**
     * The bounds stay 0 until prePostFix delivers data, so before then the listeners push the raw
     * progress unchanged.
     */
    private var PREFIX_MIN_VALUE = 0
    private var PREFIX_MAX_VALUE = 0
    private var POSTFIX_MIN_VALUE = 0
    private var POSTFIX_MAX_VALUE = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onCreateView reads viewModelFactory; reading the
        // lateinit field first would throw.
        MobileApplication.graph.inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_recorder_fragment, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)

        // set progressbar colors
        binding.prefixBackground.setBackgroundColor(ColorManager.cellBackground())
        binding.postfixBackground.setBackgroundColor(ColorManager.cellBackground())

        binding.seekBarPrefix.backgroundTintList = ColorStateList.valueOf(ColorManager.accentText())
        binding.seekBarPrefix.progressTintList = ColorStateList.valueOf(ColorManager.accent())
        // An alpha of 200 out of 255 makes the secondary progress a slightly translucent accent
        // colour.
        binding.seekBarPrefix.secondaryProgressTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(ColorManager.accent(), 200))
        binding.seekBarPrefix.thumbTintList = ColorStateList.valueOf(ColorManager.accent())

        binding.seekBarPostfix.backgroundTintList = ColorStateList.valueOf(ColorManager.accentText())
        binding.seekBarPostfix.progressTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.seekBarPostfix.secondaryProgressTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(ColorManager.accent(), 200))
        binding.seekBarPostfix.thumbTintList = ColorStateList.valueOf(ColorManager.accent())

        // define SeekBar listeners
        binding.seekBarPrefix.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Turns the offset back into an absolute value: with a lower bound of 2 and
                // progress 3, the value is 5. fromUser is not checked, so progress set by the
                // prePostFix observer also feeds the subject.
                var oldValue = PREFIX_MIN_VALUE + progress
                prefixSubject.onNext(oldValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.seekBarPostfix.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var oldValue = POSTFIX_MIN_VALUE + progress
                postfixSubject.onNext(oldValue)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // set text view colors
        binding.prefixLabel.setTextColor(ColorManager.cellBackgroundText())
        binding.postfixLabel.setTextColor(ColorManager.cellBackgroundText())
        binding.prefixValue.setTextColor(ColorManager.cellBackgroundText())
        binding.postfixValue.setTextColor(ColorManager.cellBackgroundText())

        binding.prefixLabel.text = getString(R.string.setting_prefix_displayname)
        binding.postfixLabel.text = getString(R.string.setting_suffix_displayname)

        // observe progress change
        disposables.add(prefixSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { i ->
                    Timber.e("prefixSubject = $i")
                    binding.prefixValue.text = "${i}m"
                    // The save button's visibility doubles as the unsaved-changes flag that
                    // onBackPressed reads.
                    binding.fab.visibility = if (viewModel.checkChangedPrePostfixValues(i, postfixSubject.value)) View.VISIBLE else View.INVISIBLE
                })
        disposables.add(postfixSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { i ->
                    Timber.e("postfixSubject = $i")
                    binding.postfixValue.text = "${i}m"
                    // Reads the other subject's latest value, so either bar moving re-evaluates
                    // the pair as a whole.
                    binding.fab.visibility = if (viewModel.checkChangedPrePostfixValues(prefixSubject.value, i)) View.VISIBLE else View.INVISIBLE
                })


        // Set button's onclick listener
        binding.fab.setOnClickListener {
            // Hiding the button is left to the prePostFixSaving observer, which hides it only on
            // success.
            viewModel.storeCommonSettings(prefixSubject.value!!, postfixSubject.value!!)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // clear unsubscribes the view-bound subscriptions but keeps the CompositeDisposable
        // usable, so a recreated view can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = this.view?.findViewById<Toolbar>(R.id.toolbar)
        initSupportActionBar(toolbar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar is configured again here with its title and back arrow, after onViewCreated
        // has already registered it.
        binding.toolbar.title = getString(R.string.menu_general)
        initSupportActionBar(binding.toolbar)
        showBackArrowInToolbar()

        // SRC_IN keeps the icon's shape but replaces its colour with the primary text colour.
        var image = ContextCompat.getDrawable(context!!, R.drawable.done__24dp)
        image?.setColorFilter(ColorManager.primaryText(), PorterDuff.Mode.SRC_IN)
        binding.fab.setImageDrawable(image)
        binding.fab.setSupportBackgroundTintList(ColorStateList.valueOf(ColorManager.accent()))
        binding.fab.backgroundTintList = ColorStateList.valueOf(ColorManager.accent())
        binding.fab.setColorFilter(ColorManager.accentText())


        // Max is set before progress so the new progress is not clamped to an old max. For
        // example, lower 5, upper 35 and prefix 10 give max 30 and progress 5, which the listener
        // maps back to 10.
        viewModel.prePostFix.observe(this, Observer { data ->
            PREFIX_MIN_VALUE = data.prefixLower
            PREFIX_MAX_VALUE = data.prefixUpper
            POSTFIX_MIN_VALUE = data.postfixLower
            POSTFIX_MAX_VALUE = data.postfixUpper

            // seek bar progress is the offset from the lower bound
            binding.seekBarPrefix.max = PREFIX_MAX_VALUE - PREFIX_MIN_VALUE
            binding.seekBarPrefix.progress = data.prefix - PREFIX_MIN_VALUE

            binding.seekBarPostfix.max = POSTFIX_MAX_VALUE - POSTFIX_MIN_VALUE
            binding.seekBarPostfix.progress = data.postfix - POSTFIX_MIN_VALUE
        })

        // A null resource or any status other than SUCCESS falls through to the failure message.
        viewModel.prePostFixSaving.observe(viewLifecycleOwner, Observer { data ->

            // if saving was success, hide fab
            if(data?.status == Resource.Status.SUCCESS) {
                binding.fab.visibility = View.INVISIBLE
            }

            Snackbar.make(binding.coordinatorRootLayout, getString(if (data?.status == Resource.Status.SUCCESS) R.string.saving_success else R.string.saving_failed), Snackbar.LENGTH_SHORT).show()
        })
    }

    /**
     * Returning true consumes the back press while the dialog decides; returning false lets the
     * default back handling proceed.
     */
    override fun onBackPressed(): Boolean {

        // has user done any modification on settings items ?
        if(binding.fab.visibility == View.VISIBLE) {

            val alert = ColoredAlertDialog(context)
            alert.setTitle(R.string.question)
            alert.setMessage(R.string.setting_ask_user_whether_to_save_changes)
            alert.setCancelable(false)
            // Choosing No drops the edits and leaves by popping the back stack.
            alert.setNegativeButton(R.string.no) { dialogInterface, _ ->
                dialogInterface?.dismiss()
                activity?.supportFragmentManager?.popBackStack()
            }
            // Choosing Yes starts saving and pops immediately, without waiting for the
            // prePostFixSaving result.
            alert.setPositiveButton(R.string.yes) { dialogInterface, _ ->
                viewModel.storeCommonSettings(prefixSubject.value!!, postfixSubject.value!!)
                dialogInterface?.dismiss()
                activity?.supportFragmentManager?.popBackStack()
            }

            alert.create().show()

            return true
        }

        return false
    }
}
