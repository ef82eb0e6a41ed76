/*
 * Keeps exactly one sticker in edit mode. Constructing it replaces whatever operation listener the
 * sticker view had before.
 */
package unnamed;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Keeps the editor's activeSticker: the sticker last added or touched is put in edit mode and the
 * one before is taken out of it. It registers itself with the activity's sticker view.
 */
public class StickerTouchHelper implements StickerView.OnStickerOperationListener {
    public EditActivity activity;

    public StickerTouchHelper(EditActivity activity) {
        this.activity = activity;
        activity.stickerView.setOnStickerOperationListener(this);
    }

    @Override
    public void onStickerSelected(DrawableSticker sticker) {
        // Selecting the current sticker again skips the switch-off, so it is not turned off and
        // then on; a null activeSticker means nothing has been selected yet.
        if (activity.activeSticker != null && activity.activeSticker != sticker) {
            activity.activeSticker.setInEdit(false);
        }
        sticker.setInEdit(true);
        activity.activeSticker = sticker;
    }
}
