/*
 * Supplies application-wide objects to a Dagger 1 object graph built around a MainApplication. The
 * injects and staticInjections lists name every class the graph may fill with dependencies, and
 * the @Provides methods supply the values: the stored application under three types, the
 * application's own graph and resources, and singletons such as the database helper, download
 * manager, authentication provider, image loader and a scheduled thread pool. Several methods read
 * back into the application's graph, so they work only once the application holds a graph built
 * from this module. The application-based methods dereference or return the stored application, so
 * the module must be built with the MainApplication constructor for them to give a usable value.
 */
package nz.co.elteria;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

import nz.co.elteria.analytics.AnalyticsAppStartCloseMonitor;
import nz.co.elteria.analytics.AnalyticsFolioController;
import nz.co.elteria.analytics.AnalyticsOverlayTrackingMonitor;
import nz.co.elteria.analytics.OmnitureTracker;
import nz.co.elteria.analytics.TrackerService;
import nz.co.elteria.analytics.TrackerServiceUtils;
import nz.co.elteria.analytics.overlays.OverlayStartTracker;
import nz.co.elteria.analytics.overlays.OverlayTracker;
import nz.co.elteria.analytics.overlays.VideoOverlayTracker;
import nz.co.elteria.auth.AuthProgressDialogFactory;
import nz.co.elteria.auth.AuthenticationFragment;
import nz.co.elteria.auth.AuthenticationHandler;
import nz.co.elteria.auth.AuthenticationHandlerFactory;
import nz.co.elteria.auth.AuthenticationProvider;
import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.content.AssetView;
import nz.co.elteria.content.ContentFactory;
import nz.co.elteria.content.CrossfadeView;
import nz.co.elteria.content.HtmlAssetView;
import nz.co.elteria.content.MediaPlaybackManager;
import nz.co.elteria.content.MemoryManager;
import nz.co.elteria.content.RendererFactory;
import nz.co.elteria.content.delegates.ContentLifecycleDelegateFactory;
import nz.co.elteria.content.overlays.AnimatorSetFactory;
import nz.co.elteria.content.overlays.BackgroundAudioService;
import nz.co.elteria.content.overlays.ButtonOverlayView;
import nz.co.elteria.content.overlays.CrossfadeOverlayView;
import nz.co.elteria.content.overlays.CustomVideoControls;
import nz.co.elteria.content.overlays.CustomVideoView;
import nz.co.elteria.content.overlays.FullscreenVideoActivity;
import nz.co.elteria.content.overlays.ImageOverlayView;
import nz.co.elteria.content.overlays.ImagePanOverlayView;
import nz.co.elteria.content.overlays.ImageSequenceOverlayView;
import nz.co.elteria.content.overlays.MultiStateOverlayView;
import nz.co.elteria.content.overlays.ScrollableFrameOverlayView;
import nz.co.elteria.content.overlays.SlideshowAnimator;
import nz.co.elteria.content.overlays.VideoOverlayView;
import nz.co.elteria.content.overlays.binding.OverlayActionTasks;
import nz.co.elteria.content.overlays.binding.OverlayBindingActionService;
import nz.co.elteria.content.overlays.web.WebOverlayView;
import nz.co.elteria.distribution.DistributionService;
import nz.co.elteria.entitlement.DirectEntitlementParser;
import nz.co.elteria.entitlement.DirectEntitlementService;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.entitlement.EntitlementXmlParser;
import nz.co.elteria.foliomodel.parser.FolioXmlReader;
import nz.co.elteria.folioview.FolioActivity;
import nz.co.elteria.folioview.controller.ArticleContentViewController;
import nz.co.elteria.folioview.controller.ArticleViewController;
import nz.co.elteria.folioview.controller.FolioViewController;
import nz.co.elteria.folioview.controller.FolioViewUtils;
import nz.co.elteria.folioview.controller.NavigationController;
import nz.co.elteria.folioview.controller.ViewControllerFactory;
import nz.co.elteria.folioview.model.ContentViewModel;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.folioview.model.VideoOverlayViewModel;
import nz.co.elteria.folioview.toc.TocListAdapter;
import nz.co.elteria.folioview.toc.TocListItemView;
import nz.co.elteria.folioview.toc.TocListView;
import nz.co.elteria.folioview.view.ArticleInfoView;
import nz.co.elteria.folioview.view.ScrollView2D;
import nz.co.elteria.image.BitmapFactory;
import nz.co.elteria.image.BitmapPool;
import nz.co.elteria.jsapi.AnalyticsApi;
import nz.co.elteria.jsapi.ConfigurationApi;
import nz.co.elteria.jsapi.DeviceApi;
import nz.co.elteria.jsapi.DialogApi;
import nz.co.elteria.jsapi.FolioDataApi;
import nz.co.elteria.jsapi.JsApiMediator;
import nz.co.elteria.jsapi.LibraryApi;
import nz.co.elteria.jsapi.LibraryApiMediator;
import nz.co.elteria.jsapi.ReadingApi;
import nz.co.elteria.jsapi.ReadingApiMediator;
import nz.co.elteria.jsapi.SettingsApi;
import nz.co.elteria.jsapi.TransactionApi;
import nz.co.elteria.library.CoverGridView;
import nz.co.elteria.library.CoverView;
import nz.co.elteria.library.EntitlementBannerView;
import nz.co.elteria.library.FolioOpenController;
import nz.co.elteria.library.HtmlLibraryView;
import nz.co.elteria.library.PreviewCachingStrategyFactory;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.library.model.LibraryViewModel;
import nz.co.elteria.library.operation.ArticleParse;
import nz.co.elteria.library.operation.BaseFolioDownload;
import nz.co.elteria.library.operation.BaseSectionDownload;
import nz.co.elteria.library.operation.DownloadManager;
import nz.co.elteria.library.operation.FolioArchive;
import nz.co.elteria.library.operation.FolioDownload;
import nz.co.elteria.library.operation.FolioParse;
import nz.co.elteria.library.operation.FolioPurchase;
import nz.co.elteria.library.operation.FolioUpdate;
import nz.co.elteria.library.operation.GetFolioInfo;
import nz.co.elteria.library.operation.LibraryUpdate;
import nz.co.elteria.library.operation.LoadPreview;
import nz.co.elteria.library.operation.OperationFactory;
import nz.co.elteria.library.operation.OperationManager;
import nz.co.elteria.library.operation.PartDownload;
import nz.co.elteria.library.operation.PersistenceUtils;
import nz.co.elteria.library.operation.RegisterReceipt;
import nz.co.elteria.library.operation.SectionDownload;
import nz.co.elteria.library.operation.SectionUpdate;
import nz.co.elteria.library.operation.SignIn;
import nz.co.elteria.library.operation.SignOut;
import nz.co.elteria.library.operation.StackDownloadManager;
import nz.co.elteria.library.operation.Subscribe;
import nz.co.elteria.library.operation.ViewFolio;
import nz.co.elteria.library.preview.FolioPreviewProvider;
import nz.co.elteria.library.preview.FolioPreviewProviderDependencyFactory;
import nz.co.elteria.library.settings.SettingsActivity;
import nz.co.elteria.library.settings.SettingsFragment;
import nz.co.elteria.library.settings.StorageSelectorFragment;
import nz.co.elteria.logging.LoggingService;
import nz.co.elteria.model.Article;
import nz.co.elteria.model.Folio;
import nz.co.elteria.model.FolioFactory;
import nz.co.elteria.model.OtherFolioPart;
import nz.co.elteria.model.Section;
import nz.co.elteria.model.Subscription;
import nz.co.elteria.net.HttpUrlConnectionFactory;
import nz.co.elteria.pdf.MuPdfLibrary;
import nz.co.elteria.pdf.PdfManager;
import nz.co.elteria.persistence.ApplicationOpenHelper;
import nz.co.elteria.persistence.ModelObjectCache;
import nz.co.elteria.persistence.PersistenceManager;
import nz.co.elteria.persistence.UpgradeHelper;
import nz.co.elteria.placeholder.SdcardBrowserActivity;
import nz.co.elteria.purchasing.PurchasingServiceFactory;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.signal.collection.SignalingArrayList;
import nz.co.elteria.signal.collection.SignalingHashMap;
import nz.co.elteria.utils.ActivityLifecycleService;
import nz.co.elteria.utils.AlertUtils;
import nz.co.elteria.utils.BitmapUtils;
import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.ExternalIntentHandler;
import nz.co.elteria.utils.FileUtils;
import nz.co.elteria.utils.FolioDescriptorUtils;
import nz.co.elteria.utils.HttpUtils;
import nz.co.elteria.utils.JsonUtils;
import nz.co.elteria.utils.MediaUtils;
import nz.co.elteria.utils.NetworkUtils;
import nz.co.elteria.utils.NotificationHelper;
import nz.co.elteria.utils.PreferencesService;
import nz.co.elteria.utils.RenditionUtils;
import nz.co.elteria.utils.SharedPreferencesFactory;
import nz.co.elteria.utils.StorageLocation;
import nz.co.elteria.utils.StorageLocationFactory;
import nz.co.elteria.utils.concurrent.BackgroundExecutor;
import nz.co.elteria.utils.concurrent.ThreadUtils;
import nz.co.elteria.utils.factories.ScrollerFactory;
import nz.co.elteria.utils.factories.StreamFactory;
import nz.co.elteria.utils.factories.ViewFactory;
import nz.co.elteria.web.WebViewUtils;
import nz.co.elteria.webview.DpsAbstractWebView;
import nz.co.elteria.webview.DpsWebViewClient;
import nz.co.elteria.webview.DpsWebViewGestureListener;
import nz.co.elteria.webview.DpsWebViewJavascriptInterface;
import nz.co.elteria.webview.InAppBrowserFragment;
import nz.co.elteria.webview.JavascriptEventToViewerGesture;

