/*
 * Joins a folder and a name with java.io.File; a null folder yields the name alone.
 */
package unnamed;

import java.io.File;

public class PathUtils {
    /**
     * The path of name inside folder, with one separator between them.
     */
    public static String combine(String folder, String name) {
        return new File(folder, name).getPath();
    }
}
