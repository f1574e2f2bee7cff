/*
 * Feeds a list view with rows of folios, each row holding _numColumns covers. Row counts and row
 * items come from slicing _folioList by the column count. getView reuses a CoverGroup only when
 * its column count still matches. The folio list is replaced on the UI thread whenever the view
 * model's changed signal fires. Filtering only asks the model to recompute its displayable folios,
 * so results arrive through that signal rather than through publishResults.
 */
package nz.co.elteria.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

import nz.co.elteria.library.model.LibraryViewModel;
import nz.co.elteria.library.preview.FolioPreviewProvider;
import nz.co.elteria.library.preview.PreviewLoadPriority;
import nz.co.elteria.model.Folio;
import nz.co.elteria.signal.Signal;

/**
 * The cover adapter used by library view. Each row is a group of covers, one per column.
 *
 */
public class CoverAdapter extends BaseAdapter implements Filterable {
    /**
     * May be null; getCount treats null as zero rows.
     */
    private List<Folio> _folioList = null;
	private final Activity _activity;
    private CoverFilter _coverFilter = null;
    /**
     * Kept above zero by setNumColumns, so the divisions and multiplications that use it are
     * always defined.
     */
    private int _numColumns = 1;
    private int _verticalSpacing;
    private int _horizontalSpacing;
    FolioPreviewProvider _previewProvider;

    private final Signal.Handler<Void> _changeHandler;
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

    private LibraryViewModel _libraryViewModel;

    public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folioList;
        _libraryViewModel = libraryViewModel;

        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void item) {
                setFolioList(libraryViewModel.getDisplayableFolios());

            }
        };

        libraryViewModel.getChangedSignal().add(_changeHandler);
        // One generator is shared by every CoverGroup this adapter creates, with the IN_VIEW
        // reason.
        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }
    
    // The list view observes the adapter while attached to its window. The view model outlives
    // both, so the adapter follows it only while it is observed.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }

    public void setNumColumns(int columnNumber) {
    	// Zero or negative counts are ignored, which keeps getCount from dividing by zero. An
    	// unchanged count skips a needless refresh.
    	if (columnNumber > 0 && _numColumns != columnNumber) {
    		_numColumns = columnNumber;
    		notifyDataSetChanged();
    	}
    }
    
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
    	_verticalSpacing = verticalSpacing;
    	_horizontalSpacing = horizontalSpacing;
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last row still counts: 7 folios in 3 columns gives ceil(7 / 3.0)
        // = 3 rows.
        return (int) (_folioList == null ? 0d : Math.ceil(_folioList.size() / (double) _numColumns));
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
    	// Example: row 2 with 3 columns over 7 folios gives start 6 and end min(9, 7) = 7, a
    	// one-folio slice.
    	int startIndex = position * _numColumns;
    	int endIndex = Math.min(startIndex + _numColumns, _folioList.size());
        // subList returns a view backed by _folioList, not a copy.
        return _folioList == null ? null : _folioList.subList(startIndex, endIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
    	CoverGroup coverGroup;
    	
    	// A recycled row is reused only if its column count matches; after a column change, new
    	// groups are built with the current spacing.
    	if (view instanceof CoverGroup && ((CoverGroup)view).getNumColumns() == _numColumns) {
    		coverGroup = (CoverGroup)view;
    	}
    	else {
    		coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
    	}

        for (int i = 0; i < _numColumns; i++) {
            // Example: row 2, column 1 with 3 columns maps to folio 7.
            int folioIndex = position * _numColumns + i;
            CoverView coverView = coverGroup.getCoverView(i);
            if (folioIndex < _folioList.size()) {
                Folio folio = _folioList == null ? null : _folioList.get(folioIndex);
                coverView.setFolio(folio);
            }
            else {
                // Cells past the end of the list are cleared so a recycled group does not keep
                // showing old folios.
                coverView.setFolio(null);
            }
        }

        return coverGroup;
    }

    private void setFolioList (final List<Folio> newValue) {
        // runOnUiThread swaps the list and notifies observers on the UI thread, because the signal
        // can fire from filtering, which Filter runs on a worker thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list is ignored, and a list equal element by element to the current one
                // causes no refresh.
                if (newValue != null && !newValue.equals(_folioList)) {
                    _folioList = newValue;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused for every getFilter call.
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }

        return _coverFilter;
    }

    private class CoverFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            // Get a new filtered folio list from the model and publish it through the change signal
            _libraryViewModel.updateDisplayableFolios();

            // Returning null hands publishResults nothing; the filtered list reaches the adapter
            // through the model's changed signal instead.
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        }
    }
}
