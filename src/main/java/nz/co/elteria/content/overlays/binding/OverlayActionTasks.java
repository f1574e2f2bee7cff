package nz.co.elteria.content.overlays.binding;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class OverlayActionTasks
{
	/**
	 * Both nested classes are empty, as is the class around them.
	 */
	public static class OpenLinkActionTask
	{
	}

	public static class ParallelActionTask
	{
	}
}
