/*
 * Fills the injected fields of an existing ReadingApiMediator from the object graph. attach
 * resolves one binding per field, plus a members-only binding for JsApiMediator. getDependencies
 * reports all of them as members-injection dependencies. injectMembers copies each binding's value
 * into the matching field, then lets the JsApiMediator binding fill the inherited members. attach
 * has to run before getDependencies or injectMembers, because the binding fields stay null until
 * it does.
 */
package nz.co.elteria.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of nz.co.elteria.jsapi.ReadingApiMediator. Note that this binding
 * does not delegate for subclass members.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // A null provide key with the members key makes this a members-only, non-singleton binding: it
    // can inject an instance but never constructs one, which fits a constructor that needs a
    // WebView.
    super(null, "members/nz.co.elteria.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names ReadingApiMediator as the requester, so a missing binding can be traced
    // to this class.
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("nz.co.elteria.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("nz.co.elteria.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("nz.co.elteria.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("nz.co.elteria.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("nz.co.elteria.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("nz.co.elteria.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("nz.co.elteria.jsapi.FolioDataApi", ReadingApiMediator.class);
    // Asks only for JsApiMediator's field injection under its members key, not for a way to
    // construct it, so inherited fields get filled on the same instance.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/nz.co.elteria.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes in injectMembersBindings and none in getBindings, since this binding
    // never calls a constructor.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // The superclass's members are injected last, after this class's seven fields are set.
    supertype.injectMembers(object);
  }

}