/**
 * Application-wide dependency module.
 * 
 */
@dagger.Module(injects = {
		ActivityLifecycleService.class,
		AlertUtils.class,
		AnalyticsAppStartCloseMonitor.class,
		AnalyticsApi.class,
		AnalyticsFolioController.class,
		AnalyticsOverlayTrackingMonitor.class,
		ApplicationOpenHelper.class,
		Article.class,
		ArticleContentViewController.class,
		ArticleInfoView.class,
		ArticleParse.class,
		ArticleViewController.class,
		AssetView.class,
		AuthenticationFragment.class,
		AuthenticationHandler.class,
		AuthenticationHandlerFactory.class,
		AuthProgressDialogFactory.class,
		BackgroundAudioService.class,
		BackgroundExecutor.class,
		BitmapFactory.class,
		BitmapPool.class,
		BitmapUtils.class,
		ButtonOverlayView.class,
		SettingsService.class,
		ContentFactory.class,
		ContentLifecycleDelegateFactory.class,
		ContentViewModel.class,
		CoverGridView.class,
		CoverView.class,
		CrossfadeOverlayView.class,
		CrossfadeView.class,
		CustomVideoControls.class,
		CustomVideoView.class,
		DeviceApi.class,
		ConfigurationApi.class,
		DeviceUtils.class,
		DialogApi.class,
		DirectEntitlementParser.class,
		DirectEntitlementService.class,
		DistributionService.class,
		DpsAbstractWebView.class,
		DpsWebViewClient.class,
		DpsWebViewGestureListener.class,
		DpsWebViewJavascriptInterface.class, 
		EntitlementBannerView.class,
		EntitlementService.class,
		EntitlementXmlParser.class,
		ExternalIntentHandler.class,
		FileUtils.class,
		Folio.class,
		FolioActivity.class,
		FolioArchive.class,
		FolioDescriptorUtils.class,
		FolioFactory.class,
		FolioDataApi.class,
		FolioDownload.class,
		FolioOpenController.class,
		FolioParse.class,
		FolioPreviewProvider.class,
		FolioPreviewProviderDependencyFactory.class,
		FolioPurchase.class,
		FolioUpdate.class,
		FolioViewController.class,
		FolioViewModel.class,
		FolioViewUtils.class,
		FolioXmlReader.class,
		GetFolioInfo.class,
		FullscreenVideoActivity.class,
		HtmlLibraryFragment.class,
		HtmlLibraryView.class,
		HtmlAssetView.class,
		HttpUrlConnectionFactory.class,
		HttpUtils.class,
		ImageOverlayView.class,
		ImagePanOverlayView.class,
		ImageSequenceOverlayView.class,
		JavascriptEventToViewerGesture.class,
		JsApiMediator.class,
		JsonUtils.class,
		LibraryActivity.class,
		LibraryApi.class,
		LibraryApiMediator.class,
		LibraryModel.class,
		LibraryUpdate.class,
		LibraryViewModel.class,
		LoadPreview.class,
		LoggingService.class,
		MediaPlaybackManager.class,
		MediaUtils.class,
		MemoryManager.class,
		ModelObjectCache.class,
		MultiStateOverlayView.class,
		NativeLibraryFragment.class,
		NavigationController.class,
		NetworkUtils.class,
		NotificationHelper.class,
		OmnitureTracker.class,
		OperationFactory.class,
		OperationManager.class,
		OtherFolioPart.class,
		OverlayActionTasks.OpenLinkActionTask.class,
		OverlayActionTasks.ParallelActionTask.class,
		OverlayBindingActionService.class,
		OverlayStartTracker.class,
		OverlayTracker.class,
		PartDownload.class,
		PdfManager.class,
		PersistenceManager.class,
		PersistenceUtils.class,
		PreviewCachingStrategyFactory.class,
		PreferencesService.class,
		PurchasingServiceFactory.class,
		ReadingApi.class,
		ReadingApiMediator.class,
		RegisterReceipt.class,
		RendererFactory.class,
		RenditionUtils.class,
		ScrollableFrameOverlayView.class,
		ScrollerFactory.class,
		ScrollView2D.class,
		SdcardBrowserActivity.class,
		ViewerSdkService.SdkBinder.class,
		Section.class,
		SectionDownload.class,
		SectionUpdate.class,
		SettingsActivity.class,
		SettingsApi.class,
		SettingsFragment.class, 
		SharedPreferencesFactory.class,
		SignalFactory.class,
		SignIn.class,
		SignOut.class,
		StorageLocation.class,
		StorageLocationFactory.class,
		StorageSelectorFragment.class,
		StorageUtils.class,
		InAppBrowserFragment.class, 
		SlideshowAnimator.class,
		StackDownloadManager.class,
		StreamFactory.class,
		Subscription.class,
		Subscribe.class,
		TransactionApi.class,
		ThreadUtils.class,
		TocListAdapter.class,
		TocListView.class,
		TocListItemView.class,
		TrackerService.class,
		TrackerServiceUtils.class,
		UpgradeHelper.class,
		VideoOverlayTracker.class,
		VideoOverlayView.class,
		VideoOverlayViewModel.class,
		ViewControllerFactory.class,
		ViewerSdkService.class,
		ViewFactory.class,
		ViewFolio.class,
		WebOverlayView.class,
		WebViewActivity.class,
		WebViewUtils.class,
} , library = true, complete = true, staticInjections = {
	BitmapFactory.class, 
	FolioViewUtils.class, 
	BaseFolioDownload.class, 
	BaseSectionDownload.class, 
	FolioArchive.class, 
	Article.class, 
	Folio.class, 
	MuPdfLibrary.class, 
	OtherFolioPart.class, 
	Section.class, 
	SignalingHashMap.class, 
	SignalingArrayList.class, 
	Subscription.class, 
	ARApp.class
})
public class ApplicationModule {
	/** The app. */
	private MainApplication _app;

