/*
 * One switch on this screen reads and writes the tracker service's enabled flag.
 */
package nz.co.elteria.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.analytics.TrackerService;

/**
 * The settings screen: whether usage is tracked.
 */
public class SettingsActivity extends Activity
{
	@Inject TrackerService _trackerService;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection has to come before the reads below, because _trackerService stays null until
		// the graph fills it.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setContentView(R.layout.settings);

		CompoundButton tracking = (CompoundButton) findViewById(R.id.tracking);
		tracking.setChecked(_trackerService.getTrackerEnabled());
		// The listener is attached after setChecked, so setting the initial state does not write
		// the value back to the service.
		tracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				_trackerService.setTrackerEnabled(isChecked);
			}
		});
	}
}
