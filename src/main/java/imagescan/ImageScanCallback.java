/*
 * Callback that reports whether a saved image was scanned, with its URI.
 */
package imagescan;

import android.net.Uri;

/** Told when the media scanner has (or has not) taken in a saved image. */
public interface ImageScanCallback {
    void onImageScanned(boolean success, Uri uri);
}
