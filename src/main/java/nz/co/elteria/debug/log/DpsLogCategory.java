package nz.co.elteria.debug.log;

/**
 * The areas of the app that log; each one logs under its own tag.
 */
public enum DpsLogCategory
{
	/**
	 * Each name becomes part of a log tag, so renaming one changes that tag.
	 */
	FOLIO_VIEW,
	HTML,
	ENTITLEMENT,
	JS_BRIDGE,
	PDF,
	LIBRARY,
	ANALYTICS
}
