/*
 * A ViewGroup that holds one row of CoverViews, one per column, inflated at construction and
 * sharing one load priority generator. onMeasure splits the width evenly after padding and
 * spacing, sizes each cover to that width, and makes the row as tall as its tallest cover plus the
 * vertical spacing. onLayout then places the covers left to right, bottom-aligned above that
 * spacing.
 */
package nz.co.elteria.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import nz.co.elteria.R;
import nz.co.elteria.foliomodel.Dimension;
import nz.co.elteria.library.preview.FolioPreviewProvider;
import nz.co.elteria.library.preview.PreviewLoadPriority;

public class CoverGroup extends ViewGroup
{
    private Dimension _coverDimension = new Dimension(0,0);
    private List<CoverView> _coverViews;
    private int _verticalSpacing;
    private final int _paddingLeft;
    private final int _paddingRight;
    private int _coverWidth = 0;
    private int _horizontalSpacing;
    private int _numColumns;
    private FolioPreviewProvider _previewProvider;
    
    public CoverGroup(Context context, int numColumns, int horizontalSpacing, int verticalSpacing, 
    		PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
    {
        super(context);

        _numColumns = numColumns;
        _coverViews = new ArrayList<CoverView>(_numColumns);
        _previewProvider = previewProvider;

        _horizontalSpacing = horizontalSpacing;
        _verticalSpacing = verticalSpacing;
        // Edge padding equals the horizontal spacing, so the outer edges get the same gap as the
        // space between covers.
        _paddingLeft = horizontalSpacing;
        _paddingRight = horizontalSpacing;

        for (int i = 0; i < numColumns; i++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CoverView child = (CoverView) inflater.inflate(R.layout.cover_view, null);
            child.setLoadPriorityGenerator(loadPriorityGenerator);
            _coverViews.add(child);
            this.addView(child);
        }
    }
    
    /**
     * Throws IndexOutOfBoundsException for any column at or beyond _numColumns.
     */
    public CoverView getCoverView(int columnNumber) {
    	return _coverViews.get(columnNumber);
    }
    
    public int getNumColumns() { 
    	return _numColumns;
    }
    
    public int getCoverWidth()
    {
        return _coverWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int lastRight = _paddingLeft;

        for (int i = 0; i < _numColumns; i++)
        {

            CoverView coverView = getCoverView(i);
            // Bottom-aligns each cover: its bottom sits _verticalSpacing above the row's bottom,
            // so shorter covers start lower.
            coverView.layout(lastRight, getMeasuredHeight() - coverView.getMeasuredHeight() - _verticalSpacing,
                    lastRight + coverView.getMeasuredWidth(), getMeasuredHeight() - _verticalSpacing);

            // Advancing by _coverWidth matches each cover's measured width, since onMeasure sizes
            // every cover to exactly that width.
            lastRight = lastRight + _coverWidth + _horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 1000 px wide, spacing 20, 3 columns gives (1000 - 40 - 20 - 20) / 3 = 306 by
        // integer division, leaving the 2 px remainder at the right edge.
        _coverWidth = (totalWidth - _horizontalSpacing * (_numColumns - 1) - _paddingLeft - _paddingRight) / _numColumns;
        int maxHeight = 0;

        if(_coverDimension.width != _coverWidth)
        {
        	_previewProvider.setPortraitWidthToCache(_coverWidth);
        }
        
        for (int i = 0; i < _numColumns; i++)
        {

            CoverView coverView = getCoverView(i);
            coverView.setCoverWidth(_coverWidth);
            // forceLayout makes the cover measure again even when the spec repeats, because
            // setCoverWidth may have changed its content.
            coverView.forceLayout();
            // The width is fixed and the height is left unspecified, so each cover picks its own
            // height for that width.
            coverView.measure(MeasureSpec.makeMeasureSpec(_coverWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            
            if (coverView.getMeasuredHeight() > maxHeight) 
            {
            	maxHeight = coverView.getMeasuredHeight();
            }

        }

        // The row takes the full width it was offered, and its height leaves room for the bottom
        // spacing used in onLayout.
        setMeasuredDimension(totalWidth, maxHeight + _verticalSpacing);
    }
}
