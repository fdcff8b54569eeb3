/*
 * Base fragment that sets up shared services, a custom toolbar title and common actions for its
 * subclasses. onCreate injects fields from the application graph, loads provider colors, and
 * configures the network interceptor with the stored domain and credentials. onActivityCreated
 * then gets the MainViewModel scoped to the host activity, so code that uses mainViewModel relies
 * on that step having run. initSupportActionBar adds a title TextView with a fixed id to the
 * toolbar, and the title helpers later find that view by looking up the id in the activity. The
 * remaining helpers swap fragments in fragment_container, pass stream requests to StreamingManager
 * and handle errors, with an HTTP 401 leading to a forced logout.
 */
package com.obteria.tvfellow.utils

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.obteria.com.vanek_core.dependency_injection.CustomInterceptor
import com.obteria.com.vanek_core.model.ProviderColors
import com.obteria.com.vanek_core.model.channel.ChannelData
import com.obteria.com.vanek_core.model.program.ProgramEntry
import com.obteria.com.vanek_core.model.recording.Recording
import com.obteria.com.vanek_core.utils.PrefManager
import com.obteria.com.vanek_core.utils.Util
import com.obteria.com.vanek_core.viewmodel.all.MainViewModel
import com.obteria.com.vanek_core.viewmodel.all.StreamingManager
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MainActivity
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import com.obteria.tvfellow.launch.LaunchActivity
import javax.inject.Inject
import retrofit2.HttpException

abstract class BaseFragment : Fragment(), BaseInterface {

    @Inject
    lateinit var mInterceptor: CustomInterceptor

    @Inject
    lateinit var mainViewModelFactory: MobileViewModelFactory

    lateinit var mainViewModel: MainViewModel
    lateinit var providerColors: ProviderColors
    @Inject
    lateinit var streamingManager: StreamingManager

    /**
     * Id of the title TextView. Until initSupportActionBar has added the view, every lookup by
     * this id returns null, so the setters and showTitle/hideTitle do nothing and getTitle returns
     * an empty string.
     */
    private val TILE_TEXT_VIEW_ID = 5321
    private val TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because the lateinit fields used below would throw if they
        // were read before being set.
        MobileApplication.graph.inject(this)

        // Colors saved in preferences take priority, and the resource colors are used only when
        // preferences return null.
        providerColors = PrefManager.getInstance(requireContext()).getProviderColors()
            ?: ColorManager.getProviderColorsFromResource(requireContext())

        val userData = PrefManager.getInstance(requireContext()).userForDirectLogin

        // The interceptor's domain is set again each time a fragment is created.
        mInterceptor.setInterceptor(PrefManager.getInstance(requireContext()).domain)
        // Credentials are passed only when both username and password are non-null. If only one of
        // them is stored, setAuthentication is not called.
        if(userData?.username != null && userData?.password != null){
            userData.username?.let {
                userData.password?.let { it1 -> mInterceptor.setAuthentication(it, it1) }
            }
        }

        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.let {
            when (it.itemId) {
                // The Up/home button is handled by the host MainActivity's back logic, and the
                // event counts as consumed.
                android.R.id.home -> {
                    (activity as MainActivity).onBackPressed()
                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so all fragments in the same activity share
        // one instance and its state.
        mainViewModel = ViewModelProviders.of(requireActivity(), mainViewModelFactory).get(
            MainViewModel::class.java)
    }


    /**
     * Init toolbar in fragment
     * @param toolbar - toolbar in fragment
     * @param styleToolbar - set style to toolbar
     */
    override fun initSupportActionBar(toolbar: Toolbar?, styleToolbar: Boolean) {
        if (activity != null) {
            val tvTitle = TextView(context)
            tvTitle.id = TILE_TEXT_VIEW_ID
            // Before API 23, only the overload that takes a Context exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tvTitle.setTextAppearance(context, R.style.Title1)
            } else {
                tvTitle.setTextAppearance(R.style.Title1)
            }

            tvTitle.setTextColor(ColorManager.primaryText())
            tvTitle.setSingleLine(true)
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            // Copies the toolbar's current title into the custom view. Later title changes must go
            // through setTitle.
            tvTitle.text = toolbar?.title
            toolbar?.addView(tvTitle)

            // The toolbar is styled before it is set as the support action bar.
            if (styleToolbar) {
                styleToolbar(toolbar)
            }

            (activity as AppCompatActivity).setSupportActionBar(toolbar)

            val actionBar = (activity as AppCompatActivity).supportActionBar
            // Hides the built-in title so that only the custom TextView is shown.
            actionBar?.setDisplayShowTitleEnabled(false)
        }
    }


    /**
     * Set style to toolbar
     * @param toolbar
     */
    private fun styleToolbar(toolbar: Toolbar?) {
        //set tool bar color
        if (toolbar?.parent is CollapsingToolbarLayout) {
            ((toolbar.parent as? CollapsingToolbarLayout))?.let {
                // The scrim color is what the collapsing layout shows once it is collapsed. The
                // background is set to the same color so both states match.
                it.setContentScrimColor(ColorManager.primary())
                it.setBackgroundColor(ColorManager.primary())
                //also set background to app bar layout
                if (it.parent is AppBarLayout) {
                    (it.parent as? AppBarLayout)?.setBackgroundColor(ColorManager.primary())
                }
            }

        } else if (toolbar?.parent is AppBarLayout) {
            ((toolbar.parent as? AppBarLayout))?.let {
                it.setBackgroundColor(ColorManager.primary())
            }
        }

        //set back button color
        toolbar?.navigationIcon?.let {
            // Wrapping and mutating give the icon its own drawable state, so the tint does not
            // spread to other views that share the same drawable.
            val wrappedDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrappedDrawable.mutate(), ColorManager.primaryText())
            toolbar.navigationIcon = wrappedDrawable
        }

        //set background color
        toolbar?.setBackgroundColor(ColorManager.primary())
    }


