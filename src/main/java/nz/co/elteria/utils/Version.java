package nz.co.elteria.utils;

/**
 * A "major.minor" version, ordered by major and then minor.
 */
public class Version implements Comparable<Version>
{
	private final int _major;
	private final int _minor;

	public Version(int major, int minor)
	{
		_major = major;
		_minor = minor;
	}

	/**
	 * Parses "1.2"; a missing minor part counts as 0. Throws NumberFormatException for anything else.
	 */
	public static Version fromString(String version)
	{
		// Parts after the second are not read, so "1.2.3" gives 1.2, and "2" gives 2.0.
		String[] parts = version.trim().split("\\.");
		return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
	}

	@Override
	public int compareTo(Version other)
	{
		// Integer.compare avoids the overflow that subtracting large numbers could cause.
		return (_major != other._major) ? Integer.compare(_major, other._major) : Integer.compare(_minor, other._minor);
	}

	@Override
	public String toString()
	{
		return _major + "." + _minor;
	}
}
