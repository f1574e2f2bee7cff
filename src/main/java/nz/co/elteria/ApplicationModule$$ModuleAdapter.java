/*
 * Registers ApplicationModule's provider methods with a Dagger 1 object graph. getBindings maps
 * each type-name key to a small Binding that also serves as a javax.inject Provider and forwards
 * get() to the matching method on the one shared module instance. The constructor hands Dagger the
 * member-injection keys, the classes that need static injection and the module's flags. Adapters
 * whose provider method takes an argument follow a fixed order: attach resolves that argument's
 * binding through the Linker, getDependencies reports it for graph validation, and only after that
 * can get() call the module with the resolved value.
 */
package nz.co.elteria;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.content.overlays.AnimatorSetFactory;
import nz.co.elteria.folioview.controller.FolioViewUtils;
import nz.co.elteria.image.BitmapFactory;
import nz.co.elteria.library.operation.BaseFolioDownload;
import nz.co.elteria.library.operation.BaseSectionDownload;
import nz.co.elteria.library.operation.DownloadManager;
import nz.co.elteria.library.operation.FolioArchive;
import nz.co.elteria.model.Article;
import nz.co.elteria.model.Folio;
import nz.co.elteria.model.OtherFolioPart;
import nz.co.elteria.model.Section;
import nz.co.elteria.model.Subscription;
import nz.co.elteria.pdf.MuPdfLibrary;
import nz.co.elteria.persistence.ApplicationOpenHelper;
import nz.co.elteria.signal.collection.SignalingArrayList;
import nz.co.elteria.signal.collection.SignalingHashMap;

