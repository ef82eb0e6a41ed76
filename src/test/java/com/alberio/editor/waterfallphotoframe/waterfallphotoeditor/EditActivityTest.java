/*
 * Robolectric tests that drive EditActivity from start to finish. open writes a solid red PNG into
 * the app folder's .temp directory and starts the activity with the file name as the "name" extra.
 * The helpers tap list items, compare drawables by their pixels, send touches and measure colour
 * distance. Each test covers one feature through the activity's public fields: fitting the photo,
 * the water and colour overlays, stickers, the text round trip, filters, saving and the ad.
 * Several tests read EditActivity's static overlay views, and several idle the main looper before
 * reading layout or background results.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;
import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.EditAdListener;
import unnamed.DrawableSticker;

/** What the editor does, on a red photo and Robolectric's 320x470 px screen at density 1. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Matches ImageSaver.folderPath without its leading slash, so saved files are found by listing
     * this folder for plain files.
     */
    static File appFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Water reflection photo edit");
    }

    static EditActivity open(int width, int height) throws IOException {
        // The result of mkdirs is ignored: it is false when the folder already exists, as it does
        // on a second open within one test.
        File temp = new File(appFolder(), ".temp");
        temp.mkdirs();
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // try-with-resources closes the stream before the activity starts, so the file is complete
        // when the editor decodes it.
        try (OutputStream out = new FileOutputStream(new File(temp, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("name", "photo.png")).setup().get();
    }

    static void tapItem(RecyclerView list, int position) {
        // Idling runs pending layout so the holder exists; findViewHolderForAdapterPosition
        // returns null for an item that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean shows(ImageView view, int drawableId) {
        // The comparison is by decoded pixels because each resource decode is a new object; it
        // assumes the view holds a BitmapDrawable.
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawableId);
        return view.getDrawable() != null && ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    static void touch(View view, int action, float x, float y) {
        // One event per call, with metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A drag is a down, one move and an up; with dx = dy = 0 it is a tap at (x, y), which the
     * sticker test uses to hit the corner icons.
     */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * The sum of the absolute RGB channel differences, ignoring alpha, ranges from 0 to 765; for
     * example, (255,50,50) against pure red gives 0+50+50 = 100. The thresholds of 30 and 100
     * leave room for JPEG loss.
     */
    static int distance(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) + Math.abs(Color.green(color) - Color.green(expected))
                + Math.abs(Color.blue(color) - Color.blue(expected));
    }

    @Test
    public void photoIsFittedToTheScreenWithTheTabsAndNoStrip() throws IOException {
        // The photo must fit 310x320 px: a large one shrinks in 0.9 steps, a small one grows in 1.1 steps.
        EditActivity large = open(2000, 1500);
        // The sizes show that each step truncates to int: 2000x1500 shrinks 18 times (1800, 1620,
        // 1458, 1312 and on to 330, then 297). A single exact factor of 0.9^18 would give 300
        // wide.
        assertEquals(297, large.currentBitmap.getWidth());
        assertEquals(222, large.currentBitmap.getHeight());
        assertEquals(297, large.saveLayout.getWidth());
        EditActivity small = open(100, 80);
        // 100x80 grows 12 times, truncating each time (133.1 becomes 133), to 309x242; the next
        // step, 339 wide, would be wider than 310.
        assertEquals(309, small.currentBitmap.getWidth());
        assertEquals(242, small.currentBitmap.getHeight());
        // assertSame shows that photoView displays the fitted bitmap object itself.
        assertSame(small.currentBitmap, ((BitmapDrawable) small.photoView.getDrawable()).getBitmap());
        // One more step from 284x206 would give 312x226, wider than 310.
        EditActivity tiny = open(60, 45);
        assertEquals(284, tiny.currentBitmap.getWidth());
        // saveLayout follows the fitted photo's width, not the screen's width.
        assertEquals(284, tiny.saveLayout.getWidth());
        // All five tabs are shown and every option strip starts GONE, so no strip is open until a
        // tab is tapped.
        for (View tab : new View[]{small.wEffectLayout, small.cEffectLayout, small.stickerLayout, small.textLayout, small.filterLayout}) {
            assertTrue(tab.isShown());
        }
        for (View strip : new View[]{small.waterEffectRecycler, small.colorEffectRecycler, small.stickerRecycler, small.filterRecycler}) {
            assertEquals(View.GONE, strip.getVisibility());
        }
    }

    @Test
    public void waterTabLaysAndRemovesTheWaterBackground() throws IOException {
        EditActivity a = open(400, 300);
        a.wEffectLayout.performClick();
        // Tapping the tab swaps its icon for the _sel drawable, turns its label #FFD600 and opens
        // the strip.
        assertTrue(shows(a.waterEffectImage, R.drawable.ic_water_sel));
        assertEquals(Color.parseColor("#FFD600"), a.waterEffectLabel.getCurrentTextColor());
        assertEquals(View.VISIBLE, a.waterEffectRecycler.getVisibility());
        // Position 3 shows water_bg_03, so the strip's drawables run in order after item 0.
        tapItem(a.waterEffectRecycler, 3);
        assertTrue(shows(EditActivity.frameImage, R.drawable.water_bg_03));
        // After a layout pass, the overlay covers the lower half of the 400x300 photo, which is
        // fitted to 291x218: its height is 218/2 = 109 and its bottom is at the photo's bottom,
        // 218.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(109, EditActivity.frameImage.getHeight());
        assertEquals(218, EditActivity.frameImage.getBottom());
        tapItem(a.waterEffectRecycler, 0);
        // Item 0 clears the overlay's drawable instead of showing an icon.
        assertNull(EditActivity.frameImage.getDrawable());
        // A second tap on the open tab closes its strip and restores the plain icon.
        a.wEffectLayout.performClick();
        assertEquals(View.GONE, a.waterEffectRecycler.getVisibility());
        assertTrue(shows(a.waterEffectImage, R.drawable.ic_water));
    }

    @Test
    public void colorTabLaysTheColorBackgroundAndUnhighlightsWater() throws IOException {
        EditActivity a = open(400, 300);
        a.wEffectLayout.performClick();
        // Opening the colour tab closes the water strip and resets the water icon, so only one tab
        // is highlighted at a time.
        a.cEffectLayout.performClick();
        assertTrue(shows(a.colorEffectImage, R.drawable.ic_color_sel));
        assertTrue(shows(a.waterEffectImage, R.drawable.ic_water));
        assertEquals(View.GONE, a.waterEffectRecycler.getVisibility());
        tapItem(a.colorEffectRecycler, 5);
        assertTrue(shows(EditActivity.colorFrameImage, R.drawable.clr_bg_05));
        // The water overlay stays empty because the colour strip writes only to colorFrameImage.
        assertNull(EditActivity.frameImage.getDrawable());
        tapItem(a.colorEffectRecycler, 0);
        assertNull(EditActivity.colorFrameImage.getDrawable());
    }

    @Test
    public void stickerIsAddedDraggedScaledFlippedAndDeleted() throws IOException {
        EditActivity a = open(400, 300);
        StickerView view = a.stickerView;
        a.stickerLayout.performClick();
        // Position 2 is sticker_03; the new sticker becomes activeSticker, in edit mode, centred
        // in the sticker view.
        tapItem(a.stickerRecycler, 2);
        DrawableSticker sticker = (DrawableSticker) a.activeSticker;
        assertTrue(((BitmapDrawable) sticker.drawable).getBitmap().sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker_03)));
        assertTrue(sticker.inEdit);
        assertEquals(view.getWidth() / 2f, sticker.bounds().centerX(), 1);
        assertEquals(view.getHeight() / 2f, sticker.bounds().centerY(), 1);

        // Dragging from the centre moves the sticker by the same 30 and -10.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 30, -10);
        assertEquals(view.getWidth() / 2f + 30, sticker.bounds().centerX(), 1);
        assertEquals(view.getHeight() / 2f - 10, sticker.bounds().centerY(), 1);
        // A 500 px drag would carry the sticker out of the view, but its right edge stops at the
        // view's width.
        drag(view, sticker.bounds().centerX(), sticker.bounds().centerY(), 500, 0);
        assertEquals(view.getWidth(), sticker.bounds().right, 1);

        float width = sticker.bounds().width();
        // map() returns the corners as x,y pairs; the pairs at 6-7, 2-3 and 0-1 hold the scale,
        // flip and delete handles. A 20 px drag on the first scales the sticker, and zero-length
        // drags tap the others.
        float[] corners = sticker.map();
        drag(view, corners[6], corners[7], 0, 20);
        assertTrue(sticker.bounds().width() > width);
        assertFalse(sticker.flipped);
        corners = sticker.map();
        drag(view, corners[2], corners[3], 0, 0);
        assertTrue(sticker.flipped);
        corners = sticker.map();
        drag(view, corners[0], corners[1], 0, 0);
        assertTrue(view.stickers.isEmpty());
    }

    @Test
    public void textEditorResultBecomesASticker() throws IOException {
        EditActivity a = open(400, 300);
        // The text tab starts EditTextSticker for a result and stays highlighted until the result
        // comes back.
        a.textLayout.performClick();
        assertTrue(shows(a.textImage, R.drawable.ic_text_format_sel));
        assertEquals(Color.parseColor("#FFD600"), a.textLabel.getCurrentTextColor());
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        EditTextSticker editor = Robolectric.buildActivity(EditTextSticker.class, started).setup().get();
        // confirm uses the latest dialog, which is the input dialog of the editor just built.
        EditTextStickerTest.confirm("Hello");
        editor.doneBtn.performClick();
        // Result code 5 marks a finished text; the rendered text travels in the static
        // resultBitmap, not in the intent.
        assertEquals(5, shadowOf(editor).getResultCode());
        Bitmap text = EditTextSticker.resultBitmap;
        assertEquals(editor.previewText.getWidth(), text.getWidth());
        // Comparing against a blank bitmap of the same size shows that the text was actually
        // drawn.
        assertFalse(text.sameAs(Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888)));

        // Delivering code 5 with no data adds one sticker holding that very bitmap and removes the
        // tab highlight.
        shadowOf(a).receiveResult(started, 5, null);
        assertEquals(1, a.stickerView.stickers.size());
        assertSame(text, ((BitmapDrawable) ((DrawableSticker) a.activeSticker).drawable).getBitmap());
        assertTrue(shows(a.textImage, R.drawable.ic_text_format));
    }

    @Test
    public void filtersAreMadeInTheBackgroundAndAlwaysWorkFromTheUnfilteredPhoto() throws Exception {
        EditActivity a = open(400, 300);
        // FilterLoadTask runs on another thread, so the test polls up to 200 times at 20 ms,
        // idling the main looper each time so the posted update can run.
        for (int i = 0; i < 200 && a.thumbnailList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, a.thumbnailList.size());
        assertEquals(6, a.thumbnailsAdapter.getItemCount());
        // Neighbouring thumbnails differ at pixel (0,0), so each of the six filters changes the
        // red photo in its own way.
        for (int i = 1; i < 6; i++) {
            assertNotEquals(a.thumbnailList.get(i - 1).image.getPixel(0, 0), a.thumbnailList.get(i).image.getPixel(0, 0));
        }
        a.filterLayout.performClick();
        tapItem(a.filterRecycler, 0);
        int grey = ((BitmapDrawable) a.photoView.getDrawable()).getBitmap().getPixel(10, 10);
        // Filter 0 turns the red photo into grey (76,76,76).
        assertEquals(Color.rgb(76, 76, 76), grey);
        tapItem(a.filterRecycler, 2);
        // Applying filter 2 after filter 0 gives (255,50,50), a value derived from red rather than
        // from grey, so every filter starts from the unfiltered photo.
        assertEquals(Color.rgb(255, 50, 50), ((BitmapDrawable) a.photoView.getDrawable()).getBitmap().getPixel(10, 10));
        a.doneButton.performClick();
        File[] saved = appFolder().listFiles(File::isFile);
        // The saved JPEG keeps the filtered colour, within a distance of 30.
        assertTrue(distance(BitmapFactory.decodeFile(saved[0].getPath()).getPixel(10, 10), Color.rgb(255, 50, 50)) < 30);
    }

    @Test
    public void doneSavesTheWholePictureAsAJpeg() throws IOException {
        EditActivity a = open(400, 300);
        a.wEffectLayout.performClick();
        // Water item 1 covers the lower half of the photo, and sticker item 1 (sticker_02) is
        // added at the centre.
        tapItem(a.waterEffectRecycler, 1);
        a.stickerLayout.performClick();
        tapItem(a.stickerRecycler, 1);
        float[] corners = ((DrawableSticker) a.activeSticker).map();
        // Idling lays out the overlay and the sticker before the picture is saved.
        shadowOf(Looper.getMainLooper()).idle();
        a.doneButton.performClick();

        File[] saved = appFolder().listFiles(File::isFile);
        // listFiles with File::isFile skips the .temp folder, so exactly one saved file is
        // expected.
        assertEquals(1, saved.length);
        String name = saved[0].getName();
        // The name is the IMG prefix, eight date digits and six time digits.
        assertTrue(name, name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // The saved file is handed to the media scanner, and its name appears in the toast.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(name));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The picture has the fitted photo's size: 400x300 takes three 0.9 steps (360x270,
        // 324x243, 291x218).
        assertEquals(291, picture.getWidth());
        assertEquals(218, picture.getHeight());
        // The top-left pixel is still red; near the bottom, the water overlay has replaced the
        // red.
        assertTrue(distance(picture.getPixel(5, 5), Color.RED) < 30);
        assertTrue(distance(picture.getPixel(5, 210), Color.RED) > 100);
        // The middle of the 291x218 picture is compared with sticker_02's own pixel (48,48).
        int sticker = BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker_02).getPixel(48, 48);
        assertTrue(distance(picture.getPixel(145, 109), sticker) < 30);
        // The flip handle sat beyond the sticker's right-top corner; the saved picture shows photo there.
        assertTrue(distance(picture.getPixel((int) corners[2] + 8, (int) corners[3] - 8), Color.RED) < 30);
    }

    @Test
    public void saveFailureShowsAToast() throws IOException {
        EditActivity a = open(400, 300);
        // The folder is deleted and a plain file is put at its path, so Done cannot save there and
        // must report the failure.
        new File(appFolder(), ".temp/photo.png").delete();
        new File(appFolder(), ".temp").delete();
        appFolder().delete();
        assertTrue(appFolder().createNewFile());
        a.doneButton.performClick();
        // The failure toast has this exact wording.
        assertEquals("Picture cannot be saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheEditor() throws IOException {
        EditActivity a = open(400, 300);
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adIsMadeAndLoadedAndReloadedWhenClosed() throws IOException {
        EditActivity a = open(400, 300);
        // The ad unit id comes from the admob_inter string resource, and the listener is an
        // EditAdListener.
        assertEquals(a.getString(R.string.admob_inter), a.interstitialAd.adUnitId);
        assertTrue(a.interstitialAd.listener instanceof EditAdListener);
        // A request is already loaded at start; closing the ad must store a new request object.
        Object first = a.interstitialAd.request;
        assertNotNull(first);
        a.interstitialAd.listener.onAdClosed();
        assertNotSame(first, a.interstitialAd.request);
    }
}
