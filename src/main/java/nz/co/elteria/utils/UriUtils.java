package nz.co.elteria.utils;

public final class UriUtils
{
	private UriUtils()
	{
	}

	/**
	 * Joins two parts of a URL path with exactly one slash between them, e.g. "http://h/a/" and
	 * "/b" give "http://h/a/b".
	 */
	public static String combinePathParts(String first, String second)
	{
		// Only one slash is trimmed from each side: "a//" and "b" give "a//b".
		String head = first.endsWith("/") ? first.substring(0, first.length() - 1) : first;
		String tail = second.startsWith("/") ? second.substring(1) : second;
		return head + "/" + tail;
	}
}
