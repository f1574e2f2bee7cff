/*
 * Answers whether the device is online from the connectivity manager's active network, and passes
 * each connectivity change to a signal.
 */
package nz.co.elteria.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * The device's network state; dispatches the active network on each connectivity broadcast.
 */
@Singleton
public class NetworkUtils
{
	private final ConnectivityManager _connectivityManager;
	private final Signal<NetworkInfo> _networkChangedSignal;

	@Inject
	public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory)
	{
		_connectivityManager = connectivityManager;
		_networkChangedSignal = signalFactory.createSignal();
		// The receiver is registered when this singleton is built, so no change reaches the signal
		// before the first injection.
		context.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context receiverContext, Intent intent)
			{
				// The value is read again from the manager rather than from the intent, and it is
				// null when no network is active.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public NetworkInfo getNetworkInfo()
	{
		return _connectivityManager.getActiveNetworkInfo();
	}

	public boolean isOnline()
	{
		NetworkInfo info = getNetworkInfo();
		// A null active network, or one that is not yet connected, counts as offline.
		return info != null && info.isConnected();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal()
	{
		return _networkChangedSignal;
	}
}
