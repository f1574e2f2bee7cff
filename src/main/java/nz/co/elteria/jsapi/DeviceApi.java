/*
 * Gives the JavaScript bridge device and network facts and keeps the network state current.
 * getInitJson reports the device id and name, the OS release, whether a purchasing service exists,
 * and the current connectivity. onActivate registers a handler on the network-changed signal. On
 * each change, that handler pushes isOnline and networkType through sendUpdate.
 */
package nz.co.elteria.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.purchasing.PurchasingServiceFactory;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.utils.DeviceUtils;
import nz.co.elteria.utils.NetworkType;
import nz.co.elteria.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService
{
	DeviceUtils _deviceUtils;
	NetworkUtils _networkUtils;
	PurchasingServiceFactory _purchasingServiceFactory;
	/**
	 * Null until onActivate creates and registers it.
	 */
	private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

	@Inject
	DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory )
	{
		_deviceUtils = deviceUtils;
		_networkUtils = networkUtils;
		_purchasingServiceFactory = purchasingServiceFactory;
	}

	@Override
	public String getName()
	{
		return "deviceService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initJson = null;

		try
		{
			initJson = new JSONObject();
			JSONObject update = new JSONObject();

			initJson.put("path", this.getName());
			update.put("deviceId", _deviceUtils.getDeviceId());
			update.put("os", "Android " + Build.VERSION.RELEASE);
			update.put("deviceName", _deviceUtils.getDeviceName());
			// Purchasing counts as enabled only when the factory returns a service.
			update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			update.put("isOnline", _networkUtils.isOnline());
			update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
			// The visitor id is the same device id reported above.
			update.put("omnitureVisitorId", _deviceUtils.getDeviceId());

			initJson.put("update", update);
		}
		catch (JSONException exception)
		{
			DpsLog.e( DpsLogCategory.JS_BRIDGE, exception );
			// On a JSON failure the method returns null rather than a partial object.
			initJson = null;
		}

		return initJson;
	}

	@Override
	public JSONObject onActivate()
	{
		_networkChangeHandler = new Signal.Handler<NetworkInfo>()
		{
			@Override
			public void onDispatch( NetworkInfo info )
			{
				JSONObject json = new JSONObject();
				JSONObject update = new JSONObject();

				// A null info counts as offline.
				boolean isOnline = (info != null) && info.isConnected();

				try
				{
					// While offline the type is sent as UNKNOWN, whatever the info would say.
					update.put("networkType", isOnline ? NetworkType.getNetworkType(info).toString() : NetworkType.UNKNOWN.toString());
					update.put("isOnline", isOnline);
					json.put("update", update);
				} catch (JSONException e) {
					DpsLog.e( DpsLogCategory.JS_BRIDGE, e );
				}

				// The update is sent even if a put failed, in which case json may lack the update
				// key.
				sendUpdate(json);
			}
		};

		// The handler is registered before the superclass's onActivate runs, and that call's
		// result is returned.
		_networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

		return super.onActivate();
	}
}
