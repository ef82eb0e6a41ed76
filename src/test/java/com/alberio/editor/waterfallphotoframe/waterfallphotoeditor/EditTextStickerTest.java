/*
 * Robolectric tests for EditTextSticker on its own. Before each test a fresh editor is built and
 * the input dialog it shows on start is kept. confirm is shared with EditActivityTest for typing
 * and accepting text. The tests cover the preview, the style, size, pattern and colour panels, the
 * guard against empty text, and the two exits that return 0 and reset StickerState.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor;

import static com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.EditActivityTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.StickerState;

/** What the text editor does; handing its result to the photo is in EditActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class EditTextStickerTest {
    EditTextSticker editor;
    Dialog dialog;

    @Before
    public void open() {
        editor = Robolectric.buildActivity(EditTextSticker.class).setup().get();
        // The editor opens its input dialog during setup, so the latest dialog is that one.
        dialog = ShadowDialog.getLatestDialog();
    }

    /** Types text into the editor's input dialog and presses OK. */
    static void confirm(String text) {
        // The dialog is looked up again here because EditActivityTest calls this method without a
        // field of its own.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add)).setText(text);
        dialog.findViewById(R.id.img_ok).performClick();
        // Idling runs anything the click posted to the main looper before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextGoesToThePreview() {
        assertTrue(dialog.isShowing());
        confirm("Hello");
        assertEquals("Hello", editor.previewText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void styleTabListsTheFontsAndSetsThePreviewTypeface() throws Exception {
        confirm("Hello");
        editor.fontStyleBtn.performClick();
        assertEquals(View.VISIBLE, editor.styleOp.getVisibility());
        // The grid has one row for each file under assets/fonts.
        assertEquals(editor.getAssets().list("fonts").length, editor.styleList.getAdapter().getItemCount());
        Typeface before = editor.previewText.getTypeface();
        tapItem(editor.styleList, 1);
        // Each tap creates a new Typeface, so the preview's typeface object must change, and the
        // tapped index is stored in StickerState.
        assertNotSame(before, editor.previewText.getTypeface());
        assertEquals(1, StickerState.selectedIndex);
    }

    @Test
    public void sizeBarSetsTheSizeAndSnapsBackTo25() {
        confirm("Hello");
        editor.fontSizeBtn.performClick();
        assertEquals(View.VISIBLE, editor.sizeOp.getVisibility());
        // The progress value becomes the text size in px, since the density is 1.
        editor.sizeSeekBar.setProgress(40);
        assertEquals(40f, editor.previewText.getTextSize(), 0.01);
        // Progress below 25 is pushed back to 25: setting 10 leaves both the bar and the text size
        // at 25.
        editor.sizeSeekBar.setProgress(10);
        assertEquals(25, editor.sizeSeekBar.getProgress());
        assertEquals(25f, editor.previewText.getTextSize(), 0.01);
    }

    @Test
    public void patternFillsTheTextAndAColourDropsIt() {
        confirm("Hello");
        editor.fontBackgroundBtn.performClick();
        assertEquals(View.VISIBLE, editor.bgOp.getVisibility());
        // A pattern sets a shader on the text paint. Choosing a colour afterwards removes the
        // shader, closes the pattern panel and leaves the text unchanged.
        tapItem(editor.backgroundList, 2);
        assertNotNull(editor.previewText.getPaint().getShader());
        editor.fontColorBtn.performClick();
        assertEquals(View.VISIBLE, editor.colorOp.getVisibility());
        assertEquals(View.GONE, editor.bgOp.getVisibility());
        // Position 4 resolves to R.color.c_5.
        tapItem(editor.colorList, 4);
        assertEquals(editor.getColor(R.color.c_5), editor.previewText.getCurrentTextColor());
        assertNull(editor.previewText.getPaint().getShader());
        assertEquals("Hello", editor.previewText.getText().toString());
    }

    @Test
    public void withoutTextDoneAndTheTabsOnlyWarn() {
        // With empty text, Done and every tab only show add_text_first: the editor stays open and
        // no panel opens.
        confirm("");
        String warning = editor.getString(R.string.add_text_first);
        for (View button : new View[]{editor.doneBtn, editor.fontStyleBtn, editor.fontSizeBtn, editor.fontBackgroundBtn}) {
            // The reset makes each button's own toast the one checked, not one left from the
            // previous button.
            ShadowToast.reset();
            button.performClick();
            assertEquals(warning, ShadowToast.getTextOfLatestToast());
        }
        assertFalse(editor.isFinishing());
        for (View panel : new View[]{editor.styleOp, editor.sizeOp, editor.bgOp}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void cancelAndBackReturnZeroAndResetTheSelection() {
        // Cancel in the dialog returns 0 and resets selectedIndex to -1.
        StickerState.selectedIndex = 2;
        dialog.findViewById(R.id.img_cancel).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, shadowOf(editor).getResultCode());
        assertEquals(-1, StickerState.selectedIndex);

        // A second editor is built for the back-button case, which returns 0 and resets
        // selectedId.
        open();
        StickerState.selectedId = 3;
        editor.backBtn.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, shadowOf(editor).getResultCode());
        assertEquals(-1, StickerState.selectedId);
        // The dialog here belongs to the second editor, and leaving through back also closes it.
        assertFalse(dialog.isShowing());
    }
}
