package app.anim;

import android.os.Build;

/**
 * Names the maker's Android variant from the device maker: "MIUI", "EMUI", "FLYME" or "".
 */
public class RomUtils {

    public static String getRomName() {
        // Lower-cased, so case is ignored. A missing or unknown maker gives "".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return "MIUI";
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return "EMUI";
        } else if (maker.contains("meizu")) {
            return "FLYME";
        }
        return "";
    }
}
