/*
 * Click handler for the cancel control of EditTextSticker's input dialog that only calls the
 * activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;

/**
 * Cancel of the input dialog: leaves the editor the way back does, with result 0.
 */
public class CancelClickListener implements View.OnClickListener {
    public EditTextSticker activity;

    public CancelClickListener(EditTextSticker activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Going through onBackPressed instead of finishing directly means cancel runs the same
        // exit steps as the back path.
        activity.onBackPressed();
    }
}