    fun setTitle(title: String) {
        val tvTitle = activity?.findViewById<TextView>(TILE_TEXT_VIEW_ID)
        tvTitle?.text = title
    }

    fun setTitleColor(color: Int) {
        activity?.findViewById<TextView>(TILE_TEXT_VIEW_ID)?.setTextColor(color)
    }

    fun getTitle(): String {
        var title = ""
        activity?.findViewById<TextView>(TILE_TEXT_VIEW_ID)?.let {
            it.text?.let {
                title = it.toString()
            }
        }
        return title
    }

    fun hideTitle() {
        val tvTitle = activity?.findViewById<TextView>(TILE_TEXT_VIEW_ID)
        tvTitle?.visibility = View.GONE
    }

    fun showTitle() {
        val tvTitle = activity?.findViewById<TextView>(TILE_TEXT_VIEW_ID)
        tvTitle?.visibility = View.VISIBLE
    }

    override fun showBackArrowInToolbar() {
        (activity as? AppCompatActivity)?.let {
            // Use function show back button
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun showCloseButtonInToolbar() {
        (activity as? AppCompatActivity)?.let {
            // Use function show back button
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Returning false tells the caller that this fragment did not handle back. Subclasses override
     * it to handle back themselves.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Replaces whatever fragment is in fragment_container. A back stack entry named backStackArg
     * is added only when addToBackStack is true, so by default back does not return to the old
     * fragment.
     */
    fun replaceCurrentFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        backStackArg: String? = null){
        var transactionManager = activity?.supportFragmentManager
            ?.beginTransaction()
        if(addToBackStack){
            transactionManager?.addToBackStack(backStackArg)
        }
        transactionManager
            ?.replace(R.id.fragment_container, fragment)?.commit()
    }

    /**
     * Unlike replaceCurrentFragment, this keeps the existing fragments and always adds a back
     * stack entry, so pressing back removes the added fragment.
     */
    fun addFragment(
            fragment: Fragment){
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.fragment_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    open fun logout() {
        mainViewModel.logout()
    }

    open fun onTryAgainClicked(view: View) {
        // Override function
        Log.d(TAG, "onTryAgainClicked")
    }

    /**
     * By default, logs the user out and opens LaunchActivity.
     */
    open fun onDeleteConnectionClicked(view: View) {
        // Override function
        activity?.let {
            Util.userLogout(it, LaunchActivity::class.java)
        }
    }

    /**
     * Shows the same message as both a toast and a snackbar. The snackbar needs the fragment's
     * view, which requireView throws for if the view does not exist.
     */
    fun showError(throwable: Throwable) {
        Toast.makeText(activity, throwable.localizedMessage, Toast.LENGTH_LONG).show()
        Snackbar.make(requireView(), throwable.localizedMessage, Snackbar.LENGTH_LONG).show()
    }

    fun requestProgramStream(channel: ChannelData?, program: ProgramEntry) {
        // A null channel means no stream is requested.
        channel?.let {
            streamingManager.startProgramAction(it, program)
        }
    }

    fun requestChannelStream(channel: ChannelData?, program: ProgramEntry.Epg? = null) {
        channel?.let {
            streamingManager.startChannelAction(it, program)
        }
    }

    /**
     * askForResume is passed straight to the streaming manager.
     */
    fun requestRecordingStream(recording: Recording, askForResume: Boolean = false) {
        streamingManager.startRecordingAction(recording, askForResume)
    }

    fun requestResumeRecordingStream(recording: Recording) {
        streamingManager.resumeRecordingAction(recording)
    }

    open fun onError(throwable: Throwable?) {
        // Only HTTP 401 is handled here, and every other error is ignored by this base
        // implementation. For example, a 500 response shows nothing.
        if (throwable is HttpException && throwable.code() == 401) {
            //user is no longer authorized, log out back to the launch screen
            val dialog = ColoredAlertDialog(requireContext())
            dialog.setTitle(R.string.error)
            // The dialog cannot be dismissed, so OK, which logs the user out, is the only way to
            // close it.
            dialog.setCancelable(false)
            dialog.setMessage(R.string.login_delete_connection_confirm)
            dialog.setPositiveButton(R.string.ok) { dialog, which ->
                Util.userLogout(requireActivity(), LaunchActivity::class.java)
            }
            dialog.create().show()
        }
    }
}
