package app.bodybuilder.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.vf;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.ui.AdRequestParams;
import adweb.AdRequest;
import eraser.EraserCanvasView;
import util.ColorUtil;

/**
 * A consolidated AsyncTask: modes 0 and 1 push the current eraser-view bitmap
 * onto that view's static undo stack; mode 2 builds the ad URL and loads it
 * into the request's WebView.
 */
public final class EncodeAndLoadTask extends AsyncTask<Void, Void, Object> {

    /**
     * Holds an EraserView, EraserCanvasView or AdRequest. The mode decides which cast is used, and
     * a mismatch throws ClassCastException.
     */
    public final Object host;
    public final int mode;

    /**
     * Pushes the current view bitmap onto the static undo stack, off the UI thread.
     */
    public EncodeAndLoadTask(View view, int mode) {
        super();
        // Use mode 0 for EraserView or 1 for EraserCanvasView. Any other value sends
        // doInBackground to the ad branch and its AdRequest cast.
        this.mode = mode;
        this.host = view;
    }

    /** Builds the ad URL for the given request and loads it into its WebView. */
    public EncodeAndLoadTask(AdRequest adRequest) {
        super();
        this.mode = 2;
        this.host = adRequest;
    }

    /** Bitmap -> Base64-encoded string push. */
    public final void process() {
        // Mode 0 uses EraserView's stack. Every other mode is treated as EraserCanvasView.
        switch (mode) {
            case 0:
                // The stack is static, so all EraserView instances share one undo history.
                ArrayList<String> stack = EraserView.undoStack;
                Bitmap bitmap = ((EraserView) host).getBitmap();
                String encoded = null;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception exception) {
                    exception.getMessage();
                }
                // A failed encode still pushes null, so readers of the stack must allow null
                // entries.
                stack.add(encoded);
                break;
            default:
                ArrayList<String> undoBitmaps = EraserCanvasView.undoStack;
                Bitmap eraserViewBitmap = ((EraserCanvasView) host).getBitmap();
                String eraserViewEncoded = null;
                try {
                    ByteArrayOutputStream eraserViewByteArrayOutputStream = new ByteArrayOutputStream();
                    eraserViewBitmap.compress(Bitmap.CompressFormat.PNG, 100, eraserViewByteArrayOutputStream);
                    byte[] eraserViewByteArray = eraserViewByteArrayOutputStream.toByteArray();
                    eraserViewEncoded = Base64.encodeToString(eraserViewByteArray, Base64.DEFAULT);
                } catch (Exception eraserViewException) {
                    eraserViewException.getMessage();
                }
                undoBitmaps.add(eraserViewEncoded);
                break;
        }
    }

    public final void reportUndoSize() {
        switch (mode) {
            case 0:
                System.out.println("%%%%%% AutoErase_undo.size " + EraserView.undoStack.size());
                break;
            default:
                System.out.println("%%%%%% AutoErase_undo.size " + EraserCanvasView.undoStack.size());
                break;
        }
    }

    /**
     * Modes 0 and 1 encode off the UI thread. Mode 2 may block here for up to one second on the
     * future.
     */
    @Override
    public final Object doInBackground(Void... voids) {
        switch (mode) {
            case 0:
                process();
                return null;
            case 1:
                process();
                return null;
            default: {
                try {
                    AdRequest adRequest2 = (AdRequest) host;
                    // Waits at most 1000 ms. On interrupt, failure or timeout the error is logged
                    // and adDataProcessor keeps its previous value.
                    adRequest2.adDataProcessor = (i9) adRequest2.adDataProcessorFuture.get(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    us.h("", e);
                }
                AdRequest adRequest3 = (AdRequest) host;
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) vf.d.m());
                AdRequestParams adRequestParams = adRequest3.params;
                builder.appendQueryParameter("query", (String) adRequestParams.query);
                builder.appendQueryParameter("pubId", (String) adRequestParams.pubId);
                builder.appendQueryParameter("mappver", (String) adRequestParams.appVersion);
                Map extras = (Map) adRequestParams.extraParams;
                // Extras are appended after the three fixed parameters. Each value is cast to
                // String.
                for (String key : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }
                Uri build = builder.build();
                i9 processor = adRequest3.adDataProcessor;
                // Without a processor the plain URI is used. A j9 thrown during processing is
                // logged and the unprocessed URI is kept.
                if (processor != null) {
                    try {
                        Context context = adRequest3.context;
                        build = i9.c(build, processor.b.e(context));
                    } catch (j9 e2) {
                        us.h("Unable to process ad data", e2);
                    }
                }
                // The encoded query is joined to baseUrl with "#", for example
                // base#query=a&pubId=b&mappver=c.
                return ColorHelper.concat(adRequest3.baseUrl(), "#", build.getEncodedQuery());
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                reportUndoSize();
                break;
            case 1:
                reportUndoSize();
                break;
            default: {
                AdRequest adRequest = (AdRequest) host;
                String str = (String) result;
                WebView webView = adRequest.webView;
                // The load is skipped when there is no WebView or no URL was built.
                if (webView != null && str != null) {
                    webView.loadUrl(str);
                }
                break;
            }
        }
    }
}
