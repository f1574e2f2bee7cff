package nz.co.elteria.content;

import nz.co.elteria.content.delegates.IContentLifecycle;

/**
 * A view of folio content that becomes ready to display some time after it is built.
 */
public interface IContent
{
	/**
	 * Callers use this to read the ready state and be told of changes.
	 */
	IContentLifecycle getLifecycleDelegate();
}
