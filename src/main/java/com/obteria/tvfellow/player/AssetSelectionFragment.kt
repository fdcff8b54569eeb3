/*
 * Shows a dialog where the user picks a video profile, an audio track and a subtitle, working
 * through the activity-scoped PlayerViewModel. onCreate injects the factory, onCreateDialog
 * inflates the layout and keeps the progress bar and three containers, and onActivityCreated gets
 * the view model, observes playerAssets and then asks for the asset lists. Each SUCCESS result
 * rebuilds all three containers with a headline and a radio group. Checking a button reports the
 * choice to the view model at once, while OK commits and Cancel clears.
 */
package com.obteria.tvfellow.player

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obteria.com.vanek_core.model.Resource
import com.obteria.com.vanek_core.model.streaming.Audio
import com.obteria.com.vanek_core.model.streaming.Subtitle
import com.obteria.com.vanek_core.model.streaming.Video
import com.obteria.com.vanek_core.viewmodel.all.PlayerViewModel
import com.obteria.com.vanek_core.viewmodel.factory.MobileViewModelFactory
import com.obteria.tvfellow.ColorManager
import com.obteria.tvfellow.MobileApplication
import com.obteria.tvfellow.R
import com.obteria.tvfellow.dialog.ColoredAlertDialog
import java.text.MessageFormat
import javax.inject.Inject

class AssetSelectionFragment : DialogFragment() {
    private val TAG = javaClass.simpleName

    /**
     * Set in onCreateDialog from the inflated layout; every use goes through ?., so a missing view
     * only skips that step.
     */
    private var progressBar: ProgressBar? = null
    private var videoProfilesGroup: LinearLayout? = null
    private var audioProfilesGroup: LinearLayout? = null
    private var subtitleProfilesGroup: LinearLayout? = null

