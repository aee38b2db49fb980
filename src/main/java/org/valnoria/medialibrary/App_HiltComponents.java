/*
 * Declares the app's dependency graph as a tree of Dagger components: SingletonC at the root,
 * ActivityRetainedC and ServiceC under it, ActivityC and ViewModelC under the retained component,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each parent installs
 * a small module whose subcomponents attribute adopts the child and whose @Binds method exposes
 * the child's Builder under Hilt's builder interface, which is how Hilt's component managers reach
 * each level. The injector interfaces a component extends decide which classes are filled from it.
 * A child can only be built from its parent's graph.
 */
package org.valnoria.medialibrary;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import org.valnoria.medialibrary.inject.AppModule;
import org.valnoria.medialibrary.media.cast.GospelCastOptionProvider;
import org.valnoria.medialibrary.media.notification.NotificationProvider;
import org.valnoria.medialibrary.media.service.MediaPlaylistService_GeneratedInjector;
import org.valnoria.medialibrary.model.webservice.WebServiceModule;
import org.valnoria.medialibrary.model.webservice.media.MediaWebServiceModule;
import org.valnoria.medialibrary.model.webservice.sync.SyncWebServiceModule;
import org.valnoria.medialibrary.receiver.DownloadReceiver_GeneratedInjector;
import org.valnoria.medialibrary.receiver.MusicIntentReceiver_GeneratedInjector;
import org.valnoria.medialibrary.startup.LoggingInitializer;
import org.valnoria.medialibrary.startup.RemoteConfigInitializer;
import org.valnoria.medialibrary.startup.WorkManagerInitializer;
import org.valnoria.medialibrary.ux.about.AboutActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.add.AddBrowseActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.add.AddBrowsePagerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.add.AddToCollectionActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.add.AddToCollectionFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.add.AddToCollectionViewModel_HiltModules;
import org.valnoria.medialibrary.ux.add.CollectionTypeSelectorBottomSheetFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.auth.SignInActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.auth.SignInFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.browse.BrowseFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.browse.BrowseViewModel_HiltModules;
import org.valnoria.medialibrary.ux.browse.MainBrowseFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.cast.CastDashboardFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.cast.CastDashboardPagerViewModel_HiltModules;
import org.valnoria.medialibrary.ux.cast.CastEntryListFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.cast.CastEntryListViewModel_HiltModules;
import org.valnoria.medialibrary.ux.download.DownloadsFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.download.DownloadsViewModel_HiltModules;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailPageFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.detail.EntryDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.pager.EntryPagerViewModel_HiltModules;
import org.valnoria.medialibrary.ux.entry.player.EntryAudioPlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryImagePlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryTextSlidePlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.entry.player.EntryVideoPlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeDialogFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.environment.EnvironmentChangeViewModel_HiltModules;
import org.valnoria.medialibrary.ux.favorite.FavoritesFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.favorite.FavoritesViewModel_HiltModules;
import org.valnoria.medialibrary.ux.featured.FeaturedFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.featured.FeaturedViewModel_HiltModules;
import org.valnoria.medialibrary.ux.importfile.ImportCollectionTypeSelectorBottomSheetFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.importpresentation.ImportViewModel_HiltModules;
import org.valnoria.medialibrary.ux.intro.IntroActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.intro.IntroFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.language.LanguageFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.language.LanguageViewModel_HiltModules;
import org.valnoria.medialibrary.ux.main.GlobalMediaStateViewModel_HiltModules;
import org.valnoria.medialibrary.ux.main.MainActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.main.MiniPlayerTitleFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.main.NavViewModel_HiltModules;
import org.valnoria.medialibrary.ux.main.StartFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.MediaDetailPagerViewModel_HiltModules;
import org.valnoria.medialibrary.ux.media.MediaDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.media.player.AudioPlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.player.ImagePlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.player.TextSlidePlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.media.player.VideoPlayerFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.monitor.WorkManagerMonitorActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.mymedia.ListTypeBottomSheetDialogFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.mymedia.MyMediaFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.mymedia.MyMediaViewModel_HiltModules;
import org.valnoria.medialibrary.ux.mymedia.SlideTypeBottomSheetDialogFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.playlist.detail.PlaylistDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.playlist.entry.PlaylistEntryDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.playlist.list.PlaylistsViewModel_HiltModules;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.presentation.detail.PresentationDetailViewModel_HiltModules;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.presentation.list.PresentationsViewModel_HiltModules;
import org.valnoria.medialibrary.ux.search.SearchFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.search.SearchViewModel_HiltModules;
import org.valnoria.medialibrary.ux.settings.SettingsActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.settings.SettingsFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.settings.SettingsViewModel_HiltModules;
import org.valnoria.medialibrary.ux.settings.developer.RemoteConfigValuesActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.startup.StartupActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.startup.StartupViewModel_HiltModules;
import org.valnoria.medialibrary.ux.textslide.EditTextSlideFragment_GeneratedInjector;
import org.valnoria.medialibrary.ux.textslide.TextSlideActivity_GeneratedInjector;
import org.valnoria.medialibrary.ux.textslide.TextSlideViewModel_HiltModules;
import org.valnoria.medialibrary.work.AnalyticsSyncWorker_HiltModule;
import org.valnoria.medialibrary.work.ProcessDownloadWorker_HiltModule;
import org.valnoria.medialibrary.work.RemoteConfigSyncWorker_HiltModule;
import org.valnoria.medialibrary.work.SyncWorker_HiltModule;

