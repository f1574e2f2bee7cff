package nz.co.elteria.library.preview;

/**
 * Why a cover is being loaded.
 */
public class PreviewLoadPriority
{
	/**
	 * IN_VIEW is the only reason, so every generator gives the same priority.
	 */
	public enum LoadReason
	{
		IN_VIEW
	}

	/**
	 * Gives the loads it is handed the priority of one reason. The image loader of this build takes
	 * its loads last in, first out, whatever their reason.
	 */
	public static class PreviewLoadPriorityGenerator
	{
		final LoadReason _loadReason;

		public PreviewLoadPriorityGenerator(LoadReason loadReason)
		{
			_loadReason = loadReason;
		}
	}
}
