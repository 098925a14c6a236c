package app.fileio;

import java.io.File;

/**
 * Turns the paths FileUtil is given into files, written in this platform's form.
 */
public class FilePathResolver {

    /**
     * Only the path string is converted; the file is neither checked nor created here.
     */
    public static File getFile(String path) {
        return new File(PathUtil.toPlatformPath(path));
    }

    /** The file, with its parent folders made so that it can be written. */
    public static File getWritableFile(String path) {
        File file = getFile(path);
        File parent = file.getParentFile();
        // A bare file name has no parent folder, so it is returned without making any folder.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
