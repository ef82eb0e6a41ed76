/*
 * A WaterEffectAdapter whose taps write to the static EditActivity.colorFrameImage instead of
 * frameImage; only the target view changes.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity.EditActivity;

/**
 * The colour strip: the water strip's behaviour on the colour overlay.
 */
public class ColorEffectAdapter extends WaterEffectAdapter {
    public ColorEffectAdapter(Activity activity, int[] ids) {
        super(activity, ids);
    }

    @Override
    public ImageView overlay() {
        return EditActivity.colorFrameImage;
    }
}
