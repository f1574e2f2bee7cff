package nz.co.elteria.folioview.toc;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class TocListView
{
}
