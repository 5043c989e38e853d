/*
 * Wraps File creation, existence checks and length as instance methods; length returns 0 for a
 * missing file.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean exists(File file) {
        return file.exists();
    }

    public File createFile(String path) {
        return new File(path);
    }

    public long getFileLength(File file) {
        return file.length();
    }
}
