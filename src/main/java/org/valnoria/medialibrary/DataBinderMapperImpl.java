/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object for 59 layouts, and answers the reverse questions of which layout a tag string belongs to
 * and which name a binding-variable id has. getDataBinder first converts the R.layout id into a
 * dense internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view to carry a
 * tag and sends the internal id to one of two switch methods by bucket. There the case for that id
 * builds the binding class whose expected tag string equals the view's tag, and throws if none
 * does. getLayoutId reads InnerLayoutIdLookup and convertBrIdToString reads InnerBrLookup. Every
 * table is static, filled once in a static initializer and only read by this class afterwards, so
 * instances hold no state of their own.
 */
package org.valnoria.medialibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.valnoria.medialibrary.databinding.ActivityAddBrowseBindingImpl;
import org.valnoria.medialibrary.databinding.ActivityAddPresentationBindingImpl;
import org.valnoria.medialibrary.databinding.ActivityEntryPagerBindingImpl;
import org.valnoria.medialibrary.databinding.ActivitySingleFragmentNoDrawerBindingImpl;
import org.valnoria.medialibrary.databinding.ActivityWorkManagerMonitorBindingImpl;
import org.valnoria.medialibrary.databinding.AppBarBindingImpl;
import org.valnoria.medialibrary.databinding.AppIntroFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.AppIntroFragmentBindingLandImpl;
import org.valnoria.medialibrary.databinding.BrowseFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.CastDashboardActivityBindingImpl;
import org.valnoria.medialibrary.databinding.CastDashboardControlsBindingImpl;
import org.valnoria.medialibrary.databinding.CastDashboardFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.CastDashboardFragmentBindingLandImpl;
import org.valnoria.medialibrary.databinding.CastEntryItemBindingImpl;
import org.valnoria.medialibrary.databinding.CastEntryListFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.DefaultSelectorListItemBindingImpl;
import org.valnoria.medialibrary.databinding.DiscoveryItemBindingImpl;
import org.valnoria.medialibrary.databinding.DiscoveryItemCollectionBindingImpl;
import org.valnoria.medialibrary.databinding.DownloadActionBindingImpl;
import org.valnoria.medialibrary.databinding.EditTextSlideFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.EntryDetailFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.FeaturedFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.FeaturedItemBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentAddBrowsePagerBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentAvPlayerBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentImagePlayerBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentMainBrowseBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentPlaylistsBindingImpl;
import org.valnoria.medialibrary.databinding.FragmentPresentationsBindingImpl;
import org.valnoria.medialibrary.databinding.ItemAudioBindingImpl;
import org.valnoria.medialibrary.databinding.ItemCollectionBindingImpl;
import org.valnoria.medialibrary.databinding.ItemFavoriteBindingImpl;
import org.valnoria.medialibrary.databinding.ItemImageBindingImpl;
import org.valnoria.medialibrary.databinding.ItemLanguagePrefBindingImpl;
import org.valnoria.medialibrary.databinding.ItemVideoBindingImpl;
import org.valnoria.medialibrary.databinding.LanguagePrefsFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.ListTypeBottomSheetFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.MainActivityBindingImpl;
import org.valnoria.medialibrary.databinding.MediaDetailFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistControlsBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistDetailFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistEntryDetailFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistEntryDetailFragmentBindingLandImpl;
import org.valnoria.medialibrary.databinding.PlaylistEntryItemBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistItemBindingImpl;
import org.valnoria.medialibrary.databinding.PlaylistMiniplayerItemBindingImpl;
import org.valnoria.medialibrary.databinding.PresentationDetailFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.PresentationEntryItemBindingImpl;
import org.valnoria.medialibrary.databinding.PresentationlistItemBindingImpl;
import org.valnoria.medialibrary.databinding.RemoteConfigValuesActivityBindingImpl;
import org.valnoria.medialibrary.databinding.SearchAudioItemBindingImpl;
import org.valnoria.medialibrary.databinding.SearchFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.SearchHeaderBindingImpl;
import org.valnoria.medialibrary.databinding.SearchImageItemBindingImpl;
import org.valnoria.medialibrary.databinding.SearchSuggestionBindingImpl;
import org.valnoria.medialibrary.databinding.SearchSuggestionHeaderBindingImpl;
import org.valnoria.medialibrary.databinding.SearchVideoItemBindingImpl;
import org.valnoria.medialibrary.databinding.SlideTypeBottomSheetFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.TextSlideActivityBindingImpl;
import org.valnoria.medialibrary.databinding.TextSlidePlayerFragmentBindingImpl;
import org.valnoria.medialibrary.databinding.ToolbarActionbarBindingImpl;
import org.valnoria.medialibrary.databinding.WidgetCastDashboardBindingImpl;

