/*
 * Supplies ContentFactory instances to Dagger's object graph and fills their seven injected
 * fields. attach looks up the binding for each dependency through the Linker, and getDependencies
 * reports those bindings back to Dagger. get builds a ContentFactory with its no-argument
 * constructor and hands it to injectMembers, which copies each binding's value into the matching
 * field. attach has to run before get or injectMembers, because the binding fields stay null until
 * it does.
 */
package nz.co.elteria.content;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.folioview.controller.FolioViewUtils;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.image.BitmapFactory;
import nz.co.elteria.pdf.PdfManager;
import nz.co.elteria.signal.SignalFactory;
import nz.co.elteria.utils.ActivityLifecycleService;

/**
 * A {@code Binding<ContentFactory>} implementation which satisfies Dagger's requirements for field injection on
 * instances of ContentFactory.
 *
 * <p>This class is instantiated by Dagger and should not be used directly by application
 * code.
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory>
	implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;

  public ContentFactory$$InjectAdapter() {
    // Passes the provide key and the members key for ContentFactory, then true, which marks the
    // binding as a singleton to match the @Singleton on ContentFactory.
    super("nz.co.elteria.content.ContentFactory", "members/nz.co.elteria.content.ContentFactory", true, ContentFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name. ContentFactory.class is passed as
    // the class that needs the binding.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("nz.co.elteria.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("nz.co.elteria.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("nz.co.elteria.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("nz.co.elteria.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("nz.co.elteria.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("nz.co.elteria.signal.SignalFactory", ContentFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("nz.co.elteria.utils.ActivityLifecycleService", ContentFactory.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into injectMembersBindings and none into getBindings, because ContentFactory
    // receives them through fields rather than constructor parameters.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
  }

  @Override
  public ContentFactory get() {
    // The instance is returned only after all seven fields have been assigned.
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContentFactory object) {
    // The fields are assigned directly, so ContentFactory must keep them visible within this
    // package.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
  }
}
