/*
 * Maps Android layout resource ids and root-view tags to the binding classes for those layouts,
 * and maps numeric binding-variable ids to their names. getDataBinder turns a layout id into a
 * dense index from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view carries a
 * tag, and passes both to one of two switch methods. Those methods compare the tag with the exact
 * strings for that layout and construct the matching binding class. getLayoutId goes the other
 * way, from tag string to layout id through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All three tables are static and are filled only in static initializers; no method
 * here writes to them afterwards.
 */
package com.obteria.tvfellow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obteria.tvfellow.databinding.ActivityIntroBindingImpl;
import com.obteria.tvfellow.databinding.ActivityTestBindingImpl;
import com.obteria.tvfellow.databinding.AttributeItemBindingImpl;
import com.obteria.tvfellow.databinding.AttributePresenterBindingImpl;
import com.obteria.tvfellow.databinding.ChannelLogoOrTextBindingImpl;
import com.obteria.tvfellow.databinding.ChannelOrderItemBindingImpl;
import com.obteria.tvfellow.databinding.ChannelProgramPagerFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ChannellistFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ChannellistOrderFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ConnectFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ContextMenuBindingImpl;
import com.obteria.tvfellow.databinding.CurrentProgramFragmentBindingImpl;
import com.obteria.tvfellow.databinding.DatePickerLayoutBindingImpl;
import com.obteria.tvfellow.databinding.EpgMatrixBindingImpl;
import com.obteria.tvfellow.databinding.FabButtonBindingImpl;
import com.obteria.tvfellow.databinding.FloatingActionToolbarBindingImpl;
import com.obteria.tvfellow.databinding.FloatingActionToolbarBindingLandImpl;
import com.obteria.tvfellow.databinding.FragmentIntroBindingImpl;
import com.obteria.tvfellow.databinding.ImageButtonWithTextBindingImpl;
import com.obteria.tvfellow.databinding.ImageCarouselFragmentBindingImpl;
import com.obteria.tvfellow.databinding.LaunchActivityBindingImpl;
import com.obteria.tvfellow.databinding.LoginActivityBindingImpl;
import com.obteria.tvfellow.databinding.LoginActivityZxingBindingImpl;
import com.obteria.tvfellow.databinding.ManualRecordingFragmentBindingImpl;
import com.obteria.tvfellow.databinding.MovieDetailFragmentBindingImpl;
import com.obteria.tvfellow.databinding.MovieEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.MovieOverviewFragmentBindingImpl;
import com.obteria.tvfellow.databinding.PinCodeViewBindingImpl;
import com.obteria.tvfellow.databinding.PlayerActivityBindingImpl;
import com.obteria.tvfellow.databinding.PlayerBindingImpl;
import com.obteria.tvfellow.databinding.PlayerControlWidgetsBindingImpl;
import com.obteria.tvfellow.databinding.PlayerControlWidgetsBindingLandImpl;
import com.obteria.tvfellow.databinding.PlayerErrorOverlayBindingImpl;
import com.obteria.tvfellow.databinding.PlayerProgramEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.PlayerProgramRowViewBindingImpl;
import com.obteria.tvfellow.databinding.PlayerRecordingEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.PlayerRecordingListFragmentBindingImpl;
import com.obteria.tvfellow.databinding.PlayerSiblingFragmentAltBindingImpl;
import com.obteria.tvfellow.databinding.ProgramContextViewBindingImpl;
import com.obteria.tvfellow.databinding.ProgramDetailFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ProgramEntryViewConstraintBindingImpl;
import com.obteria.tvfellow.databinding.ProgramListPageFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ProgramOverviewFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ProgressLayoutBindingImpl;
import com.obteria.tvfellow.databinding.RadioEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.RecordingDetailFragmentBindingImpl;
import com.obteria.tvfellow.databinding.RecordingEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.RecordingOverviewFragmentBindingImpl;
import com.obteria.tvfellow.databinding.RecordingSeriesEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.RecordingSpaceEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.RemoteCompleteBindingImpl;
import com.obteria.tvfellow.databinding.RemoteCompleteBindingSw600dpLandImpl;
import com.obteria.tvfellow.databinding.RemoteCompleteBindingSw820dpLandImpl;
import com.obteria.tvfellow.databinding.RemoteControlDigitsViewBindingImpl;
import com.obteria.tvfellow.databinding.RemoteControlStreamViewBindingImpl;
import com.obteria.tvfellow.databinding.RemoteControlSwipeViewBindingImpl;
import com.obteria.tvfellow.databinding.RemoteDeviceEntryViewBindingImpl;
import com.obteria.tvfellow.databinding.RemoteDevicesFragmentBindingImpl;
import com.obteria.tvfellow.databinding.ReplayActivationBindingImpl;
import com.obteria.tvfellow.databinding.ReplayForwardImageButtonBindingImpl;
import com.obteria.tvfellow.databinding.SearchFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SearchHistoryItemBindingImpl;
import com.obteria.tvfellow.databinding.SettingEntryItemBindingImpl;
import com.obteria.tvfellow.databinding.SettingsFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SettingsInformationFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SettingsMobileNetworkQualityFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SettingsParentalControlFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SettingsRecorderFragmentBindingImpl;
import com.obteria.tvfellow.databinding.SubsetCardBindingImpl;
import com.obteria.tvfellow.databinding.TimePickerLayoutBindingImpl;
import com.obteria.tvfellow.databinding.UserEntryViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookups for layouts that are not in its tables end quietly: getDataBinder returns null and
 * getLayoutId returns 0, with no exception. Exceptions come only from a known layout whose root
 * view has a missing or unexpected tag. collectDependencies lists the other mappers, which are
 * separate objects with their own tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal indices run contiguously from 1 to 67. Index 0 is never used, because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder relies on that 0 to mean
     * "not one of these layouts". Each index needs a case in exactly one switch method, chosen by
     * (index - 1) / 50. For index 1 that gives 0 / 50 = 0, so it goes to
     * internalGetViewDataBinding0.
     */
    private static final int LAYOUT_ACTIVITYINTRO = 1;
    private static final int LAYOUT_ACTIVITYTEST = 2;
    private static final int LAYOUT_ATTRIBUTEITEM = 3;
    private static final int LAYOUT_ATTRIBUTEPRESENTER = 4;
    private static final int LAYOUT_CHANNELLOGOORTEXT = 5;
    private static final int LAYOUT_CHANNELORDERITEM = 6;
    private static final int LAYOUT_CHANNELPROGRAMPAGERFRAGMENT = 7;
    private static final int LAYOUT_CHANNELLISTFRAGMENT = 8;
    private static final int LAYOUT_CHANNELLISTORDERFRAGMENT = 9;
    private static final int LAYOUT_CONNECTFRAGMENT = 10;
    private static final int LAYOUT_CONTEXTMENU = 11;
    private static final int LAYOUT_CURRENTPROGRAMFRAGMENT = 12;
    private static final int LAYOUT_DATEPICKERLAYOUT = 13;
    private static final int LAYOUT_EPGMATRIX = 14;
    private static final int LAYOUT_FABBUTTON = 15;
    /**
     * One index covers two binding classes. floating_action_toolbar has a default and a land
     * variant, and both share this index and one resource id. Only the view tag tells them apart,
     * inside the switch case.
     */
    private static final int LAYOUT_FLOATINGACTIONTOOLBAR = 16;
    private static final int LAYOUT_FRAGMENTINTRO = 17;
    private static final int LAYOUT_IMAGEBUTTONWITHTEXT = 18;
    private static final int LAYOUT_IMAGECAROUSELFRAGMENT = 19;
    private static final int LAYOUT_LAUNCHACTIVITY = 20;
    private static final int LAYOUT_LOGINACTIVITY = 21;
    private static final int LAYOUT_LOGINACTIVITYZXING = 22;
    private static final int LAYOUT_MANUALRECORDINGFRAGMENT = 23;
    private static final int LAYOUT_MOVIEDETAILFRAGMENT = 24;
    private static final int LAYOUT_MOVIEENTRYVIEW = 25;
    private static final int LAYOUT_MOVIEOVERVIEWFRAGMENT = 26;
    private static final int LAYOUT_PINCODEVIEW = 27;
    /**
     * LAYOUT_PLAYER (28) and LAYOUT_PLAYERACTIVITY (29) are separate layouts with separate
     * resource ids. Nothing here matches on name prefixes; every lookup is an exact key or an
     * exact string comparison.
     */
    private static final int LAYOUT_PLAYER = 28;
    private static final int LAYOUT_PLAYERACTIVITY = 29;
    /**
     * Like the floating action toolbar, player_control_widgets has one index, 30, but two binding
     * classes, default and land. The tag picks between them.
     */
    private static final int LAYOUT_PLAYERCONTROLWIDGETS = 30;
    private static final int LAYOUT_PLAYERERROROVERLAY = 31;
    private static final int LAYOUT_PLAYERPROGRAMENTRYVIEW = 32;
    private static final int LAYOUT_PLAYERPROGRAMROWVIEW = 33;
    private static final int LAYOUT_PLAYERRECORDINGENTRYVIEW = 34;
    private static final int LAYOUT_PLAYERRECORDINGLISTFRAGMENT = 35;
    private static final int LAYOUT_PLAYERSIBLINGFRAGMENTALT = 36;
    private static final int LAYOUT_PROGRAMCONTEXTVIEW = 37;
    private static final int LAYOUT_PROGRAMDETAILFRAGMENT = 38;
    private static final int LAYOUT_PROGRAMENTRYVIEWCONSTRAINT = 39;
    private static final int LAYOUT_PROGRAMLISTPAGEFRAGMENT = 40;
    private static final int LAYOUT_PROGRAMOVERVIEWFRAGMENT = 41;
    private static final int LAYOUT_PROGRESSLAYOUT = 42;
    private static final int LAYOUT_RADIOENTRYVIEW = 43;
    private static final int LAYOUT_RECORDINGDETAILFRAGMENT = 44;
    private static final int LAYOUT_RECORDINGENTRYVIEW = 45;
    private static final int LAYOUT_RECORDINGOVERVIEWFRAGMENT = 46;
    private static final int LAYOUT_RECORDINGSERIESENTRYVIEW = 47;
    private static final int LAYOUT_RECORDINGSPACEENTRYVIEW = 48;
    /**
     * remote_complete is the only layout here with three variants under one index: default,
     * sw600dp-land and sw820dp-land. Each variant has its own binding class.
     */
    private static final int LAYOUT_REMOTECOMPLETE = 49;
    /**
     * 50 is the last index of the first block. (50 - 1) / 50 = 49 / 50 = 0 in integer division, so
     * this layout is built in internalGetViewDataBinding0.
     */
    private static final int LAYOUT_REMOTECONTROLDIGITSVIEW = 50;
    /**
     * 51 opens the second block. (51 - 1) / 50 = 1, so this index and every index up to 67 are
     * built in internalGetViewDataBinding1. Moving a constant across the 50/51 boundary means
     * moving its case to the other switch method as well.
     */
    private static final int LAYOUT_REMOTECONTROLSTREAMVIEW = 51;
    private static final int LAYOUT_REMOTECONTROLSWIPEVIEW = 52;
    private static final int LAYOUT_REMOTEDEVICEENTRYVIEW = 53;
    private static final int LAYOUT_REMOTEDEVICESFRAGMENT = 54;
    private static final int LAYOUT_REPLAYACTIVATION = 55;
    private static final int LAYOUT_REPLAYFORWARDIMAGEBUTTON = 56;
    private static final int LAYOUT_SEARCHFRAGMENT = 57;
    private static final int LAYOUT_SEARCHHISTORYITEM = 58;
    private static final int LAYOUT_SETTINGENTRYITEM = 59;
    private static final int LAYOUT_SETTINGSFRAGMENT = 60;
    private static final int LAYOUT_SETTINGSINFORMATIONFRAGMENT = 61;
    private static final int LAYOUT_SETTINGSMOBILENETWORKQUALITYFRAGMENT = 62;
    private static final int LAYOUT_SETTINGSPARENTALCONTROLFRAGMENT = 63;
    private static final int LAYOUT_SETTINGSRECORDERFRAGMENT = 64;
    private static final int LAYOUT_SUBSETCARD = 65;
    private static final int LAYOUT_TIMEPICKERLAYOUT = 66;
    /**
     * 67 is the highest index, and (67 - 1) / 50 = 1. An index of 101 or more would give block 2,
     * which has no case in getDataBinder's switch, so the lookup would return null without an
     * exception.
     */
    private static final int LAYOUT_USERENTRYVIEW = 67;

    /**
     * Keys are R.layout resource ids and values are the indices above. The capacity of 67 equals
     * the number of put calls in the static block, so the arrays start at their final size.
     * SparseIntArray keeps its keys sorted and searches them by binary search.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);
    static {
        // This static block runs once, during class initialization, before any method can read the
        // table. Each layout resource appears once, even when it has several configuration
        // variants. The variants share one resource id, and the switch methods tell them apart
        // later by tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_item, LAYOUT_ATTRIBUTEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attribute_presenter, LAYOUT_ATTRIBUTEPRESENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_logo_or_text, LAYOUT_CHANNELLOGOORTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_order_item, LAYOUT_CHANNELORDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_program_pager_fragment, LAYOUT_CHANNELPROGRAMPAGERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channellist_fragment, LAYOUT_CHANNELLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channellist_order_fragment, LAYOUT_CHANNELLISTORDERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connect_fragment, LAYOUT_CONNECTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.context_menu, LAYOUT_CONTEXTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_program_fragment, LAYOUT_CURRENTPROGRAMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker_layout, LAYOUT_DATEPICKERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.epg_matrix, LAYOUT_EPGMATRIX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fab_button, LAYOUT_FABBUTTON);
        // The table holds one entry for floating_action_toolbar although InnerLayoutIdLookup holds
        // two tags for it. The land and default variants resolve to the same resource id and the
        // same index 16.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_action_toolbar, LAYOUT_FLOATINGACTIONTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_button_with_text, LAYOUT_IMAGEBUTTONWITHTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_carousel_fragment, LAYOUT_IMAGECAROUSELFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launch_activity, LAYOUT_LAUNCHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_zxing, LAYOUT_LOGINACTIVITYZXING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manual_recording_fragment, LAYOUT_MANUALRECORDINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_detail_fragment, LAYOUT_MOVIEDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_entry_view, LAYOUT_MOVIEENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_overview_fragment, LAYOUT_MOVIEOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_code_view, LAYOUT_PINCODEVIEW);
        // Worked example: R.layout.player maps to 28. (28 - 1) / 50 = 0 sends it to
        // internalGetViewDataBinding0, where the tag "layout/player_0" produces a
        // PlayerBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player, LAYOUT_PLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_control_widgets, LAYOUT_PLAYERCONTROLWIDGETS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_error_overlay, LAYOUT_PLAYERERROROVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_program_entry_view, LAYOUT_PLAYERPROGRAMENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_program_row_view, LAYOUT_PLAYERPROGRAMROWVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_recording_entry_view, LAYOUT_PLAYERRECORDINGENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_recording_list_fragment, LAYOUT_PLAYERRECORDINGLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_sibling_fragment_alt, LAYOUT_PLAYERSIBLINGFRAGMENTALT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_context_view, LAYOUT_PROGRAMCONTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_detail_fragment, LAYOUT_PROGRAMDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_entry_view_constraint, LAYOUT_PROGRAMENTRYVIEWCONSTRAINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_list_page_fragment, LAYOUT_PROGRAMLISTPAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_overview_fragment, LAYOUT_PROGRAMOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_entry_view, LAYOUT_RADIOENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_detail_fragment, LAYOUT_RECORDINGDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_entry_view, LAYOUT_RECORDINGENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_overview_fragment, LAYOUT_RECORDINGOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_series_entry_view, LAYOUT_RECORDINGSERIESENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recording_space_entry_view, LAYOUT_RECORDINGSPACEENTRYVIEW);
        // remote_complete, with three tag variants, still needs only this single entry. Its index
        // 49 lies in the first block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_complete, LAYOUT_REMOTECOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_control_digits_view, LAYOUT_REMOTECONTROLDIGITSVIEW);
        // Example: R.layout.remote_control_stream_view maps to 51. (51 - 1) / 50 = 1 routes it to
        // internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_control_stream_view, LAYOUT_REMOTECONTROLSTREAMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_control_swipe_view, LAYOUT_REMOTECONTROLSWIPEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_device_entry_view, LAYOUT_REMOTEDEVICEENTRYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_devices_fragment, LAYOUT_REMOTEDEVICESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replay_activation, LAYOUT_REPLAYACTIVATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replay_forward_image_button, LAYOUT_REPLAYFORWARDIMAGEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_entry_item, LAYOUT_SETTINGENTRYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_information_fragment, LAYOUT_SETTINGSINFORMATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_mobile_network_quality_fragment, LAYOUT_SETTINGSMOBILENETWORKQUALITYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_parental_control_fragment, LAYOUT_SETTINGSPARENTALCONTROLFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_recorder_fragment, LAYOUT_SETTINGSRECORDERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subset_card, LAYOUT_SUBSETCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_picker_layout, LAYOUT_TIMEPICKERLAYOUT);
        // This is the last of the 67 entries. A layout added to the constants needs an entry here
        // too. Without it, SparseIntArray.get returns 0 and getDataBinder returns null for that
        // layout even when a switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_entry_view, LAYOUT_USERENTRYVIEW);
    }

    /**
     * Builds the binding for internal indices 1 to 50. Each case compares the tag with the exact
     * string or strings for that layout's configuration folders. On a match it constructs the
     * binding with the given component and root view. Any other tag, including a tag belonging to
     * a different layout, raises IllegalArgumentException naming the expected layout and the
     * received tag. The method returns null only when no case matches the index.
     */
    private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // The switch is on the internal index, not on the resource id. That lets the case labels
        // be compile-time constants declared in this class.
        switch(internalId) {
            case  LAYOUT_ACTIVITYINTRO: {
                // The string literal is the receiver of equals. A tag of any other type, or a
                // different string, compares unequal and falls through to the throw; it never
                // causes a NullPointerException. getDataBinder has already rejected a null tag
                // before calling this method.
                if ("layout/activity_intro_0".equals(tag)) {
                    return new ActivityIntroBindingImpl(component, view);
                }
                // String concatenation calls toString on the tag, so the message shows whatever
                // object the view held. An example is a view tagged with an unrelated string by
                // other code.
                throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTEST: {
                if ("layout/activity_test_0".equals(tag)) {
                    return new ActivityTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTRIBUTEITEM: {
                if ("layout/attribute_item_0".equals(tag)) {
                    return new AttributeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for attribute_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ATTRIBUTEPRESENTER: {
                if ("layout/attribute_presenter_0".equals(tag)) {
                    return new AttributePresenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for attribute_presenter is invalid. Received: " + tag);
            }
            // Pattern for a single-variant layout: exactly one accepted tag, then the throw. The
            // tag must end in "_0" exactly as written here.
            case  LAYOUT_CHANNELLOGOORTEXT: {
                if ("layout/channel_logo_or_text_0".equals(tag)) {
                    return new ChannelLogoOrTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_logo_or_text is invalid. Received: " + tag);
            }
            case  LAYOUT_CHANNELORDERITEM: {
                if ("layout/channel_order_item_0".equals(tag)) {
                    return new ChannelOrderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_order_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CHANNELPROGRAMPAGERFRAGMENT: {
                if ("layout/channel_program_pager_fragment_0".equals(tag)) {
                    return new ChannelProgramPagerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channel_program_pager_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHANNELLISTFRAGMENT: {
                if ("layout/channellist_fragment_0".equals(tag)) {
                    return new ChannellistFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channellist_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CHANNELLISTORDERFRAGMENT: {
                if ("layout/channellist_order_fragment_0".equals(tag)) {
                    return new ChannellistOrderFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for channellist_order_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CONNECTFRAGMENT: {
                if ("layout/connect_fragment_0".equals(tag)) {
                    return new ConnectFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for connect_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CONTEXTMENU: {
                if ("layout/context_menu_0".equals(tag)) {
                    return new ContextMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for context_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_CURRENTPROGRAMFRAGMENT: {
                if ("layout/current_program_fragment_0".equals(tag)) {
                    return new CurrentProgramFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for current_program_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DATEPICKERLAYOUT: {
                if ("layout/date_picker_layout_0".equals(tag)) {
                    return new DatePickerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for date_picker_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_EPGMATRIX: {
                if ("layout/epg_matrix_0".equals(tag)) {
                    return new EpgMatrixBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for epg_matrix is invalid. Received: " + tag);
            }
            case  LAYOUT_FABBUTTON: {
                if ("layout/fab_button_0".equals(tag)) {
                    return new FabButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fab_button is invalid. Received: " + tag);
            }
            // Index 16 is one of the cases with more than one accepted tag. The tag's folder
            // prefix decides which binding class is built.
            case  LAYOUT_FLOATINGACTIONTOOLBAR: {
                // The land tag is tested before the default tag. Both comparisons are exact
                // equality, so the order cannot change the result.
                // "layout-land/floating_action_toolbar_0" builds
                // FloatingActionToolbarBindingLandImpl and "layout/floating_action_toolbar_0"
                // builds FloatingActionToolbarBindingImpl.
                if ("layout-land/floating_action_toolbar_0".equals(tag)) {
                    return new FloatingActionToolbarBindingLandImpl(component, view);
                }
                if ("layout/floating_action_toolbar_0".equals(tag)) {
                    return new FloatingActionToolbarBindingImpl(component, view);
                }
                // This throw is reached by a tag naming a folder that has no binding class in this
                // case, as well as by tags of unrelated layouts.
                throw new IllegalArgumentException("The tag for floating_action_toolbar is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTINTRO: {
                if ("layout/fragment_intro_0".equals(tag)) {
                    return new FragmentIntroBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
            }
            case  LAYOUT_IMAGEBUTTONWITHTEXT: {
                if ("layout/image_button_with_text_0".equals(tag)) {
                    return new ImageButtonWithTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for image_button_with_text is invalid. Received: " + tag);
            }
            case  LAYOUT_IMAGECAROUSELFRAGMENT: {
                if ("layout/image_carousel_fragment_0".equals(tag)) {
                    return new ImageCarouselFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for image_carousel_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LAUNCHACTIVITY: {
                if ("layout/launch_activity_0".equals(tag)) {
                    return new LaunchActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for launch_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LOGINACTIVITY: {
                if ("layout/login_activity_0".equals(tag)) {
                    return new LoginActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LOGINACTIVITYZXING: {
                if ("layout/login_activity_zxing_0".equals(tag)) {
                    return new LoginActivityZxingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login_activity_zxing is invalid. Received: " + tag);
            }
            case  LAYOUT_MANUALRECORDINGFRAGMENT: {
                if ("layout/manual_recording_fragment_0".equals(tag)) {
                    return new ManualRecordingFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for manual_recording_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MOVIEDETAILFRAGMENT: {
                if ("layout/movie_detail_fragment_0".equals(tag)) {
                    return new MovieDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MOVIEENTRYVIEW: {
                if ("layout/movie_entry_view_0".equals(tag)) {
                    return new MovieEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_MOVIEOVERVIEWFRAGMENT: {
                if ("layout/movie_overview_fragment_0".equals(tag)) {
                    return new MovieOverviewFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_overview_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PINCODEVIEW: {
                if ("layout/pin_code_view_0".equals(tag)) {
                    return new PinCodeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pin_code_view is invalid. Received: " + tag);
            }
            // Index 28. The accepted tag is "layout/player_0" with no further name parts, and
            // "layout/player_activity_0" belongs to index 29 instead. A view tagged for one of
            // these two layouts but passed with the other's id reaches the throw.
            case  LAYOUT_PLAYER: {
                if ("layout/player_0".equals(tag)) {
                    return new PlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERACTIVITY: {
                if ("layout/player_activity_0".equals(tag)) {
                    return new PlayerActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
            }
            // Index 30 accepts two tags, like index 16. The return type is ViewDataBinding either
            // way, so the caller receives whichever concrete class matches the inflated variant.
            case  LAYOUT_PLAYERCONTROLWIDGETS: {
                // Exact comparison against the land tag. A view inflated from the land folder gets
                // PlayerControlWidgetsBindingLandImpl, while the default folder's tag falls to the
                // next check.
                if ("layout-land/player_control_widgets_0".equals(tag)) {
                    return new PlayerControlWidgetsBindingLandImpl(component, view);
                }
                if ("layout/player_control_widgets_0".equals(tag)) {
                    return new PlayerControlWidgetsBindingImpl(component, view);
                }
                // Reached when the tag is neither the land nor the default player_control_widgets
                // tag.
                throw new IllegalArgumentException("The tag for player_control_widgets is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERERROROVERLAY: {
                if ("layout/player_error_overlay_0".equals(tag)) {
                    return new PlayerErrorOverlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_error_overlay is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERPROGRAMENTRYVIEW: {
                if ("layout/player_program_entry_view_0".equals(tag)) {
                    return new PlayerProgramEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_program_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERPROGRAMROWVIEW: {
                if ("layout/player_program_row_view_0".equals(tag)) {
                    return new PlayerProgramRowViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_program_row_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERRECORDINGENTRYVIEW: {
                if ("layout/player_recording_entry_view_0".equals(tag)) {
                    return new PlayerRecordingEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_recording_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERRECORDINGLISTFRAGMENT: {
                if ("layout/player_recording_list_fragment_0".equals(tag)) {
                    return new PlayerRecordingListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_recording_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYERSIBLINGFRAGMENTALT: {
                if ("layout/player_sibling_fragment_alt_0".equals(tag)) {
                    return new PlayerSiblingFragmentAltBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_sibling_fragment_alt is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRAMCONTEXTVIEW: {
                if ("layout/program_context_view_0".equals(tag)) {
                    return new ProgramContextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for program_context_view is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRAMDETAILFRAGMENT: {
                if ("layout/program_detail_fragment_0".equals(tag)) {
                    return new ProgramDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for program_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRAMENTRYVIEWCONSTRAINT: {
                if ("layout/program_entry_view_constraint_0".equals(tag)) {
                    return new ProgramEntryViewConstraintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for program_entry_view_constraint is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRAMLISTPAGEFRAGMENT: {
                if ("layout/program_list_page_fragment_0".equals(tag)) {
                    return new ProgramListPageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for program_list_page_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRAMOVERVIEWFRAGMENT: {
                if ("layout/program_overview_fragment_0".equals(tag)) {
                    return new ProgramOverviewFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for program_overview_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRESSLAYOUT: {
                if ("layout/progress_layout_0".equals(tag)) {
                    return new ProgressLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RADIOENTRYVIEW: {
                if ("layout/radio_entry_view_0".equals(tag)) {
                    return new RadioEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for radio_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECORDINGDETAILFRAGMENT: {
                if ("layout/recording_detail_fragment_0".equals(tag)) {
                    return new RecordingDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recording_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RECORDINGENTRYVIEW: {
                if ("layout/recording_entry_view_0".equals(tag)) {
                    return new RecordingEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recording_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECORDINGOVERVIEWFRAGMENT: {
                if ("layout/recording_overview_fragment_0".equals(tag)) {
                    return new RecordingOverviewFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recording_overview_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_RECORDINGSERIESENTRYVIEW: {
                if ("layout/recording_series_entry_view_0".equals(tag)) {
                    return new RecordingSeriesEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recording_series_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_RECORDINGSPACEENTRYVIEW: {
                if ("layout/recording_space_entry_view_0".equals(tag)) {
                    return new RecordingSpaceEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recording_space_entry_view is invalid. Received: " + tag);
            }
            // Index 49 has three accepted tags, each tied to its own binding class: sw600dp-land,
            // default and sw820dp-land. The checks are exact string equality, so the textual order
            // of the three ifs does not matter.
            case  LAYOUT_REMOTECOMPLETE: {
                // The smallest-width qualifier in the tag picks
                // RemoteCompleteBindingSw600dpLandImpl. The method does not check screen size
                // itself; it trusts the tag on the view.
                if ("layout-sw600dp-land/remote_complete_0".equals(tag)) {
                    return new RemoteCompleteBindingSw600dpLandImpl(component, view);
                }
                if ("layout/remote_complete_0".equals(tag)) {
                    return new RemoteCompleteBindingImpl(component, view);
                }
                // The sw820dp-land tag builds its own class. A device configuration that inflated
                // some other remote_complete variant would carry a different tag and fall through
                // to the throw below.
                if ("layout-sw820dp-land/remote_complete_0".equals(tag)) {
                    return new RemoteCompleteBindingSw820dpLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_complete is invalid. Received: " + tag);
            }
            // Index 50 is the last case of this block. Its neighbour 51 is handled by
            // internalGetViewDataBinding1.
            case  LAYOUT_REMOTECONTROLDIGITSVIEW: {
                if ("layout/remote_control_digits_view_0".equals(tag)) {
                    return new RemoteControlDigitsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_control_digits_view is invalid. Received: " + tag);
            }
        }
        // Reached only when internalId matches no case above. getDataBinder sends only indices
        // whose (index - 1) / 50 is 0, and all of 1 to 50 have cases, so the split as it stands
        // does not route an index here that lands on this line.
        return null;
    }

    /**
     * Builds the binding for internal indices 51 to 67 with the same pattern as
     * internalGetViewDataBinding0: exact tag comparison, construction on a match,
     * IllegalArgumentException otherwise. Every layout in this block has a single tag variant, so
     * each case makes one comparison.
     */
    private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // The case labels here are disjoint from those in internalGetViewDataBinding0, so an index
        // is handled in only one place.
        switch(internalId) {
            // Index 51, the first of this block. (51 - 1) / 50 = 1 in getDataBinder sends it here.
            case  LAYOUT_REMOTECONTROLSTREAMVIEW: {
                if ("layout/remote_control_stream_view_0".equals(tag)) {
                    return new RemoteControlStreamViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_control_stream_view is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTECONTROLSWIPEVIEW: {
                if ("layout/remote_control_swipe_view_0".equals(tag)) {
                    return new RemoteControlSwipeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_control_swipe_view is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTEDEVICEENTRYVIEW: {
                if ("layout/remote_device_entry_view_0".equals(tag)) {
                    return new RemoteDeviceEntryViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_device_entry_view is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTEDEVICESFRAGMENT: {
                if ("layout/remote_devices_fragment_0".equals(tag)) {
                    return new RemoteDevicesFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_devices_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_REPLAYACTIVATION: {
                if ("layout/replay_activation_0".equals(tag)) {
                    return new ReplayActivationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for replay_activation is invalid. Received: " + tag);
            }
            case  LAYOUT_REPLAYFORWARDIMAGEBUTTON: {
                if ("layout/replay_forward_image_button_0".equals(tag)) {
                    return new ReplayForwardImageButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for replay_forward_image_button is invalid. Received: " + tag);
            }
            // Index 57. Only the default-folder tag is accepted, so a search_fragment placed in a
            // qualified resource folder would need a new comparison here.
            case  LAYOUT_SEARCHFRAGMENT: {
                if ("layout/search_fragment_0".equals(tag)) {
                    return new SearchFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHHISTORYITEM: {
                if ("layout/search_history_item_0".equals(tag)) {
                    return new SearchHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGENTRYITEM: {
                if ("layout/setting_entry_item_0".equals(tag)) {
                    return new SettingEntryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_entry_item is invalid. Received: " + tag);
            }
            // Index 60, settings_fragment. Its tag must not be confused with
            // "layout/setting_entry_item_0" at index 59; each case accepts its own string only.
            case  LAYOUT_SETTINGSFRAGMENT: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSINFORMATIONFRAGMENT: {
                if ("layout/settings_information_fragment_0".equals(tag)) {
                    return new SettingsInformationFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_information_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSMOBILENETWORKQUALITYFRAGMENT: {
                if ("layout/settings_mobile_network_quality_fragment_0".equals(tag)) {
                    return new SettingsMobileNetworkQualityFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_mobile_network_quality_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSPARENTALCONTROLFRAGMENT: {
                if ("layout/settings_parental_control_fragment_0".equals(tag)) {
                    return new SettingsParentalControlFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_parental_control_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSRECORDERFRAGMENT: {
                if ("layout/settings_recorder_fragment_0".equals(tag)) {
                    return new SettingsRecorderFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_recorder_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SUBSETCARD: {
                if ("layout/subset_card_0".equals(tag)) {
                    return new SubsetCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for subset_card is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMEPICKERLAYOUT: {
                if ("layout/time_picker_layout_0".equals(tag)) {
                    return new TimePickerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for time_picker_layout is invalid. Received: " + tag);
            }
            // Index 67, the last case. (67 - 1) / 50 = 1 keeps it in this method.
            case  LAYOUT_USERENTRYVIEW: {
                if ("layout/user_entry_view_0".equals(tag)) {
                    return new UserEntryViewBindingImpl(component, view);
                }
                // As in every case, the message names the layout the index was resolved to, not
                // the layout the tag describes.
                throw new IllegalArgumentException("The tag for user_entry_view is invalid. Received: " + tag);
            }
        }
        // Null is returned only for an index outside 51 to 67. getDataBinder does not send such an
        // index here, so in practice a known layout either gets a binding or an exception.
        return null;
    }

    /**
     * Resolves a single root view into its binding. The layout id is mapped to a dense index, a
     * non-null tag is required, and the index picks one of the two switch methods, which check the
     * tag and construct the class. An id unknown to this mapper returns null without reading the
     * tag. A known id whose view has no tag throws RuntimeException, and a tag not accepted for
     * that layout throws IllegalArgumentException from the switch method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. A layout id that belongs to another
        // module, or that is not listed in the static block, therefore yields 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The check is strictly greater than 0, so the unused index 0 means "not handled by this
        // mapper" and leads to the null at the end.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the switch method compares the same object
            // that was null-checked here.
            final Object tag = view.getTag();
            if(tag == null) {
                // A missing tag is reported as a plain RuntimeException before any dispatch. A tag
                // that is present but wrong is reported later as IllegalArgumentException, so
                // callers can tell the two failures apart by type.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into blocks of 50 per lookup method
            switch((localizedLayoutId-1)/50) {
                // Worked split: index 1 gives 0 / 50 = 0, and index 50 gives 49 / 50 = 0, so both
                // come here. Index 51 gives 50 / 50 = 1, and index 67 gives 66 / 50 = 1, so both
                // go to case 1.
                case 0: {
                    // The index passed on is the dense internal index, not the resource id the
                    // caller supplied.
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // The second block covers 17 layouts, indices 51 through 67.
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for a layout id with no entry in INTERNAL_LAYOUT_ID_LOOKUP, or for a block
        // number other than 0 or 1.
        return null;
    }

    /**
     * The multi-root variant never constructs a binding: every path ends in null. A null or empty
     * array returns null at once. For a layout in the lookup, the first view must carry a tag, or
     * RuntimeException is thrown. For other layouts the views are not read at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The || short-circuits, so views.length is read only when views is not null.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same resource-id-to-index lookup as the single-view method. 0 means the layout is
        // not listed here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first array element is inspected. If views[0] is itself null, calling
            // getTag throws NullPointerException, because the check above covers only a null or
            // empty array, not a null element.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // The same message and exception type as the single-view path, so a missing tag
                // fails the same way for both overloads.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached when the layout is unknown, and also after a successful tag check, because no
        // multi-root binding classes are listed for this mapper.
        return null;
    }

    /**
     * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 both for a null
     * tag and for a tag that is not in InnerLayoutIdLookup, so 0 is the only "unknown" signal.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without reading the map. This is also the first access point that
        // could force InnerLayoutIdLookup to load, and a null tag avoids it.
        if (tag == null) {
            return 0;
        }
        // The first read of InnerLayoutIdLookup.sKeys starts that nested class's static
        // initializer, so the 71-entry map is built lazily, on the first call here, by standard
        // Java class-initialization rules. Several tags can give the same id: all three
        // remote_complete tags return R.layout.remote_complete.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The ternary keeps a missing key from being auto-unboxed, which would throw
        // NullPointerException. A hit is unboxed to its int resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name registered for a binding-variable id. SparseArray.get returns null for a
     * missing key, so an id outside 0 to 39 gives null, not an exception. Example: 38 gives
     * "viewmodel" and 0 gives "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call initializes InnerBrLookup, filling its 40 entries. Later calls read the
        // already built array.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on every call, holding a new instance of each of two other mappers. The
     * order is fixed: the library's baseAdapters mapper first, then the mapper from the
     * com.obteria.com.vanek_core package.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two add calls below, so the list's backing array is not
        // resized.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Fully qualified names are needed because these classes share the simple name
        // DataBinderMapperImpl with this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A mapper from another package, constructed fresh like the one above. Nothing here caches
        // either instance.
        result.add(new com.obteria.com.vanek_core.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class for the variable-id names. Its static block runs only when sKeys is
     * first read, which happens in convertBrIdToString. Ids run contiguously from 0 to 39.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 40 equals the number of put calls, from id 0 through id 39, so the backing
         * arrays start at their final size.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(40);

        static {
            // Id 0 is registered under "_all". convertBrIdToString(0) returns that string rather
            // than null.
            sKeys.put(0, "_all");
            sKeys.put(1, "actionVisibility");
            sKeys.put(2, "buttonText");
            sKeys.put(3, "channel");
            sKeys.put(4, "channeltext");
            sKeys.put(5, "clickListener");
            sKeys.put(6, "device");
            sKeys.put(7, "entryNext");
            sKeys.put(8, "entryNow");
            sKeys.put(9, "epgMatrixFragment");
            sKeys.put(10, "fragment");
            sKeys.put(11, "imageBackground");
            sKeys.put(12, "isChannelLogoVisible");
            sKeys.put(13, "isVisible");
            sKeys.put(14, "item");
            sKeys.put(15, "logoSizeHeight");
            sKeys.put(16, "logoSizeWidth");
            sKeys.put(17, "logosrc");
            sKeys.put(18, "movie");
            // The key string is stored exactly as written. convertBrIdToString(19) returns it
            // character for character.
            sKeys.put(19, "paretal_control_error");
            sKeys.put(20, "programEntry");
            sKeys.put(21, "programOverviewFragment");
            sKeys.put(22, "programPerChannelFragment");
            sKeys.put(23, "pvrIndicatorText");
            sKeys.put(24, "resource");
            sKeys.put(25, "resourceId");
            sKeys.put(26, "rights");
            sKeys.put(27, "scaleTypeValue");
            sKeys.put(28, "seekValue");
            sKeys.put(29, "series");
            sKeys.put(30, "showFabMenu");
            sKeys.put(31, "showProgressOverlay");
            sKeys.put(32, "status");
            sKeys.put(33, "svm");
            sKeys.put(34, "throwable");
            sKeys.put(35, "timeListener");
            sKeys.put(36, "timeWithDate");
            sKeys.put(37, "user");
            // Id 38 is the example used above: convertBrIdToString(38) gives "viewmodel". Names
            // map one to one with ids, and no two ids share a name.
            sKeys.put(38, "viewmodel");
            sKeys.put(39, "visibilityModifier");
        }
    }

    /**
     * A nested holder for the tag-to-layout-id map, initialized on first use in getLayoutId. It
     * holds 71 keys: one per each of the 67 layouts, plus one extra land tag each for
     * floating_action_toolbar and player_control_widgets, plus two extra smallest-width tags for
     * remote_complete (67 + 1 + 1 + 2 = 71).
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap(71) rounds its table up to 128 buckets with a resize threshold of 96 at the
         * default 0.75 load factor. The 71 puts therefore never trigger a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(71);

        static {
            // Each key must be the exact string compared in the matching switch case. A key added
            // here without a matching case would resolve to a layout id, but getDataBinder would
            // then throw IllegalArgumentException for a view carrying that tag.
            sKeys.put("layout/activity_intro_0", com.obteria.tvfellow.R.layout.activity_intro);
            sKeys.put("layout/activity_test_0", com.obteria.tvfellow.R.layout.activity_test);
            sKeys.put("layout/attribute_item_0", com.obteria.tvfellow.R.layout.attribute_item);
            sKeys.put("layout/attribute_presenter_0", com.obteria.tvfellow.R.layout.attribute_presenter);
            sKeys.put("layout/channel_logo_or_text_0", com.obteria.tvfellow.R.layout.channel_logo_or_text);
            sKeys.put("layout/channel_order_item_0", com.obteria.tvfellow.R.layout.channel_order_item);
            sKeys.put("layout/channel_program_pager_fragment_0", com.obteria.tvfellow.R.layout.channel_program_pager_fragment);
            sKeys.put("layout/channellist_fragment_0", com.obteria.tvfellow.R.layout.channellist_fragment);
            sKeys.put("layout/channellist_order_fragment_0", com.obteria.tvfellow.R.layout.channellist_order_fragment);
            sKeys.put("layout/connect_fragment_0", com.obteria.tvfellow.R.layout.connect_fragment);
            sKeys.put("layout/context_menu_0", com.obteria.tvfellow.R.layout.context_menu);
            sKeys.put("layout/current_program_fragment_0", com.obteria.tvfellow.R.layout.current_program_fragment);
            sKeys.put("layout/date_picker_layout_0", com.obteria.tvfellow.R.layout.date_picker_layout);
            sKeys.put("layout/epg_matrix_0", com.obteria.tvfellow.R.layout.epg_matrix);
            sKeys.put("layout/fab_button_0", com.obteria.tvfellow.R.layout.fab_button);
            // Two keys map to the same resource id. getLayoutId gives
            // R.layout.floating_action_toolbar for both the land and the default tag, and the
            // switch later picks the binding class from the tag.
            sKeys.put("layout-land/floating_action_toolbar_0", com.obteria.tvfellow.R.layout.floating_action_toolbar);
            // The default-folder tag for the same layout as the line above. Both entries are
            // needed, or getLayoutId returns 0 for views inflated from the missing folder.
            sKeys.put("layout/floating_action_toolbar_0", com.obteria.tvfellow.R.layout.floating_action_toolbar);
            sKeys.put("layout/fragment_intro_0", com.obteria.tvfellow.R.layout.fragment_intro);
            sKeys.put("layout/image_button_with_text_0", com.obteria.tvfellow.R.layout.image_button_with_text);
            sKeys.put("layout/image_carousel_fragment_0", com.obteria.tvfellow.R.layout.image_carousel_fragment);
            sKeys.put("layout/launch_activity_0", com.obteria.tvfellow.R.layout.launch_activity);
            sKeys.put("layout/login_activity_0", com.obteria.tvfellow.R.layout.login_activity);
            sKeys.put("layout/login_activity_zxing_0", com.obteria.tvfellow.R.layout.login_activity_zxing);
            sKeys.put("layout/manual_recording_fragment_0", com.obteria.tvfellow.R.layout.manual_recording_fragment);
            sKeys.put("layout/movie_detail_fragment_0", com.obteria.tvfellow.R.layout.movie_detail_fragment);
            sKeys.put("layout/movie_entry_view_0", com.obteria.tvfellow.R.layout.movie_entry_view);
            sKeys.put("layout/movie_overview_fragment_0", com.obteria.tvfellow.R.layout.movie_overview_fragment);
            sKeys.put("layout/pin_code_view_0", com.obteria.tvfellow.R.layout.pin_code_view);
            // "layout/player_0" and "layout/player_activity_0" are distinct keys for distinct
            // resource ids. A HashMap lookup on the full string never confuses them.
            sKeys.put("layout/player_0", com.obteria.tvfellow.R.layout.player);
            sKeys.put("layout/player_activity_0", com.obteria.tvfellow.R.layout.player_activity);
            // As with the toolbar, the land and default player_control_widgets tags both resolve
            // to R.layout.player_control_widgets.
            sKeys.put("layout-land/player_control_widgets_0", com.obteria.tvfellow.R.layout.player_control_widgets);
            sKeys.put("layout/player_control_widgets_0", com.obteria.tvfellow.R.layout.player_control_widgets);
            sKeys.put("layout/player_error_overlay_0", com.obteria.tvfellow.R.layout.player_error_overlay);
            sKeys.put("layout/player_program_entry_view_0", com.obteria.tvfellow.R.layout.player_program_entry_view);
            sKeys.put("layout/player_program_row_view_0", com.obteria.tvfellow.R.layout.player_program_row_view);
            sKeys.put("layout/player_recording_entry_view_0", com.obteria.tvfellow.R.layout.player_recording_entry_view);
            sKeys.put("layout/player_recording_list_fragment_0", com.obteria.tvfellow.R.layout.player_recording_list_fragment);
            sKeys.put("layout/player_sibling_fragment_alt_0", com.obteria.tvfellow.R.layout.player_sibling_fragment_alt);
            sKeys.put("layout/program_context_view_0", com.obteria.tvfellow.R.layout.program_context_view);
            sKeys.put("layout/program_detail_fragment_0", com.obteria.tvfellow.R.layout.program_detail_fragment);
            sKeys.put("layout/program_entry_view_constraint_0", com.obteria.tvfellow.R.layout.program_entry_view_constraint);
            sKeys.put("layout/program_list_page_fragment_0", com.obteria.tvfellow.R.layout.program_list_page_fragment);
            sKeys.put("layout/program_overview_fragment_0", com.obteria.tvfellow.R.layout.program_overview_fragment);
            sKeys.put("layout/progress_layout_0", com.obteria.tvfellow.R.layout.progress_layout);
            sKeys.put("layout/radio_entry_view_0", com.obteria.tvfellow.R.layout.radio_entry_view);
            sKeys.put("layout/recording_detail_fragment_0", com.obteria.tvfellow.R.layout.recording_detail_fragment);
            sKeys.put("layout/recording_entry_view_0", com.obteria.tvfellow.R.layout.recording_entry_view);
            sKeys.put("layout/recording_overview_fragment_0", com.obteria.tvfellow.R.layout.recording_overview_fragment);
            sKeys.put("layout/recording_series_entry_view_0", com.obteria.tvfellow.R.layout.recording_series_entry_view);
            sKeys.put("layout/recording_space_entry_view_0", com.obteria.tvfellow.R.layout.recording_space_entry_view);
            // The first of three remote_complete keys, all mapped to R.layout.remote_complete.
            // Example: getLayoutId("layout-sw820dp-land/remote_complete_0") returns the same id as
            // the default tag.
            sKeys.put("layout-sw600dp-land/remote_complete_0", com.obteria.tvfellow.R.layout.remote_complete);
            sKeys.put("layout/remote_complete_0", com.obteria.tvfellow.R.layout.remote_complete);
            // The sw820dp-land tag completes the three remote_complete variants. Each must keep a
            // matching comparison in the index 49 case.
            sKeys.put("layout-sw820dp-land/remote_complete_0", com.obteria.tvfellow.R.layout.remote_complete);
            sKeys.put("layout/remote_control_digits_view_0", com.obteria.tvfellow.R.layout.remote_control_digits_view);
            sKeys.put("layout/remote_control_stream_view_0", com.obteria.tvfellow.R.layout.remote_control_stream_view);
            sKeys.put("layout/remote_control_swipe_view_0", com.obteria.tvfellow.R.layout.remote_control_swipe_view);
            sKeys.put("layout/remote_device_entry_view_0", com.obteria.tvfellow.R.layout.remote_device_entry_view);
            sKeys.put("layout/remote_devices_fragment_0", com.obteria.tvfellow.R.layout.remote_devices_fragment);
            sKeys.put("layout/replay_activation_0", com.obteria.tvfellow.R.layout.replay_activation);
            sKeys.put("layout/replay_forward_image_button_0", com.obteria.tvfellow.R.layout.replay_forward_image_button);
            sKeys.put("layout/search_fragment_0", com.obteria.tvfellow.R.layout.search_fragment);
            sKeys.put("layout/search_history_item_0", com.obteria.tvfellow.R.layout.search_history_item);
            sKeys.put("layout/setting_entry_item_0", com.obteria.tvfellow.R.layout.setting_entry_item);
            sKeys.put("layout/settings_fragment_0", com.obteria.tvfellow.R.layout.settings_fragment);
            sKeys.put("layout/settings_information_fragment_0", com.obteria.tvfellow.R.layout.settings_information_fragment);
            sKeys.put("layout/settings_mobile_network_quality_fragment_0", com.obteria.tvfellow.R.layout.settings_mobile_network_quality_fragment);
            sKeys.put("layout/settings_parental_control_fragment_0", com.obteria.tvfellow.R.layout.settings_parental_control_fragment);
            sKeys.put("layout/settings_recorder_fragment_0", com.obteria.tvfellow.R.layout.settings_recorder_fragment);
            sKeys.put("layout/subset_card_0", com.obteria.tvfellow.R.layout.subset_card);
            sKeys.put("layout/time_picker_layout_0", com.obteria.tvfellow.R.layout.time_picker_layout);
            // This is the last of the 71 keys. A layout added to the mapper needs its tag or tags
            // here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, and a case in the switch method for its
            // block.
            sKeys.put("layout/user_entry_view_0", com.obteria.tvfellow.R.layout.user_entry_view);
        }
    }
}