/**
 * Instances carry no fields, so any number of them behave identically; every method reads only the
 * static tables. A layout is handled only when it appears in all of these places: a constant
 * below, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the dispatcher that its constant's
 * bucket selects, and at least one tag in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal ids run from 1 to 59 with no gaps and no repeats. getDataBinder relies on this,
     * because it picks a dispatcher by arithmetic on the id rather than by name. A new constant
     * must take the next free number, and numbers 51 to 100 land in internalGetViewDataBinding1.
     */
    private static final int LAYOUT_ACTIVITYADDBROWSE = 1;

    private static final int LAYOUT_ACTIVITYADDPRESENTATION = 2;

    private static final int LAYOUT_ACTIVITYENTRYPAGER = 3;

    private static final int LAYOUT_ACTIVITYSINGLEFRAGMENTNODRAWER = 4;

    private static final int LAYOUT_ACTIVITYWORKMANAGERMONITOR = 5;

    private static final int LAYOUT_APPBAR = 6;

    private static final int LAYOUT_APPINTROFRAGMENT = 7;

    private static final int LAYOUT_BROWSEFRAGMENT = 8;

    private static final int LAYOUT_CASTDASHBOARDACTIVITY = 9;

    private static final int LAYOUT_CASTDASHBOARDCONTROLS = 10;

    private static final int LAYOUT_CASTDASHBOARDFRAGMENT = 11;

    private static final int LAYOUT_CASTENTRYITEM = 12;

    private static final int LAYOUT_CASTENTRYLISTFRAGMENT = 13;

    private static final int LAYOUT_DEFAULTSELECTORLISTITEM = 14;

    private static final int LAYOUT_DISCOVERYITEM = 15;

    private static final int LAYOUT_DISCOVERYITEMCOLLECTION = 16;

    private static final int LAYOUT_DOWNLOADACTION = 17;

    private static final int LAYOUT_EDITTEXTSLIDEFRAGMENT = 18;

    private static final int LAYOUT_ENTRYDETAILFRAGMENT = 19;

    private static final int LAYOUT_FEATUREDFRAGMENT = 20;

    private static final int LAYOUT_FRAGMENTADDBROWSEPAGER = 21;

    private static final int LAYOUT_FRAGMENTAVPLAYER = 22;

    private static final int LAYOUT_FRAGMENTIMAGEPLAYER = 23;

    private static final int LAYOUT_FRAGMENTMAINBROWSE = 24;

    private static final int LAYOUT_FRAGMENTPLAYLISTS = 25;

    private static final int LAYOUT_FRAGMENTPRESENTATIONS = 26;

    /**
     * Ids 27 to 32 are plain list-item layouts. Like every other id from 1 to 50, they are served
     * by internalGetViewDataBinding0.
     */
    private static final int LAYOUT_ITEMAUDIO = 27;

    private static final int LAYOUT_ITEMCOLLECTION = 28;

    private static final int LAYOUT_ITEMFAVORITE = 29;

    private static final int LAYOUT_ITEMIMAGE = 30;

    private static final int LAYOUT_ITEMLANGUAGEPREF = 31;

    private static final int LAYOUT_ITEMVIDEO = 32;

    private static final int LAYOUT_LANGUAGEPREFSFRAGMENT = 33;

    private static final int LAYOUT_LISTTYPEBOTTOMSHEETFRAGMENT = 34;

    private static final int LAYOUT_MAINACTIVITY = 35;

    private static final int LAYOUT_MEDIADETAILFRAGMENT = 36;

    private static final int LAYOUT_PLAYLISTCONTROLS = 37;

    private static final int LAYOUT_PLAYLISTDETAILFRAGMENT = 38;

    private static final int LAYOUT_PLAYLISTENTRYDETAILFRAGMENT = 39;

    private static final int LAYOUT_PLAYLISTENTRYITEM = 40;

    private static final int LAYOUT_PLAYLISTITEM = 41;

    private static final int LAYOUT_PLAYLISTMINIPLAYERITEM = 42;

    private static final int LAYOUT_PRESENTATIONDETAILFRAGMENT = 43;

    private static final int LAYOUT_PRESENTATIONENTRYITEM = 44;

    private static final int LAYOUT_PRESENTATIONLISTITEM = 45;

    private static final int LAYOUT_REMOTECONFIGVALUESACTIVITY = 46;

    private static final int LAYOUT_SEARCHAUDIOITEM = 47;

    private static final int LAYOUT_SEARCHFRAGMENT = 48;

    private static final int LAYOUT_SEARCHHEADER = 49;

    private static final int LAYOUT_SEARCHIMAGEITEM = 50;

    private static final int LAYOUT_SEARCHSUGGESTION = 51;

    private static final int LAYOUT_SEARCHSUGGESTIONHEADER = 52;

    private static final int LAYOUT_SEARCHVIDEOITEM = 53;

    /**
     * Ids 51 and up sit past the first bucket boundary, so their cases live in
     * internalGetViewDataBinding1 rather than the first switch.
     */
    private static final int LAYOUT_SLIDETYPEBOTTOMSHEETFRAGMENT = 54;

    private static final int LAYOUT_TEXTSLIDEACTIVITY = 55;

    private static final int LAYOUT_TEXTSLIDEPLAYERFRAGMENT = 56;

    private static final int LAYOUT_TOOLBARACTIONBAR = 57;

    /**
     * Id 58 is the second-to-last slot and is still in the second bucket: (58 - 1) / 50 = 1.
     */
    private static final int LAYOUT_WIDGETCASTDASHBOARD = 58;

    /**
     * The number, not the name, decides where this layout is dispatched. With 59, (59 - 1) / 50 =
     * 1, so featured_item is handled by internalGetViewDataBinding1 and not next to
     * LAYOUT_FEATUREDFRAGMENT in the first switch.
     */
    private static final int LAYOUT_FEATUREDITEM = 59;

    /**
     * This table maps each R.layout id to a dense internal id from 1 to 59, which the switch
     * statements below dispatch on. Zero is never used as a value because a missing key also reads
     * back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

    static {
        // Each put pairs an R.layout id with a distinct internal constant. SparseIntArray.put
        // replaces the value for an existing key, so listing one R.layout id twice would silently
        // leave the earlier constant unreachable from getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_browse, LAYOUT_ACTIVITYADDBROWSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_presentation, LAYOUT_ACTIVITYADDPRESENTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entry_pager, LAYOUT_ACTIVITYENTRYPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_fragment_no_drawer, LAYOUT_ACTIVITYSINGLEFRAGMENTNODRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_manager_monitor, LAYOUT_ACTIVITYWORKMANAGERMONITOR);
        // The key side comes from R, whose values are outside this class. The value side is the
        // only part this class controls.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar, LAYOUT_APPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_intro_fragment, LAYOUT_APPINTROFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browse_fragment, LAYOUT_BROWSEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dashboard_activity, LAYOUT_CASTDASHBOARDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dashboard_controls, LAYOUT_CASTDASHBOARDCONTROLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_dashboard_fragment, LAYOUT_CASTDASHBOARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_entry_item, LAYOUT_CASTENTRYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_entry_list_fragment, LAYOUT_CASTENTRYLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_selector_list_item, LAYOUT_DEFAULTSELECTORLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_item, LAYOUT_DISCOVERYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_item_collection, LAYOUT_DISCOVERYITEMCOLLECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_action, LAYOUT_DOWNLOADACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_slide_fragment, LAYOUT_EDITTEXTSLIDEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_detail_fragment, LAYOUT_ENTRYDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_fragment, LAYOUT_FEATUREDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_browse_pager, LAYOUT_FRAGMENTADDBROWSEPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_av_player, LAYOUT_FRAGMENTAVPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_player, LAYOUT_FRAGMENTIMAGEPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_browse, LAYOUT_FRAGMENTMAINBROWSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlists, LAYOUT_FRAGMENTPLAYLISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_presentations, LAYOUT_FRAGMENTPRESENTATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio, LAYOUT_ITEMAUDIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection, LAYOUT_ITEMCOLLECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_pref, LAYOUT_ITEMLANGUAGEPREF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_prefs_fragment, LAYOUT_LANGUAGEPREFSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_type_bottom_sheet_fragment, LAYOUT_LISTTYPEBOTTOMSHEETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_detail_fragment, LAYOUT_MEDIADETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_controls, LAYOUT_PLAYLISTCONTROLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_detail_fragment, LAYOUT_PLAYLISTDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_entry_detail_fragment, LAYOUT_PLAYLISTENTRYDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_entry_item, LAYOUT_PLAYLISTENTRYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_item, LAYOUT_PLAYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_miniplayer_item, LAYOUT_PLAYLISTMINIPLAYERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presentation_detail_fragment, LAYOUT_PRESENTATIONDETAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presentation_entry_item, LAYOUT_PRESENTATIONENTRYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presentationlist_item, LAYOUT_PRESENTATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_config_values_activity, LAYOUT_REMOTECONFIGVALUESACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_audio_item, LAYOUT_SEARCHAUDIOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_header, LAYOUT_SEARCHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_image_item, LAYOUT_SEARCHIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion, LAYOUT_SEARCHSUGGESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_header, LAYOUT_SEARCHSUGGESTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_video_item, LAYOUT_SEARCHVIDEOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slide_type_bottom_sheet_fragment, LAYOUT_SLIDETYPEBOTTOMSHEETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_slide_activity, LAYOUT_TEXTSLIDEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_slide_player_fragment, LAYOUT_TEXTSLIDEPLAYERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_actionbar, LAYOUT_TOOLBARACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_cast_dashboard, LAYOUT_WIDGETCASTDASHBOARD);
        // Put order does not matter here: SparseIntArray keeps its keys sorted and looks them up
        // by binary search, so this last entry is found like any other.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_item, LAYOUT_FEATUREDITEM);
    }
    /**
     * Builds bindings for internal ids 1 to 50. Each case compares the view's tag against the tag
     * strings valid for that layout and returns a new binding object on a match, so every call
     * creates a fresh instance. The literal is always on the left of equals, so a tag that is not
     * a String simply fails to match and leads to the exception. The caller has already rejected a
     * null tag.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int internalId, Object tag) {
        // A switch on the dense int constants lets the lookup jump straight to one case instead of
        // testing tags for all 50 layouts in turn.
        switch(internalId) {
            case  LAYOUT_ACTIVITYADDBROWSE: {
                // For example, a view tagged "layout/activity_add_browse_0" passed with
                // R.layout.activity_add_browse reaches internal id 1 and gets an
                // ActivityAddBrowseBindingImpl wrapping that component and view.
                if ("layout/activity_add_browse_0".equals(tag)) {
                    return new ActivityAddBrowseBindingImpl(component, view);
                }
                // A known layout id paired with a view whose tag belongs to another layout ends
                // here with an exception, not a null. For instance, "layout/app_bar_0" arriving
                // under id 1 throws and names the received tag in the message.
                throw new IllegalArgumentException("The tag for activity_add_browse is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYADDPRESENTATION: {
                if ("layout/activity_add_presentation_0".equals(tag)) {
                    return new ActivityAddPresentationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_presentation is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYENTRYPAGER: {
                if ("layout/activity_entry_pager_0".equals(tag)) {
                    return new ActivityEntryPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_entry_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSINGLEFRAGMENTNODRAWER: {
                if ("layout/activity_single_fragment_no_drawer_0".equals(tag)) {
                    return new ActivitySingleFragmentNoDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_single_fragment_no_drawer is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYWORKMANAGERMONITOR: {
                if ("layout/activity_work_manager_monitor_0".equals(tag)) {
                    return new ActivityWorkManagerMonitorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_work_manager_monitor is invalid. Received: " + tag);
            }
            // Layouts with a single variant accept exactly one tag; no other spelling or folder
            // prefix is accepted for them.
            case  LAYOUT_APPBAR: {
                if ("layout/app_bar_0".equals(tag)) {
                    return new AppBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
            }
            // app_intro_fragment has two variants under one R.layout id, so both share internal id
            // 7. The tag prefix alone picks the class: "layout/" gives AppIntroFragmentBindingImpl
            // and "layout-land/" gives AppIntroFragmentBindingLandImpl.
            case  LAYOUT_APPINTROFRAGMENT: {
                if ("layout/app_intro_fragment_0".equals(tag)) {
                    return new AppIntroFragmentBindingImpl(component, view);
                }
                // The landscape test runs only when the default tag failed; a tag matching neither
                // string falls to the exception below.
                if ("layout-land/app_intro_fragment_0".equals(tag)) {
                    return new AppIntroFragmentBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for app_intro_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_BROWSEFRAGMENT: {
                if ("layout/browse_fragment_0".equals(tag)) {
                    return new BrowseFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for browse_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDASHBOARDACTIVITY: {
                if ("layout/cast_dashboard_activity_0".equals(tag)) {
                    return new CastDashboardActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dashboard_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTDASHBOARDCONTROLS: {
                if ("layout/cast_dashboard_controls_0".equals(tag)) {
                    return new CastDashboardControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_dashboard_controls is invalid. Received: " + tag);
            }
            // Same two-variant pattern as app_intro_fragment. The default-folder tag yields
            // CastDashboardFragmentBindingImpl and the "layout-land/" tag yields
            // CastDashboardFragmentBindingLandImpl, both under internal id 11.
            case  LAYOUT_CASTDASHBOARDFRAGMENT: {
                if ("layout/cast_dashboard_fragment_0".equals(tag)) {
                    return new CastDashboardFragmentBindingImpl(component, view);
                }
                if ("layout-land/cast_dashboard_fragment_0".equals(tag)) {
                    return new CastDashboardFragmentBindingLandImpl(component, view);
                }
                // Only the two tag strings above are accepted for id 11; any other tag, including
                // one from a different layout, throws here.
                throw new IllegalArgumentException("The tag for cast_dashboard_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTENTRYITEM: {
                if ("layout/cast_entry_item_0".equals(tag)) {
                    return new CastEntryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_entry_item is invalid. Received: " + tag);
            }
            case  LAYOUT_CASTENTRYLISTFRAGMENT: {
                if ("layout/cast_entry_list_fragment_0".equals(tag)) {
                    return new CastEntryListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cast_entry_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_DEFAULTSELECTORLISTITEM: {
                if ("layout/default_selector_list_item_0".equals(tag)) {
                    return new DefaultSelectorListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for default_selector_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DISCOVERYITEM: {
                if ("layout/discovery_item_0".equals(tag)) {
                    return new DiscoveryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for discovery_item is invalid. Received: " + tag);
            }
            case  LAYOUT_DISCOVERYITEMCOLLECTION: {
                if ("layout/discovery_item_collection_0".equals(tag)) {
                    return new DiscoveryItemCollectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for discovery_item_collection is invalid. Received: " + tag);
            }
            case  LAYOUT_DOWNLOADACTION: {
                if ("layout/download_action_0".equals(tag)) {
                    return new DownloadActionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for download_action is invalid. Received: " + tag);
            }
            case  LAYOUT_EDITTEXTSLIDEFRAGMENT: {
                if ("layout/edit_text_slide_fragment_0".equals(tag)) {
                    return new EditTextSlideFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_text_slide_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_ENTRYDETAILFRAGMENT: {
                if ("layout/entry_detail_fragment_0".equals(tag)) {
                    return new EntryDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for entry_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FEATUREDFRAGMENT: {
                if ("layout/featured_fragment_0".equals(tag)) {
                    return new FeaturedFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for featured_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTADDBROWSEPAGER: {
                if ("layout/fragment_add_browse_pager_0".equals(tag)) {
                    return new FragmentAddBrowsePagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_browse_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTAVPLAYER: {
                if ("layout/fragment_av_player_0".equals(tag)) {
                    return new FragmentAvPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_av_player is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTIMAGEPLAYER: {
                if ("layout/fragment_image_player_0".equals(tag)) {
                    return new FragmentImagePlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_image_player is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMAINBROWSE: {
                if ("layout/fragment_main_browse_0".equals(tag)) {
                    return new FragmentMainBrowseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_browse is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPLAYLISTS: {
                if ("layout/fragment_playlists_0".equals(tag)) {
                    return new FragmentPlaylistsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_playlists is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPRESENTATIONS: {
                if ("layout/fragment_presentations_0".equals(tag)) {
                    return new FragmentPresentationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_presentations is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMAUDIO: {
                if ("layout/item_audio_0".equals(tag)) {
                    return new ItemAudioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCOLLECTION: {
                if ("layout/item_collection_0".equals(tag)) {
                    return new ItemCollectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFAVORITE: {
                if ("layout/item_favorite_0".equals(tag)) {
                    return new ItemFavoriteBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMIMAGE: {
                if ("layout/item_image_0".equals(tag)) {
                    return new ItemImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLANGUAGEPREF: {
                if ("layout/item_language_pref_0".equals(tag)) {
                    return new ItemLanguagePrefBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_language_pref is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIDEO: {
                if ("layout/item_video_0".equals(tag)) {
                    return new ItemVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
            }
            case  LAYOUT_LANGUAGEPREFSFRAGMENT: {
                if ("layout/language_prefs_fragment_0".equals(tag)) {
                    return new LanguagePrefsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for language_prefs_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTTYPEBOTTOMSHEETFRAGMENT: {
                if ("layout/list_type_bottom_sheet_fragment_0".equals(tag)) {
                    return new ListTypeBottomSheetFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_type_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_MAINACTIVITY: {
                if ("layout/main_activity_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MEDIADETAILFRAGMENT: {
                if ("layout/media_detail_fragment_0".equals(tag)) {
                    return new MediaDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for media_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYLISTCONTROLS: {
                if ("layout/playlist_controls_0".equals(tag)) {
                    return new PlaylistControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_controls is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYLISTDETAILFRAGMENT: {
                if ("layout/playlist_detail_fragment_0".equals(tag)) {
                    return new PlaylistDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_detail_fragment is invalid. Received: " + tag);
            }
            // Here the landscape tag is tested before the default one, the reverse of the other
            // two-variant cases. The two strings can never both equal one tag, so the order does
            // not change which class is returned.
            case  LAYOUT_PLAYLISTENTRYDETAILFRAGMENT: {
                // A match yields PlaylistEntryDetailFragmentBindingLandImpl, while the
                // default-folder tag two tests below yields
                // PlaylistEntryDetailFragmentBindingImpl.
                if ("layout-land/playlist_entry_detail_fragment_0".equals(tag)) {
                    return new PlaylistEntryDetailFragmentBindingLandImpl(component, view);
                }
                if ("layout/playlist_entry_detail_fragment_0".equals(tag)) {
                    return new PlaylistEntryDetailFragmentBindingImpl(component, view);
                }
                // The message names the layout but not which variant was expected, because both
                // variants were tried before reaching this line.
                throw new IllegalArgumentException("The tag for playlist_entry_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYLISTENTRYITEM: {
                if ("layout/playlist_entry_item_0".equals(tag)) {
                    return new PlaylistEntryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_entry_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYLISTITEM: {
                if ("layout/playlist_item_0".equals(tag)) {
                    return new PlaylistItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PLAYLISTMINIPLAYERITEM: {
                if ("layout/playlist_miniplayer_item_0".equals(tag)) {
                    return new PlaylistMiniplayerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_miniplayer_item is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESENTATIONDETAILFRAGMENT: {
                if ("layout/presentation_detail_fragment_0".equals(tag)) {
                    return new PresentationDetailFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for presentation_detail_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRESENTATIONENTRYITEM: {
                if ("layout/presentation_entry_item_0".equals(tag)) {
                    return new PresentationEntryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for presentation_entry_item is invalid. Received: " + tag);
            }
            // The tag, the constant and the binding class all use the name presentationlist_item
            // as written, and they must stay spelled alike for the match to succeed.
            case  LAYOUT_PRESENTATIONLISTITEM: {
                if ("layout/presentationlist_item_0".equals(tag)) {
                    return new PresentationlistItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for presentationlist_item is invalid. Received: " + tag);
            }
            case  LAYOUT_REMOTECONFIGVALUESACTIVITY: {
                if ("layout/remote_config_values_activity_0".equals(tag)) {
                    return new RemoteConfigValuesActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remote_config_values_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHAUDIOITEM: {
                if ("layout/search_audio_item_0".equals(tag)) {
                    return new SearchAudioItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_audio_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFRAGMENT: {
                if ("layout/search_fragment_0".equals(tag)) {
                    return new SearchFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHHEADER: {
                if ("layout/search_header_0".equals(tag)) {
                    return new SearchHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHIMAGEITEM: {
                if ("layout/search_image_item_0".equals(tag)) {
                    return new SearchImageItemBindingImpl(component, view);
                }
                // id 50 is the last case of this method; (50 - 1) / 50 = 0 keeps it in the first
                // bucket.
                throw new IllegalArgumentException("The tag for search_image_item is invalid. Received: " + tag);
            }
        }
        // Every constant from 1 to 50 has a case above, and getDataBinder only sends ids 1 to 50
        // here, so this null is reached only when the method is called with an id outside that
        // range.
        return null;
    }

    /**
     * This handles internal ids 51 through 59, the overflow from the first dispatcher.
     */
    private  final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
            View view, int internalId, Object tag) {
        // The checks mirror internalGetViewDataBinding0: a tag match returns a new binding, and a
        // mismatch throws with the received tag.
        switch(internalId) {
            case  LAYOUT_SEARCHSUGGESTION: {
                if ("layout/search_suggestion_0".equals(tag)) {
                    // For example, R.layout.search_suggestion maps to internal id 51; (51 - 1) /
                    // 50 = 1 routes it here, and the tag "layout/search_suggestion_0" yields a
                    // SearchSuggestionBindingImpl.
                    return new SearchSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestion is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSUGGESTIONHEADER: {
                if ("layout/search_suggestion_header_0".equals(tag)) {
                    return new SearchSuggestionHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_suggestion_header is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHVIDEOITEM: {
                if ("layout/search_video_item_0".equals(tag)) {
                    return new SearchVideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_video_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SLIDETYPEBOTTOMSHEETFRAGMENT: {
                if ("layout/slide_type_bottom_sheet_fragment_0".equals(tag)) {
                    return new SlideTypeBottomSheetFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for slide_type_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            // Ids 55 and 56 are separate layouts with separate tags, so one binding class can
            // never be returned for the other's view.
            case  LAYOUT_TEXTSLIDEACTIVITY: {
                if ("layout/text_slide_activity_0".equals(tag)) {
                    return new TextSlideActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for text_slide_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TEXTSLIDEPLAYERFRAGMENT: {
                if ("layout/text_slide_player_fragment_0".equals(tag)) {
                    return new TextSlidePlayerFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for text_slide_player_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TOOLBARACTIONBAR: {
                if ("layout/toolbar_actionbar_0".equals(tag)) {
                    return new ToolbarActionbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_actionbar is invalid. Received: " + tag);
            }
            case  LAYOUT_WIDGETCASTDASHBOARD: {
                if ("layout/widget_cast_dashboard_0".equals(tag)) {
                    return new WidgetCastDashboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_cast_dashboard is invalid. Received: " + tag);
            }
            // This case serves internal id 59, the highest in use. It is the reason the second
            // bucket exists for this layout, even though the name sorts next to featured_fragment.
            case  LAYOUT_FEATUREDITEM: {
                if ("layout/featured_item_0".equals(tag)) {
                    return new FeaturedItemBindingImpl(component, view);
                }
                // As in every case, a tag from another layout arriving under this id throws
                // instead of returning null.
                throw new IllegalArgumentException("The tag for featured_item is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside 51 to 59. Each of those nine has a case above, so
        // getDataBinder's routing never ends here.
        return null;
    }

    /**
     * The single-view entry point. It resolves the layout, checks the tag and delegates, and
     * returns null without touching the view when the layout id is not one of the 59 handled here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. That is why the internal ids
        // start at 1 and why 0 below means "not handled by this mapper".
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For an unknown layout id the view is never read. A null view therefore only fails, with
        // a NullPointerException on getTag, when the id is known.
        if(internalId > 0) {
            Object tag = view.getTag();
            // The tag is required before any dispatch. A missing tag fails the same way for every
            // known layout, with a RuntimeException, while a present but wrong tag fails later
            // with IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids run from 1, so subtracting 1 before dividing by 50 puts ids 1..50 in
            // bucket 0 and 51..59 in bucket 1. For example, id 50 gives (49)/50 = 0 and id 51
            // gives (50)/50 = 1. Ids past 100 would fall to no case and return null.
            switch((internalId - 1) / 50) {
                // Bucket 0 covers internal ids 1 to 50, all handled by the first dispatcher.
                case 0: {
                    return internalGetViewDataBinding0(component, view, internalId, tag);
                }
                case 1: {
                    // Bucket 1 covers internal ids 51 to 59. The switch has no default, so any
                    // other bucket value falls through to the null below.
                    return internalGetViewDataBinding1(component, view, internalId, tag);
                }
            }
        }
        // Returned for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, so the caller can tell
        // "not mine" apart from "mine but wrong tag", which throws.
        return null;
    }

    /**
     * The multi-view form inspects only views[0]. No path in it builds a binding, so it returns
     * null whenever it returns. Its only other outcome is the RuntimeException for a known layout
     * whose first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // This check runs before views[0] is read, so a null or zero-length array returns null
        // instead of throwing an index or null-pointer exception.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view form: an unknown layout id gives 0 and skips the tag
        // check entirely.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The reverse of getDataBinder: from a tag string to the R.layout id. 0 means "unknown tag".
     * For example, "layout-land/cast_dashboard_fragment_0" and "layout/cast_dashboard_fragment_0"
     * both return R.layout.cast_dashboard_fragment.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without reaching the map, giving it the same answer as a tag the
        // map does not hold.
        if (tag == null) {
            return 0;
        }
        // Reading sKeys here is the first use of InnerLayoutIdLookup, so that map is built on the
        // first call to this method and not when the outer class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing. Without it, a tag absent from the map would throw
        // a NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the binding-variable name for an id from InnerBrLookup, or null for any id it does
     * not hold, which is what SparseArray.get gives for a missing key. For example, 14 gives
     * "listViewModel" and 27 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The first call loads InnerBrLookup and runs its static block, so the name table costs
        // nothing until a name is actually asked for.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists further mappers, from androidx base adapters and the org.valnoria.mobile.ui package,
     * alongside this one. Each call builds a new list holding new instances of both, so callers
     * may keep or change the list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 2 matches the two adds below, so the list never grows.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.valnoria.mobile.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class defers building the table until its first use. Java runs a class's
     * static initializer only when the class is first accessed, and here that happens only from
     * convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The keys are the dense ids 0 to 26, so the 27 entries fit the initial capacity exactly.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(27);

        static {
            // Id 0 maps to "_all", and the named variables take ids 1 to 26 in alphabetical order
            // of their names.
            sKeys.put(0, "_all");
            sKeys.put(1, "callbacks");
            sKeys.put(2, "contentRes");
            sKeys.put(3, "dragHandleVisibility");
            sKeys.put(4, "entry");
            sKeys.put(5, "entryInfo");
            sKeys.put(6, "favorite");
            sKeys.put(7, "globalMediaStateViewModel");
            sKeys.put(8, "header");
            sKeys.put(9, "imageRes");
            // Ids 10 and 11 are the two names with an "is" prefix, kept in alphabetical position
            // like the rest.
            sKeys.put(10, "isFullscreen");
            sKeys.put(11, "isPhone");
            sKeys.put(12, "item");
            sKeys.put(13, "language");
            sKeys.put(14, "listViewModel");
            sKeys.put(15, "listener");
            sKeys.put(16, "mediaItem");
            sKeys.put(17, "playlistView");
            sKeys.put(18, "presentationlistView");
            sKeys.put(19, "selected");
            sKeys.put(20, "selectionMode");
            sKeys.put(21, "subtitle");
            sKeys.put(22, "suggestion");
            sKeys.put(23, "text");
            sKeys.put(24, "thumbnail");
            sKeys.put(25, "titleRes");
            // 26 is the highest id with a name; convertBrIdToString returns null for any id above
            // it or below 0.
            sKeys.put(26, "viewModel");
        }
    }

    /**
     * The map has 62 entries: 59 layouts plus three extra landscape tags for app_intro_fragment,
     * cast_dashboard_fragment and playlist_entry_detail_fragment.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are full tag strings, values are R.layout ids. Several keys may share a value, so
         * the map can be read only from tag to id and not back again.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

        static {
            // Each key must match exactly, including folder prefix and suffix, the string that the
            // corresponding case in the dispatchers compares against. A tag accepted there but
            // absent here would give 0 from getLayoutId.
            sKeys.put("layout/activity_add_browse_0", R.layout.activity_add_browse);
            sKeys.put("layout/activity_add_presentation_0", R.layout.activity_add_presentation);
            sKeys.put("layout/activity_entry_pager_0", R.layout.activity_entry_pager);
            sKeys.put("layout/activity_single_fragment_no_drawer_0", R.layout.activity_single_fragment_no_drawer);
            sKeys.put("layout/activity_work_manager_monitor_0", R.layout.activity_work_manager_monitor);
            sKeys.put("layout/app_bar_0", R.layout.app_bar);
            // The default and landscape tags for app_intro_fragment map to the same R.layout id.
            // getLayoutId cannot tell the two apart; getDataBinder separates them later by
            // comparing the tag itself.
            sKeys.put("layout/app_intro_fragment_0", R.layout.app_intro_fragment);
            sKeys.put("layout-land/app_intro_fragment_0", R.layout.app_intro_fragment);
            sKeys.put("layout/browse_fragment_0", R.layout.browse_fragment);
            sKeys.put("layout/cast_dashboard_activity_0", R.layout.cast_dashboard_activity);
            sKeys.put("layout/cast_dashboard_controls_0", R.layout.cast_dashboard_controls);
            sKeys.put("layout/cast_dashboard_fragment_0", R.layout.cast_dashboard_fragment);
            // Landscape partner of the entry above, again with the same R.layout id as its default
            // tag.
            sKeys.put("layout-land/cast_dashboard_fragment_0", R.layout.cast_dashboard_fragment);
            sKeys.put("layout/cast_entry_item_0", R.layout.cast_entry_item);
            sKeys.put("layout/cast_entry_list_fragment_0", R.layout.cast_entry_list_fragment);
            sKeys.put("layout/default_selector_list_item_0", R.layout.default_selector_list_item);
            sKeys.put("layout/discovery_item_0", R.layout.discovery_item);
            sKeys.put("layout/discovery_item_collection_0", R.layout.discovery_item_collection);
            sKeys.put("layout/download_action_0", R.layout.download_action);
            sKeys.put("layout/edit_text_slide_fragment_0", R.layout.edit_text_slide_fragment);
            sKeys.put("layout/entry_detail_fragment_0", R.layout.entry_detail_fragment);
            sKeys.put("layout/featured_fragment_0", R.layout.featured_fragment);
            sKeys.put("layout/fragment_add_browse_pager_0", R.layout.fragment_add_browse_pager);
            sKeys.put("layout/fragment_av_player_0", R.layout.fragment_av_player);
            sKeys.put("layout/fragment_image_player_0", R.layout.fragment_image_player);
            sKeys.put("layout/fragment_main_browse_0", R.layout.fragment_main_browse);
            sKeys.put("layout/fragment_playlists_0", R.layout.fragment_playlists);
            sKeys.put("layout/fragment_presentations_0", R.layout.fragment_presentations);
            sKeys.put("layout/item_audio_0", R.layout.item_audio);
            sKeys.put("layout/item_collection_0", R.layout.item_collection);
            sKeys.put("layout/item_favorite_0", R.layout.item_favorite);
            sKeys.put("layout/item_image_0", R.layout.item_image);
            sKeys.put("layout/item_language_pref_0", R.layout.item_language_pref);
            sKeys.put("layout/item_video_0", R.layout.item_video);
            sKeys.put("layout/language_prefs_fragment_0", R.layout.language_prefs_fragment);
            sKeys.put("layout/list_type_bottom_sheet_fragment_0", R.layout.list_type_bottom_sheet_fragment);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/media_detail_fragment_0", R.layout.media_detail_fragment);
            sKeys.put("layout/playlist_controls_0", R.layout.playlist_controls);
            sKeys.put("layout/playlist_detail_fragment_0", R.layout.playlist_detail_fragment);
            // Listed before its default-folder partner, but HashMap lookups do not depend on
            // insertion order, so both tags resolve to R.layout.playlist_entry_detail_fragment.
            sKeys.put("layout-land/playlist_entry_detail_fragment_0", R.layout.playlist_entry_detail_fragment);
            sKeys.put("layout/playlist_entry_detail_fragment_0", R.layout.playlist_entry_detail_fragment);
            sKeys.put("layout/playlist_entry_item_0", R.layout.playlist_entry_item);
            sKeys.put("layout/playlist_item_0", R.layout.playlist_item);
            sKeys.put("layout/playlist_miniplayer_item_0", R.layout.playlist_miniplayer_item);
            sKeys.put("layout/presentation_detail_fragment_0", R.layout.presentation_detail_fragment);
            sKeys.put("layout/presentation_entry_item_0", R.layout.presentation_entry_item);
            // Uses the same presentationlist_item spelling as the dispatcher case, so tag and id
            // stay in step.
            sKeys.put("layout/presentationlist_item_0", R.layout.presentationlist_item);
            sKeys.put("layout/remote_config_values_activity_0", R.layout.remote_config_values_activity);
            sKeys.put("layout/search_audio_item_0", R.layout.search_audio_item);
            sKeys.put("layout/search_fragment_0", R.layout.search_fragment);
            sKeys.put("layout/search_header_0", R.layout.search_header);
            sKeys.put("layout/search_image_item_0", R.layout.search_image_item);
            sKeys.put("layout/search_suggestion_0", R.layout.search_suggestion);
            sKeys.put("layout/search_suggestion_header_0", R.layout.search_suggestion_header);
            sKeys.put("layout/search_video_item_0", R.layout.search_video_item);
            sKeys.put("layout/slide_type_bottom_sheet_fragment_0", R.layout.slide_type_bottom_sheet_fragment);
            sKeys.put("layout/text_slide_activity_0", R.layout.text_slide_activity);
            sKeys.put("layout/text_slide_player_fragment_0", R.layout.text_slide_player_fragment);
            sKeys.put("layout/toolbar_actionbar_0", R.layout.toolbar_actionbar);
            sKeys.put("layout/widget_cast_dashboard_0", R.layout.widget_cast_dashboard);
            // featured_item is last here as it is in INTERNAL_LAYOUT_ID_LOOKUP. Position affects
            // neither table, since both look keys up directly.
            sKeys.put("layout/featured_item_0", R.layout.featured_item);
        }
    }
}
