package app.anim;

/**
 * Where the emoticon images are: asset folder "face", one ".png" file each.
 */
public class ImportFlag {

    public static final String BASE_DIR = "face";
    /**
     * Includes the dot, so append it straight to the base file name.
     */
    public static final String FILE_EXT = ".png";
}
