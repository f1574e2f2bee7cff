/*
 * Builds and injects SettingsApi. attach resolves the TrackerService binding and JsApiService's
 * members binding. get passes the tracker to the constructor and then runs injectMembers, which
 * only delegates to JsApiService, since SettingsApi declares no injected fields of its own.
 */
package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.analytics.TrackerService;

/**
 * A binding for members of nz.co.elteria.jsapi.SettingsApi. Note that this binding
 * does not delegate for subclass members.
 */
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements Provider<SettingsApi>, MembersInjector<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // The true flag matches SettingsApi's @Singleton annotation, so the graph keeps one shared
    // instance.
    super("nz.co.elteria.jsapi.SettingsApi", "members/nz.co.elteria.jsapi.SettingsApi", true, SettingsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("nz.co.elteria.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/nz.co.elteria.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TrackerService goes in getBindings because get() passes its value to the constructor, while
    // the supertype is only used for members injection.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }

}