	/**
	 * Instantiates a new application module.
	 *
	 * @param app the app
	 */
	public ApplicationModule(final MainApplication app) {
		// The stored application backs the Application, MainApplication and Context bindings and
		// is the route to the application graph used by several methods below.
		_app = app;
	}

	/**
	 * Instantiates a new application module.
	 */
	public ApplicationModule() {
	}

	/**
	 * Provide application.
	 *
	 * @return the application
	 */
	@Provides
	Application provideApplication() {
		// Returns the stored field unchanged; with the no-argument constructor this is null.
		return _app;
	}

	/**
	 * Provide main application.
	 *
	 * @return the main application
	 */
	@Provides
	MainApplication provideMainApplication() {
		// Same reference as provideApplication, typed as the concrete class.
		return _app;
	}

	/**
	 * Provide context.
	 *
	 * @return the context
	 */
	@Provides
	Context provideContext() {
		// The application object serves as the Context, so injected Context values carry the
		// application's lifetime rather than an activity's.
		return _app;
	}

	/**
	 * Provide graph.
	 *
	 * @return the object graph
	 */
	@Provides
	ObjectGraph provideGraph() {
		// Asks the application for its graph each time; this only succeeds after the application
		// has stored a graph.
		return _app.getApplicationGraph();
	}

