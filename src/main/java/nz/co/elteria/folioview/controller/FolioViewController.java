package nz.co.elteria.folioview.controller;

/**
 * Named only in ApplicationModule; it has no part in this build.
 */
public class FolioViewController
{
}
