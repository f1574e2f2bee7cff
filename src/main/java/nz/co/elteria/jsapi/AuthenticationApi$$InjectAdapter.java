package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nz.co.elteria.auth.AuthenticationProvider;

/**
 * A binding for {@link AuthenticationApi}. This adapter can both
 * construct instances of {@link AuthenticationApi} and inject their supertypes.
 */
public final  class AuthenticationApi$$InjectAdapter
    extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {
  /*
   The members included in the dependency graph.
   */
  private Binding<AuthenticationProvider> authenticationProvider;
  /**
   * Members-only binding that injects JsApiService's fields after construction.
   */
  private Binding<JsApiService> supertype;

        public  AuthenticationApi$$InjectAdapter() {
                // true marks the binding as a singleton, matching @Singleton on AuthenticationApi.
                // The "members/" key is used for members injection.
                super("nz.co.elteria.jsapi.AuthenticationApi", "members/nz.co.elteria.jsapi.AuthenticationApi", true, AuthenticationApi.class);
        }

  /**
   * Requests the constructor dependency and the supertype members binding from the linker.
   */
  @Override
  public void attach(Linker linker) {
        // The provider is requested by its interface key, so whichever implementation the graph
        // binds is injected. The instanceof checks in AuthenticationApi depend on that choice.
        authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("nz.co.elteria.auth.AuthenticationProvider", AuthenticationApi.class);
        supertype = (Binding<JsApiService>)linker.requestBinding("members/nz.co.elteria.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  /**
   * Adds the constructor dependency and the supertype members binding to the given sets.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(authenticationProvider);
        // Only the supertype's fields are injected, so it goes in the members set rather than the
        // get set.
        injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance for this binding, by obtaining instances for all of its
   * dependencies and calling the class's {@code @Inject}-annotated constructor.
   */
  @Override
  public AuthenticationApi get() {
        // Construction comes first and supertype injection follows, so the constructor cannot use
        // those fields.
        AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
        injectMembers(result);
        return result;
  }

  /**
   * Injects the members declared by the supertype of the given instance.
   */
  @Override
  public void injectMembers(AuthenticationApi object) {
        supertype.injectMembers(object);
  }
}
