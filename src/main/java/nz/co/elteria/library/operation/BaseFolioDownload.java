package nz.co.elteria.library.operation;

import javax.inject.Inject;

import nz.co.elteria.signal.SignalFactory;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class BaseFolioDownload
{
	/** Dagger's injectStatics, which ApplicationModule asks for this class, needs a static @Inject field. */
	@Inject static SignalFactory _signalFactory;
}