	/**
	 * Provide resources.
	 *
	 * @return the resources
	 */
	@Provides
	Resources provideResources() {
		// Fetched from the application on each request, since the binding is not a singleton.
		return _app.getResources();
	}

	/**
	 * Provides application open helper.
	 *
	 * @param c the context
	 * @return the application open helper
	 */
	@Provides @Singleton 
	ApplicationOpenHelper providesApplicationOpenHelper(final Context c) 
	{
		// ORMLite's OpenHelperManager must know the helper class before getHelper is called, so
		// this step comes first.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// OpenHelperManager creates the helper itself rather than Dagger doing so, so the graph
		// has not yet filled its fields.
		final ApplicationOpenHelper helper = OpenHelperManager.getHelper(c, ApplicationOpenHelper.class);
		// Injects the helper's fields afterwards, which works because ApplicationOpenHelper is
		// listed in injects; without this step any @Inject fields on the helper stay unset.
		_app.getApplicationGraph().inject(helper);
		// @Singleton means the graph keeps this helper, so the steps above run once per graph.
		return helper;
	}

	/**
	 * Provide download manager.
	 *
	 * @return the download manager
	 */
	@Provides @Singleton
	DownloadManager provideDownloadManager() {
		// StackDownloadManager is the concrete class behind the DownloadManager interface and
		// receives the application object.
		return new StackDownloadManager(_app);
	}

