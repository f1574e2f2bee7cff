/*
 * Fills the four injected fields of a CoverGridView from the object graph. attach resolves one
 * binding per field. getDependencies lists them all as members-injection dependencies.
 * injectMembers copies each value into the view. No superclass binding is requested, so only
 * CoverGridView's own fields are set.
 */
package nz.co.elteria.library;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.utils.AssetUtils;
import nz.co.elteria.utils.DeviceUtils;

/**
 * A binding for members of nz.co.elteria.library.CoverGridView. Note that this binding
 * does not delegate for subclass or superclass members.
 */
public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // The null provide key makes this members-only: the view is created by layout inflation and
    // then calls graph.inject on itself.
    super(null, "members/nz.co.elteria.library.CoverGridView", false, CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("nz.co.elteria.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("nz.co.elteria.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("nz.co.elteria.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("nz.co.elteria.utils.AssetUtils", CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // None of these feed a constructor, so getBindings is left empty.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    // attach must have run first; otherwise these binding fields are still null.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
