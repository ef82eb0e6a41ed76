/*
 * Click handler for OK in EditTextSticker's input dialog. It copies the EditText's contents into
 * the activity's text field, shows them in previewText and dismisses inputDialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;

/**
 * OK of the input dialog: the typed text becomes the editor's text and the preview's, and the
 * dialog closes.
 */
public class ConfirmTextListener implements View.OnClickListener {
    public EditTextSticker activity;
    public EditText input;

    public ConfirmTextListener(EditTextSticker activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // An empty string is stored as it is; the tests show the editor's done and tab buttons
        // then only warn.
        activity.text = input.getText().toString();
        activity.previewText.setText(activity.text);
        activity.inputDialog.dismiss();
    }
}
