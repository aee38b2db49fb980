/*
 * Wires the app's object graph with Dagger and Hilt. A root component owns one lazily built
 * instance of each shared service. Nested components for retained activity state, activities,
 * fragments, views, view models and services keep references to their parents and read from them,
 * so every consumer receives the same root instances. Most bindings are produced by a
 * SwitchingProvider that maps an integer id to a constructor or module call, wrapped in
 * DoubleCheck or SingleCheck so the object is built on the first get() and then cached. Control
 * enters through builder() and build(); Android entry points then request child builders, and each
 * inject method copies provider results into the target's fields. View models and workers are
 * looked up by class-name keys in immutable maps handed to Hilt's factories.
 */
package org.valnoria.medialibrary;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.valnoria.ldsaccount.AuthenticationInterceptor;
import org.valnoria.ldsaccount.AuthenticationManager;
import org.valnoria.ldsaccount.oauth2.OauthConfiguration;
import org.valnoria.ldsaccount.oauth2.OauthManager;
import org.valnoria.ldsaccount.oauth2.OauthRefreshUtil;
import org.valnoria.ldsaccount.prefs.WamPrefs;
import org.valnoria.ldsaccount.wam2.Wam2AccountUtil;
import org.valnoria.ldsaccount.wam2.Wam2CredentialsManager;
import org.valnoria.ldsaccount.wam2.Wam2Environment;
import org.valnoria.ldsaccount.wam2.Wam2Manager;
import org.valnoria.medialibrary.analytics.Analytics;
import org.valnoria.medialibrary.download.CheckDownloadsTask;
import org.valnoria.medialibrary.download.LMLDownloadManager;
import org.valnoria.medialibrary.inject.AppModule;
import org.valnoria.medialibrary.inject.AppModule_ProvideAboutPreferences$app_releaseFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideAboutRemoteConfigFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideAnalyticsFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideAppInterceptorFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideCastManagerFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideDownloadManagerFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideDownloadManagerHelperFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideEncryptUtilFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideFeedbackRemoteConfigSyncFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideInputMethodManagerFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideNotificationManagerFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideSyncIntentsFactory;
import org.valnoria.medialibrary.inject.AppModule_ProvideWindowManagerFactory;
import org.valnoria.medialibrary.intent.ExternalIntents;
import org.valnoria.medialibrary.intent.InternalIntents;
import org.valnoria.medialibrary.media.manager.MediaPlaylistManager;
import org.valnoria.medialibrary.media.service.MediaPlaylistService;
import org.valnoria.medialibrary.media.service.MediaPlaylistService_MembersInjector;
import org.valnoria.medialibrary.model.data.entry.ListEntryRepository;
import org.valnoria.medialibrary.model.data.favorite.FavoriteLocalDataSource;
import org.valnoria.medialibrary.model.data.favorite.FavoriteRepository;
import org.valnoria.medialibrary.model.data.media.source.MediaLocalDataSource;
import org.valnoria.medialibrary.model.data.media.source.MediaRemoteDataSource;
import org.valnoria.medialibrary.model.data.media.source.MediaRepository;
import org.valnoria.medialibrary.model.data.media.task.CleanUpTask;
import org.valnoria.medialibrary.model.data.playlist.PlaylistRepository;
import org.valnoria.medialibrary.model.data.presentation.PresentationRepository;
import org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper;
import org.valnoria.medialibrary.model.prefs.Prefs;
import org.valnoria.medialibrary.model.remoteconfig.RemoteConfig;
import org.valnoria.medialibrary.model.webservice.LanguageLifecycleCallbacks;
import org.valnoria.medialibrary.model.webservice.WebServiceModule;
import org.valnoria.medialibrary.model.webservice.WebServiceModule_ProvideJsonFactory;
import org.valnoria.medialibrary.model.webservice.WebServiceModule_ProvideVideoMetadataUtilFactory;
import org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor;
import org.valnoria.medialibrary.model.webservice.media.MediaWebService;
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule;
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory;
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideMediaWebServiceFactory;
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule_ProvideStandardOkHttpClientFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncInstanceWebService;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_GetAuthenticatedClientFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideAuthenticationInterceptorFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideAuthenticationManagerFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideGsonConverterFactoryFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideGsonFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideOauthConfigurationFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideWam2EnvironmentFactory;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule_ProvideWam2ManagerFactory;
import org.valnoria.medialibrary.model.webservice.util.LanguageUtil;
import org.valnoria.medialibrary.model.webservice.wam.GospelMediaWam2Environment;
import org.valnoria.medialibrary.receiver.DownloadReceiver;
import org.valnoria.medialibrary.receiver.DownloadReceiver_MembersInjector;
import org.valnoria.medialibrary.receiver.MusicIntentReceiver;
import org.valnoria.medialibrary.receiver.MusicIntentReceiver_MembersInjector;
import org.valnoria.medialibrary.sync.Sync;
import org.valnoria.medialibrary.sync.SyncActivityLifecycleCallback;
import org.valnoria.medialibrary.sync.SyncIntents;
import org.valnoria.medialibrary.sync.SyncPrefs;
import org.valnoria.medialibrary.sync.SyncProcessor;
import org.valnoria.medialibrary.sync.SyncRegistrationTask;
import org.valnoria.medialibrary.sync.SyncUtil;
import org.valnoria.medialibrary.task.ClearUserDataTask;
import org.valnoria.medialibrary.ui.notification.InvalidCredentialsNotification;
import org.valnoria.medialibrary.ui.notification.SyncNotification;
import org.valnoria.medialibrary.ui.notification.SyncRegistrationFailureNotification;
import org.valnoria.medialibrary.ui.util.FileUtil;
import org.valnoria.medialibrary.ui.util.ToastUtil;
import org.valnoria.medialibrary.util.DownloadedMediaUtil;
import org.valnoria.medialibrary.util.ShareUtil;
import org.valnoria.medialibrary.util.upgrade.AppUpgradeUtil;
import org.valnoria.medialibrary.ux.about.AboutActivity;
import org.valnoria.medialibrary.ux.about.AboutActivity_MembersInjector;
import org.valnoria.medialibrary.ux.add.AddBrowseActivity;
import org.valnoria.medialibrary.ux.add.AddBrowsePagerFragment;
import org.valnoria.medialibrary.ux.add.AddBrowsePagerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.add.AddToCollectionActivity;
import org.valnoria.medialibrary.ux.add.AddToCollectionActivity_MembersInjector;
import org.valnoria.medialibrary.ux.add.AddToCollectionFragment;
import org.valnoria.medialibrary.ux.add.AddToCollectionViewModel;
import org.valnoria.medialibrary.ux.add.AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment;
import org.valnoria.medialibrary.ux.auth.SignInActivity;
import org.valnoria.medialibrary.ux.auth.SignInActivity_MembersInjector;
import org.valnoria.medialibrary.ux.auth.SignInFragment;
import org.valnoria.medialibrary.ux.auth.SignInFragment_MembersInjector;
import org.valnoria.medialibrary.ux.browse.BrowseFragment;
import org.valnoria.medialibrary.ux.browse.BrowseFragment_MembersInjector;
import org.valnoria.medialibrary.ux.browse.BrowseViewModel;
import org.valnoria.medialibrary.ux.browse.BrowseViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.browse.MainBrowseFragment;
import org.valnoria.medialibrary.ux.browse.MainBrowseFragment_MembersInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardActivity;
import org.valnoria.medialibrary.ux.cast.CastDashboardActivity_MembersInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel;
import org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.cast.CastDashboardFragment;
import org.valnoria.medialibrary.ux.cast.CastDashboardFragment_MembersInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel;
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.cast.CastEntryListFragment;
import org.valnoria.medialibrary.ux.cast.CastEntryListFragment_MembersInjector;
import org.valnoria.medialibrary.ux.cast.CastEntryListViewModel;
import org.valnoria.medialibrary.ux.cast.CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.download.DownloadsFragment;
import org.valnoria.medialibrary.ux.download.DownloadsFragment_MembersInjector;
import org.valnoria.medialibrary.ux.download.DownloadsViewModel;
import org.valnoria.medialibrary.ux.download.DownloadsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailPageFragment;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailPageFragment_MembersInjector;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerActivity;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerFragment;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.entry.player.EntryAudioPlayerFragment;
import org.valnoria.medialibrary.ux.entry.player.EntryAudioPlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryImagePlayerFragment;
import org.valnoria.medialibrary.ux.entry.player.EntryImagePlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryTextSlidePlayerFragment;
import org.valnoria.medialibrary.ux.entry.player.EntryTextSlidePlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment;
import org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeDialogFragment;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeDialogFragment_MembersInjector;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.favorite.FavoritesFragment;
import org.valnoria.medialibrary.ux.favorite.FavoritesFragment_MembersInjector;
import org.valnoria.medialibrary.ux.favorite.FavoritesViewModel;
import org.valnoria.medialibrary.ux.favorite.FavoritesViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.featured.FeaturedFragment;
import org.valnoria.medialibrary.ux.featured.FeaturedFragment_MembersInjector;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.importfile.ImportCollectionTypeSelectorBottomSheetFragment;
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel;
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.intro.IntroActivity;
import org.valnoria.medialibrary.ux.intro.IntroActivity_MembersInjector;
import org.valnoria.medialibrary.ux.intro.IntroFragment;
import org.valnoria.medialibrary.ux.language.LanguageFragment;
import org.valnoria.medialibrary.ux.language.LanguageViewModel;
import org.valnoria.medialibrary.ux.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel;
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.main.MainActivity;
import org.valnoria.medialibrary.ux.main.MainActivity_MembersInjector;
import org.valnoria.medialibrary.ux.main.MiniPlayerTitleFragment;
import org.valnoria.medialibrary.ux.main.MiniPlayerTitleFragment_MembersInjector;
import org.valnoria.medialibrary.ux.main.NavViewModel;
import org.valnoria.medialibrary.ux.main.NavViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.main.StartFragment;
import org.valnoria.medialibrary.ux.main.StartFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailFragment;
import org.valnoria.medialibrary.ux.media.MediaDetailFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerFragment;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel;
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.media.player.AudioPlayerFragment;
import org.valnoria.medialibrary.ux.media.player.AudioPlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.player.ImagePlayerFragment;
import org.valnoria.medialibrary.ux.media.player.ImagePlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.player.TextSlidePlayerFragment;
import org.valnoria.medialibrary.ux.media.player.TextSlidePlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.media.player.VideoPlayerFragment;
import org.valnoria.medialibrary.ux.media.player.VideoPlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.monitor.WorkManagerMonitorActivity;
import org.valnoria.medialibrary.ux.mymedia.ListTypeBottomSheetDialogFragment;
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment;
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment_MembersInjector;
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel;
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.mymedia.SlideTypeBottomSheetDialogFragment;
import org.valnoria.medialibrary.ux.mymedia.SlideTypeBottomSheetDialogFragment_MembersInjector;
import org.valnoria.medialibrary.ux.player.BaseTextSlidePlayerFragment_MembersInjector;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailFragment;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailFragment_MembersInjector;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailFragment;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailFragment_MembersInjector;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsFragment;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsFragment_MembersInjector;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailFragment;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailFragment_MembersInjector;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsFragment;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsFragment_MembersInjector;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.search.SearchFragment;
import org.valnoria.medialibrary.ux.search.SearchFragment_MembersInjector;
import org.valnoria.medialibrary.ux.search.SearchViewModel;
import org.valnoria.medialibrary.ux.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.settings.SettingsActivity;
import org.valnoria.medialibrary.ux.settings.SettingsActivity_MembersInjector;
import org.valnoria.medialibrary.ux.settings.SettingsFragment;
import org.valnoria.medialibrary.ux.settings.SettingsFragment_MembersInjector;
import org.valnoria.medialibrary.ux.settings.SettingsViewModel;
import org.valnoria.medialibrary.ux.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.settings.developer.RemoteConfigValuesActivity;
import org.valnoria.medialibrary.ux.settings.developer.RemoteConfigValuesActivity_MembersInjector;
import org.valnoria.medialibrary.ux.startup.StartupActivity;
import org.valnoria.medialibrary.ux.startup.StartupActivity_MembersInjector;
import org.valnoria.medialibrary.ux.startup.StartupViewModel;
import org.valnoria.medialibrary.ux.startup.StartupViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.ux.textslide.EditTextSlideFragment;
import org.valnoria.medialibrary.ux.textslide.TextSlideActivity;
import org.valnoria.medialibrary.ux.textslide.TextSlideViewModel;
import org.valnoria.medialibrary.ux.textslide.TextSlideViewModel_HiltModules_KeyModule_ProvideFactory;
import org.valnoria.medialibrary.work.AnalyticsSyncWorker;
import org.valnoria.medialibrary.work.AnalyticsSyncWorker_AssistedFactory;
import org.valnoria.medialibrary.work.ProcessDownloadWorker;
import org.valnoria.medialibrary.work.ProcessDownloadWorker_AssistedFactory;
import org.valnoria.medialibrary.work.RemoteConfigSyncWorker;
import org.valnoria.medialibrary.work.RemoteConfigSyncWorker_AssistedFactory;
import org.valnoria.medialibrary.work.SyncWorker;
import org.valnoria.medialibrary.work.SyncWorker_AssistedFactory;
import org.valnoria.medialibrary.work.WorkScheduler;
import org.valnoria.mobile.about.prefs.AboutPrefs;
import org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig;
import org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync;
import org.valnoria.mobile.download.DownloadManagerHelper;
import org.valnoria.mobile.media.cast.CastManager;
import org.valnoria.mobile.network.NetworkUtil;
import org.valnoria.mobile.ui.util.LdsUiUtil;
import org.valnoria.mobile.util.EncryptUtil;
import org.valnoria.mobile.util.LdsDeviceUtil;
import org.valnoria.mobile.util.LdsTimeUtil;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with every module slot empty. Two builds therefore produce
   * two independent graphs, each with its own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the root component needs before build(). All five slots start
   * out null. Four are filled with default instances at build time if the caller leaves them
   * unset; the application-context module has no default and must be supplied.
   */
  public static final class Builder {
    /**
     * These slots stay null until a setter or build() fills them. build() reads them once and
     * hands them to SingletonCImpl, which keeps its own final references, so changing the Builder
     * after build() does not affect a component already built.
     */
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private MediaWebServiceModule mediaWebServiceModule;

    private SyncWebServiceModule syncWebServiceModule;

    private WebServiceModule webServiceModule;

    private Builder() {
    }

    /**
     * Each setter rejects null with a NullPointerException through Preconditions.checkNotNull and
     * returns the same builder for chaining. Calling a setter twice replaces the earlier module,
     * so the last value wins.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder mediaWebServiceModule(MediaWebServiceModule mediaWebServiceModule) {
      this.mediaWebServiceModule = Preconditions.checkNotNull(mediaWebServiceModule);
      return this;
    }

    public Builder syncWebServiceModule(SyncWebServiceModule syncWebServiceModule) {
      this.syncWebServiceModule = Preconditions.checkNotNull(syncWebServiceModule);
      return this;
    }

    public Builder webServiceModule(WebServiceModule webServiceModule) {
      this.webServiceModule = Preconditions.checkNotNull(webServiceModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * This module has no fallback in build(). It carries the Application that many bindings below
     * read through ApplicationContextModule_ProvideApplicationFactory and ProvideContextFactory,
     * so the graph cannot be built without it.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills each optional module with a new default instance, then requires the
     * application-context module. If applicationContextModule(...) was never called,
     * checkBuilderRequirement throws IllegalStateException before any SingletonCImpl exists, so a
     * failed build leaves no partial graph behind.
     */
    public App_HiltComponents.SingletonC build() {
      if (appModule == null) {
        appModule = new AppModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (mediaWebServiceModule == null) {
        mediaWebServiceModule = new MediaWebServiceModule();
      }
      if (syncWebServiceModule == null) {
        syncWebServiceModule = new SyncWebServiceModule();
      }
      if (webServiceModule == null) {
        webServiceModule = new WebServiceModule();
      }
      // Constructing the root only creates provider wrappers. No service object is built until
      // some provider's get() runs, so this call stays cheap however large the graph is.
      return new SingletonCImpl(appModule, applicationContextModule, mediaWebServiceModule, syncWebServiceModule, webServiceModule);
    }
  }

  /**
   * Needs nothing beyond the root component, so build() can be called right away. Each call
   * creates a new retained component with its own lifecycle holder.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Captures its two parent components when it is created and then waits for the Activity. The
   * Activity must be set before build().
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // If activity(...) was skipped, this throws IllegalStateException naming Activity.
      // ActivityCImpl does not store the activity it receives; it keeps only its two parents.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Chains three parents so that fragment injection can reach both the activity's view model
   * factory and the root singletons. The Fragment is checked in the same two steps as the activity
   * builder: non-null when set, and present at build().
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Takes four parents and a required View. The component it builds keeps the parents but does not
   * store the view.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Works like the fragment-bound view builder but is rooted at the activity component instead of
   * a fragment. Its View is required and null-checked the same way.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * The SavedStateHandle is the only per-instance input of the view model component. build() wraps
   * it in a new ViewModelCImpl, whose providers pass that same handle to every view model
   * constructor that takes one. The parent here is the retained component, not an activity, so
   * view models have no path to activity-level objects.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Services hang directly off the root component and have no activity parent. The Service must be
   * set before build(), or build() throws IllegalStateException.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Provides no bindings or inject methods of its own. It only keeps its parent chain, and the
   * view passed to it is not stored.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Injects fragments by reading root providers at the moment an inject method runs. Apart from
   * one SyncRegistrationTask provider it holds no state, so each fragment receives whatever
   * singletons exist at that point, building them on demand if none exist yet.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * This self-reference is handed to SwitchingProvider so that the providers created in
     * initialize can reach this component. It is the same object as this.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * This provider is unscoped. Every get() runs case 0 of the switch below and returns a new
     * SyncRegistrationTask, although the task's three arguments are root singletons shared by all
     * such tasks.
     */
    private Provider<SyncRegistrationTask> syncRegistrationTaskProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      // initialize runs after the parent fields are assigned, because the provider it creates
      // captures those references. The fragment argument itself is not kept.
      initialize(fragmentParam);
    }

    private void initialize(final Fragment fragmentParam) {
      this.syncRegistrationTaskProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }

    /**
     * Delegates to the owning activity, so a fragment and its activity use the same ViewModel key
     * set and a view-model builder tied to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a fresh builder on each call. Every view component built from it has this fragment
     * component as its parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method either forwards to a private helper that sets the fragment's
     * fields or, for some fragment types, has an empty body.
     */
    @Override
    public void injectAddBrowsePagerFragment(AddBrowsePagerFragment addBrowsePagerFragment) {
      injectAddBrowsePagerFragment2(addBrowsePagerFragment);
    }

    /**
     * Nothing is set on this fragment, so the call returns immediately. The other empty inject
     * methods in this class behave the same way.
     */
    @Override
    public void injectAddToCollectionFragment(AddToCollectionFragment addToCollectionFragment) {
    }

    @Override
    public void injectCollectionTypeSelectorBottomSheetFragment(
        CollectionTypeSelectorBottomSheetFragment collectionTypeSelectorBottomSheetFragment) {
    }

    @Override
    public void injectEditTextSlideFragment(EditTextSlideFragment editTextSlideFragment) {
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
      injectSignInFragment2(signInFragment);
    }

    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
      injectBrowseFragment2(browseFragment);
    }

    @Override
    public void injectMainBrowseFragment(MainBrowseFragment mainBrowseFragment) {
      injectMainBrowseFragment2(mainBrowseFragment);
    }

    @Override
    public void injectCastDashboardFragment(CastDashboardFragment castDashboardFragment) {
      injectCastDashboardFragment2(castDashboardFragment);
    }

    @Override
    public void injectCastEntryListFragment(CastEntryListFragment castEntryListFragment) {
      injectCastEntryListFragment2(castEntryListFragment);
    }

    @Override
    public void injectDownloadsFragment(DownloadsFragment downloadsFragment) {
      injectDownloadsFragment2(downloadsFragment);
    }

    @Override
    public void injectEntryDetailPageFragment(EntryDetailPageFragment entryDetailPageFragment) {
      injectEntryDetailPageFragment2(entryDetailPageFragment);
    }

    @Override
    public void injectEntryPagerFragment(EntryPagerFragment entryPagerFragment) {
    }

    @Override
    public void injectEntryAudioPlayerFragment(
        EntryAudioPlayerFragment entryAudioPlayerFragment) {
      injectEntryAudioPlayerFragment2(entryAudioPlayerFragment);
    }

    @Override
    public void injectEntryImagePlayerFragment(
        EntryImagePlayerFragment entryImagePlayerFragment) {
      injectEntryImagePlayerFragment2(entryImagePlayerFragment);
    }

    @Override
    public void injectEntryTextSlidePlayerFragment(
        EntryTextSlidePlayerFragment entryTextSlidePlayerFragment) {
      injectEntryTextSlidePlayerFragment2(entryTextSlidePlayerFragment);
    }

    @Override
    public void injectEntryVideoPlayerFragment(
        EntryVideoPlayerFragment entryVideoPlayerFragment) {
      injectEntryVideoPlayerFragment2(entryVideoPlayerFragment);
    }

    @Override
    public void injectEnvironmentChangeDialogFragment(
        EnvironmentChangeDialogFragment environmentChangeDialogFragment) {
      injectEnvironmentChangeDialogFragment2(environmentChangeDialogFragment);
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
      injectFavoritesFragment2(favoritesFragment);
    }

    @Override
    public void injectFeaturedFragment(FeaturedFragment featuredFragment) {
      injectFeaturedFragment2(featuredFragment);
    }

    @Override
    public void injectImportCollectionTypeSelectorBottomSheetFragment(
        ImportCollectionTypeSelectorBottomSheetFragment importCollectionTypeSelectorBottomSheetFragment) {
    }

    @Override
    public void injectIntroFragment(IntroFragment introFragment) {
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
    }

    @Override
    public void injectMiniPlayerTitleFragment(MiniPlayerTitleFragment miniPlayerTitleFragment) {
      injectMiniPlayerTitleFragment2(miniPlayerTitleFragment);
    }

    @Override
    public void injectStartFragment(StartFragment startFragment) {
      injectStartFragment2(startFragment);
    }

    @Override
    public void injectMediaDetailFragment(MediaDetailFragment mediaDetailFragment) {
      injectMediaDetailFragment2(mediaDetailFragment);
    }

    @Override
    public void injectMediaDetailPagerFragment(MediaDetailPagerFragment mediaDetailPagerFragment) {
      injectMediaDetailPagerFragment2(mediaDetailPagerFragment);
    }

    @Override
    public void injectAudioPlayerFragment(AudioPlayerFragment audioPlayerFragment) {
      injectAudioPlayerFragment2(audioPlayerFragment);
    }

    @Override
    public void injectImagePlayerFragment(ImagePlayerFragment imagePlayerFragment) {
      injectImagePlayerFragment2(imagePlayerFragment);
    }

    @Override
    public void injectTextSlidePlayerFragment(TextSlidePlayerFragment textSlidePlayerFragment) {
      injectTextSlidePlayerFragment2(textSlidePlayerFragment);
    }

    @Override
    public void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment2(videoPlayerFragment);
    }

    @Override
    public void injectMyMediaFragment(MyMediaFragment myMediaFragment) {
      injectMyMediaFragment2(myMediaFragment);
    }

    @Override
    public void injectListTypeBottomSheetDialogFragment(
        ListTypeBottomSheetDialogFragment listTypeBottomSheetDialogFragment) {
    }

    @Override
    public void injectSlideTypeBottomSheetDialogFragment(
        SlideTypeBottomSheetDialogFragment slideTypeBottomSheetDialogFragment) {
      injectSlideTypeBottomSheetDialogFragment2(slideTypeBottomSheetDialogFragment);
    }

    @Override
    public void injectPlaylistDetailFragment(PlaylistDetailFragment playlistDetailFragment) {
      injectPlaylistDetailFragment2(playlistDetailFragment);
    }

    @Override
    public void injectPlaylistEntryDetailFragment(
        PlaylistEntryDetailFragment playlistEntryDetailFragment) {
      injectPlaylistEntryDetailFragment2(playlistEntryDetailFragment);
    }

    @Override
    public void injectPlaylistsFragment(PlaylistsFragment playlistsFragment) {
      injectPlaylistsFragment2(playlistsFragment);
    }

    @Override
    public void injectPresentationDetailFragment(
        PresentationDetailFragment presentationDetailFragment) {
      injectPresentationDetailFragment2(presentationDetailFragment);
    }

    @Override
    public void injectPresentationsFragment(PresentationsFragment presentationsFragment) {
      injectPresentationsFragment2(presentationsFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    /**
     * Each helper resolves its providers in the order written and returns the same instance it was
     * given. The first get() on a DoubleCheck provider builds the object and its whole dependency
     * chain, and later calls return the cached object. Injecting the first fragment can therefore
     * do much more work than injecting later ones.
     */
    private AddBrowsePagerFragment injectAddBrowsePagerFragment2(
        AddBrowsePagerFragment instance) {
      AddBrowsePagerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      AddBrowsePagerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    /**
     * Three fields receive instances. The fourth receives the unscoped provider itself, so the
     * fragment can create a fresh SyncRegistrationTask each time it calls get(). On first use,
     * fetching authManager also builds the account chain, root ids 15 to 24, together with the
     * network, encryption and prefs objects that chain needs.
     */
    private SignInFragment injectSignInFragment2(SignInFragment instance) {
      SignInFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      SignInFragment_MembersInjector.injectAuthManager(instance, singletonCImpl.provideAuthenticationManagerProvider.get());
      SignInFragment_MembersInjector.injectSyncPrefs(instance, singletonCImpl.syncPrefsProvider.get());
      SignInFragment_MembersInjector.injectSyncRegistrationTaskProvider(instance, syncRegistrationTaskProvider);
      return instance;
    }

    /**
     * The download manager injected here is the LMLDownloadManager singleton, root id 32. Its
     * first creation also builds the media and favorite repositories, the database wrapper and
     * analytics, so this can be the costliest injection if it happens first.
     */
    private BrowseFragment injectBrowseFragment2(BrowseFragment instance) {
      BrowseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      BrowseFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      BrowseFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      BrowseFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      BrowseFragment_MembersInjector.injectDownloadManager(instance, singletonCImpl.lMLDownloadManagerProvider.get());
      BrowseFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      BrowseFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private MainBrowseFragment injectMainBrowseFragment2(MainBrowseFragment instance) {
      MainBrowseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      MainBrowseFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      MainBrowseFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      MainBrowseFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private CastDashboardFragment injectCastDashboardFragment2(CastDashboardFragment instance) {
      CastDashboardFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private CastEntryListFragment injectCastEntryListFragment2(CastEntryListFragment instance) {
      CastEntryListFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      return instance;
    }

    /**
     * All five values are root singletons, and none is fragment-scoped. Two DownloadsFragment
     * instances therefore share every injected object.
     */
    private DownloadsFragment injectDownloadsFragment2(DownloadsFragment instance) {
      DownloadsFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      DownloadsFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      DownloadsFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      DownloadsFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      DownloadsFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      return instance;
    }

    /**
     * Two of these values are not cached. downloadedMediaUtil() builds a new wrapper on each call,
     * and inputMethodManager() goes back to AppModule each time. So every injected fragment gets
     * its own DownloadedMediaUtil, while the FileUtil inside it is the shared singleton.
     */
    private EntryDetailPageFragment injectEntryDetailPageFragment2(
        EntryDetailPageFragment instance) {
      EntryDetailPageFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      EntryDetailPageFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      EntryDetailPageFragment_MembersInjector.injectDownloadedMediaUtil(instance, singletonCImpl.downloadedMediaUtil());
      EntryDetailPageFragment_MembersInjector.injectFileUtil(instance, singletonCImpl.fileUtilProvider.get());
      EntryDetailPageFragment_MembersInjector.injectShareUtil(instance, singletonCImpl.shareUtilProvider.get());
      EntryDetailPageFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      EntryDetailPageFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      EntryDetailPageFragment_MembersInjector.injectInputMethodManager(instance, singletonCImpl.inputMethodManager());
      return instance;
    }

    private EntryAudioPlayerFragment injectEntryAudioPlayerFragment2(
        EntryAudioPlayerFragment instance) {
      EntryAudioPlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      EntryAudioPlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      EntryAudioPlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private EntryImagePlayerFragment injectEntryImagePlayerFragment2(
        EntryImagePlayerFragment instance) {
      EntryImagePlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    /**
     * ldsUiUtil is set through the BaseTextSlidePlayerFragment injector, and the other three
     * fields through this subclass's own injector. TextSlidePlayerFragment below follows the same
     * split.
     */
    private EntryTextSlidePlayerFragment injectEntryTextSlidePlayerFragment2(
        EntryTextSlidePlayerFragment instance) {
      BaseTextSlidePlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      EntryTextSlidePlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      EntryTextSlidePlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      EntryTextSlidePlayerFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      return instance;
    }

    private EntryVideoPlayerFragment injectEntryVideoPlayerFragment2(
        EntryVideoPlayerFragment instance) {
      EntryVideoPlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      EntryVideoPlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      EntryVideoPlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private EnvironmentChangeDialogFragment injectEnvironmentChangeDialogFragment2(
        EnvironmentChangeDialogFragment instance) {
      EnvironmentChangeDialogFragment_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      return instance;
    }

    private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
      FavoritesFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      FavoritesFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      FavoritesFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      return instance;
    }

    private FeaturedFragment injectFeaturedFragment2(FeaturedFragment instance) {
      FeaturedFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      FeaturedFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      return instance;
    }

    private MiniPlayerTitleFragment injectMiniPlayerTitleFragment2(
        MiniPlayerTitleFragment instance) {
      MiniPlayerTitleFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private StartFragment injectStartFragment2(StartFragment instance) {
      StartFragment_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      return instance;
    }

    private MediaDetailFragment injectMediaDetailFragment2(MediaDetailFragment instance) {
      MediaDetailFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      MediaDetailFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      MediaDetailFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      MediaDetailFragment_MembersInjector.injectShareUtil(instance, singletonCImpl.shareUtilProvider.get());
      MediaDetailFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private MediaDetailPagerFragment injectMediaDetailPagerFragment2(
        MediaDetailPagerFragment instance) {
      MediaDetailPagerFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private AudioPlayerFragment injectAudioPlayerFragment2(AudioPlayerFragment instance) {
      AudioPlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      AudioPlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      AudioPlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private ImagePlayerFragment injectImagePlayerFragment2(ImagePlayerFragment instance) {
      ImagePlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private TextSlidePlayerFragment injectTextSlidePlayerFragment2(
        TextSlidePlayerFragment instance) {
      BaseTextSlidePlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      TextSlidePlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      TextSlidePlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      TextSlidePlayerFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      return instance;
    }

    private VideoPlayerFragment injectVideoPlayerFragment2(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      VideoPlayerFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      VideoPlayerFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private MyMediaFragment injectMyMediaFragment2(MyMediaFragment instance) {
      MyMediaFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      MyMediaFragment_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      MyMediaFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      MyMediaFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      MyMediaFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private SlideTypeBottomSheetDialogFragment injectSlideTypeBottomSheetDialogFragment2(
        SlideTypeBottomSheetDialogFragment instance) {
      SlideTypeBottomSheetDialogFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      return instance;
    }

    /**
     * Seven singletons are injected. mediaPlaylistManager, root id 28, is the same instance that
     * the playback service, MainActivity and the player fragments receive, so all of them hold one
     * shared object.
     */
    private PlaylistDetailFragment injectPlaylistDetailFragment2(
        PlaylistDetailFragment instance) {
      PlaylistDetailFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      PlaylistDetailFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      PlaylistDetailFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      PlaylistDetailFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      PlaylistDetailFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      PlaylistDetailFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      PlaylistDetailFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private PlaylistEntryDetailFragment injectPlaylistEntryDetailFragment2(
        PlaylistEntryDetailFragment instance) {
      PlaylistEntryDetailFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectDownloadedMediaUtil(instance, singletonCImpl.downloadedMediaUtil());
      PlaylistEntryDetailFragment_MembersInjector.injectFileUtil(instance, singletonCImpl.fileUtilProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectShareUtil(instance, singletonCImpl.shareUtilProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      PlaylistEntryDetailFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private PlaylistsFragment injectPlaylistsFragment2(PlaylistsFragment instance) {
      PlaylistsFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      PlaylistsFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      PlaylistsFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      PlaylistsFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      PlaylistsFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      PlaylistsFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      return instance;
    }

    private PresentationDetailFragment injectPresentationDetailFragment2(
        PresentationDetailFragment instance) {
      PresentationDetailFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      PresentationDetailFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      PresentationDetailFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      PresentationDetailFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      PresentationDetailFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      PresentationDetailFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private PresentationsFragment injectPresentationsFragment2(PresentationsFragment instance) {
      PresentationsFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      PresentationsFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    /**
     * networkUtil comes from root id 8, which in turn needs the ConnectivityManager from id 9.
     * That ConnectivityManager is cached by SingleCheck without locking, while NetworkUtil itself
     * sits behind DoubleCheck.
     */
    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      SearchFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      SearchFragment_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      SearchFragment_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      SearchFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      SearchFragment_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      SearchFragment_MembersInjector.injectNetworkUtil(instance, singletonCImpl.networkUtilProvider.get());
      SearchFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      return instance;
    }

    /**
     * getRemoteConfig() is unscoped, so the fragment receives a new RemoteConfig on each
     * injection, built over the shared Prefs and EncryptUtil. The sync singleton, root id 42, is
     * the heaviest value here: the first request builds the sync web service, authentication,
     * notifications and repositories behind it.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      SettingsFragment_MembersInjector.injectSyncPrefs(instance, singletonCImpl.syncPrefsProvider.get());
      SettingsFragment_MembersInjector.injectLmlDownloadManager(instance, singletonCImpl.lMLDownloadManagerProvider.get());
      SettingsFragment_MembersInjector.injectAuthManager(instance, singletonCImpl.provideAuthenticationManagerProvider.get());
      SettingsFragment_MembersInjector.injectMediaRepository(instance, singletonCImpl.mediaRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      SettingsFragment_MembersInjector.injectSync(instance, singletonCImpl.syncProvider.get());
      SettingsFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      SettingsFragment_MembersInjector.injectExternalIntents(instance, singletonCImpl.externalIntentsProvider.get());
      SettingsFragment_MembersInjector.injectRemoteConfig(instance, singletonCImpl.getRemoteConfig());
      return instance;
    }

    /**
     * Maps an integer id to a construction step so that one class can serve every binding of this
     * component; only id 0 exists here. It keeps the component references so that the step can
     * read any provider when get() runs, rather than when the provider is constructed.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // An id with no case throws AssertionError with the id as its message. Ids are fixed in
        // initialize, so this fires only if a provider is created with an unknown number.
        switch (id) {
          case 0: // org.valnoria.medialibrary.sync.SyncRegistrationTask
          // Same construction as case 28 of the view model component's switch. Each call yields a
          // new task built over shared root singletons.
          return (T) new SyncRegistrationTask(singletonCImpl.syncProvider.get(), singletonCImpl.syncRegistrationFailureNotificationProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects activities from root singletons and supplies Hilt's view model support. The key set
   * lists which ViewModel classes this graph can create, and the builder it hands out creates one
   * ViewModelCImpl per SavedStateHandle. The component caches no objects of its own.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * These four activities receive nothing from this component, so each call returns immediately.
     */
    @Override
    public void injectAddBrowseActivity(AddBrowseActivity addBrowseActivity) {
    }

    @Override
    public void injectEntryPagerActivity(EntryPagerActivity entryPagerActivity) {
    }

    @Override
    public void injectTextSlideActivity(TextSlideActivity textSlideActivity) {
    }

    @Override
    public void injectWorkManagerMonitorActivity(
        WorkManagerMonitorActivity workManagerMonitorActivity) {
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
      injectAboutActivity2(aboutActivity);
    }

    @Override
    public void injectAddToCollectionActivity(AddToCollectionActivity addToCollectionActivity) {
      injectAddToCollectionActivity2(addToCollectionActivity);
    }

    @Override
    public void injectSignInActivity(SignInActivity signInActivity) {
      injectSignInActivity2(signInActivity);
    }

    @Override
    public void injectCastDashboardActivity(CastDashboardActivity castDashboardActivity) {
      injectCastDashboardActivity2(castDashboardActivity);
    }

    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
      injectIntroActivity2(introActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectRemoteConfigValuesActivity(
        RemoteConfigValuesActivity remoteConfigValuesActivity) {
      injectRemoteConfigValuesActivity2(remoteConfigValuesActivity);
    }

    @Override
    public void injectStartupActivity(StartupActivity startupActivity) {
      injectStartupActivity2(startupActivity);
    }

    /**
     * Bundles the Application, the ViewModel keys and a new view-model builder into Hilt's
     * internal factory. Each call rebuilds both the key set and the builder, so repeated calls
     * return equal but distinct objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Uses Guava's ImmutableSet.of overload that takes six elements followed by a varargs array.
     * That is why the first six keys stand alone and the remaining 21 sit in a String[]: 6 + 21 =
     * 27 keys, matching the 27 entries of getHiltViewModelMap. Each key comes from its view
     * model's KeyModule. A duplicate key would be collapsed by the set without any error.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AddToCollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          BrowseViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          CastDashboardDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          CastDashboardPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          CastEntryListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          DownloadsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          new String[]{EntryDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          EntryPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          EnvironmentChangeViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          FavoritesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          FeaturedViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          GlobalMediaStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ImportViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MediaDetailPagerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MediaDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MyMediaViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          NavViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlaylistDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlaylistEntryDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlaylistsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PresentationDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PresentationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          StartupViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          TextSlideViewModel_HiltModules_KeyModule_ProvideFactory.provide()});
    }

    /**
     * Returns a fresh builder on each call. The builder is parented on the retained component
     * rather than on this activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Child builders capture this activity component along with its parents, so fragments and
     * views built from them reach the same retained and root components. A new builder is returned
     * on every call.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * AboutActivity gets a new RemoteConfig from the unscoped getRemoteConfig(). Its prefs and UI
     * utility are shared singletons.
     */
    private AboutActivity injectAboutActivity2(AboutActivity instance) {
      AboutActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      AboutActivity_MembersInjector.injectRemoteConfig(instance, singletonCImpl.getRemoteConfig());
      AboutActivity_MembersInjector.injectUiUtils(instance, singletonCImpl.ldsUiUtilProvider.get());
      return instance;
    }

    private AddToCollectionActivity injectAddToCollectionActivity2(
        AddToCollectionActivity instance) {
      AddToCollectionActivity_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      return instance;
    }

    private SignInActivity injectSignInActivity2(SignInActivity instance) {
      SignInActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      SignInActivity_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      return instance;
    }

    private CastDashboardActivity injectCastDashboardActivity2(CastDashboardActivity instance) {
      CastDashboardActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      CastDashboardActivity_MembersInjector.injectLdsUiUtil(instance, singletonCImpl.ldsUiUtilProvider.get());
      CastDashboardActivity_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      return instance;
    }

    private IntroActivity injectIntroActivity2(IntroActivity instance) {
      IntroActivity_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      IntroActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      return instance;
    }

    /**
     * Injects five singletons, including the MediaPlaylistManager shared with the playback service
     * and the player fragments. The first creation of that manager reads the Application,
     * CastManager, a new DownloadedMediaUtil, Prefs and NetworkUtil.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      MainActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      MainActivity_MembersInjector.injectTimeUtil(instance, singletonCImpl.ldsTimeUtilProvider.get());
      MainActivity_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      MainActivity_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      SettingsActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      SettingsActivity_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      return instance;
    }

    private RemoteConfigValuesActivity injectRemoteConfigValuesActivity2(
        RemoteConfigValuesActivity instance) {
      RemoteConfigValuesActivity_MembersInjector.injectRemoteConfig(instance, singletonCImpl.getRemoteConfig());
      return instance;
    }

    private StartupActivity injectStartupActivity2(StartupActivity instance) {
      StartupActivity_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      return instance;
    }
  }

  /**
   * One ViewModelCImpl is built per SavedStateHandle by ViewModelCBuilder. It holds one provider
   * per ViewModel class plus three task providers, and all of them read the same handle through
   * viewModelCImpl.savedStateHandle. None of the ViewModel providers cache, so each get()
   * constructs a fresh ViewModel.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Kept so the switch can pass the handle to each constructor that takes one. The constructor
     * assigns it before initialize runs.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<StartupViewModel> startupViewModelProvider;

    private Provider<TextSlideViewModel> textSlideViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * These three task providers are not in the ViewModel map. They are handed unresolved to
     * StartupViewModel in case 25 of the switch below.
     */
    private Provider<SyncRegistrationTask> syncRegistrationTaskProvider;

    private Provider<CheckDownloadsTask> checkDownloadsTaskProvider;

    private Provider<CleanUpTask> cleanUpTaskProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<PresentationsViewModel> presentationsViewModelProvider;

    private Provider<PresentationDetailViewModel> presentationDetailViewModelProvider;

    private Provider<PlaylistsViewModel> playlistsViewModelProvider;

    private Provider<PlaylistEntryDetailViewModel> playlistEntryDetailViewModelProvider;

    private Provider<PlaylistDetailViewModel> playlistDetailViewModelProvider;

    private Provider<NavViewModel> navViewModelProvider;

    private Provider<MyMediaViewModel> myMediaViewModelProvider;

    private Provider<MediaDetailViewModel> mediaDetailViewModelProvider;

    private Provider<MediaDetailPagerViewModel> mediaDetailPagerViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<ImportViewModel> importViewModelProvider;

    private Provider<GlobalMediaStateViewModel> globalMediaStateViewModelProvider;

    private Provider<FeaturedViewModel> featuredViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<EnvironmentChangeViewModel> environmentChangeViewModelProvider;

    private Provider<EntryPagerViewModel> entryPagerViewModelProvider;

    private Provider<EntryDetailViewModel> entryDetailViewModelProvider;

    private Provider<DownloadsViewModel> downloadsViewModelProvider;

    private Provider<CastEntryListViewModel> castEntryListViewModelProvider;

    private Provider<CastDashboardPagerViewModel> castDashboardPagerViewModelProvider;

    private Provider<CastDashboardDetailViewModel> castDashboardDetailViewModelProvider;

    private Provider<BrowseViewModel> browseViewModelProvider;

    private Provider<AddToCollectionViewModel> addToCollectionViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);
    }

    /**
     * The assignment order follows no dependency rule. A SwitchingProvider reads fields only
     * inside get(), and no get() can run before the constructor finishes, so every field is set by
     * then. What matters is that each id matches its case below. For example,
     * startupViewModelProvider gets 25, and case 25 builds StartupViewModel.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.startupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.textSlideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.syncRegistrationTaskProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.checkDownloadsTaskProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      // SingleCheck caches the first CleanUpTask for the life of this component, without locking.
      // Two threads racing on the first get() may each build one task, but afterwards every caller
      // sees the stored one. The other two task providers stay uncached, so each of their get()
      // calls makes a new task.
      this.cleanUpTaskProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27));
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.presentationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.presentationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.playlistsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.playlistEntryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.playlistDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.navViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.myMediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mediaDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mediaDetailPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.importViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.globalMediaStateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.featuredViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.environmentChangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.entryPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.entryDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.downloadsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.castEntryListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.castDashboardPagerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.castDashboardDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.browseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addToCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider, and Hilt's factory looks
     * the requested class up here by name. The raw Provider casts let typed providers sit in a map
     * of Provider<ViewModel>. builderWithExpectedSize(27) sizes the builder for the 27 puts, and
     * build() throws IllegalArgumentException if the same key is put twice. A new map is built on
     * every call.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27)
          .put("org.valnoria.medialibrary.ux.add.AddToCollectionViewModel", ((Provider) addToCollectionViewModelProvider))
          .put("org.valnoria.medialibrary.ux.browse.BrowseViewModel", ((Provider) browseViewModelProvider))
          .put("org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel", ((Provider) castDashboardDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel", ((Provider) castDashboardPagerViewModelProvider))
          .put("org.valnoria.medialibrary.ux.cast.CastEntryListViewModel", ((Provider) castEntryListViewModelProvider))
          .put("org.valnoria.medialibrary.ux.download.DownloadsViewModel", ((Provider) downloadsViewModelProvider))
          .put("org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel", ((Provider) entryDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel", ((Provider) entryPagerViewModelProvider))
          .put("org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel", ((Provider) environmentChangeViewModelProvider))
          .put("org.valnoria.medialibrary.ux.favorite.FavoritesViewModel", ((Provider) favoritesViewModelProvider))
          .put("org.valnoria.medialibrary.ux.featured.FeaturedViewModel", ((Provider) featuredViewModelProvider))
          .put("org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel", ((Provider) globalMediaStateViewModelProvider))
          .put("org.valnoria.medialibrary.ux.importpresentation.ImportViewModel", ((Provider) importViewModelProvider))
          .put("org.valnoria.medialibrary.ux.language.LanguageViewModel", ((Provider) languageViewModelProvider))
          .put("org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel", ((Provider) mediaDetailPagerViewModelProvider))
          .put("org.valnoria.medialibrary.ux.media.MediaDetailViewModel", ((Provider) mediaDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel", ((Provider) myMediaViewModelProvider))
          .put("org.valnoria.medialibrary.ux.main.NavViewModel", ((Provider) navViewModelProvider))
          .put("org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel", ((Provider) playlistDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel", ((Provider) playlistEntryDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel", ((Provider) playlistsViewModelProvider))
          .put("org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel", ((Provider) presentationDetailViewModelProvider))
          .put("org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel", ((Provider) presentationsViewModelProvider))
          .put("org.valnoria.medialibrary.ux.search.SearchViewModel", ((Provider) searchViewModelProvider))
          .put("org.valnoria.medialibrary.ux.settings.SettingsViewModel", ((Provider) settingsViewModelProvider))
          .put("org.valnoria.medialibrary.ux.startup.StartupViewModel", ((Provider) startupViewModelProvider))
          .put("org.valnoria.medialibrary.ux.textslide.TextSlideViewModel", ((Provider) textSlideViewModelProvider))
          .build();
    }

    /**
     * One switch serves all 30 bindings of the view model component, ids 0 through 29. Constructor
     * arguments are gathered when get() runs, left to right, so the first ViewModel created can
     * trigger construction of every root singleton it needs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // org.valnoria.medialibrary.ux.add.AddToCollectionViewModel
          // Takes the handle from the enclosing component, so every ViewModel built from one
          // ViewModelCImpl sees the same SavedStateHandle.
          return (T) new AddToCollectionViewModel(singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 1: // org.valnoria.medialibrary.ux.browse.BrowseViewModel
          // Uses seven root singletons and no handle. The repositories and the download manager
          // are cached, so two BrowseViewModel instances share all of them.
          return (T) new BrowseViewModel(singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.networkUtilProvider.get());

          case 2: // org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel
          return (T) new CastDashboardDetailViewModel(singletonCImpl.mediaPlaylistManagerProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.listEntryRepositoryProvider.get());

          case 3: // org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel
          // The only value here that is not shared is the DownloadedMediaUtil, which is created
          // new for this ViewModel around the FileUtil singleton.
          return (T) new CastDashboardPagerViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.provideCastManagerProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.downloadedMediaUtil());

          case 4: // org.valnoria.medialibrary.ux.cast.CastEntryListViewModel
          return (T) new CastEntryListViewModel(singletonCImpl.presentationRepositoryProvider.get());

          case 5: // org.valnoria.medialibrary.ux.download.DownloadsViewModel
          return (T) new DownloadsViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get());

          case 6: // org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel
          // Takes eleven arguments, more than any other case in this switch. Everything except the
          // DownloadedMediaUtil and the handle comes from a cached root provider.
          return (T) new EntryDetailViewModel(singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.downloadedMediaUtil(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.provideCastManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel
          return (T) new EntryPagerViewModel(singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.provideCastManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel
          // RemoteConfig comes from getRemoteConfig(), so each EnvironmentChangeViewModel holds
          // its own new RemoteConfig. Prefs, the media repository and the sync singleton are
          // shared.
          return (T) new EnvironmentChangeViewModel(singletonCImpl.syncProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.getRemoteConfig());

          case 9: // org.valnoria.medialibrary.ux.favorite.FavoritesViewModel
          return (T) new FavoritesViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.syncProvider.get());

          case 10: // org.valnoria.medialibrary.ux.featured.FeaturedViewModel
          return (T) new FeaturedViewModel(singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get());

          case 11: // org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel
          return (T) new GlobalMediaStateViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.provideCastManagerProvider.get());

          case 12: // org.valnoria.medialibrary.ux.importpresentation.ImportViewModel
          // The Context comes from ProvideContextFactory over the application-context module, so
          // it is the application context rather than an activity's.
          return (T) new ImportViewModel(singletonCImpl.provideAnalyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.playlistRepositoryProvider.get());

          case 13: // org.valnoria.medialibrary.ux.language.LanguageViewModel
          return (T) new LanguageViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.prefsProvider.get());

          case 14: // org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel
          return (T) new MediaDetailPagerViewModel(singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.provideCastManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 15: // org.valnoria.medialibrary.ux.media.MediaDetailViewModel
          return (T) new MediaDetailViewModel(singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.downloadedMediaUtil(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideCastManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 16: // org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel
          return (T) new MyMediaViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get());

          case 17: // org.valnoria.medialibrary.ux.main.NavViewModel
          return (T) new NavViewModel(singletonCImpl.prefsProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.playlistRepositoryProvider.get());

          case 18: // org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel
          return (T) new PlaylistDetailViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.downloadedMediaUtil(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.syncProvider.get(), viewModelCImpl.savedStateHandle);

          case 19: // org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel
          return (T) new PlaylistEntryDetailViewModel(singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.mediaPlaylistManagerProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.downloadedMediaUtil(), singletonCImpl.provideCastManagerProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), viewModelCImpl.savedStateHandle);

          case 20: // org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel
          return (T) new PlaylistsViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.playlistRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.prefsProvider.get(), viewModelCImpl.savedStateHandle);

          case 21: // org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel
          return (T) new PresentationDetailViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.syncProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get());

          case 22: // org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel
          return (T) new PresentationsViewModel(singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.syncProvider.get(), viewModelCImpl.savedStateHandle);

          case 23: // org.valnoria.medialibrary.ux.search.SearchViewModel
          return (T) new SearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), viewModelCImpl.savedStateHandle);

          case 24: // org.valnoria.medialibrary.ux.settings.SettingsViewModel
          // Mixes two cached about/feedback objects, root ids 62 and 63, with a new RemoteConfig
          // from getRemoteConfig().
          return (T) new SettingsViewModel(singletonCImpl.prefsProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.getRemoteConfig(), singletonCImpl.provideAboutRemoteConfigProvider.get(), singletonCImpl.provideFeedbackRemoteConfigSyncProvider.get());

          case 25: // org.valnoria.medialibrary.ux.startup.StartupViewModel
          // The last three arguments are providers, not instances. checkDownloadsTaskProvider and
          // syncRegistrationTaskProvider produce a new task on every get(), while
          // cleanUpTaskProvider returns the one task cached for this component. Passing providers
          // delays building those tasks, and the database, download and sync objects behind them,
          // until the ViewModel asks.
          return (T) new StartupViewModel(singletonCImpl.languageUtilProvider.get(), singletonCImpl.prefsProvider.get(), singletonCImpl.syncPrefsProvider.get(), singletonCImpl.workSchedulerProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.provideAuthenticationManagerProvider.get(), viewModelCImpl.checkDownloadsTaskProvider, viewModelCImpl.cleanUpTaskProvider, viewModelCImpl.syncRegistrationTaskProvider);

          case 26: // org.valnoria.medialibrary.download.CheckDownloadsTask
          // Reached only through checkDownloadsTaskProvider, which has no cache, so each request
          // builds a new task over the cached database wrapper, download helper and download
          // manager.
          return (T) new CheckDownloadsTask(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.provideDownloadManagerHelperProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get());

          case 27: // org.valnoria.medialibrary.model.data.media.task.CleanUpTask
          // The video metadata utility comes straight from WebServiceModule rather than from a
          // cached provider. Because SingleCheck wraps this case, that call happens once per
          // component in practice, unless two threads race on the first get().
          return (T) new CleanUpTask(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.fileUtilProvider.get(), WebServiceModule_ProvideVideoMetadataUtilFactory.provideVideoMetadataUtil(singletonCImpl.webServiceModule));

          case 28: // org.valnoria.medialibrary.sync.SyncRegistrationTask
          return (T) new SyncRegistrationTask(singletonCImpl.syncProvider.get(), singletonCImpl.syncRegistrationFailureNotificationProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 29: // org.valnoria.medialibrary.ux.textslide.TextSlideViewModel
          return (T) new TextSlideViewModel(singletonCImpl.presentationRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Like the fragment-bound view component, it provides no bindings and keeps only its parents.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Sits between the root and each activity component. The one object it owns is the
   * ActivityRetainedLifecycle. It is the parent given to both activity and view model builders, so
   * those components share its lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck makes the lifecycle a single object for this component. Every
      // getActivityRetainedLifecycle() call returns the same instance, built on the first call
      // with locking against concurrent first calls.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single-case switch; any id other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Delegates to Hilt's lifecycle factory, which needs no arguments from the graph.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects the playback service from root singletons. The component has no parent other than the
   * root and keeps no per-service state.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectMediaPlaylistService(MediaPlaylistService mediaPlaylistService) {
      injectMediaPlaylistService2(mediaPlaylistService);
    }

    /**
     * Sets six fields in order. remoteConfig gets a new RemoteConfig, while the other five are
     * shared singletons. The playlist manager among them is the same object the activities and
     * fragments hold.
     */
    private MediaPlaylistService injectMediaPlaylistService2(MediaPlaylistService instance) {
      MediaPlaylistService_MembersInjector.injectMediaPlaylistManager(instance, singletonCImpl.mediaPlaylistManagerProvider.get());
      MediaPlaylistService_MembersInjector.injectCastManager(instance, singletonCImpl.provideCastManagerProvider.get());
      MediaPlaylistService_MembersInjector.injectPrefs(instance, singletonCImpl.prefsProvider.get());
      MediaPlaylistService_MembersInjector.injectInternalIntents(instance, singletonCImpl.internalIntentsProvider.get());
      MediaPlaylistService_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      MediaPlaylistService_MembersInjector.injectRemoteConfig(instance, singletonCImpl.getRemoteConfig());
      return instance;
    }
  }

  /**
   * Root of the graph. It keeps the five modules, one provider field per shared binding, and the
   * entry points the app and WorkManager call. initialize assigns every provider field during
   * construction, but the objects behind them are built only on the first get(). Most bindings use
   * DoubleCheck, which is locked and builds one instance; a few use SingleCheck, which caches
   * without locking. Some bindings have no field at all and are rebuilt on each call through
   * private helper methods.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Final references to the builder's modules. The switch cases pass them to module factory
     * methods, so the module chosen in the Builder decides what those bindings return.
     */
    private final ApplicationContextModule applicationContextModule;

    private final MediaWebServiceModule mediaWebServiceModule;

    private final AppModule appModule;

    private final WebServiceModule webServiceModule;

    private final SyncWebServiceModule syncWebServiceModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is filled once in initialize with a caching wrapper around a
     * SwitchingProvider. The wrapper's id selects the matching case in the switch at the end of
     * this class.
     */
    private Provider<MainDatabaseWrapper> mainDatabaseWrapperProvider;

    private Provider<AppInterceptor> provideAppInterceptorProvider;

    private Provider<EncryptUtil> provideEncryptUtilProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<MediaWebService> provideMediaWebServiceProvider;

    private Provider<ConnectivityManager> provideConnectivityManager$app_releaseProvider;

    private Provider<NetworkUtil> networkUtilProvider;

    private Provider<Prefs> prefsProvider;

    private Provider<LanguageUtil> languageUtilProvider;

    private Provider<LanguageLifecycleCallbacks> languageLifecycleCallbacksProvider;

    private Provider<SyncPrefs> syncPrefsProvider;

    private Provider<WorkScheduler> workSchedulerProvider;

    private Provider<SyncActivityLifecycleCallback> syncActivityLifecycleCallbackProvider;

    private Provider<OauthManager> oauthManagerProvider;

    private Provider<OauthConfiguration> provideOauthConfigurationProvider;

    private Provider<OauthRefreshUtil> oauthRefreshUtilProvider;

    private Provider<Wam2Manager> provideWam2ManagerProvider;

    private Provider<WamPrefs> wamPrefsProvider;

    private Provider<Wam2CredentialsManager> provideCredentialsManager$app_releaseProvider;

    private Provider<Wam2AccountUtil> wam2AccountUtilProvider;

    private Provider<GospelMediaWam2Environment> gospelMediaWam2EnvironmentProvider;

    private Provider<Wam2Environment> provideWam2EnvironmentProvider;

    private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

    private Provider<LdsDeviceUtil> ldsDeviceUtilProvider;

    private Provider<CastManager> provideCastManagerProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<AppUpgradeUtil> appUpgradeUtilProvider;

    private Provider<FileUtil> fileUtilProvider;

    private Provider<MediaPlaylistManager> mediaPlaylistManagerProvider;

    private Provider<InternalIntents> internalIntentsProvider;

    private Provider<DownloadManagerHelper> provideDownloadManagerHelperProvider;

    private Provider<MediaRemoteDataSource> mediaRemoteDataSourceProvider;

    private Provider<MediaLocalDataSource> mediaLocalDataSourceProvider;

    private Provider<MediaRepository> mediaRepositoryProvider;

    private Provider<FavoriteLocalDataSource> favoriteLocalDataSourceProvider;

    private Provider<FavoriteRepository> favoriteRepositoryProvider;

    private Provider<LMLDownloadManager> lMLDownloadManagerProvider;

    private Provider<ProcessDownloadWorker_AssistedFactory> processDownloadWorker_AssistedFactoryProvider;

    private Provider<RemoteConfigSyncWorker_AssistedFactory> remoteConfigSyncWorker_AssistedFactoryProvider;

    private Provider<AnalyticsSyncWorker_AssistedFactory> analyticsSyncWorker_AssistedFactoryProvider;

    private Provider<AuthenticationInterceptor> provideAuthenticationInterceptorProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<SyncInstanceWebService> provideSyncInstanceWebServiceProvider;

    private Provider<SyncUtil> syncUtilProvider;

    private Provider<SyncNotification> syncNotificationProvider;

    private Provider<InvalidCredentialsNotification> invalidCredentialsNotificationProvider;

    private Provider<SyncIntents> provideSyncIntentsProvider;

    private Provider<ListEntryRepository> listEntryRepositoryProvider;

    private Provider<ToastUtil> toastUtilProvider;

    private Provider<PresentationRepository> presentationRepositoryProvider;

    private Provider<SyncProcessor> syncProcessorProvider;

    private Provider<ClearUserDataTask> clearUserDataTaskProvider;

    private Provider<Sync> syncProvider;

    private Provider<SyncWorker_AssistedFactory> syncWorker_AssistedFactoryProvider;

    private Provider<LdsUiUtil> ldsUiUtilProvider;

    private Provider<LdsTimeUtil> ldsTimeUtilProvider;

    private Provider<SyncRegistrationFailureNotification> syncRegistrationFailureNotificationProvider;

    private Provider<ExternalIntents> externalIntentsProvider;

    private Provider<ShareUtil> shareUtilProvider;

    private Provider<PlaylistRepository> playlistRepositoryProvider;

    private Provider<AboutRemoteConfig> provideAboutRemoteConfigProvider;

    private Provider<FeedbackRemoteConfigSync> provideFeedbackRemoteConfigSyncProvider;

    /**
     * Stores the modules before initialize runs, so no provider can see a null module field.
     * initialize also receives the modules as parameters, but the switch cases read the fields.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        MediaWebServiceModule mediaWebServiceModuleParam,
        SyncWebServiceModule syncWebServiceModuleParam, WebServiceModule webServiceModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.mediaWebServiceModule = mediaWebServiceModuleParam;
      this.appModule = appModuleParam;
      this.webServiceModule = webServiceModuleParam;
      this.syncWebServiceModule = syncWebServiceModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, mediaWebServiceModuleParam, syncWebServiceModuleParam, webServiceModuleParam);
    }

    /**
     * Unscoped: each call asks AppModule for a NotificationManager from the Application. It is
     * called only while building the three notification classes, root ids 48, 49 and 58. Each of
     * those is DoubleCheck-cached, so this runs at most three times.
     */
    private NotificationManager notificationManager() {
      return AppModule_ProvideNotificationManagerFactory.provideNotificationManager(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Only wraps providers; nothing is constructed here. Ten bindings use SingleCheck:
     * ConnectivityManager, SyncPrefs, WorkScheduler, the four worker factories, SyncUtil,
     * SyncProcessor and ClearUserDataTask. These may be built twice if first requested from two
     * threads at once. The DoubleCheck bindings are built exactly once per component.
     */
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final MediaWebServiceModule mediaWebServiceModuleParam,
        final SyncWebServiceModule syncWebServiceModuleParam,
        final WebServiceModule webServiceModuleParam) {
      // Ids do not follow field order. The database wrapper is id 2 yet is assigned first, while
      // LanguageLifecycleCallbacks, id 0, is assigned later. Only the match between id and case
      // matters.
      this.mainDatabaseWrapperProvider = DoubleCheck.provider(new SwitchingProvider<MainDatabaseWrapper>(singletonCImpl, 2));
      this.provideAppInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AppInterceptor>(singletonCImpl, 4));
      this.provideEncryptUtilProvider = DoubleCheck.provider(new SwitchingProvider<EncryptUtil>(singletonCImpl, 5));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 6));
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 7));
      // The first get() here runs case 3. That case calls namedOkHttpClient(), which pulls
      // AppInterceptor (id 4); getRemoteConfig(), which pulls Prefs (id 10) and EncryptUtil (id
      // 5); Json (id 6); and the logging interceptor (id 7). Later calls return the stored
      // service.
      this.provideMediaWebServiceProvider = DoubleCheck.provider(new SwitchingProvider<MediaWebService>(singletonCImpl, 3));
      this.provideConnectivityManager$app_releaseProvider = SingleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 9));
      this.networkUtilProvider = DoubleCheck.provider(new SwitchingProvider<NetworkUtil>(singletonCImpl, 8));
      this.prefsProvider = DoubleCheck.provider(new SwitchingProvider<Prefs>(singletonCImpl, 10));
      this.languageUtilProvider = DoubleCheck.provider(new SwitchingProvider<LanguageUtil>(singletonCImpl, 1));
      this.languageLifecycleCallbacksProvider = DoubleCheck.provider(new SwitchingProvider<LanguageLifecycleCallbacks>(singletonCImpl, 0));
      this.syncPrefsProvider = SingleCheck.provider(new SwitchingProvider<SyncPrefs>(singletonCImpl, 12));
      this.workSchedulerProvider = SingleCheck.provider(new SwitchingProvider<WorkScheduler>(singletonCImpl, 13));
      this.syncActivityLifecycleCallbackProvider = DoubleCheck.provider(new SwitchingProvider<SyncActivityLifecycleCallback>(singletonCImpl, 11));
      this.provideOauthConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<OauthConfiguration>(singletonCImpl, 17));
      this.oauthManagerProvider = DoubleCheck.provider(new SwitchingProvider<OauthManager>(singletonCImpl, 16));
      this.oauthRefreshUtilProvider = DoubleCheck.provider(new SwitchingProvider<OauthRefreshUtil>(singletonCImpl, 18));
      this.wamPrefsProvider = DoubleCheck.provider(new SwitchingProvider<WamPrefs>(singletonCImpl, 21));
      this.provideWam2ManagerProvider = DoubleCheck.provider(new SwitchingProvider<Wam2Manager>(singletonCImpl, 20));
      this.provideCredentialsManager$app_releaseProvider = DoubleCheck.provider(new SwitchingProvider<Wam2CredentialsManager>(singletonCImpl, 22));
      this.wam2AccountUtilProvider = DoubleCheck.provider(new SwitchingProvider<Wam2AccountUtil>(singletonCImpl, 19));
      this.gospelMediaWam2EnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<GospelMediaWam2Environment>(singletonCImpl, 24));
      this.provideWam2EnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<Wam2Environment>(singletonCImpl, 23));
      this.provideAuthenticationManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationManager>(singletonCImpl, 15));
      this.ldsDeviceUtilProvider = DoubleCheck.provider(new SwitchingProvider<LdsDeviceUtil>(singletonCImpl, 26));
      this.provideCastManagerProvider = DoubleCheck.provider(new SwitchingProvider<CastManager>(singletonCImpl, 25));
      // Analytics, id 14, depends on AuthenticationManager (15) and CastManager (25). The first
      // analytics get() therefore also builds the account and cast chains.
      this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 14));
      this.appUpgradeUtilProvider = DoubleCheck.provider(new SwitchingProvider<AppUpgradeUtil>(singletonCImpl, 27));
      this.fileUtilProvider = DoubleCheck.provider(new SwitchingProvider<FileUtil>(singletonCImpl, 29));
      this.mediaPlaylistManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaPlaylistManager>(singletonCImpl, 28));
      this.internalIntentsProvider = DoubleCheck.provider(new SwitchingProvider<InternalIntents>(singletonCImpl, 30));
      this.provideDownloadManagerHelperProvider = DoubleCheck.provider(new SwitchingProvider<DownloadManagerHelper>(singletonCImpl, 31));
      this.mediaRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<MediaRemoteDataSource>(singletonCImpl, 34));
      this.mediaLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<MediaLocalDataSource>(singletonCImpl, 35));
      this.mediaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MediaRepository>(singletonCImpl, 33));
      this.favoriteLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteLocalDataSource>(singletonCImpl, 37));
      this.favoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteRepository>(singletonCImpl, 36));
      this.lMLDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<LMLDownloadManager>(singletonCImpl, 32));
      this.analyticsSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<AnalyticsSyncWorker_AssistedFactory>(singletonCImpl, 38));
      this.processDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProcessDownloadWorker_AssistedFactory>(singletonCImpl, 39));
      this.remoteConfigSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RemoteConfigSyncWorker_AssistedFactory>(singletonCImpl, 40));
      this.provideAuthenticationInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationInterceptor>(singletonCImpl, 44));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 46));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 45));
      this.provideSyncInstanceWebServiceProvider = DoubleCheck.provider(new SwitchingProvider<SyncInstanceWebService>(singletonCImpl, 43));
      this.syncUtilProvider = SingleCheck.provider(new SwitchingProvider<SyncUtil>(singletonCImpl, 47));
      this.syncNotificationProvider = DoubleCheck.provider(new SwitchingProvider<SyncNotification>(singletonCImpl, 48));
      this.provideSyncIntentsProvider = DoubleCheck.provider(new SwitchingProvider<SyncIntents>(singletonCImpl, 50));
      this.invalidCredentialsNotificationProvider = DoubleCheck.provider(new SwitchingProvider<InvalidCredentialsNotification>(singletonCImpl, 49));
      this.listEntryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ListEntryRepository>(singletonCImpl, 53));
      this.toastUtilProvider = DoubleCheck.provider(new SwitchingProvider<ToastUtil>(singletonCImpl, 54));
      this.presentationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PresentationRepository>(singletonCImpl, 52));
      this.syncProcessorProvider = SingleCheck.provider(new SwitchingProvider<SyncProcessor>(singletonCImpl, 51));
      this.clearUserDataTaskProvider = SingleCheck.provider(new SwitchingProvider<ClearUserDataTask>(singletonCImpl, 55));
      // Sync, id 42, is the widest binding, with fourteen constructor arguments. These include the
      // SingleCheck-cached SyncProcessor (51) and ClearUserDataTask (55).
      this.syncProvider = DoubleCheck.provider(new SwitchingProvider<Sync>(singletonCImpl, 42));
      this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncWorker_AssistedFactory>(singletonCImpl, 41));
      this.ldsUiUtilProvider = DoubleCheck.provider(new SwitchingProvider<LdsUiUtil>(singletonCImpl, 56));
      this.ldsTimeUtilProvider = DoubleCheck.provider(new SwitchingProvider<LdsTimeUtil>(singletonCImpl, 57));
      this.syncRegistrationFailureNotificationProvider = DoubleCheck.provider(new SwitchingProvider<SyncRegistrationFailureNotification>(singletonCImpl, 58));
      this.shareUtilProvider = DoubleCheck.provider(new SwitchingProvider<ShareUtil>(singletonCImpl, 60));
      this.externalIntentsProvider = DoubleCheck.provider(new SwitchingProvider<ExternalIntents>(singletonCImpl, 59));
      this.playlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistRepository>(singletonCImpl, 61));
      this.provideAboutRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<AboutRemoteConfig>(singletonCImpl, 62));
      this.provideFeedbackRemoteConfigSyncProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRemoteConfigSync>(singletonCImpl, 63));
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Returns an empty set, meaning no binding contributes a value to this flag. The library's
     * default handling of Fragment.getContext() therefore applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder on each call. Every retained component it builds shares this root's
     * singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Unscoped helper that builds the plain media client around the shared AppInterceptor. Only
     * case 3 calls it, and that case is cached, so one client normally results.
     */
    private OkHttpClient namedOkHttpClient() {
      return MediaWebServiceModule_ProvideStandardOkHttpClientFactory.provideStandardOkHttpClient(mediaWebServiceModule, provideAppInterceptorProvider.get());
    }

    /**
     * Builds the sync client through the module with both the AuthenticationInterceptor (id 44)
     * and the AppInterceptor. Only case 43 calls it. Because the AuthenticationInterceptor needs
     * AuthenticationManager, this client cannot exist until the account chain has been built.
     */
    private OkHttpClient namedOkHttpClient2() {
      return SyncWebServiceModule_GetAuthenticatedClientFactory.getAuthenticatedClient(syncWebServiceModule, provideAuthenticationInterceptorProvider.get(), provideAppInterceptorProvider.get());
    }

    /**
     * Called only by case 56. It would run again on every call, but that case is cached.
     */
    private WindowManager windowManager() {
      return AppModule_ProvideWindowManagerFactory.provideWindowManager(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Called by case 56 and directly by EntryDetailPageFragment injection. The fragment path goes
     * to AppModule again each time a fragment is injected.
     */
    private InputMethodManager inputMethodManager() {
      return AppModule_ProvideInputMethodManagerFactory.provideInputMethodManager(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Returns a new DownloadedMediaUtil on every call, always wrapping the FileUtil singleton (id
     * 29). View models, fragments and MediaPlaylistManager (case 28) therefore hold distinct
     * wrappers over one FileUtil.
     */
    private DownloadedMediaUtil downloadedMediaUtil() {
      return new DownloadedMediaUtil(fileUtilProvider.get());
    }

    /**
     * Feeds only case 31, DownloadManagerHelper. That helper is cached, so this runs once in
     * normal use.
     */
    private DownloadManager downloadManager() {
      return AppModule_ProvideDownloadManagerFactory.provideDownloadManager(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Not cached: each call creates a new RemoteConfig over the shared Prefs and EncryptUtil.
     * Fields held inside one RemoteConfig object are not shared with other holders, while anything
     * stored through Prefs is.
     */
    @Override
    public RemoteConfig getRemoteConfig() {
      return new RemoteConfig(prefsProvider.get(), provideEncryptUtilProvider.get());
    }

    /**
     * The keys are the four worker classes' fully qualified names. ImmutableMap.of with four
     * key/value pairs keeps insertion order and throws IllegalArgumentException on a duplicate
     * key. The values are the cached assisted-factory providers, cast raw to fit the wildcard
     * value type.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("org.valnoria.medialibrary.work.AnalyticsSyncWorker", ((Provider) analyticsSyncWorker_AssistedFactoryProvider), "org.valnoria.medialibrary.work.ProcessDownloadWorker", ((Provider) processDownloadWorker_AssistedFactoryProvider), "org.valnoria.medialibrary.work.RemoteConfigSyncWorker", ((Provider) remoteConfigSyncWorker_AssistedFactoryProvider), "org.valnoria.medialibrary.work.SyncWorker", ((Provider) syncWorker_AssistedFactoryProvider));
    }

    /**
     * Entry point that returns the shared Prefs. If nothing has requested Prefs yet, this call
     * builds it together with the logging interceptor it needs.
     */
    @Override
    public Prefs getPrefs() {
      return prefsProvider.get();
    }

    @Override
    public MediaPlaylistManager getMediaPlaylistManager() {
      return mediaPlaylistManagerProvider.get();
    }

    @Override
    public void injectDownloadReceiver(DownloadReceiver downloadReceiver) {
      injectDownloadReceiver2(downloadReceiver);
    }

    @Override
    public void injectMusicIntentReceiver(MusicIntentReceiver musicIntentReceiver) {
      injectMusicIntentReceiver2(musicIntentReceiver);
    }

    /**
     * Not cached: each call goes to AppModule with the Application to get an AboutPrefs.
     */
    @Override
    public AboutPrefs getAboutPrefs() {
      return AppModule_ProvideAboutPreferences$app_releaseFactory.provideAboutPreferences$app_release(appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Builds a new HiltWorkerFactory over a freshly made map on each call. The map's values are
     * the cached providers, so factories from different calls still create workers through the
     * same assisted factories.
     */
    @Override
    public HiltWorkerFactory getWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * WorkScheduler is SingleCheck-backed, so once one exists this returns the stored instance.
     */
    @Override
    public WorkScheduler getWorkScheduler() {
      return workSchedulerProvider.get();
    }

    /**
     * Setting these five fields builds much of the graph at once. The language callbacks pull
     * LanguageUtil, the database wrapper, MediaWebService and NetworkUtil. The sync callback pulls
     * SyncPrefs and WorkScheduler. Analytics pulls the account and cast chains. If building one of
     * them throws, the fields set before it stay set.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectLanguageLifecycleCallbacks(instance, languageLifecycleCallbacksProvider.get());
      App_MembersInjector.injectSyncActivityLifecycleCallback(instance, syncActivityLifecycleCallbackProvider.get());
      App_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      App_MembersInjector.injectPrefs(instance, prefsProvider.get());
      App_MembersInjector.injectAppUpgradeUtil(instance, appUpgradeUtilProvider.get());
      return instance;
    }

    /**
     * Receivers are injected straight from the root component, with no child component. They get
     * the same singletons the download screens use.
     */
    private DownloadReceiver injectDownloadReceiver2(DownloadReceiver instance) {
      DownloadReceiver_MembersInjector.injectInternalIntents(instance, internalIntentsProvider.get());
      DownloadReceiver_MembersInjector.injectDownloadManagerHelper(instance, provideDownloadManagerHelperProvider.get());
      DownloadReceiver_MembersInjector.injectDownloadManager(instance, lMLDownloadManagerProvider.get());
      return instance;
    }

    private MusicIntentReceiver injectMusicIntentReceiver2(MusicIntentReceiver instance) {
      MusicIntentReceiver_MembersInjector.injectMediaPlaylistManager(instance, mediaPlaylistManagerProvider.get());
      return instance;
    }

    /**
     * Holds only the root component and an id. Each case reads sibling providers through
     * singletonCImpl when get() runs, which is how a case can refer to bindings whose fields are
     * assigned later in initialize. It does no caching itself: caching comes from the DoubleCheck
     * or SingleCheck wrapper, and get() on a bare instance builds a new object every time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // org.valnoria.medialibrary.model.webservice.LanguageLifecycleCallbacks
          // Example chain: the first languageLifecycleCallbacksProvider.get() arrives here and
          // asks for LanguageUtil (case 1). LanguageUtil needs the database wrapper (2),
          // MediaWebService (3, which needs 4 to 7), NetworkUtil (8, which needs 9) and Prefs
          // (10). Each of those is then cached for later callers.
          return (T) new LanguageLifecycleCallbacks(singletonCImpl.languageUtilProvider.get());

          case 1: // org.valnoria.medialibrary.model.webservice.util.LanguageUtil
          return (T) new LanguageUtil(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.provideMediaWebServiceProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.prefsProvider.get());

          case 2: // org.valnoria.medialibrary.model.db.main.MainDatabaseWrapper
          // Takes only the Application and no other graph objects, so building it never triggers
          // further construction.
          return (T) new MainDatabaseWrapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // org.valnoria.medialibrary.model.webservice.media.MediaWebService
          // The RemoteConfig passed here is created for this call by getRemoteConfig(), while the
          // client, EncryptUtil, Json and logging interceptor come from their own providers.
          return (T) MediaWebServiceModule_ProvideMediaWebServiceFactory.provideMediaWebService(singletonCImpl.mediaWebServiceModule, singletonCImpl.namedOkHttpClient(), singletonCImpl.getRemoteConfig(), singletonCImpl.provideEncryptUtilProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideHttpLoggingInterceptorProvider.get());

          case 4: // org.valnoria.medialibrary.model.webservice.interceptor.AppInterceptor
          return (T) AppModule_ProvideAppInterceptorFactory.provideAppInterceptor(singletonCImpl.appModule);

          case 5: // org.valnoria.mobile.util.EncryptUtil
          return (T) AppModule_ProvideEncryptUtilFactory.provideEncryptUtil(singletonCImpl.appModule);

          case 6: // kotlinx.serialization.json.Json
          return (T) WebServiceModule_ProvideJsonFactory.provideJson(singletonCImpl.webServiceModule);

          case 7: // okhttp3.logging.HttpLoggingInterceptor
          return (T) MediaWebServiceModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(singletonCImpl.mediaWebServiceModule);

          case 8: // org.valnoria.mobile.network.NetworkUtil
          // The ConnectivityManager is obtained through its SingleCheck provider and handed to
          // NetworkUtil, so both are usually built together on first use.
          return (T) new NetworkUtil(singletonCImpl.provideConnectivityManager$app_releaseProvider.get());

          case 9: // android.net.ConnectivityManager
          return (T) SyncWebServiceModule_ProvideConnectivityManager$app_releaseFactory.provideConnectivityManager$app_release(singletonCImpl.syncWebServiceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 10: // org.valnoria.medialibrary.model.prefs.Prefs
          // Prefs takes the HTTP logging interceptor as well as the context. Creating Prefs
          // therefore also creates the interceptor (id 7) if nothing else has done so yet.
          return (T) new Prefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideHttpLoggingInterceptorProvider.get());

          case 11: // org.valnoria.medialibrary.sync.SyncActivityLifecycleCallback
          // Takes SyncPrefs and WorkScheduler, both SingleCheck-cached. WorkScheduler in turn
          // needs Prefs (id 10).
          return (T) new SyncActivityLifecycleCallback(singletonCImpl.syncPrefsProvider.get(), singletonCImpl.workSchedulerProvider.get());

          case 12: // org.valnoria.medialibrary.sync.SyncPrefs
          return (T) new SyncPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // org.valnoria.medialibrary.work.WorkScheduler
          return (T) new WorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.prefsProvider.get());

          case 14: // org.valnoria.medialibrary.analytics.Analytics
          // Takes the module, the Application, AuthenticationManager, CastManager, LdsDeviceUtil,
          // a new RemoteConfig and Prefs. LdsDeviceUtil (26) is also used by CastManager (25), so
          // both hold one device utility.
          return (T) AppModule_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAuthenticationManagerProvider.get(), singletonCImpl.provideCastManagerProvider.get(), singletonCImpl.ldsDeviceUtilProvider.get(), singletonCImpl.getRemoteConfig(), singletonCImpl.prefsProvider.get());

          case 15: // org.valnoria.ldsaccount.AuthenticationManager
          // Assembles authentication from network state, the OAuth manager and refresh helper, the
          // Wam2 account utility, WamPrefs and the Wam2 environment. WamPrefs (21) is also
          // requested by Wam2Manager and the credentials manager, and all of them receive the one
          // cached instance.
          return (T) SyncWebServiceModule_ProvideAuthenticationManagerFactory.provideAuthenticationManager(singletonCImpl.syncWebServiceModule, singletonCImpl.networkUtilProvider.get(), singletonCImpl.oauthManagerProvider.get(), singletonCImpl.oauthRefreshUtilProvider.get(), singletonCImpl.wam2AccountUtilProvider.get(), singletonCImpl.wamPrefsProvider.get(), singletonCImpl.provideWam2EnvironmentProvider.get());

          case 16: // org.valnoria.ldsaccount.oauth2.OauthManager
          // Needs the OAuth configuration (17), which in turn needs NetworkUtil. The EncryptUtil
          // it takes is the same one used by RemoteConfig and WamPrefs.
          return (T) new OauthManager(singletonCImpl.provideOauthConfigurationProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideEncryptUtilProvider.get());

          case 17: // org.valnoria.ldsaccount.oauth2.OauthConfiguration
          return (T) SyncWebServiceModule_ProvideOauthConfigurationFactory.provideOauthConfiguration(singletonCImpl.syncWebServiceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.networkUtilProvider.get());

          case 18: // org.valnoria.ldsaccount.oauth2.OauthRefreshUtil
          // Has no dependencies, but the DoubleCheck wrapper still makes it one shared object.
          return (T) new OauthRefreshUtil();

          case 19: // org.valnoria.ldsaccount.wam2.Wam2AccountUtil
          return (T) new Wam2AccountUtil(singletonCImpl.provideWam2ManagerProvider.get(), singletonCImpl.provideCredentialsManager$app_releaseProvider.get());

          case 20: // org.valnoria.ldsaccount.wam2.Wam2Manager
          return (T) SyncWebServiceModule_ProvideWam2ManagerFactory.provideWam2Manager(singletonCImpl.syncWebServiceModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.wamPrefsProvider.get(), singletonCImpl.provideHttpLoggingInterceptorProvider.get());

          case 21: // org.valnoria.ldsaccount.prefs.WamPrefs
          return (T) new WamPrefs(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideEncryptUtilProvider.get());

          case 22: // org.valnoria.ldsaccount.wam2.Wam2CredentialsManager
          return (T) SyncWebServiceModule_ProvideCredentialsManager$app_releaseFactory.provideCredentialsManager$app_release(singletonCImpl.syncWebServiceModule, singletonCImpl.wamPrefsProvider.get());

          case 23: // org.valnoria.ldsaccount.wam2.Wam2Environment
          // Passes the concrete environment from case 24 through the module. Whatever the module
          // returns is what every Wam2Environment consumer shares, built once.
          return (T) SyncWebServiceModule_ProvideWam2EnvironmentFactory.provideWam2Environment(singletonCImpl.syncWebServiceModule, singletonCImpl.gospelMediaWam2EnvironmentProvider.get());

          case 24: // org.valnoria.medialibrary.model.webservice.wam.GospelMediaWam2Environment
          return (T) new GospelMediaWam2Environment(singletonCImpl.prefsProvider.get(), singletonCImpl.getRemoteConfig());

          case 25: // org.valnoria.mobile.media.cast.CastManager
          // CastManager and Analytics both take LdsDeviceUtil from id 26, so they share one device
          // utility.
          return (T) AppModule_ProvideCastManagerFactory.provideCastManager(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.ldsDeviceUtilProvider.get());

          case 26: // org.valnoria.mobile.util.LdsDeviceUtil
          return (T) new LdsDeviceUtil(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 27: // org.valnoria.medialibrary.util.upgrade.AppUpgradeUtil
          return (T) new AppUpgradeUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.prefsProvider.get());

          case 28: // org.valnoria.medialibrary.media.manager.MediaPlaylistManager
          // MediaPlaylistManager receives its own DownloadedMediaUtil from the unscoped helper.
          // That wrapper is distinct from the ones view models get, although all of them wrap
          // FileUtil (29).
          return (T) new MediaPlaylistManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideCastManagerProvider.get(), singletonCImpl.downloadedMediaUtil(), singletonCImpl.prefsProvider.get(), singletonCImpl.networkUtilProvider.get());

          case 29: // org.valnoria.medialibrary.ui.util.FileUtil
          return (T) new FileUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // org.valnoria.medialibrary.intent.InternalIntents
          return (T) new InternalIntents(singletonCImpl.prefsProvider.get());

          case 31: // org.valnoria.mobile.download.DownloadManagerHelper
          // The system DownloadManager comes from the unscoped downloadManager() helper and is
          // fetched only when this helper is first built.
          return (T) AppModule_ProvideDownloadManagerHelperFactory.provideDownloadManagerHelper(singletonCImpl.appModule, singletonCImpl.downloadManager());

          case 32: // org.valnoria.medialibrary.download.LMLDownloadManager
          // Takes nine inputs covering network state, the download helper, the media and favorite
          // repositories, the database, files, analytics and prefs. A first get() here can
          // therefore build most of the data layer.
          return (T) new LMLDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.networkUtilProvider.get(), singletonCImpl.provideDownloadManagerHelperProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.fileUtilProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.prefsProvider.get());

          case 33: // org.valnoria.medialibrary.model.data.media.source.MediaRepository
          // Combines the remote (34) and local (35) sources with the database, LanguageUtil and
          // Prefs. LanguageUtil brings in MediaWebService, which case 34 also uses; the
          // DoubleCheck cache ensures both see one service.
          return (T) new MediaRepository(singletonCImpl.mediaRemoteDataSourceProvider.get(), singletonCImpl.mediaLocalDataSourceProvider.get(), singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.languageUtilProvider.get(), singletonCImpl.prefsProvider.get());

          case 34: // org.valnoria.medialibrary.model.data.media.source.MediaRemoteDataSource
          return (T) new MediaRemoteDataSource(singletonCImpl.provideMediaWebServiceProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.prefsProvider.get());

          case 35: // org.valnoria.medialibrary.model.data.media.source.MediaLocalDataSource
          // The video metadata utility is fetched from WebServiceModule directly, with no cache of
          // its own. CleanUpTask fetches it the same way, so whether the two share one instance
          // depends on the module.
          return (T) new MediaLocalDataSource(singletonCImpl.mainDatabaseWrapperProvider.get(), WebServiceModule_ProvideVideoMetadataUtilFactory.provideVideoMetadataUtil(singletonCImpl.webServiceModule), singletonCImpl.prefsProvider.get());

          case 36: // org.valnoria.medialibrary.model.data.favorite.FavoriteRepository
          // FavoriteRepository depends on MediaRepository. Both are then passed to the download
          // manager, the list-entry, presentation and playlist repositories, and ShareUtil, which
          // all share these two instances.
          return (T) new FavoriteRepository(singletonCImpl.favoriteLocalDataSourceProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 37: // org.valnoria.medialibrary.model.data.favorite.FavoriteLocalDataSource
          return (T) new FavoriteLocalDataSource(singletonCImpl.mainDatabaseWrapperProvider.get());

          case 38: // org.valnoria.medialibrary.work.AnalyticsSyncWorker_AssistedFactory
          // The assisted factory supplies only the context and WorkerParameters that WorkManager
          // passes in; this worker takes no graph objects.
          return (T) new AnalyticsSyncWorker_AssistedFactory() {
            @Override
            public AnalyticsSyncWorker create(Context appContext, WorkerParameters workerParams) {
              return new AnalyticsSyncWorker(appContext, workerParams);
            }
          };

          case 39: // org.valnoria.medialibrary.work.ProcessDownloadWorker_AssistedFactory
          return (T) new ProcessDownloadWorker_AssistedFactory() {
            @Override
            public ProcessDownloadWorker create(Context appContext, WorkerParameters workerParams) {
              // The download manager is read when create() runs, not when the factory is made.
              // Each worker gets the cached LMLDownloadManager, building it first if nothing else
              // has.
              return new ProcessDownloadWorker(appContext, workerParams, singletonCImpl.lMLDownloadManagerProvider.get());
            }
          };

          case 40: // org.valnoria.medialibrary.work.RemoteConfigSyncWorker_AssistedFactory
          return (T) new RemoteConfigSyncWorker_AssistedFactory() {
            @Override
            public RemoteConfigSyncWorker create(Context appContext, WorkerParameters workerParams) {
              // Each RemoteConfigSyncWorker gets a new RemoteConfig built when create() runs.
              return new RemoteConfigSyncWorker(appContext, workerParams, singletonCImpl.getRemoteConfig());
            }
          };

          case 41: // org.valnoria.medialibrary.work.SyncWorker_AssistedFactory
          return (T) new SyncWorker_AssistedFactory() {
            @Override
            public SyncWorker create(Context appContext, WorkerParameters workerParams) {
              // Resolves the Sync singleton on each create() call. Because Sync is
              // DoubleCheck-cached, every SyncWorker shares the one instance.
              return new SyncWorker(appContext, workerParams, singletonCImpl.syncProvider.get());
            }
          };

          case 42: // org.valnoria.medialibrary.sync.Sync
          // The SyncProcessor input itself needs MediaRepository, PresentationRepository, the
          // database wrapper and SyncNotification. The same SyncNotification instance is passed to
          // both Sync and the processor.
          return (T) new Sync(singletonCImpl.provideSyncInstanceWebServiceProvider.get(), singletonCImpl.syncUtilProvider.get(), singletonCImpl.provideAuthenticationManagerProvider.get(), singletonCImpl.wam2AccountUtilProvider.get(), singletonCImpl.syncPrefsProvider.get(), singletonCImpl.workSchedulerProvider.get(), singletonCImpl.lMLDownloadManagerProvider.get(), singletonCImpl.networkUtilProvider.get(), singletonCImpl.syncNotificationProvider.get(), singletonCImpl.invalidCredentialsNotificationProvider.get(), singletonCImpl.syncProcessorProvider.get(), singletonCImpl.fileUtilProvider.get(), singletonCImpl.clearUserDataTaskProvider.get(), singletonCImpl.provideWam2EnvironmentProvider.get());

          case 43: // org.valnoria.medialibrary.model.webservice.sync.SyncInstanceWebService
          // Uses the authenticated client from namedOkHttpClient2() together with a new
          // RemoteConfig, EncryptUtil, the logging interceptor and the Gson converter. The
          // converter is id 45, which wraps the Gson from id 46.
          return (T) SyncWebServiceModule_ProvideSyncInstanceWebServiceFactory.provideSyncInstanceWebService(singletonCImpl.syncWebServiceModule, singletonCImpl.namedOkHttpClient2(), singletonCImpl.getRemoteConfig(), singletonCImpl.provideEncryptUtilProvider.get(), singletonCImpl.provideHttpLoggingInterceptorProvider.get(), singletonCImpl.provideGsonConverterFactoryProvider.get());

          case 44: // org.valnoria.ldsaccount.AuthenticationInterceptor
          // Takes AuthenticationManager, so building the sync web service builds the account chain
          // first.
          return (T) SyncWebServiceModule_ProvideAuthenticationInterceptorFactory.provideAuthenticationInterceptor(singletonCImpl.syncWebServiceModule, singletonCImpl.provideAuthenticationManagerProvider.get());

          case 45: // retrofit2.converter.gson.GsonConverterFactory
          return (T) SyncWebServiceModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory(singletonCImpl.syncWebServiceModule, singletonCImpl.provideGsonProvider.get());

          case 46: // com.google.gson.Gson
          return (T) SyncWebServiceModule_ProvideGsonFactory.provideGson(singletonCImpl.syncWebServiceModule);

          case 47: // org.valnoria.medialibrary.sync.SyncUtil
          return (T) new SyncUtil();

          case 48: // org.valnoria.medialibrary.ui.notification.SyncNotification
          // SyncNotification, InvalidCredentialsNotification and
          // SyncRegistrationFailureNotification each call notificationManager() once, when they
          // are first built.
          return (T) new SyncNotification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.notificationManager());

          case 49: // org.valnoria.medialibrary.ui.notification.InvalidCredentialsNotification
          // Also needs SyncIntents (50), which AppModule derives from InternalIntents (30).
          return (T) new InvalidCredentialsNotification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.notificationManager(), singletonCImpl.provideSyncIntentsProvider.get());

          case 50: // org.valnoria.medialibrary.sync.SyncIntents
          return (T) AppModule_ProvideSyncIntentsFactory.provideSyncIntents(singletonCImpl.appModule, singletonCImpl.internalIntentsProvider.get());

          case 51: // org.valnoria.medialibrary.sync.SyncProcessor
          // SyncProcessor and PresentationRepository (52) both take the shared Gson from id 46,
          // the same instance the converter factory wraps.
          return (T) new SyncProcessor(singletonCImpl.provideGsonProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.presentationRepositoryProvider.get(), singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.syncNotificationProvider.get());

          case 52: // org.valnoria.medialibrary.model.data.presentation.PresentationRepository
          // Takes nine inputs. ListEntryRepository (53) and ToastUtil (54) are built here first if
          // nothing else has requested them.
          return (T) new PresentationRepository(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.toastUtilProvider.get(), singletonCImpl.fileUtilProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.workSchedulerProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 53: // org.valnoria.medialibrary.model.data.entry.ListEntryRepository
          return (T) new ListEntryRepository(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 54: // org.valnoria.medialibrary.ui.util.ToastUtil
          return (T) new ToastUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 55: // org.valnoria.medialibrary.task.ClearUserDataTask
          return (T) new ClearUserDataTask(singletonCImpl.mainDatabaseWrapperProvider.get());

          case 56: // org.valnoria.mobile.ui.util.LdsUiUtil
          // Both system services are fetched when this utility is first built. Later get() calls
          // return the same utility without fetching them again.
          return (T) new LdsUiUtil(singletonCImpl.windowManager(), singletonCImpl.inputMethodManager());

          case 57: // org.valnoria.mobile.util.LdsTimeUtil
          return (T) new LdsTimeUtil();

          case 58: // org.valnoria.medialibrary.ui.notification.SyncRegistrationFailureNotification
          // Requested by the SyncRegistrationTask providers of both the fragment and view model
          // components; the first such task triggers its construction.
          return (T) new SyncRegistrationFailureNotification(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.notificationManager(), singletonCImpl.provideSyncIntentsProvider.get());

          case 59: // org.valnoria.medialibrary.intent.ExternalIntents
          // ExternalIntents asks for ShareUtil (60), which needs FavoriteRepository and Analytics,
          // so its first get() can build both of those chains.
          return (T) new ExternalIntents(singletonCImpl.shareUtilProvider.get(), singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.getRemoteConfig());

          case 60: // org.valnoria.medialibrary.util.ShareUtil
          return (T) new ShareUtil(singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 61: // org.valnoria.medialibrary.model.data.playlist.PlaylistRepository
          return (T) new PlaylistRepository(singletonCImpl.mainDatabaseWrapperProvider.get(), singletonCImpl.mediaRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.favoriteRepositoryProvider.get(), singletonCImpl.listEntryRepositoryProvider.get(), singletonCImpl.fileUtilProvider.get(), singletonCImpl.provideGsonProvider.get(), singletonCImpl.workSchedulerProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 62: // org.valnoria.mobile.about.remoteconfig.about.AboutRemoteConfig
          // Both about-related bindings come from AppModule using only the Application, and both
          // are cached. SettingsViewModel is their only consumer in this class.
          return (T) AppModule_ProvideAboutRemoteConfigFactory.provideAboutRemoteConfig(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 63: // org.valnoria.mobile.about.remoteconfig.feedback.FeedbackRemoteConfigSync
          return (T) AppModule_ProvideFeedbackRemoteConfigSyncFactory.provideFeedbackRemoteConfigSync(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
