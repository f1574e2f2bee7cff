/*
 * Stand-in for the native PDF engine's loader. The engine itself is not part of this build (see
 * ARViewer), so there is no native library to load and the stand-in engine is always ready.
 */
package com.adobe.reader;

public final class JNIInitializer
{
	private JNIInitializer()
	{
	}

	/**
	 * @return whether the engine can be used
	 */
	public static boolean ensureInit(String libraryPath)
	{
		return true;
	}
}
