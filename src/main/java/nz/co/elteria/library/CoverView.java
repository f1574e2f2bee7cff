/*
 * Shows one folio as a cover image above its title, with the image height derived from a width the
 * caller gives, and on a tap starts FolioActivity with that folio's id. The image and title views
 * are looked up in onFinishInflate, so setFolio and setCoverWidth may only run after inflation.
 * FolioPreviewProvider loads the cover image itself into the image view.
 */
package nz.co.elteria.library;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.folioview.FolioActivity;
import nz.co.elteria.library.preview.FolioPreviewProvider;
import nz.co.elteria.library.preview.PreviewLoadPriority;
import nz.co.elteria.model.Folio;

/**
 * One cover in the library: the folio's cover image above its title. A tap opens the folio.
 */
public class CoverView extends LinearLayout implements View.OnClickListener
{
	/** Covers are portrait, three wide by four high. */
	private static final float COVER_ASPECT = 4f / 3f;

	@Inject FolioPreviewProvider _previewProvider;

	private ImageView _image;
	private TextView _title;
	private Folio _folio = null;
	private PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

	public CoverView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Injection in the constructor makes _previewProvider ready before any call to setFolio.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setOnClickListener(this);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		_image = (ImageView) findViewById(R.id.coverImage);
		_title = (TextView) findViewById(R.id.coverTitle);
	}

	/**
	 * Shows the folio's title and cover; null clears both and leaves the slot empty.
	 */
	public void setFolio(Folio folio)
	{
		_folio = folio;
		// INVISIBLE rather than GONE, so an empty slot still keeps its place in the layout.
		setVisibility(folio == null ? INVISIBLE : VISIBLE);
		_title.setText(folio == null ? null : folio.getTitle());
		_previewProvider.displayPreview(folio, _image);
	}

	public void setCoverWidth(int width)
	{
		// Only the height is set, derived from the given width: a width of 300 gives 300 × 4/3 =
		// 400.
		_image.getLayoutParams().height = Math.round(width * COVER_ASPECT);
	}

	public void setLoadPriorityGenerator(PreviewLoadPriority.PreviewLoadPriorityGenerator loadPriorityGenerator)
	{
		_loadPriorityGenerator = loadPriorityGenerator;
	}

	@Override
	public void onClick(View view)
	{
		// A tap on an empty slot does nothing.
		if (_folio != null)
		{
			Intent intent = new Intent(getContext(), FolioActivity.class);
			// FolioActivity looks this id up in LibraryModel's folio map.
			intent.putExtra(FolioActivity.EXTRA_FOLIO_ID, _folio.getId());
			getContext().startActivity(intent);
		}
	}
}
