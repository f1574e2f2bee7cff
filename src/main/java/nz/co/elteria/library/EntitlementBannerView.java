package nz.co.elteria.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import nz.co.elteria.LibraryActivity;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.utils.AssetUtils;

/**
 * The banner above the covers that asks the user to sign in, drawn over the banner art in the
 * app's assets. A tap opens the sign-in dialog.
 */
public class EntitlementBannerView extends TextView implements View.OnClickListener
{
	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		try
		{
			// Missing art only logs a warning. The banner still shows its text and takes taps.
			InputStream art = context.getAssets().open(AssetUtils.ENTITLEMENT_BANNER_ASSET);
			setBackground(Drawable.createFromStream(art, AssetUtils.ENTITLEMENT_BANNER_ASSET));
			art.close();
		}
		catch (IOException e)
		{
			DpsLog.w(DpsLogCategory.LIBRARY, e, "No banner art");
		}
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Only a LibraryActivity context can show sign-in. Anywhere else, a tap does nothing.
		if (getContext() instanceof LibraryActivity)
		{
			((LibraryActivity) getContext()).showAuthentication();
		}
	}
}
