package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.analytics.TrackerService;

/**
 * A binding for {@link AnalyticsApi}. This adapter can both
 * construct instances of {@link AnalyticsApi} and inject their supertypes.
 */
public final  class AnalyticsApi$$InjectAdapter
    extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
  /*
   The members included in the dependency graph.
   */
  private Binding<TrackerService> trackerService;
  /**
   * Members-only binding that injects JsApiService's fields into an instance after it is
   * constructed.
   */
  private Binding<JsApiService> supertype;

        public  AnalyticsApi$$InjectAdapter() {
                // The second key, prefixed "members/", is the one used for members injection. true
                // marks the binding as a singleton, matching @Singleton on AnalyticsApi.
                super("nz.co.elteria.jsapi.AnalyticsApi", "members/nz.co.elteria.jsapi.AnalyticsApi", true, AnalyticsApi.class);
        }

  /**
   * Requests the constructor dependency and the supertype members binding from the linker.
   */
  @Override
  public void attach(Linker linker) {
        // The constructor dependency is resolved by its full class-name key.
        trackerService = (Binding<TrackerService>)linker.requestBinding("nz.co.elteria.analytics.TrackerService", AnalyticsApi.class);
        supertype = (Binding<JsApiService>)linker.requestBinding("members/nz.co.elteria.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  /**
   * Adds the constructor dependency and the supertype members binding to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(trackerService);
        // The supertype goes into the members set, not the get set, because only its fields are
        // injected and it is never constructed here.
        injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance for this binding, by obtaining instances for all of its
   * dependencies and calling the class's {@code @Inject}-annotated constructor.
   */
  @Override
  public AnalyticsApi get() {
        // The constructor runs before the supertype fields are injected, so the constructor cannot
        // rely on those fields.
        AnalyticsApi result = new AnalyticsApi(trackerService.get());
        injectMembers(result);
        return result;
  }

  /**
   * Injects the members declared by the supertype of the given instance.
   */
  @Override
  public void injectMembers(AnalyticsApi object) {
        supertype.injectMembers(object);
  }
}
