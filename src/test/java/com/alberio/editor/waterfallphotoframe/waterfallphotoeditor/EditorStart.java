/*
 * Prepares a photo on the emulated external storage, opens EditActivity on it under Robolectric,
 * and saves one frame of its window as a PNG. The copy has to happen before the activity is built,
 * so that the file is already in place when the activity starts.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * The start, not a test (the test command leaves it out): does the host's part of opening the editor.
 * It copies the photo named by -Dphoto into the .temp folder, starts EditActivity with the extra
 * "name" as Android does, and writes what the screen shows to the PNG named by -Dshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorStart {
    @Test
    public void start() throws Exception {
        // photo has no default. Without -Dphoto, getProperty gives null and new File throws
        // NullPointerException.
        File photo = new File(System.getProperty("photo"));
        File temp = new File(Environment.getExternalStorageDirectory(), "Water reflection photo edit/.temp");
        temp.mkdirs();
        // With no copy options, Files.copy fails if a file of that name is already in .temp.
        Files.copy(photo.toPath(), new File(temp, photo.getName()).toPath());
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("name", photo.getName())).setup().get();
        // setup() has already run the activity to resumed. Idling the main looper then runs the
        // work still queued on it, so the frame drawn below includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. With the 360 by 640 dp screen at xhdpi
        // (2 pixels per dp), that is up to 720 by 1280 pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Without -Dshot, the PNG goes to editor.png in the working directory.
        try (OutputStream out = new FileOutputStream(System.getProperty("shot", "editor.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
