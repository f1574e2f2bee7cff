package nz.co.elteria.folioview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.signal.SignalFactory;

/**
 * Injected into ContentFactory, which does not use it in this build.
 */
@Singleton
public class FolioViewUtils
{
	/** Dagger's injectStatics, which ApplicationModule asks for this class, needs a static @Inject field. */
	@Inject static SignalFactory _signalFactory;

	/**
	 * Holds no state. The static field is filled by injectStatics, not by this constructor.
	 */
	@Inject
	public FolioViewUtils()
	{
	}
}