/**
 * Pure holder for the component and module declarations; nothing reads fields from it, and Dagger
 * works from the nested types' annotations and supertypes.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated, since only its nested types
   * carry meaning.
   */
  private App_HiltComponents() {
  }

  /**
   * Installing this module in SingletonC is what makes ServiceC a child of the singleton
   * component. The subcomponents attribute also makes ServiceC.Builder injectable there, and
   * ServiceC then sees every singleton binding.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets code that asks for Hilt's ServiceComponentBuilder receive ServiceC.Builder, so a
     * service's component is created without naming ServiceC directly; SingletonC exposes it
     * through ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, this module places ActivityRetainedC directly below the singleton
   * component, making it the only route from the root to activity, fragment and view model graphs.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Hilt's retained component manager reaches this binding through the
     * ActivityRetainedComponentBuilderEntryPoint that SingletonC implements, and uses it to start
     * one retained graph per activity lifetime.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than SingletonC, so every ActivityC is built inside a
   * retained graph and can use the retained-scoped bindings held there.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentBuilderEntryPoint, which is the path by which
     * the activity component manager obtains this builder and seeds it with the activity before
     * build().
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC sits beside ActivityC under the retained
   * graph instead of under an activity; view models therefore get no activity-scoped bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory builds a ViewModelC for each view model it creates through this
     * interface, and the component's ViewModelFactoriesEntryPoint then yields the providers that
     * construct the instance.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC the graph for views hosted directly by an activity; it
   * has no fragment in scope.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * ActivityC exposes this through ViewComponentBuilderEntryPoint, so the view component manager
     * finds the builder by walking up from the view's context to its activity graph.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every FragmentC is a child of the hosting activity's component and
   * can inject any activity-level binding.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Reached through FragmentComponentBuilderEntryPoint on ActivityC; the fragment component
     * manager passes the fragment into this builder, which makes that fragment itself injectable
     * within FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC the graph for views that need the enclosing
   * fragment in addition to the activity.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this through ViewWithFragmentComponentBuilderEntryPoint, the path by which
     * a view obtains a graph tied to its fragment rather than only to its activity.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AnalyticsSyncWorker_HiltModule.class,
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MediaWebServiceModule.class,
          ProcessDownloadWorker_HiltModule.class,
          RemoteConfigSyncWorker_HiltModule.class,
          SyncWebServiceModule.class,
          SyncWorker_HiltModule.class,
          WebServiceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent,
      App_GeneratedInjector,
      GospelCastOptionProvider.Injectables,
      NotificationProvider.Injectables,
      DownloadReceiver_GeneratedInjector,
      MusicIntentReceiver_GeneratedInjector,
      LoggingInitializer.TimberInitializerInjector,
      RemoteConfigInitializer.RemoteConfigInitializerInjector,
      WorkManagerInitializer.WorkManagerInitializerInjector {
  }

  /**
   * Per-view-model graph, a fresh one for each view model Hilt creates, so a binding scoped here
   * is never shared between two view models. Its BindsModule entries supply the providers that
   * construct the 27 view models, while the matching KeyModule entries sit in ActivityRetainedC. A
   * view model is therefore named in both lists, and adding or removing one means editing both.
   */
  @Subcomponent(
      modules = {
          AddToCollectionViewModel_HiltModules.BindsModule.class,
          BrowseViewModel_HiltModules.BindsModule.class,
          CastDashboardDetailViewModel_HiltModules.BindsModule.class,
          CastDashboardPagerViewModel_HiltModules.BindsModule.class,
          CastEntryListViewModel_HiltModules.BindsModule.class,
          DownloadsViewModel_HiltModules.BindsModule.class,
          EntryDetailViewModel_HiltModules.BindsModule.class,
          EntryPagerViewModel_HiltModules.BindsModule.class,
          EnvironmentChangeViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          FeaturedViewModel_HiltModules.BindsModule.class,
          GlobalMediaStateViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ImportViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          MediaDetailPagerViewModel_HiltModules.BindsModule.class,
          MediaDetailViewModel_HiltModules.BindsModule.class,
          MyMediaViewModel_HiltModules.BindsModule.class,
          NavViewModel_HiltModules.BindsModule.class,
          PlaylistDetailViewModel_HiltModules.BindsModule.class,
          PlaylistEntryDetailViewModel_HiltModules.BindsModule.class,
          PlaylistsViewModel_HiltModules.BindsModule.class,
          PresentationDetailViewModel_HiltModules.BindsModule.class,
          PresentationsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StartupViewModel_HiltModules.BindsModule.class,
          TextSlideViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extends Hilt's ViewModelComponentBuilder, so Hilt's factory can seed and build this graph
    // without knowing the concrete class.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity graph. The thirteen activity injector interfaces give it one inject method per
   * listed activity, and HiltWrapper_ActivityModule adds activity bindings from the instance
   * passed to the builder. The default view model factory entry points let the activity's view
   * models come from Hilt's factory. An activity missing from this list gets no Hilt injection
   * from this graph.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      AboutActivity_GeneratedInjector,
      AddBrowseActivity_GeneratedInjector,
      AddToCollectionActivity_GeneratedInjector,
      SignInActivity_GeneratedInjector,
      CastDashboardActivity_GeneratedInjector,
      EntryPagerActivity_GeneratedInjector,
      IntroActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      WorkManagerMonitorActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      RemoteConfigValuesActivity_GeneratedInjector,
      StartupActivity_GeneratedInjector,
      TextSlideActivity_GeneratedInjector {
    // Inherits the activity(Activity) seed method and build() from ActivityComponentBuilder, so
    // the activity must be supplied before build() for the graph to hold it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment graph built under the hosting activity's ActivityC, so fragments see activity,
   * retained and singleton bindings as well as their own. Each fragment injector interface listed
   * adds an inject method for that fragment, and FragmentEntryPoint supplies Hilt's default view
   * model factory to fragments. The only module installed is the one that adopts
   * ViewWithFragmentC, so fragment-only bindings here come from modules installed in
   * FragmentComponent outside this list.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      AddBrowsePagerFragment_GeneratedInjector,
      AddToCollectionFragment_GeneratedInjector,
      CollectionTypeSelectorBottomSheetFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      BrowseFragment_GeneratedInjector,
      MainBrowseFragment_GeneratedInjector,
      CastDashboardFragment_GeneratedInjector,
      CastEntryListFragment_GeneratedInjector,
      DownloadsFragment_GeneratedInjector,
      EntryDetailPageFragment_GeneratedInjector,
      EntryPagerFragment_GeneratedInjector,
      EntryAudioPlayerFragment_GeneratedInjector,
      EntryImagePlayerFragment_GeneratedInjector,
      EntryTextSlidePlayerFragment_GeneratedInjector,
      EntryVideoPlayerFragment_GeneratedInjector,
      EnvironmentChangeDialogFragment_GeneratedInjector,
      FavoritesFragment_GeneratedInjector,
      FeaturedFragment_GeneratedInjector,
      ImportCollectionTypeSelectorBottomSheetFragment_GeneratedInjector,
      IntroFragment_GeneratedInjector,
      LanguageFragment_GeneratedInjector,
      MiniPlayerTitleFragment_GeneratedInjector,
      StartFragment_GeneratedInjector,
      MediaDetailFragment_GeneratedInjector,
      MediaDetailPagerFragment_GeneratedInjector,
      AudioPlayerFragment_GeneratedInjector,
      ImagePlayerFragment_GeneratedInjector,
      TextSlidePlayerFragment_GeneratedInjector,
      VideoPlayerFragment_GeneratedInjector,
      ListTypeBottomSheetDialogFragment_GeneratedInjector,
      MyMediaFragment_GeneratedInjector,
      SlideTypeBottomSheetDialogFragment_GeneratedInjector,
      PlaylistDetailFragment_GeneratedInjector,
      PlaylistEntryDetailFragment_GeneratedInjector,
      PlaylistsFragment_GeneratedInjector,
      PresentationDetailFragment_GeneratedInjector,
      PresentationsFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      EditTextSlideFragment_GeneratedInjector {
    // Inherits fragment(Fragment) and build() from FragmentComponentBuilder; the fragment passed
    // in becomes a binding inside this graph only.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Graph for views inside an activity. It extends no injector interfaces, so no custom view is
   * injected from it; it exists to complete the hierarchy under ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Inherits view(View) and build() from ViewComponentBuilder, so the seeded view is the binding
     * specific to this level.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC, but parented by FragmentC, so a view built here can also receive the enclosing
   * fragment's bindings; no injector interfaces are listed.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extends ViewWithFragmentComponentBuilder, the interface whose binding is declared in
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Graph that outlives individual activity instances across configuration changes and parents
   * both ActivityC and ViewModelC. The KeyModule entries publish, at this level, which of the 27
   * view models Hilt may create, matching the BindsModule entries in ViewModelC. The lifecycle
   * module and entry point supply the retained lifecycle object, and
   * ActivityComponentBuilderEntryPoint lets each new activity build its graph from here.
   */
  @Subcomponent(
      modules = {
          AddToCollectionViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          BrowseViewModel_HiltModules.KeyModule.class,
          CastDashboardDetailViewModel_HiltModules.KeyModule.class,
          CastDashboardPagerViewModel_HiltModules.KeyModule.class,
          CastEntryListViewModel_HiltModules.KeyModule.class,
          DownloadsViewModel_HiltModules.KeyModule.class,
          EntryDetailViewModel_HiltModules.KeyModule.class,
          EntryPagerViewModel_HiltModules.KeyModule.class,
          EnvironmentChangeViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          FeaturedViewModel_HiltModules.KeyModule.class,
          GlobalMediaStateViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ImportViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          MediaDetailPagerViewModel_HiltModules.KeyModule.class,
          MediaDetailViewModel_HiltModules.KeyModule.class,
          MyMediaViewModel_HiltModules.KeyModule.class,
          NavViewModel_HiltModules.KeyModule.class,
          PlaylistDetailViewModel_HiltModules.KeyModule.class,
          PlaylistEntryDetailViewModel_HiltModules.KeyModule.class,
          PlaylistsViewModel_HiltModules.KeyModule.class,
          PresentationDetailViewModel_HiltModules.KeyModule.class,
          PresentationsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StartupViewModel_HiltModules.KeyModule.class,
          TextSlideViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder, the interface SingletonC's retained-builder entry
    // point hands out to the retained component manager.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-service graph, a direct child of SingletonC, so services see singleton bindings but
   * nothing activity-related. The only injector listed is for MediaPlaylistService.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      MediaPlaylistService_GeneratedInjector {
    /**
     * Inherits service(Service) and build() from ServiceComponentBuilder, so the service instance
     * is seeded before its fields are injected.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
