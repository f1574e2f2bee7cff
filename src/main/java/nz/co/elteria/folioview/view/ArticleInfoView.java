package nz.co.elteria.folioview.view;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class ArticleInfoView
{
}
