package app.anim;

/**
 * Checks a user name before it is shown or stored.
 */
public class UserNameUtils {

    /** Throws IllegalArgumentException when the name is empty or only blanks. */
    public static void validate(String userName) {
        // trim drops spaces and control characters, so names of only those fail too.
        if (userName == null || userName.trim().isEmpty()) {
            throw new IllegalArgumentException("empty user name");
        }
    }
}
