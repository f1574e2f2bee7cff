package nz.co.elteria.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils
{
	private final Handler _mainHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils()
	{
	}

	public boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Runs the runnable at once on the main thread, or posts it to the main looper from any other.
	 */
	public void runOnUiThread(Runnable runnable)
	{
		if (isMainThread())
		{
			// On the main thread it runs before anything already posted to the main looper.
			runnable.run();
		}
		else
		{
			_mainHandler.post(runnable);
		}
	}

	/**
	 * A factory whose threads are called name-1, name-2 and so on.
	 */
	public static ThreadFactory getNamedThreadFactory(final String name)
	{
		return new ThreadFactory()
		{
			// Atomic because newThread may be called from several threads at once.
			private final AtomicInteger _count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable)
			{
				// The count starts at 0, so the first thread is name-1.
				return new Thread(runnable, name + "-" + _count.incrementAndGet());
			}
		};
	}
}
