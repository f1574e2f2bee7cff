/*
 * Wraps the Adobe Reader native engine as a PdfLibrary. The constructor loads the native library
 * and creates the viewer. newPdfDocument hands out reference-counted documents, cached by file
 * path. releaseResources and trimCache free the viewer cache and the bitmap pool, and these
 * methods, like document creation, are synchronized on the instance.
 */
package nz.co.elteria.pdf;

import android.content.Context;

import com.adobe.reader.ARApp;
import com.adobe.reader.ARDocViewManager;
import com.adobe.reader.ARViewer;
import com.adobe.reader.JNIInitializer;

import nz.co.elteria.debug.log.DpsLog;
import nz.co.elteria.debug.log.DpsLogCategory;

public class TetraPdfLibrary extends PdfLibrary {
    /**
     * Static, so all instances share one viewer, and a later construction replaces the earlier
     * one.
     */
    private static ARViewer                    _arViewer = null;

    public TetraPdfLibrary(Context appContext) {
        super(appContext);

        // _initialized records whether the native library loaded. When it is false, no viewer is
        // created and newPdfDocument returns null.
        _initialized = JNIInitializer.ensureInit(appContext.getApplicationInfo().dataDir + "/lib/libAdobeReader.so");

        if (_initialized) {
            ARApp.init(_appContext);
            _arViewer = new ARViewer(_appContext, this);
        } else {
            DpsLog.e(DpsLogCategory.PDF, "PdfLibrary initialization failed.");
        }
    }

    @Override
    public synchronized PdfDocument newPdfDocument(String filePath) {
        if (null == filePath || filePath.isEmpty())
            throw new IllegalArgumentException("PDF filePath argument is invalid.");
        PdfDocument retval;

        if (!_initialized) {
            retval = null;
        } else {
            ARApp.getBitmapPool().onNewPDFDocument();
            // A second request for the same path returns the cached object rather than opening the
            // file again.
            retval      = _pdfDocMap.get(filePath);
            if (retval == null) {
                DpsLog.d(DpsLogCategory.PDF, "PdfLibrary.newPdfDocument %s", filePath);
                retval = new TetraPdfDocument(this, filePath);
                _pdfDocMap.put(filePath, retval);
            }
            // AddRef runs on cache hits too, so two calls with one path give one document holding
            // two references.
            retval.AddRef();
        }
        return retval;
    }

    @Override
    public void postToWorkerThread(Runnable r) {
        // With no viewer the runnable is silently dropped, not run.
        if (_arViewer != null)
            _arViewer.postToWorkerThread(r);
    }

    @Override
    public synchronized void releaseResources() {
        super.releaseResources();
        // Passing null gives the viewer no active document manager to keep while trimming.
        trimCache(null);
        ARApp.getBitmapPool().releaseResource();
    }

    public synchronized void trimCache(ARDocViewManager activeDocViewManager) {
        if (_arViewer != null)
            _arViewer.trimCache(activeDocViewManager);
    }



}
