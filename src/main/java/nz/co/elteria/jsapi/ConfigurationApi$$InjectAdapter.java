/*
 * Dagger binding that builds ConfigurationApi from a DeviceUtils and an ExternalIntentHandler,
 * then injects the members of its JsApiService supertype.
 */
package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.ExternalIntentHandler;

/**
 * A binding for {@link ConfigurationApi}. This adapter can both
 * construct instances of {@link ConfigurationApi} and inject their supertypes.
 */
public final  class ConfigurationApi$$InjectAdapter
    extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {
  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The third argument is false, unlike the other adapters in this package, which matches
    // ConfigurationApi carrying no @Singleton.
    super("nz.co.elteria.jsapi.ConfigurationApi", "members/nz.co.elteria.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  /**
   * Must run before get or getDependencies, because both read the bindings filled in here.
   */
  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("nz.co.elteria.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("nz.co.elteria.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/nz.co.elteria.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  /**
   * Constructor dependencies go into the get set, and the supertype goes into the
   * members-injection set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Members are injected only after construction, so JsApiService fields are still unset while
    // the constructor runs.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }
}
