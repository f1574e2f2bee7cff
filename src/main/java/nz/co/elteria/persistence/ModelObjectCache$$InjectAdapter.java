/*
 * Dagger binding that builds the single ModelObjectCache. It constructs the cache with no
 * arguments, then injects the application ObjectGraph and any superclass fields. The cache later
 * uses that graph to inject the objects stored in it.
 */
package nz.co.elteria.persistence;

import com.j256.ormlite.dao.ReferenceObjectCache;

import dagger.MembersInjector;
import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModelObjectCache$$InjectAdapter
    extends Binding<ModelObjectCache>
    implements MembersInjector<ModelObjectCache>, Provider<ModelObjectCache>
{
  private Binding<ObjectGraph> applicationGraph;
  private Binding<ReferenceObjectCache> supertype;

  public ModelObjectCache$$InjectAdapter() {
    // The true flag makes this a singleton, so every DAO that receives the cache shares the same
    // one.
    super("nz.co.elteria.persistence.ModelObjectCache", "members/nz.co.elteria.persistence.ModelObjectCache", true, ModelObjectCache.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    applicationGraph = (Binding<ObjectGraph>) linker.requestBinding("dagger.ObjectGraph", ModelObjectCache.class);
    supertype = (Binding<ReferenceObjectCache>) linker.requestBinding("members/com.j256.ormlite.dao.ReferenceObjectCache", ModelObjectCache.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are used only for field injection, because the constructor takes no arguments.
    injectMembersBindings.add(applicationGraph);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ModelObjectCache object) {
    // applicationGraph must be set before the cache receives any put, since put calls inject on
    // it.
    object.applicationGraph = applicationGraph.get();
    supertype.injectMembers(object);
  }

  @Override
  public ModelObjectCache get() {
    ModelObjectCache result = new ModelObjectCache();
    injectMembers(result);
    return result;
  }
}
