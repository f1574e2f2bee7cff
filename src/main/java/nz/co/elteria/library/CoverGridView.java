/*
 * A ListView that shows the library as rows of covers. It chooses the adapter's column count from
 * its measured width in density units and the device orientation, and can show an entitlement
 * banner as a header. Each constructor injects from the application graph before reading
 * attributes and settings, because processAttributes uses the injected services. The banner's
 * visibility follows sign-in changes from the library model and is switched on the UI thread
 * through post.
 */
package nz.co.elteria.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import dagger.ObjectGraph;

import java.util.List;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.configuration.SettingsService;
import nz.co.elteria.library.model.LibraryModel;
import nz.co.elteria.model.Orientation;
import nz.co.elteria.model.PropertyChange;
import nz.co.elteria.signal.Signal;
import nz.co.elteria.utils.AssetUtils;
import nz.co.elteria.utils.DeviceUtils;

public class CoverGridView extends ListView
{
    private Context _context;
    private AttributeSet _attrs;
    private CoverAdapter _adapter;
    private float _dpiMultiplier;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private EntitlementBannerView _entitlementBanner;
    private boolean _bannerAvailable = false;
    private Boolean _bannerAutoHide;
    @Inject SettingsService _settingsService;
    @Inject LibraryModel _libraryModel;
    @Inject DeviceUtils _deviceUtils;
    @Inject AssetUtils _assetUtils;

    public CoverGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        MainApplication app = (MainApplication)(context.getApplicationContext());
        ObjectGraph graph = app.getApplicationGraph();
        // Injection has to come first, because processAttributes below reads _settingsService and
        // _assetUtils.
        graph.inject(this);

        _context = context;
        _attrs = attrs;

        // Headers are added here in the constructor, before any setAdapter call, which older
        // ListView versions require.
        processAttributes();

        // Dividing xdpi by the default density of 160 converts pixels to density units. For example,
        // at xdpi 320 a 1080 px width gives 540, which is 3 columns in portrait.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    public CoverGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        MainApplication app = (MainApplication)(context.getApplicationContext());
        ObjectGraph graph = app.getApplicationGraph();
        graph.inject(this);

        _context = context;
        _attrs = attrs;

        processAttributes();

        // Same density conversion as in the two-argument constructor.
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The library model outlives this view, so it lets go of the handler until attached again.
        _libraryModel.getChangedSignal().remove(_changeHandler);
    }

    private void processAttributes()
    {
        // getBoolean returns a Boolean that may be null; canShowEntitlementBanner treats null as
        // not auto-hiding.
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();

        // The horizontal and vertical spacing attributes of the CoverGridView styleable default to
        // 0 px.
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
        _verticalSpacing= a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);
        // Called after the spacing is read, because the blank header takes its height from
        // _verticalSpacing, and before the TypedArray is recycled.
        addHeaders();
        a.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {

        // Any adapter that is not a CoverAdapter is ignored entirely, and the list keeps whatever
        // adapter it had.
        if (adapter instanceof CoverAdapter)
        {
            ((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            // Spacing is handed over before the adapter is attached, so the first CoverGroups are
            // built with it.
            super.setAdapter(adapter);
            _adapter = (CoverAdapter) adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Converts pixels to density units. Example: in landscape at xdpi 240 (multiplier 1.5),
        // 1920 px gives 1280, which falls in the last branch and yields 6 columns.
        float width = getMeasuredWidth() / _dpiMultiplier;

        // Before an adapter is set, measuring changes nothing; because setNumColumns ignores an
        // unchanged count, repeated measure passes do not refresh the list.
        if (_adapter != null)
        {
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT)
            {
                // Portrait bands: below 300 gives 1 column, below 512 gives 2, below 1024 gives 3,
                // and anything wider gives 4.
                if (width < 300)
                {
                    _adapter.setNumColumns(1);
                }
                else if (width < 512)
                {
                    _adapter.setNumColumns(2);
                }
                else if (width < 1024)
                {
                    _adapter.setNumColumns(3);
                }
                else
                {
                    _adapter.setNumColumns(4);
                }
            }
            else
            {
                // Landscape bands start at 2 columns and step up at 400, 500, 700 and 1024,
                // reaching 6.
                if (width < 400)
                {
                    _adapter.setNumColumns(2);
                }
                else if (width < 500)
                {
                    _adapter.setNumColumns(3);
                }
                else if (width < 700)
                {
                    _adapter.setNumColumns(4);
                }
                else if (width < 1024)
                {
                    _adapter.setNumColumns(5);
                }
                else
                {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    private void addHeaders()
    {
        addEntitlementBanner();

        // Add blank view to display on the top.
        View blankView = new View(this.getContext());
        // The blank header's height equals the vertical spacing, which puts a gap above the first
        // row of covers.
        blankView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _verticalSpacing));
        addHeaderView(blankView);
    }

    private void addEntitlementBanner()
    {
        if (entitlementBannerConfigured())
        {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View line = inflater.inflate(R.layout.entitlement_banner, null);

            _entitlementBanner = (EntitlementBannerView)line.findViewById(R.id.entitlementBanner);
            // The banner header is always added when it is configured but starts hidden, so later
            // sign-in changes only flip its visibility.
            _entitlementBanner.setVisibility(View.GONE);
            addHeaderView(line);

            if (canShowEntitlementBanner())
            {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean canShowEntitlementBanner()
    {
        // Shown when the user is not signed in, or when the auto-hide setting is unset or false.
        // For example, a signed-in user with auto-hide true gets no banner.
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
    }

    private boolean entitlementBannerConfigured()
    {
        // _bannerAvailable is read once in processAttributes, while the settings service's viewer
        // check is evaluated on every call.
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner()
    {
        // The configured check comes first and short-circuits, because _entitlementBanner exists
        // only when the banner was configured at construction.
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
    }

    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changes)
        {
            for (PropertyChange<LibraryModel> change : changes)
            {
                if (change.getPropertyName().equals("isSignedIn"))
                {
                    // Acts only when the wanted state differs from what is shown, so repeated
                    // isSignedIn changes with the same outcome do nothing.
                    if (canShowEntitlementBanner() != isShowingEntitlementBanner())
                    {
                        // post queues the change on the view's UI thread, since the signal may
                        // dispatch from another thread.
                        post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Visibility is toggled from the current state at run time rather
                                // than set to the wanted state.
                                if (isShowingEntitlementBanner())
                                {
                                    _entitlementBanner.setVisibility(View.GONE);
                                }
                                else
                                {
                                    _entitlementBanner.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        }
    };
}
