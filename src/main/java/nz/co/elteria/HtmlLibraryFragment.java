package nz.co.elteria;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.elteria.library.HtmlLibraryView;

/**
 * The library as the HTML page that the settings name.
 */
public class HtmlLibraryFragment extends Fragment
{
	/**
	 * The view is built in code from the activity, so the inflater and container go unused.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return new HtmlLibraryView(getActivity());
	}
}
