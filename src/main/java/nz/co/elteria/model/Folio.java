package nz.co.elteria.model;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nz.co.elteria.signal.Signal;
import nz.co.elteria.signal.SignalFactory;

/**
 * An issue of the publication. Persisted by ORMLite through res/raw/ormlite_config.
 */
public class Folio
{
	/**
	 * Injected statically, so it must be set before the first Folio is made, including those
	 * ORMLite builds.
	 */
	@Inject static SignalFactory _signalFactory;

	private String id;
	private String title;
	private String previewImageUrl;

	/**
	 * With the factory not yet injected, this initializer throws NullPointerException.
	 */
	private final Signal<List<PropertyChange<Folio>>> _changedSignal = _signalFactory.createSignal();

	/**
	 * For ORMLite, which sets the fields itself.
	 */
	Folio()
	{
	}

	public Folio(String id, String title, String previewImageUrl)
	{
		this.id = id;
		this.title = title;
		this.previewImageUrl = previewImageUrl;
	}

	public String getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
		// Dispatches even when the title is unchanged; handlers run on the caller's thread.
		_changedSignal.dispatch(Collections.singletonList(new PropertyChange<Folio>("title")));
	}

	/**
	 * @return the URL of the cover image
	 */
	public String getPreviewImageUrl()
	{
		return previewImageUrl;
	}

	public Signal<List<PropertyChange<Folio>>> getChangedSignal()
	{
		return _changedSignal;
	}
}
