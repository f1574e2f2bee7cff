package nz.co.elteria;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.google.common.base.Strings;

import javax.inject.Inject;

import nz.co.elteria.auth.AuthenticationFragment;
import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.library.HtmlLibraryView;

/**
 * The launcher: the library, as an HTML page when the settings name one, else as a grid of covers.
 */
public class LibraryActivity extends Activity
{
	@Inject SettingsService _settingsService;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must come before the settings are read below; _settingsService is null until
		// then.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setContentView(R.layout.library_activity);

		// On a restore the fragment manager puts back the fragment added before, so adding again
		// would stack a second library.
		if (savedInstanceState == null)
		{
			// An absent or empty library URL setting picks the cover grid.
			Fragment library = Strings.isNullOrEmpty(_settingsService.getString(HtmlLibraryView.LIBRARY_URL_SETTING))
					? new NativeLibraryFragment() : new HtmlLibraryFragment();
			getFragmentManager().beginTransaction().add(R.id.libraryContainer, library).commit();
		}
	}

	/**
	 * Opens the sign-in dialog.
	 */
	public void showAuthentication()
	{
		new AuthenticationFragment().show(getFragmentManager(), AuthenticationFragment.TAG);
	}
}
