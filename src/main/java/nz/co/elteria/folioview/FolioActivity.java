/*
 * Opens the folio whose id arrives in the intent, builds one vertical column of content views per
 * article, and reveals each column only when its content reports ready. onCreate injects the
 * fields, records the folio in FolioViewModel, reads the article list through FolioXmlReader, and
 * asks ContentFactory for one view per tile. Each column's position in _articleViews is the key
 * that its ContentReadyHandler passes back. onShowContent and onHideContent use that key to toggle
 * the same column.
 */
package nz.co.elteria.folioview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.content.ContentFactory;
import nz.co.elteria.content.ContentReadyHandler;
import nz.co.elteria.content.IContent;
import nz.co.elteria.content.delegates.IContentLifecycle;
import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;
import nz.co.elteria.foliomodel.Tile;
import nz.co.elteria.foliomodel.parser.FolioXmlReader;
import nz.co.elteria.folioview.model.FolioViewModel;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.model.Article;
import nz.co.elteria.model.Folio;
import nz.co.elteria.utils.concurrent.ThreadUtils;

/**
 * The reader: the articles of one folio, top to bottom. Its content is read from FOLIO_FILE in the
 * folio's folder, folios/&lt;id&gt; in the app's files. Each article stays hidden until all of its
 * content is ready to display.
 */
public class FolioActivity extends Activity implements ContentReadyHandler.ContentReadyListener
{
	public static final String EXTRA_FOLIO_ID = "folioId";
	public static final String FOLIO_FILE = "folio.xml";

	@Inject FolioViewModel _folioViewModel;
	@Inject LibraryModel _libraryModel;
	@Inject FolioXmlReader _folioXmlReader;
	@Inject ContentFactory _contentFactory;
	@Inject ThreadUtils _threadUtils;

	/**
	 * Columns in article order; an article's index here is its ready-handler key, so entries are
	 * only appended.
	 */
	private final List<View> _articleViews = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must come before any field is used below; every @Inject field is null until
		// then.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setContentView(R.layout.folio);

		String folioId = getIntent().getStringExtra(EXTRA_FOLIO_ID);
		// An id that is not in the library gives a null folio, which is passed on as is.
		Folio folio = _libraryModel.getFolios().get(folioId);
		_folioViewModel.setCurrentFolio(folio);

		// Starts empty, so a failed read below leaves a screen with no articles instead of ending
		// onCreate.
		List<Article> articles = new ArrayList<Article>();
		try
		{
			// For id "42" the file is <files dir>/folios/42/folio.xml.
			articles = _folioXmlReader.read(new File(new File(getFilesDir(), "folios/" + folioId), FOLIO_FILE));
		}
		catch (Exception e)
		{
			// Any exception from the read, such as an XML error or a bad page number, is logged
			// here.
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, e, "Cannot read folio %s", folioId);
		}

		ViewGroup articlesView = (ViewGroup) findViewById(R.id.articles);
		for (Article article : articles)
		{
			LinearLayout articleView = new LinearLayout(this);
			articleView.setOrientation(LinearLayout.VERTICAL);
			// Hidden but still laid out, so each column keeps its place while the others become
			// ready.
			articleView.setVisibility(View.INVISIBLE);
			articlesView.addView(articleView);

			List<IContent> contentList = new ArrayList<IContent>();
			for (Tile tile : article.getTiles())
			{
				IContent content = _contentFactory.contentForTile(article, tile, this);
				// Tiles the factory returns no content for are left out of both the view and the
				// ready set.
				if (content != null)
				{
					// Each content object the factory returns must be a View for this cast to
					// succeed.
					articleView.addView((View) content);
					contentList.add(content);
				}
			}

			// Added before the handler is made, so size() - 1 is this article's index: the first
			// article gets key 0.
			_articleViews.add(articleView);
			// The handler lives as long as the content, whose signals hold it
			new ContentReadyHandler(_articleViews.size() - 1, contentList, this, IContentLifecycle.ReadyState.READY_TO_DISPLAY, _threadUtils);
		}
	}

	@Override
	public void onShowContent(Object key)
	{
		// The key is the Integer index given to the handler in onCreate.
		_articleViews.get((Integer) key).setVisibility(View.VISIBLE);
	}

	@Override
	public void onHideContent(Object key)
	{
		_articleViews.get((Integer) key).setVisibility(View.INVISIBLE);
	}
}
