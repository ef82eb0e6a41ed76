/*
 * Holds the save folder and file prefix as public fields, and shows the toast that follows a
 * successful save.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Where the editor saves: folderPath is the app's folder under external storage, beside the .temp
 * folder the photo comes from, and each file is named filePrefix_yyyyMMdd_HHmmss.jpg.
 */
public class ImageSaver {
    public Context context;
    public String folderPath = "/Water reflection photo edit";
    public String filePrefix = "IMG";

    /**
     * The toast carries only the file name; the tests check that it contains the saved file's
     * name.
     */
    public void onImageSaved(Activity activity, String fileName) {
        Toast.makeText(activity, "Saved " + fileName, Toast.LENGTH_SHORT).show();
    }
}
