/*
 * Injects itself from the application graph when its view is built, then fills the inflated grid
 * with a cover adapter over the folios the library view model gives as displayable, passing the
 * model and preview provider on for the covers.
 */
package nz.co.elteria;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import nz.co.elteria.library.CoverAdapter;
import nz.co.elteria.library.CoverGridView;
import nz.co.elteria.library.model.LibraryViewModel;
import nz.co.elteria.library.preview.FolioPreviewProvider;

/**
 * The library as a grid of covers.
 */
public class NativeLibraryFragment extends Fragment
{
	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _previewProvider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Injection must come first, since the fields are read two lines below.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		View view = inflater.inflate(R.layout.native_library, container, false);
		CoverGridView coverGrid = (CoverGridView) view.findViewById(R.id.coverGrid);
		coverGrid.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
		return view;
	}
}
