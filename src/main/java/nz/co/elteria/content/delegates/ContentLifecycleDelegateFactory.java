package nz.co.elteria.content.delegates;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class ContentLifecycleDelegateFactory
{
}
