/*
 * Dagger binding that builds the single ApplicationOpenHelper. attach resolves bindings for
 * Context, UpgradeHelper and the OrmLiteSqliteOpenHelper members. get then builds the helper with
 * the Context and injects its fields afterwards.
 */
package nz.co.elteria.persistence;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationOpenHelper$$InjectAdapter
    extends Binding<ApplicationOpenHelper>
    implements MembersInjector<ApplicationOpenHelper>, Provider<ApplicationOpenHelper>
{
  private Binding<Context> contextBinding;
  private Binding<UpgradeHelper> upgradeHelperBinding;
  private Binding<OrmLiteSqliteOpenHelper> supertype;

  public ApplicationOpenHelper$$InjectAdapter() {
    // The true flag makes the binding a singleton. This matters because the helper's constructor
    // throws IllegalStateException when a second instance is created.
    super("nz.co.elteria.persistence.ApplicationOpenHelper", "members/nz.co.elteria.persistence.ApplicationOpenHelper", true, ApplicationOpenHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationOpenHelper.class);
    upgradeHelperBinding = (Binding<UpgradeHelper>) linker.requestBinding("nz.co.elteria.persistence.UpgradeHelper", ApplicationOpenHelper.class);
    // Requests members injection for the superclass, so any injected fields declared there are
    // filled as well.
    supertype = (Binding<OrmLiteSqliteOpenHelper>) linker.requestBinding("members/com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper", ApplicationOpenHelper.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is listed for construction. The other two are listed only for field injection, which
    // happens after construction.
    getBindings.add(contextBinding);
    injectMembersBindings.add(upgradeHelperBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ApplicationOpenHelper object) {
    // The helper's own field is set first, then the superclass fields through supertype.
    object._upgradeHelper = upgradeHelperBinding.get();
    supertype.injectMembers(object);
  }

  @Override
  public ApplicationOpenHelper get() {
    // onUpgrade relies on _upgradeHelper, which stays null until the injectMembers call that
    // follows.
    ApplicationOpenHelper result = new ApplicationOpenHelper(contextBinding.get());
    injectMembers(result);
    return result;
  }
}
