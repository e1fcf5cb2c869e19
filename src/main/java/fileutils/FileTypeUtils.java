/*
 * Derives name, extension and MIME type from a path string, each step building on the one before.
 * A null path gives "" at every level, and no file is opened.
 */
package fileutils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** Names and types of files, from their paths. */
public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /** The file's name: the part of the path after the last '/'. */
    public static String getName(String path) {
        if (path == null) return "";
        return new File(path).getName();
    }

    /** The extension after the name's last '.', lower case, without the dot ("" when none). */
    public static String getExtension(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        // Example: "/a/Report.PDF" gives "pdf", a name with no dot gives "", and "archive.tar.gz"
        // gives only "gz".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The file's MIME type from its extension (e.g. "image/png"); the extension itself when unknown. */
    public static String getFileType(String path) {
        String ext = getExtension(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // An unknown or empty extension is returned as it is, so callers may get "" or a bare
        // extension instead of a MIME type.
        return type != null ? type : ext;
    }
}