	/**
	 * Provide an animator set factory.
	 *
	 * @return the animator set factory
	 */
	@Provides @Singleton
	AnimatorSetFactory provideAnimatorSetFactory() {
		// Plain construction; the @Singleton annotation is what makes the one instance shared.
		return new AnimatorSetFactory();
	}

	/**
	 * Provides the connectivity manager.
	 *
	 * @return the connectivity manager
	 */
	@Provides @Singleton
	ConnectivityManager provideConnectivityManager() {
		// Uses the static application context, not the stored field, and casts the result of
		// getSystemService to the expected type.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Provides instance of the user's authentication provider.
	 *
	 * @param settingsService the settings service
	 * @return an authentication provider, which may be either an EntitlementService or the DistributionService
	 */
	@Provides @Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		// The setting decides which service backs authentication: true selects
		// DistributionService, false selects EntitlementService. Both come from the graph, so each
		// is built with its own injected dependencies, and because this binding is a singleton the
		// choice made on first request holds even if the setting later changes.
		if(settingsService.isAdobeContentViewer())
			return _app.getApplicationGraph().get(DistributionService.class);
		else
			return _app.getApplicationGraph().get(EntitlementService.class);
	}
	
	/**
	 * Image loader.
	 * 
	 * @return the image loader
	 */
	@Provides @Singleton
	ImageLoader provideImageLoader() {
		// Configuration uses the static application context rather than the stored field.
		final Context context = MainApplication.getAppContext();
		// Images are cached on disk but not in memory, keeping decoded bitmaps out of the loader's
		// memory cache.
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheOnDisc(true)
					.cacheInMemory(false)
					.build(); 
		
		// Thread priority 3 and LIFO queue order mean the most recently requested image is loaded
		// first, which suits views that scroll past older requests.
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPriority(3) 
					.defaultDisplayImageOptions(options)
					.discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context), new Md5FileNameGenerator() {
						/* Cut off query parameters from file name */
						@Override
						public String generate(String imageUri) {
							// indexOf returns -1 when there is no query, so the whole URI is kept;
							// for "img/a.jpg?v=2" the index is 9 and the name is hashed from
							// "img/a.jpg".
							int queryStart = imageUri.indexOf("?");
							// Stripping the query makes URIs that differ only in their query share
							// one cache file, so "img/a.jpg?v=1" and "img/a.jpg?v=2" map to the
							// same MD5 name.
							return super.generate(queryStart >= 0 ? imageUri.substring(0, queryStart) : imageUri);
						}
					}))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.build();
		
		// The library's loader is a process-wide shared instance; the configuration applied here
		// is the one later getInstance callers use.
		ImageLoader.getInstance().init(config);
		// Returns the shared instance rather than a new one, so the binding and direct getInstance
		// calls refer to the same loader.
		return ImageLoader.getInstance();
	}
	
	/**
	 * Provides the scheduled executor.
	 * 
	 * @return the scheduled executor
	 */
	@Provides
	@Singleton 
	ScheduledExecutorService provideScheduledExecutor() {
		// A fixed core of six threads named through ThreadUtils; as a singleton it is shared by
		// every class that injects ScheduledExecutorService.
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
	}
}
