// Stand-in for PdfViewPager's DownloadFile (es.voghdev.pdfviewpager.library.remote), which no
// registry serves: the callbacks of a file download.
package es.voghdev.pdfviewpager.library.remote;

/**
 * Only the listener is declared here; the real interface also has download(url, destinationPath).
 */
public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
