/*
 * Finds the current process's name by reading /proc/<pid>/cmdline and caches it, with the pid, in
 * static fields. Later calls return the cached name. After a failed read the name stays null, so
 * the next call reads the file again.
 */
package app.util;

import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.IOUtils;

public class ProcessName {
    private static int pid;
    @Nullable
    private static String processName;

    public static String getProcessName() {
        if (processName == null) {
            if (pid == 0) {
                pid = Process.myPid();
            }

            String name = null;
            if (pid > 0) {
                BufferedReader buffer = null;

                try {
                    String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader is opened, and the previous
                    // thread policy is restored in finally even if opening fails.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        buffer = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    name = buffer.readLine();
                    // An empty file makes readLine return null; checkNotNull then throws, and the
                    // IOException catch does not handle that.
                    Preconditions.checkNotNull(name);
                    // cmdline separates arguments with NUL characters, which trim removes from the
                    // ends, so "app.main\0" becomes "app.main".
                    name = name.trim();
                } catch (IOException e) {
                    // the process name stays unknown
                } finally {
                    IOUtils.closeQuietly(buffer);
                }
            }

            processName = name;
        }

        return processName;
    }
}