/**
 * A manifest of {@code @Provides} methods for ApplicationModule.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Each entry is a members-injection key, the "members/" prefix followed by a fully qualified
   * class name, and it mirrors the module annotation's injects list. Only types listed here can be
   * passed to the graph's inject() or used as entry points, so a new injected class must be added
   * here and to the annotation together.
   */
  private static final String[] INJECTS = { "members/nz.co.elteria.utils.ActivityLifecycleService", "members/nz.co.elteria.utils.AlertUtils", "members/nz.co.elteria.analytics.AnalyticsAppStartCloseMonitor", "members/nz.co.elteria.jsapi.AnalyticsApi", "members/nz.co.elteria.analytics.AnalyticsFolioController", "members/nz.co.elteria.analytics.AnalyticsOverlayTrackingMonitor", "members/nz.co.elteria.persistence.ApplicationOpenHelper", "members/nz.co.elteria.model.Article", "members/nz.co.elteria.folioview.controller.ArticleContentViewController", "members/nz.co.elteria.folioview.view.ArticleInfoView", "members/nz.co.elteria.library.operation.ArticleParse", "members/nz.co.elteria.folioview.controller.ArticleViewController", "members/nz.co.elteria.content.AssetView", "members/nz.co.elteria.auth.AuthenticationFragment", "members/nz.co.elteria.auth.AuthenticationHandler", "members/nz.co.elteria.auth.AuthenticationHandlerFactory", "members/nz.co.elteria.auth.AuthProgressDialogFactory", "members/nz.co.elteria.content.overlays.BackgroundAudioService", "members/nz.co.elteria.utils.concurrent.BackgroundExecutor", "members/nz.co.elteria.image.BitmapFactory", "members/nz.co.elteria.image.BitmapPool", "members/nz.co.elteria.utils.BitmapUtils", "members/nz.co.elteria.content.overlays.ButtonOverlayView", "members/nz.co.elteria.configuration.SettingsService", "members/nz.co.elteria.content.ContentFactory", "members/nz.co.elteria.content.delegates.ContentLifecycleDelegateFactory", "members/nz.co.elteria.folioview.model.ContentViewModel", "members/nz.co.elteria.library.CoverGridView", "members/nz.co.elteria.library.CoverView", "members/nz.co.elteria.content.overlays.CrossfadeOverlayView", "members/nz.co.elteria.content.CrossfadeView", "members/nz.co.elteria.content.overlays.CustomVideoControls", "members/nz.co.elteria.content.overlays.CustomVideoView", "members/nz.co.elteria.jsapi.DeviceApi", "members/nz.co.elteria.jsapi.ConfigurationApi", "members/nz.co.elteria.utils.DeviceUtils", "members/nz.co.elteria.jsapi.DialogApi", "members/nz.co.elteria.entitlement.DirectEntitlementParser", "members/nz.co.elteria.entitlement.DirectEntitlementService", "members/nz.co.elteria.distribution.DistributionService", "members/nz.co.elteria.webview.DpsAbstractWebView", "members/nz.co.elteria.webview.DpsWebViewClient", "members/nz.co.elteria.webview.DpsWebViewGestureListener", "members/nz.co.elteria.webview.DpsWebViewJavascriptInterface", "members/nz.co.elteria.library.EntitlementBannerView", "members/nz.co.elteria.entitlement.EntitlementService", "members/nz.co.elteria.entitlement.EntitlementXmlParser", "members/nz.co.elteria.utils.ExternalIntentHandler", "members/nz.co.elteria.utils.FileUtils", "members/nz.co.elteria.model.Folio", "members/nz.co.elteria.folioview.FolioActivity", "members/nz.co.elteria.library.operation.FolioArchive", "members/nz.co.elteria.utils.FolioDescriptorUtils", "members/nz.co.elteria.model.FolioFactory", "members/nz.co.elteria.jsapi.FolioDataApi", "members/nz.co.elteria.library.operation.FolioDownload", "members/nz.co.elteria.library.FolioOpenController", "members/nz.co.elteria.library.operation.FolioParse", "members/nz.co.elteria.library.preview.FolioPreviewProvider", "members/nz.co.elteria.library.preview.FolioPreviewProviderDependencyFactory", "members/nz.co.elteria.library.operation.FolioPurchase", "members/nz.co.elteria.library.operation.FolioUpdate", "members/nz.co.elteria.folioview.controller.FolioViewController", "members/nz.co.elteria.folioview.model.FolioViewModel", "members/nz.co.elteria.folioview.controller.FolioViewUtils", "members/nz.co.elteria.foliomodel.parser.FolioXmlReader", "members/nz.co.elteria.library.operation.GetFolioInfo", "members/nz.co.elteria.content.overlays.FullscreenVideoActivity", "members/nz.co.elteria.HtmlLibraryFragment", "members/nz.co.elteria.library.HtmlLibraryView", "members/nz.co.elteria.content.HtmlAssetView", "members/nz.co.elteria.net.HttpUrlConnectionFactory", "members/nz.co.elteria.utils.HttpUtils", "members/nz.co.elteria.content.overlays.ImageOverlayView", "members/nz.co.elteria.content.overlays.ImagePanOverlayView", "members/nz.co.elteria.content.overlays.ImageSequenceOverlayView", "members/nz.co.elteria.webview.JavascriptEventToViewerGesture", "members/nz.co.elteria.jsapi.JsApiMediator", "members/nz.co.elteria.utils.JsonUtils", "members/nz.co.elteria.LibraryActivity", "members/nz.co.elteria.jsapi.LibraryApi", "members/nz.co.elteria.jsapi.LibraryApiMediator", "members/nz.co.elteria.library.model.LibraryModel", "members/nz.co.elteria.library.operation.LibraryUpdate", "members/nz.co.elteria.library.model.LibraryViewModel", "members/nz.co.elteria.library.operation.LoadPreview", "members/nz.co.elteria.logging.LoggingService", "members/nz.co.elteria.content.MediaPlaybackManager", "members/nz.co.elteria.utils.MediaUtils", "members/nz.co.elteria.content.MemoryManager", "members/nz.co.elteria.persistence.ModelObjectCache", "members/nz.co.elteria.content.overlays.MultiStateOverlayView", "members/nz.co.elteria.NativeLibraryFragment", "members/nz.co.elteria.folioview.controller.NavigationController", "members/nz.co.elteria.utils.NetworkUtils", "members/nz.co.elteria.utils.NotificationHelper", "members/nz.co.elteria.analytics.OmnitureTracker", "members/nz.co.elteria.library.operation.OperationFactory", "members/nz.co.elteria.library.operation.OperationManager", "members/nz.co.elteria.model.OtherFolioPart", "members/nz.co.elteria.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/nz.co.elteria.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/nz.co.elteria.content.overlays.binding.OverlayBindingActionService", "members/nz.co.elteria.analytics.overlays.OverlayStartTracker", "members/nz.co.elteria.analytics.overlays.OverlayTracker", "members/nz.co.elteria.library.operation.PartDownload", "members/nz.co.elteria.pdf.PdfManager", "members/nz.co.elteria.persistence.PersistenceManager", "members/nz.co.elteria.library.operation.PersistenceUtils", "members/nz.co.elteria.library.PreviewCachingStrategyFactory", "members/nz.co.elteria.utils.PreferencesService", "members/nz.co.elteria.purchasing.PurchasingServiceFactory", "members/nz.co.elteria.jsapi.ReadingApi", "members/nz.co.elteria.jsapi.ReadingApiMediator", "members/nz.co.elteria.library.operation.RegisterReceipt", "members/nz.co.elteria.content.RendererFactory", "members/nz.co.elteria.utils.RenditionUtils", "members/nz.co.elteria.content.overlays.ScrollableFrameOverlayView", "members/nz.co.elteria.utils.factories.ScrollerFactory", "members/nz.co.elteria.folioview.view.ScrollView2D", "members/nz.co.elteria.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/nz.co.elteria.model.Section", "members/nz.co.elteria.library.operation.SectionDownload", "members/nz.co.elteria.library.operation.SectionUpdate", "members/nz.co.elteria.library.settings.SettingsActivity", "members/nz.co.elteria.jsapi.SettingsApi", "members/nz.co.elteria.library.settings.SettingsFragment", "members/nz.co.elteria.utils.SharedPreferencesFactory", "members/nz.co.elteria.signal.SignalFactory", "members/nz.co.elteria.library.operation.SignIn", "members/nz.co.elteria.library.operation.SignOut", "members/nz.co.elteria.utils.StorageLocation", "members/nz.co.elteria.utils.StorageLocationFactory", "members/nz.co.elteria.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/nz.co.elteria.webview.InAppBrowserFragment", "members/nz.co.elteria.content.overlays.SlideshowAnimator", "members/nz.co.elteria.library.operation.StackDownloadManager", "members/nz.co.elteria.utils.factories.StreamFactory", "members/nz.co.elteria.model.Subscription", "members/nz.co.elteria.library.operation.Subscribe", "members/nz.co.elteria.jsapi.TransactionApi", "members/nz.co.elteria.utils.concurrent.ThreadUtils", "members/nz.co.elteria.folioview.toc.TocListAdapter", "members/nz.co.elteria.folioview.toc.TocListView", "members/nz.co.elteria.folioview.toc.TocListItemView", "members/nz.co.elteria.analytics.TrackerService", "members/nz.co.elteria.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/nz.co.elteria.persistence.UpgradeHelper", "members/nz.co.elteria.analytics.overlays.VideoOverlayTracker", "members/nz.co.elteria.content.overlays.VideoOverlayView", "members/nz.co.elteria.folioview.model.VideoOverlayViewModel", "members/nz.co.elteria.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/nz.co.elteria.utils.factories.ViewFactory", "members/nz.co.elteria.library.operation.ViewFolio", "members/nz.co.elteria.content.overlays.web.WebOverlayView", "members/nz.co.elteria.WebViewActivity", "members/nz.co.elteria.web.WebViewUtils" };
  /**
   * Classes whose static fields the graph fills when static injection is requested; the array
   * matches the annotation's staticInjections list entry for entry.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * Empty because the module includes no other modules, so every binding the graph resolves from
   * this module comes from getBindings below or from other modules passed to the graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // The arguments are the injection keys, the static-injection classes, overrides = false, the
    // empty includes, complete = true and library = true, matching the flags on the module
    // annotation; with complete set, every dependency of these bindings must resolve inside the
    // graph.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  protected ApplicationModule newModule() {
    // Builds the module through its no-argument constructor, so the instance made here has no
    // MainApplication assigned to its field.
    return new ApplicationModule();
  }

  /**
   * Keys are plain fully qualified type names, with no "members/" prefix, so a request for a type
   * is matched by string. All adapters receive the same module instance, so state held by the
   * module is shared between every binding registered here.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("nz.co.elteria.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    // Application, MainApplication and Context each get their own key and adapter, but all three
    // module methods return the same stored application object, so an injection of any of the
    // three types yields that single instance.
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binding the graph to itself lets injected classes look up further objects at run time
    // instead of declaring each one as a field.
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // This plain key provides ApplicationOpenHelper instances, while the
    // "members/nz.co.elteria.persistence.ApplicationOpenHelper" key in INJECTS covers injecting
    // fields into an existing helper; the two are separate entries and both are used by
    // providesApplicationOpenHelper.
    map.put("nz.co.elteria.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("nz.co.elteria.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("nz.co.elteria.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("nz.co.elteria.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Pattern shared by every adapter below: the Binding side lets the graph link and validate it,
   * the Provider side lets callers pull a value, and get() just calls one module method.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Arguments are the provide key, a null members key since this binding does no field
      // injection, singleton = false, and a description of the module method used when reporting
      // errors about this binding.
      super("android.app.Application", null, false, "nz.co.elteria.ApplicationModule.provideApplication()");
      this.module = module;
      // Marks the binding as belonging to a library module, matching library = true on the module,
      // so the graph's check for unused bindings does not report it when nothing injects an
      // Application.
      setLibrary(true);
    }

    @Override
    public Application get() {
      // Not a singleton binding, so the module method runs on every request; the result still
      // repeats because the method returns a stored field.
      return module.provideApplication();
    }
  }

  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Keyed by the concrete application class so code that needs MainApplication-only methods
      // can inject it without casting.
      super("nz.co.elteria.MainApplication", null, false, "nz.co.elteria.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      // Returns the same object as the Application and Context bindings.
      return module.provideMainApplication();
    }
  }

  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Non-singleton like the other two application keys; no caching is needed because the module
      // returns the same stored reference each time.
      super("android.content.Context", null, false, "nz.co.elteria.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Delegates on every call with no dependencies to attach, so nothing has to be linked first.
      return module.provideContext();
    }
  }

  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Non-singleton, yet each call returns whatever graph the application currently holds, so
      // the value follows the application rather than being fixed at first use.
      super("dagger.ObjectGraph", null, false, "nz.co.elteria.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      // Reads the graph from the application on each request.
      return module.provideGraph();
    }
  }

  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Non-singleton; every request asks the application for its Resources again rather than
      // caching a copy in the graph.
      super("android.content.res.Resources", null, false, "nz.co.elteria.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      // Delegates directly to the module, which asks the application object.
      return module.provideResources();
    }
  }

  /**
   * The first adapter with a dependency: the module method needs a Context, so this class
   * overrides attach and getDependencies to resolve that Context before get() can run.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Null until attach runs; get() dereferences it, so calling get() on an unlinked binding
     * fails.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // singleton = true, matching @Singleton on the module method, so the graph keeps the first
      // helper built and returns it on later requests instead of opening another.
      super("nz.co.elteria.persistence.ApplicationOpenHelper", null, true, "nz.co.elteria.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks the Context binding up by its type-name key; passing ApplicationModule.class names
      // the requiring module in any error raised when the key cannot be resolved.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the Context binding as a provision dependency so graph validation can confirm it
      // resolves; nothing is added to the members set because no fields of this binding are
      // injected.
      getBindings.add(appContext);
    }

    @Override
    public ApplicationOpenHelper get() {
      // Resolves the Context through its own binding each time the helper is built; with the
      // singleton flag the graph calls this once and reuses the result.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton flag set, so every class injecting DownloadManager shares one instance.
      super("nz.co.elteria.library.operation.DownloadManager", null, true, "nz.co.elteria.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      // Returns whatever implementation the module chooses; the interface type is the key, so
      // consumers never depend on the concrete class.
      return module.provideDownloadManager();
    }
  }

  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton: one factory is created and shared by all overlay code that injects it.
      super("nz.co.elteria.content.overlays.AnimatorSetFactory", null, true, "nz.co.elteria.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      // No dependencies, so no attach or getDependencies override is needed.
      return module.provideAnimatorSetFactory();
    }
  }

  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton, so the system service is looked up only once per graph.
      super("android.net.ConnectivityManager", null, true, "nz.co.elteria.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      // The module obtains the service from the static application context rather than from an
      // injected Context.
      return module.provideConnectivityManager();
    }
  }

  /**
   * Second adapter with a dependency: building the authentication provider needs SettingsService,
   * which is resolved at link time like the Context in the open-helper adapter.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Filled by attach; stays null if linking has not happened.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton, so the choice of provider is made on first request and kept for the graph's
      // lifetime.
      super("nz.co.elteria.auth.AuthenticationProvider", null, true, "nz.co.elteria.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // SettingsService has no provider method in this module, so this request must be satisfied
      // by another binding in the graph.
      settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.elteria.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring SettingsService here lets the graph detect an unresolvable settings type before
      // any provider is requested.
      getBindings.add(settingsService);
    }

    @Override
    public AuthenticationProvider get() {
      // Passes the resolved settings to the module, which decides which concrete provider to
      // return.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton, so the loader's configuration step in the module runs once per graph.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "nz.co.elteria.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      // The module configures the library's shared loader and returns it.
      return module.provideImageLoader();
    }
  }

  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton, so all injected users share one thread pool instead of each creating its own
      // threads.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "nz.co.elteria.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      // Delegates to the module, which builds the pool on the single call the singleton binding
      // makes.
      return module.provideScheduledExecutor();
    }
  }
}
