/*
 * Runs a full-screen editor where the user types text into a dialog shown at startup, then
 * restyles a preview TextView with a font, a color, a tiled pattern and a size. Fonts come from
 * the assets fonts folder, colors from an 80-entry palette, patterns from 16 drawables, and size
 * from a slider. Four toolbar buttons decide which option panel is visible and record the chosen
 * tab in four Boolean flags, highlighting its icon and label. The done button draws the preview
 * into a bitmap, leaves it in a static field, sets result code 5 and finishes. Back, from the
 * button or the system key, resets the StickerState selection and finishes with RESULT_CANCELED,
 * and the input dialog is dismissed whenever the activity pauses or is destroyed.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.CancelClickListener;
import unnamed.ColorAdapter;
import unnamed.ConfirmTextListener;
import unnamed.ContextDrawables;
import unnamed.FontStyleAdapter;
import unnamed.ItemClickSupport;
import unnamed.StickerState;
import unnamed.TextBgAdapter;

public class EditTextSticker extends Activity {
    /**
     * Holds the rendered sticker after a successful done tap. Being static, it outlives this
     * activity and keeps its bitmap until the next done tap replaces it.
     */
    public static Bitmap resultBitmap;
    public String[] fontNames;
    /**
     * Re-applied to the preview whenever a color or pattern is picked. This class only reads it;
     * none of its own methods assign it.
     */
    public String text;
    public LinearLayout textLayout, backBtn, bgOp, colorOp, sizeOp, styleOp, workPanel, textPanel;
    public SeekBar sizeSeekBar;
    /**
     * Records which option tab is selected. At most one is true at a time, because every tab
     * handler sets the other three to false.
     */
    public Boolean styleOpF, sizeOpF, colorOpF, bgOpF;
    public DisplayMetrics displayMetrics;
    /**
     * Created and shown only from onCreate in this class, so once onPause or onDestroy dismisses
     * it, nothing here shows it again.
     */
    public Dialog inputDialog;
    /**
     * Used only to scale the input field against a 1080 by 1920 reference layout.
     */
    public int screenHeight, screenWidth;
    public TextView previewText, styleText, sizeText, colorText, bgText;
    public RecyclerView styleList, colorList, backgroundList;
    public LinearLayout doneBtn, fontStyleBtn, fontSizeBtn, fontColorBtn, fontBackgroundBtn;
    public ImageView styleIcon, sizeIcon, colorIcon, bgIcon;
    /**
     * Decoded in the same order as patternResIds, so a position from the background grid indexes
     * both alike.
     */
    public ArrayList<Bitmap> patternBitmaps;

    /**
     * The tab flags are boxed Booleans, which would start as null. The first toolbar tap calls
     * booleanValue() on one of them and would throw a NullPointerException without these
     * assignments.
     */
    public EditTextSticker() {
        this.styleOpF = false;
        this.sizeOpF = false;
        this.colorOpF = false;
        this.bgOpF = false;
    }

    
    /**
     * Takes the same way out as the back button: the StickerState selection is reset to -1, the
     * input dialog is closed if open, and the activity finishes cancelled.
     */
    public void onBackPressed() {
        super.onBackPressed();
        StickerState.selectedId = -1;
        StickerState.selectedIndex = -1;
        Dialog dialog = this.inputDialog;
        if (dialog != null && dialog.isShowing()) {
            this.inputDialog.dismiss();
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The color grid's item positions index straight into this array, so adapter order and array
     * order must stay the same.
     */
    public int[] colorResIds = {R.color.c_1, R.color.c_2, R.color.c_3, R.color.c_4, R.color.c_5, R.color.c_6, R.color.c_7, R.color.c_8, R.color.c_9, R.color.c_10, R.color.c_11, R.color.c_12,
            R.color.c_13, R.color.c_14, R.color.c_15, R.color.c_16, R.color.c_17, R.color.c_18, R.color.c_19, R.color.c_20, R.color.c_21, R.color.c_22, R.color.c_23, R.color.c_24, R.color.c_25,
            R.color.c_26, R.color.c_27, R.color.c_28, R.color.c_29, R.color.c_30, R.color.c_31, R.color.c_32, R.color.c_33, R.color.c_34, R.color.c_35, R.color.c_36, R.color.c_37,
            R.color.c_38, R.color.c_39, R.color.c_40, R.color.c_41, R.color.c_42, R.color.c_43, R.color.c_44, R.color.c_45, R.color.c_46, R.color.c_47, R.color.c_48, R.color.c_49,
            R.color.c_50, R.color.c_51, R.color.c_52, R.color.c_53, R.color.c_54, R.color.c_55, R.color.c_56, R.color.c_57, R.color.c_58, R.color.c_59, R.color.c_60,
            R.color.c_61, R.color.c_62, R.color.c_63, R.color.c_64, R.color.c_65, R.color.c_66, R.color.c_67, R.color.c_68, R.color.c_69, R.color.c_70,
            R.color.c_71, R.color.c_72, R.color.c_73, R.color.c_74, R.color.c_75, R.color.c_76, R.color.c_77, R.color.c_78, R.color.c_79, R.color.c_80};

    /**
     * Given to the background grid and decoded into patternBitmaps in this same order, so both
     * must list the same entries.
     */
    public int[] patternResIds = {R.drawable.txt_pattern_00, R.drawable.txt_pattern_01, R.drawable.txt_pattern_03, R.drawable.txt_pattern_04, R.drawable.txt_pattern_05, R.drawable.txt_pattern_06,
            R.drawable.txt_pattern_07, R.drawable.txt_pattern_08, R.drawable.txt_pattern_09, R.drawable.txt_pattern_10, R.drawable.txt_pattern_11, R.drawable.txt_pattern_12,
            R.drawable.txt_pattern_13, R.drawable.txt_pattern_14, R.drawable.txt_pattern_15, R.drawable.txt_pattern_16};

    public Boolean textOpF;

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be turned off before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN serves as both the value and the mask, so only that bit of the window
        // flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_text);

        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // The screen stays on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        textLayout = findViewById(R.id.layout_text);
        sizeSeekBar = findViewById(R.id.seekbar_size);
        previewText = findViewById(R.id.tv_text);
        backBtn = findViewById(R.id.img_back);
        doneBtn = findViewById(R.id.img_done);
        fontColorBtn = findViewById(R.id.img_font_color);
        fontStyleBtn = findViewById(R.id.img_font_style);
        fontBackgroundBtn = findViewById(R.id.img_font_background);
        fontSizeBtn = findViewById(R.id.img_font_size);
        workPanel = findViewById(R.id.relative_work);
        textPanel = findViewById(R.id.relative_text);
        sizeOp = findViewById(R.id.relative_size);
        colorOp = findViewById(R.id.relative_color);
        bgOp = findViewById(R.id.relative_bg);
        styleOp = findViewById(R.id.relative_style);
        styleIcon = findViewById(R.id.iv_style);
        sizeIcon = findViewById(R.id.iv_size);
        colorIcon = findViewById(R.id.iv_color);
        bgIcon = findViewById(R.id.iv_text_bg);
        styleText = findViewById(R.id.tv_style);
        sizeText = findViewById(R.id.tv_size);
        colorText = findViewById(R.id.tv_color);
        bgText = findViewById(R.id.tv_text_bg);

        // The slider spans 0 to 70 but starts at 25, matching the preview's starting size of 25sp.
        // The change listener below keeps it from resting under 25.
        sizeSeekBar.setMax(70);
        sizeSeekBar.setProgress(25);
        previewText.setTextSize(25.0f);
        this.inputDialog = new Dialog(this);
        this.inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's background is transparent, so only the dialog's own layout is visible.
        this.inputDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Not cancelable, so a back press or a touch outside the dialog does not close it.
        this.inputDialog.setCancelable(false);
        this.inputDialog.setContentView(R.layout.dialog_add_text);

        final LinearLayout main = inputDialog.findViewById(R.id.main);
        final LinearLayout add_btn = inputDialog.findViewById(R.id.layout_bottom);

        LinearLayout okBtn = inputDialog.findViewById(R.id.img_ok);
        ImageView cancelBtn = inputDialog.findViewById(R.id.img_cancel);
        EditText et_add = inputDialog.findViewById(R.id.et_add);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) et_add.getLayoutParams();
        // Scales the input box from the 1080 by 1920 reference with truncating integer math. On a
        // 720 by 1280 screen, 720*641/1080 = 427 and 1280*128/1920 = 85 pixels. Multiplying first
        // matters, because 641/1080 alone would be 0.
        params1.width = ((screenWidth * 641) / 1080);
        params1.height = ((screenHeight * 128) / 1920);
        params1.gravity = Gravity.CENTER;
        et_add.setLayoutParams(params1);
        okBtn.setOnClickListener(new ConfirmTextListener(this, et_add));
        cancelBtn.setOnClickListener(new CancelClickListener(this));

        inputDialog.show();

        try {
            // Lists the file names under assets/fonts for the style grid. On IOException the catch
            // is empty, so fontNames keeps its earlier value (null on first creation) and the
            // adapter receives that.
            fontNames = getAssets().list("fonts");
        } catch (IOException e) {
        }
        styleList = findViewById(R.id.rcv_style);
        GridLayoutManager styleLayoutManager = new GridLayoutManager(this, 4);
        // The grids scroll vertically. The style grid is 4 columns, and the color and background
        // grids are 6.
        styleLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        styleList.setLayoutManager(styleLayoutManager);
        // No click listener is attached to the style grid here, unlike the color and background
        // grids. The adapter receives this activity instead.
        styleList.setAdapter(new FontStyleAdapter(this, fontNames));

        colorList = findViewById(R.id.rcv_color);
        GridLayoutManager colorLayoutManager = new GridLayoutManager(this, 6);
        colorLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        colorList.setLayoutManager(colorLayoutManager);
        colorList.setAdapter(new ColorAdapter(this, colorResIds));
        ItemClickSupport.addTo(colorList).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // The shader is cleared first because a paint shader takes precedence over the
                // text color when glyphs are drawn. After a pattern, the new color would not show
                // otherwise.
                previewText.getPaint().setShader(null);
                // Changing the paint directly does not trigger a redraw. Setting the text again
                // makes the view redraw with the new paint.
                previewText.setText(text);
                previewText.setTextColor(ContextDrawables.getColor(EditTextSticker.this, colorResIds[position]));
            }
        };

        // All 16 patterns are decoded up front, so a background tap can build its shader at once.
        // Walking patternResIds in order keeps index i here matched to the i-th drawable id.
        this.patternBitmaps = new ArrayList<>();
        this.patternBitmaps.clear();
        for (int i : patternResIds) {
            this.patternBitmaps.add(BitmapFactory.decodeResource(getResources(), i));
        }

        backgroundList = findViewById(R.id.background_recyclerView);
        GridLayoutManager backgroundLayoutManager = new GridLayoutManager(this, 6);
        backgroundLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        backgroundList.setLayoutManager(backgroundLayoutManager);

        backgroundList.setAdapter(new TextBgAdapter(this, patternResIds));
        ItemClickSupport.addTo(backgroundList).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                // REPEAT on both axes tiles the pattern across text of any size. The shader stays
                // on the paint until a color tap removes it, so a later size change keeps the
                // pattern.
                previewText.getPaint().setShader(new BitmapShader(patternBitmaps.get(position), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                previewText.setText(text);
            }
        };

        doneBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // matches("") is true only for the empty string, so text made only of spaces
                // passes this check and is rendered.
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(EditTextSticker.this, getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                previewText.clearComposingText();
                // Takes the preview's current on-screen size and pins its layout params to it, so
                // the bitmap has the size the user sees. The view must already have a non-zero
                // size, because Bitmap.createBitmap rejects a zero width or height.
                int height = previewText.getHeight();
                int width = previewText.getWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) previewText.getLayoutParams();
                params.width = width;
                params.height = height;
                previewText.setLayoutParams(params);
                // ARGB_8888 keeps per-pixel alpha, so pixels the view leaves undrawn stay
                // transparent in the sticker.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Gives the view exactly width by height bounds before drawing, so it paints
                // across the whole bitmap at that size.
                previewText.layout(0, 0, width, height);
                previewText.draw(canvas);

                if (bitmap != null) {
                    // No Intent goes with result code 5, so the bitmap reaches anything else only
                    // through this static field.
                    EditTextSticker.resultBitmap = bitmap;
                    setResult(5);
                    finish();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets both selection fields to -1 exactly as onBackPressed does, so either way
                // out leaves StickerState the same.
                StickerState.selectedId = -1;
                StickerState.selectedIndex = -1;
                Dialog dialog = EditTextSticker.this.inputDialog;
                if (dialog != null && dialog.isShowing()) {
                    EditTextSticker.this.inputDialog.dismiss();
                }

                setResult(RESULT_CANCELED);
                finish();
            }
        });
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sets a floor of 25sp. Dragging to 10 snaps the thumb back to 25 and keeps the
                // text at 25sp, while dragging to 40 sets 40sp. Above 25, progress maps one to one
                // onto sp, up to the maximum of 70.
                if (progress > 25) {
                    previewText.setTextSize((float) progress);
                } else {
                    // the text size never goes below 25
                    sizeSeekBar.setProgress(25);
                    previewText.setTextSize(25.0f);
                }
            }

            // Touch start and stop need no handling. All the work happens in onProgressChanged,
            // which runs for drags and for the setProgress call above.
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fontColorBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A second tap on the selected color tab clears every flag and turns its icon and
                // label back to plain. Either branch then shows the color panel, and this tab,
                // unlike the other three, opens it even while the preview text is empty.
                if (EditTextSticker.this.colorOpF.booleanValue()) {
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    colorIcon.setImageResource(R.drawable.ic_text_bucket);
                    colorText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    colorOpF = true;
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    bgOpF = false;
                    styleIcon.setImageResource(R.drawable.ic_font_style);
                    styleText.setTextColor(Color.parseColor("#FFFFFF"));
                    sizeIcon.setImageResource(R.drawable.ic_text_size);
                    sizeText.setTextColor(Color.parseColor("#FFFFFF"));
                    colorIcon.setImageResource(R.drawable.ic_text_bucket_sel);
                    colorText.setTextColor(Color.parseColor("#FFD600"));
                    bgIcon.setImageResource(R.drawable.ic_text_bg);
                    bgText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                styleOp.setVisibility(View.GONE);
                sizeOp.setVisibility(View.GONE);
                bgOp.setVisibility(View.GONE);
                colorOp.setVisibility(View.VISIBLE);
            }
        });
        fontStyleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A repeat tap on the selected style tab only clears the flags and its highlight.
                // The panel switch below still runs, so once text exists the style panel is shown
                // either way.
                if (EditTextSticker.this.styleOpF.booleanValue()) {
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    styleIcon.setImageResource(R.drawable.ic_font_style);
                    styleText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    styleOpF = true;
                    EditTextSticker.this.textOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    styleIcon.setImageResource(R.drawable.ic_font_style_sel);
                    styleText.setTextColor(Color.parseColor("#FFD600"));
                    sizeIcon.setImageResource(R.drawable.ic_text_size);
                    sizeText.setTextColor(Color.parseColor("#FFFFFF"));
                    colorIcon.setImageResource(R.drawable.ic_text_bucket);
                    colorText.setTextColor(Color.parseColor("#FFFFFF"));
                    bgIcon.setImageResource(R.drawable.ic_text_bg);
                    bgText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // With empty preview text, the toast appears and the handler returns before any
                // panel changes. The flags and highlight have already been updated above by then.
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(EditTextSticker.this, getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                styleOp.setVisibility(View.VISIBLE);
                sizeOp.setVisibility(View.GONE);
                colorOp.setVisibility(View.GONE);
                bgOp.setVisibility(View.GONE);
            }
        });
        fontBackgroundBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same toggle as the style tab, for the pattern panel. A repeat tap clears the
                // flags and restores the plain icon, while a first tap highlights this tab and
                // resets the other three.
                if (EditTextSticker.this.bgOpF.booleanValue()) {
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    bgIcon.setImageResource(R.drawable.ic_text_bg);
                    bgText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    bgOpF = true;
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    styleIcon.setImageResource(R.drawable.ic_font_style);
                    styleText.setTextColor(Color.parseColor("#FFFFFF"));
                    sizeIcon.setImageResource(R.drawable.ic_text_size);
                    sizeText.setTextColor(Color.parseColor("#FFFFFF"));
                    colorIcon.setImageResource(R.drawable.ic_text_bucket);
                    colorText.setTextColor(Color.parseColor("#FFFFFF"));
                    bgIcon.setImageResource(R.drawable.ic_text_bg_sel);
                    bgText.setTextColor(Color.parseColor("#FFD600"));
                }
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(EditTextSticker.this, getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                styleOp.setVisibility(View.GONE);
                sizeOp.setVisibility(View.GONE);
                colorOp.setVisibility(View.GONE);
                bgOp.setVisibility(View.VISIBLE);
            }
        });
        fontSizeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The same toggle again, for the size panel. The slider inside that panel is wired
                // in onCreate, so after the highlight this handler only switches which panel is
                // visible.
                if (EditTextSticker.this.sizeOpF.booleanValue()) {
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    sizeOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    sizeIcon.setImageResource(R.drawable.ic_text_size);
                    sizeText.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    sizeOpF = true;
                    EditTextSticker.this.textOpF = false;
                    styleOpF = false;
                    colorOpF = false;
                    bgOpF = false;
                    styleIcon.setImageResource(R.drawable.ic_font_style);
                    styleText.setTextColor(Color.parseColor("#FFFFFF"));
                    sizeIcon.setImageResource(R.drawable.ic_text_size_sel);
                    sizeText.setTextColor(Color.parseColor("#FFD600"));
                    colorIcon.setImageResource(R.drawable.ic_text_bucket);
                    colorText.setTextColor(Color.parseColor("#FFFFFF"));
                    bgIcon.setImageResource(R.drawable.ic_text_bg);
                    bgText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(EditTextSticker.this, getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                styleOp.setVisibility(View.GONE);
                sizeOp.setVisibility(View.VISIBLE);
                colorOp.setVisibility(View.GONE);
                bgOp.setVisibility(View.GONE);
            }
        });
    }

    
    /**
     * Closes the dialog if it is still open, so its window does not outlive the activity that owns
     * it.
     */
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = this.inputDialog;
        if (dialog != null && dialog.isShowing()) {
            this.inputDialog.dismiss();
        }
    }

    
    /**
     * Dismisses the dialog on every pause. The dialog is shown only from onCreate, so coming back
     * to this activity leaves it closed.
     */
    public void onPause() {
        super.onPause();
        Dialog dialog = this.inputDialog;
        if (dialog != null && dialog.isShowing()) {
            this.inputDialog.dismiss();
        }
    }
}