    /**
     * Filled by MobileApplication.graph.inject in onCreate and needed when onActivityCreated
     * builds the view model.
     */
    @Inject
    lateinit var playerViewModelFactory: MobileViewModelFactory
    /**
     * Taken from the activity's ViewModelProvider, so this dialog shares one PlayerViewModel
     * instance with the other users in the same activity.
     */
    lateinit var playerViewModel: PlayerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileApplication.graph.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! throws if the fragment is not attached at this point.
        playerViewModel =
            ViewModelProvider(activity!!, playerViewModelFactory).get(PlayerViewModel::class.java)
        // Bound to this fragment's lifecycle, so results are delivered only while it is started;
        // statuses other than LOADING and SUCCESS leave the views as they are.
        playerViewModel.playerAssets.observe(this,
            Observer { result ->
                when (result?.status) {
                    Resource.Status.LOADING -> setViewToLoadingState(true)
                    Resource.Status.SUCCESS -> {
                        // The payload is cast to a triple of nullable lists in video, audio,
                        // subtitle order; a null triple or null list reaches the render method as
                        // null.
                        val data = result?.data as Triple<List<Video>?,
                                List<Audio>?, List<Subtitle>?>?
                        renderVideoSelectionView(data?.first)
                        renderAudioSelectionView(data?.second)
                        renderSubtitleSelectionView(data?.third)

                        // Content is shown again only after all three sections are rebuilt.
                        setViewToLoadingState(false)
                    }
                    else -> {
                    }
                }
            })
        // Sent after the observer is registered, so the answer arrives through the callback above.
        playerViewModel.requestPlayerAssetSelection()
    }

    private fun renderAudioSelectionView(audios: List<Audio>?) {
        audioProfilesGroup?.removeAllViews()

        val dialogHeadLine = TextView(context)
        if (Build.VERSION.SDK_INT < 23) {
            dialogHeadLine.setTextAppearance(context, R.style.Headline)
        } else {
            dialogHeadLine.setTextAppearance(R.style.Headline)
        }
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)
        )
        val colors =
            intArrayOf(ColorManager.accent(), ColorManager.primaryText())
        dialogHeadLine.text = getString(R.string.streaming_setting_audio_caption)
        val radioGroup = RadioGroup(context)

        // A track flagged isSelectedIndex wins over the playing one; for example, with tracks
        // [playing, selected] the second button is preselected, and with none selected the playing
        // track is.
        val langSelectionAvailable = audios?.any { it.isSelectedIndex } ?: false

        var selectedRadioButton: RadioButton? = null

        audios?.forEachIndexed { index, audio ->
            val radioButton = RadioButton(context)
            val tintList = ColorStateList(colorStates, colors)
            radioButton.buttonTintList = tintList
            // The id equals the list position, so findViewById(checkedId) in the listener finds
            // this button.
            radioButton.id = index

            // && binds tighter than ||; if several tracks match, the last one in the list ends up
            // preselected.
            if (langSelectionAvailable && audio.isSelectedIndex ||
                !langSelectionAvailable && audio.isPlayingIndex
            ) {
                selectedRadioButton = radioButton
            }

            // A track with no language is labelled with its id, otherwise with its upper-cased
            // language.
            radioButton.text = if (audio.language.isEmpty()) {
                MessageFormat.format(
                    "Tonspur {0}",
                    audio.id
                )
            } else {
                audio.language.uppercase()
            }
            radioGroup.addView(radioButton, index)
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb: RadioButton = group.findViewById(checkedId)
            // Sends the position in the group, which equals the index in audios, not the track id
            // as the other two sections do.
            val selectedIndex = radioGroup.indexOfChild(rb)
            playerViewModel.selectAudio(selectedIndex)
        }
        // The listener is already attached, so this preselection itself fires selectAudio as the
        // dialog opens.
        selectedRadioButton?.isChecked = true

        // Headline goes first and the group second, into a container emptied at the start of this
        // method.
        audioProfilesGroup?.addView(dialogHeadLine, 0)
        audioProfilesGroup?.addView(radioGroup, 1)
    }

    private fun renderVideoSelectionView(videos: List<Video>?) {
        videoProfilesGroup?.removeAllViews()

        val dialogHeadLine = TextView(context)
        if (Build.VERSION.SDK_INT < 23) {
            dialogHeadLine.setTextAppearance(context, R.style.Headline)
        } else {
            dialogHeadLine.setTextAppearance(R.style.Headline)
        }
        dialogHeadLine.text = getString(R.string.streaming_setting_video_caption)

        val radioGroup = RadioGroup(context)

        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)
        )
        val colors =
            intArrayOf(ColorManager.accent(), ColorManager.primaryText())

        var selectedRadioButton: RadioButton? = null

        // These buttons get no explicit id; RadioGroup assigns a generated id to each added child
        // without one, which the listener then resolves.
        videos?.forEachIndexed { index, video ->
            val radioButton = RadioButton(context)
            val tintList = ColorStateList(colorStates, colors)
            radioButton.buttonTintList = tintList

            if (video.isSelectedIndex) {
                selectedRadioButton = radioButton
            }

            // The selected automatic profile also shows the profile actually playing, e.g. "Auto"
            // plus "(720p)" when the 720p entry has isPlayingIndex.
            radioButton.text = if (video.isAutoProfile && video.isSelectedIndex) {
                "${video.description}(${videos.find { it.isPlayingIndex }?.description})"
            } else {
                video.description
            }

            radioGroup.addView(radioButton, index)
        }
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb: RadioButton = group.findViewById(checkedId)
            val selectedIndex = radioGroup.indexOfChild(rb)
            // Reports the video's id rather than its position, or -1 when the list is null.
            playerViewModel.selectVideo(videos?.get(selectedIndex)?.id ?: -1)
        }
        // Like the audio section, this check fires selectVideo for the preselected profile.
        selectedRadioButton?.isChecked = true
        videoProfilesGroup?.addView(dialogHeadLine, 0)
        videoProfilesGroup?.addView(radioGroup, 1)
    }

    private fun renderSubtitleSelectionView(subtitles: List<Subtitle>?) {
        subtitleProfilesGroup?.removeAllViews()

        // An empty list leaves the section blank, while a null list still gets a headline and an
        // empty group.
        if (subtitles != null && subtitles.isEmpty()) {
            return
        }

        val dialogHeadLine = TextView(context)
        if (Build.VERSION.SDK_INT < 23) {
            dialogHeadLine.setTextAppearance(context, R.style.Headline)
        } else {
            dialogHeadLine.setTextAppearance(R.style.Headline)
        }
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)
        )
        val colors =
            intArrayOf(ColorManager.accent(), ColorManager.primaryText())
        dialogHeadLine.text = getString(R.string.streaming_setting_subtitle)
        val radioGroup = RadioGroup(context)

        var selectedRadioButton: RadioButton? = null

        val subtitleSelectionAvailable = subtitles?.firstOrNull { it.isSelectedIndex } != null
        subtitles?.forEachIndexed { index, audio ->
            val radioButton = RadioButton(context)
            val tintList = ColorStateList(colorStates, colors)
            radioButton.buttonTintList = tintList
            radioButton.id = index
            if (audio.isSelectedIndex) {
                selectedRadioButton = radioButton
            }
            // The label comes from Subtitle.toString().
            radioButton.text = audio.toString()
            radioGroup.addView(radioButton, index)
        }
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val rb: RadioButton = group.findViewById(checkedId)
            val selectedIndex = radioGroup.indexOfChild(rb)
            // Reports the subtitle's id, or -1 when the list is null.
            playerViewModel.selectSubtitle(subtitles?.get(selectedIndex)?.id ?: -1)
        }
        // Checking the preselected button here fires selectSubtitle through the listener set
        // above.
        selectedRadioButton?.isChecked = true
        subtitleProfilesGroup?.addView(dialogHeadLine, 0)
        subtitleProfilesGroup?.addView(radioGroup, 1)
    }

    private fun setViewToLoadingState(isLoading: Boolean) {
        val contentVisibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the containers' space, so the dialog keeps its size
        // while loading.
        val hiddenContentVisibility = View.INVISIBLE
        val progressVisibility = View.VISIBLE
        val hiddenProgressVisibility = View.INVISIBLE

        videoProfilesGroup?.setVisibility(if (isLoading) hiddenContentVisibility else contentVisibility)
        audioProfilesGroup?.setVisibility(if (isLoading) hiddenContentVisibility else contentVisibility)
        subtitleProfilesGroup?.setVisibility(if (isLoading) hiddenContentVisibility else contentVisibility)
        progressBar?.setVisibility(if (isLoading) progressVisibility else hiddenProgressVisibility)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = ColoredAlertDialog(activity)
        // Get the layout inflater
        val inflater = activity?.layoutInflater
        // Inflated before the fields below are read; the render methods depend on these
        // references.
        val contentView = inflater?.inflate(R.layout.asset_selection_dialog_fragment, null)
        progressBar = contentView?.findViewById(R.id.progressbar)

        videoProfilesGroup = contentView?.findViewById(R.id.videoProfiles)
        audioProfilesGroup = contentView?.findViewById(R.id.audioProfiles)
        subtitleProfilesGroup = contentView?.findViewById(R.id.subtitleProfiles)
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(contentView)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                playerViewModel.commitAssetSelection()
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                playerViewModel.clearAssetSelection()
            }
        // OK calls commitAssetSelection and Cancel calls clearAssetSelection; the select calls
        // made while checking buttons have already reached the view model before either.
        return builder.create()
    }

}
