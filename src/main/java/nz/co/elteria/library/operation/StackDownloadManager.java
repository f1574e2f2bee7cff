package nz.co.elteria.library.operation;

import nz.co.elteria.MainApplication;

/**
 * The download manager that ApplicationModule binds. No part of this build asks it for anything.
 */
public class StackDownloadManager implements DownloadManager
{
	public StackDownloadManager(MainApplication app)
	{
	}
}
