package nz.co.elteria.library.operation;

/**
 * Downloads folio content. No part of this build asks it for anything.
 */
public interface DownloadManager
{
}
