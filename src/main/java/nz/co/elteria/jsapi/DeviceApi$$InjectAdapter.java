package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.purchasing.PurchasingServiceFactory;
import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.NetworkUtils;

/**
 * A binding for {@link DeviceApi}. This adapter can both
 * construct instances of {@link DeviceApi} and inject their supertypes.
 */
public final  class DeviceApi$$InjectAdapter
    extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {
  /*
   The members included in the dependency graph.
   */
  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  /**
   * Members-only binding that injects JsApiService's fields into a DeviceApi after construction.
   */
  private Binding<JsApiService> supertype;

        public  DeviceApi$$InjectAdapter() {
                // true marks the binding as a singleton, matching @Singleton on DeviceApi. The
                // "members/" key is used for members injection.
                super("nz.co.elteria.jsapi.DeviceApi", "members/nz.co.elteria.jsapi.DeviceApi", true, DeviceApi.class);
        }

  /**
   * Requests the constructor dependencies and the supertype members binding from the linker.
   */
  @Override
  public void attach(Linker linker) {
        // Each constructor dependency is requested by its full class-name key. All three must be
        // bound in the graph for linking to succeed.
        deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("nz.co.elteria.utils.DeviceUtils", DeviceApi.class);
        networkUtils = (Binding<NetworkUtils>)linker.requestBinding("nz.co.elteria.utils.NetworkUtils", DeviceApi.class);
        purchasingServiceFactory = (Binding<PurchasingServiceFactory>)linker.requestBinding("nz.co.elteria.purchasing.PurchasingServiceFactory", DeviceApi.class);
        supertype = (Binding<JsApiService>)linker.requestBinding("members/nz.co.elteria.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  /**
   * Adds the constructor dependencies and the supertype members binding to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(deviceUtils);
        getBindings.add(networkUtils);
        getBindings.add(purchasingServiceFactory);
        // Only the supertype's fields are injected, so it goes in the members set rather than the
        // get set.
        injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance for this binding, by obtaining instances for all of its
   * dependencies and calling the class's {@code @Inject}-annotated constructor.
   */
  @Override
  public DeviceApi get() {
        // Argument order must match DeviceApi's constructor: DeviceUtils, NetworkUtils, then
        // PurchasingServiceFactory. Supertype fields are injected only after construction.
        DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
        injectMembers(result);
        return result;
  }

  /**
   * Injects the members declared by the supertype of the given instance.
   */
  @Override
  public void injectMembers(DeviceApi object) {
        supertype.injectMembers(object);
  }
}
