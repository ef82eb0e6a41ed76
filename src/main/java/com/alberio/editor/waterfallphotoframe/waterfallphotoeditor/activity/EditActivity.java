/*
 * Shows one photo read from a temporary file, scales it to fit the screen, and lets the user
 * decorate it before saving the result as a JPEG. Five bottom tabs (water frame, color frame,
 * sticker, text, filter) share one set of selection flags, and each tab shows at most one
 * horizontal strip of choices. Stickers are placed on a StickerView from the sticker strip, or as
 * text images returned by EditTextSticker. Filter thumbnails call back into applyFilter, which
 * redraws the photo from the scaled bitmap. The done button captures the whole saveLayout as it
 * appears on screen and writes it to external storage.
 */
package com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.R;
import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.filter.adapter.ThumbnailsAdapter;
import com.alberio.editor.waterfallphotoframe.waterfallphotoeditor.sticker.EditTextSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.AdRequest;
import unnamed.ColorEffectAdapter;
import unnamed.ContextDrawables;
import unnamed.DeleteIconEvent;
import unnamed.DrawableSticker;
import unnamed.EditAdListener;
import unnamed.EditableSticker;
import unnamed.EditableTextSticker;
import unnamed.FilterEffect;
import unnamed.FilterLoadTask;
import unnamed.FlipIconEvent;
import unnamed.ImageSaver;
import unnamed.InterstitialAd;
import unnamed.ItemClickSupport;
import unnamed.MediaScanListener;
import unnamed.PathUtils;
import unnamed.ScaleIconEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StickerAdapter;
import unnamed.StickerIcon;
import unnamed.StickerTouchHelper;
import unnamed.ThumbnailItem;
import unnamed.WaterEffectAdapter;

/**
 * Implements ThumbnailSelectionListener so that the ThumbnailsAdapter built in onCreate can hand a
 * chosen FilterEffect to applyFilter.
 */
public class EditActivity extends Activity implements ThumbnailsAdapter.ThumbnailSelectionListener {
    /**
     * Both frame views are static, so they can be reached without an instance. Each onCreate
     * reassigns them from the newly inflated layout, and onCreate sets their height to half the
     * photo height.
     */
    public static ImageView frameImage ;
    public static ImageView colorFrameImage ;
    /**
     * Tab selection flags. Every tab listener sets all five, so at most one is true after any tap,
     * and a second tap on the selected tab clears them all.
     */
    public boolean waterEffectSelected = false;
    public boolean colorEffectSelected = false;
    public boolean textSelected = false;
    public boolean stickerSelected = false;
    public boolean filterSelected = false;
    public LinearLayout wEffectLayout,cEffectLayout, stickerLayout, textLayout,filterLayout;
    public ImageView waterEffectImage, colorEffectImage,textImage, stickerImage, filterImage;
    public TextView waterEffectLabel, colorEffectLabel, textLabel, stickerLabel, filterLabel;
    public RecyclerView waterEffectRecycler, colorEffectRecycler,filterRecycler, stickerRecycler;
    /**
     * Starts as the photo decoded from the temporary file, then is replaced in onCreate by a copy
     * scaled to fit the screen. applyFilter always starts from this scaled copy.
     */
    public Bitmap currentBitmap;
    public ImageView backButton,doneButton;
    public FrameLayout saveLayout;

    public RelativeLayout stickerLayoutContainer;
    public ImageView photoView;
    public StickerView stickerView;
    /**
     * Read only by the done button, which takes both stickers out of edit mode before the capture
     * when they are set.
     */
    public EditableSticker activeSticker;
    public EditableTextSticker activeTextSticker;
    public Point screenSize;
    public DisplayMetrics displayMetrics;

    // Filters
    public List<ThumbnailItem> thumbnailList;
    public  ThumbnailsAdapter thumbnailsAdapter;
    /**
     * Holds the mutable ARGB_8888 copy that applyFilter builds from currentBitmap on each call.
     */
    public Bitmap workingBitmap;
    /**
     * bitmapWidth and bitmapHeight end up as the fitted display size of the photo. screenWidth and
     * screenHeight are the display size in pixels from the resource DisplayMetrics.
     */
    public int bitmapWidth, bitmapHeight, screenWidth, screenHeight;
    public InterstitialAd interstitialAd;

    /**
     * Choices for the water effect strip, in display order. Entry 0 is the ic_none image, placed
     * ahead of the nine water backgrounds.
     */
    public static int[] waterBackgroundIds = {
            R.drawable.ic_none,
            R.drawable.water_bg_01,
            R.drawable.water_bg_02,
            R.drawable.water_bg_03,
            R.drawable.water_bg_04,
            R.drawable.water_bg_05,
            R.drawable.water_bg_06,
            R.drawable.water_bg_07,
            R.drawable.water_bg_08,
            R.drawable.water_bg_09,
    };

    /**
     * Choices for the color effect strip: the ic_none image at index 0, then fifteen color
     * backgrounds.
     */
    public static int[] colorBackgroundIds = {
            R.drawable.ic_none,
            R.drawable.clr_bg_01,
            R.drawable.clr_bg_02,
            R.drawable.clr_bg_03,
            R.drawable.clr_bg_04,
            R.drawable.clr_bg_05,
            R.drawable.clr_bg_06,
            R.drawable.clr_bg_07,
            R.drawable.clr_bg_08,
            R.drawable.clr_bg_09,
            R.drawable.clr_bg_10,
            R.drawable.clr_bg_11,
            R.drawable.clr_bg_12,
            R.drawable.clr_bg_13,
            R.drawable.clr_bg_14,
            R.drawable.clr_bg_15,
    };

    /**
     * Sticker images. A tap at strip position n adds stickerIds[n], so the order here must match
     * the order StickerAdapter shows them in.
     */
    public int[] stickerIds = {
            R.drawable.sticker_01,
            R.drawable.sticker_02,
            R.drawable.sticker_03,
            R.drawable.sticker_04,
            R.drawable.sticker_05,
            R.drawable.sticker_06,
            R.drawable.sticker_07,
            R.drawable.sticker_08,
            R.drawable.sticker_09,
            R.drawable.sticker_10,
            R.drawable.sticker_11,
            R.drawable.sticker_12,
            R.drawable.sticker_13,
            R.drawable.sticker_14,
            R.drawable.sticker_15,
            R.drawable.sticker_16,
            R.drawable.sticker_17,
            R.drawable.sticker_18,
            R.drawable.sticker_19,
            R.drawable.sticker_20
    };

    static {
        // Runs once, when the class is loaded, so the native library is in place before onCreate
        // starts the filter thread.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The check uses the result code, not the request code. EditTextSticker is started with
        // request code 5, and its image is read from the static EditTextSticker.resultBitmap
        // rather than from the intent.
        if (resultCode == 5) {
            // Wrapping the bitmap with getResources() ties it to the display density. Each result
            // adds a new sticker, so returning twice gives two text stickers.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), EditTextSticker.resultBitmap);
            this.stickerView.addSticker(new DrawableSticker(bitmapDrawable));
            // Puts the text tab's icon and label back into their unselected look once the text
            // image has been placed.
            this.textImage.setImageResource(R.drawable.ic_text_format);
            this.textLabel.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so both calls and the
        // fullscreen flag come ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit);

        // The interstitial is created and starts loading as soon as the screen opens.
        // EditAdListener receives the activity, so ad events can reach it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new EditAdListener(this));

        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        this.stickerView = findViewById(R.id.sticker_view);
        new StickerTouchHelper(this);
        final Activity context = this;

        // Each sticker icon pairs a drawable with an event object: close runs DeleteIconEvent,
        // scale runs ScaleIconEvent, and flip runs FlipIconEvent. The second constructor argument
        // is passed through as given.
        StickerIcon deleteIcon = new StickerIcon(ContextDrawables.get(context, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();

        StickerIcon zoomIcon = new StickerIcon(ContextDrawables.get(context, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.iconEvent = new ScaleIconEvent();

        StickerIcon flipIcon = new StickerIcon(ContextDrawables.get(context, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.iconEvent = new FlipIconEvent();

        List<StickerIcon> icons = Arrays.asList(deleteIcon, zoomIcon, flipIcon);
        stickerView.setIcons(icons);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Unlocked so that stickers can be moved and edited. The done button locks the view again
        // before it captures the layout.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        this.colorEffectImage = findViewById(R.id.iv_c_effect_img);
        this.waterEffectImage = findViewById(R.id.iv_w_effect_img);
        this.textImage = findViewById(R.id.iv_text_img);
        this.stickerImage =  findViewById(R.id.iv_sticker_img);
        filterImage = findViewById(R.id.iv_filter_img);

        this.colorEffectLabel = findViewById(R.id.tv_c_effect_text);
        this.waterEffectLabel =  findViewById(R.id.tv_w_effect_text);
        this.textLabel =  findViewById(R.id.tv_text_text);
        this.stickerLabel = findViewById(R.id.tv_sticker_text);
        filterLabel = findViewById(R.id.tv_filter_text);

        getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        displayMetrics = getResources().getDisplayMetrics();
        stickerLayoutContainer =  findViewById(R.id.relative_sticker);
        saveLayout = findViewById(R.id.save_layout);
        photoView = findViewById(R.id.imgView);
        frameImage = findViewById(R.id.frame_img);
        colorFrameImage = findViewById(R.id.color_frame_img);
        // The file name comes from the starting intent. A missing extra leaves name null, and that
        // null is what gets combined into the path below.
        String name = getIntent().getStringExtra("name");

        // The photo is read from the .temp folder under external storage, under the name given by
        // the "name" extra of the starting intent. The file must exist and decode, because the
        // cast below expects the view to hold a BitmapDrawable.
        File file_dir= new File(Environment.getExternalStorageDirectory(), PathUtils.combine("/Water reflection photo edit/.temp/", name));
        photoView.setImageURI(Uri.fromFile(file_dir));

        // This is the full decoded photo, before any scaling. Its width and height drive the
        // fitting loop further down.
        currentBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Saves what is on screen rather than the bitmaps themselves. Stickers are locked and
        // taken out of edit mode, then saveLayout's drawing cache is copied and written as a JPEG.
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The sticker view stays locked after the save, so stickers cannot be dragged
                // afterwards on this screen.
                stickerView.setLocked(true);

                if (activeTextSticker != null) {
                    activeTextSticker.setInEdit(false);
                }

                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }

                // The drawing cache has to be enabled before getDrawingCache returns the rendered
                // layout. createBitmap copies it, so the copy outlives the cache being turned off
                // at the end.
                saveLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
                ImageSaver imageSaver = new ImageSaver();
                imageSaver.context = EditActivity.this;
                String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + imageSaver.folderPath;
                // The stamp has second resolution, so two saves in the same second give the same
                // file name, and FileOutputStream overwrites the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                File folder = new File(folderPath);
                // mkdirs creates any missing parent folders as well. Its result is not checked,
                // and a folder that cannot be made shows up as the FileNotFoundException below.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                StringBuilder builder = new StringBuilder();
                builder.append(imageSaver.filePrefix);
                builder.append("_");
                builder.append(timeStamp);
                builder.append(".jpg");
                // The name is filePrefix + "_" + the 15-character stamp + ".jpg".
                File imageFile = new File(folder, builder.toString());
                try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                    // JPEG at quality 85. The result is lossy, and any transparent area of the
                    // capture is flattened, because JPEG has no alpha channel.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
                    stream.flush();
                    stream.close();
                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it. MediaScanListener receives the ImageSaver when the scan completes.
                    MediaScannerConnection.scanFile(imageSaver.context, new String[]{imageFile.toString()}, null, new MediaScanListener(imageSaver));
                    // onImageSaved is given only the file name built above, not the full path.
                    imageSaver.onImageSaved(EditActivity.this, builder.toString());
                } catch (FileNotFoundException e) {
                    // Both failure paths show the same toast. The drawing cache is still turned
                    // off below, because the catch blocks do not return.
                    Toast.makeText(imageSaver.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(imageSaver.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                }
                saveLayout.setDrawingCacheEnabled(false);
            }
        });


        waterEffectRecycler = findViewById(R.id.watereffect_rv);
        // The water and color adapters both receive the activity and their id array. Choosing an
        // item is handled inside those adapters, not in this file.
        WaterEffectAdapter waterEffectAdapter = new WaterEffectAdapter(this,waterBackgroundIds);
        LinearLayoutManager waterEffectRecyclerSlider = new LinearLayoutManager(getApplicationContext());
        waterEffectRecyclerSlider.setOrientation(LinearLayoutManager.HORIZONTAL);
        waterEffectRecycler.setLayoutManager(waterEffectRecyclerSlider);
        waterEffectRecycler.setAdapter(waterEffectAdapter);


        colorEffectRecycler = findViewById(R.id.coloreffect_rv);
        ColorEffectAdapter colorEffectAdapter = new ColorEffectAdapter(this,colorBackgroundIds);
        LinearLayoutManager colorEffectRecyclerSlider = new LinearLayoutManager(getApplicationContext());
        colorEffectRecyclerSlider.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorEffectRecycler.setLayoutManager(colorEffectRecyclerSlider);
        colorEffectRecycler.setAdapter(colorEffectAdapter);

        stickerRecycler  = findViewById(R.id.sticker_recyclerView);
        LinearLayoutManager stickerRecyclerSlider = new LinearLayoutManager(getApplicationContext());
        stickerRecyclerSlider.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerRecycler.setLayoutManager(stickerRecyclerSlider);
        StickerAdapter stickerAdapter = new StickerAdapter(this,stickerIds);
        stickerRecycler.setAdapter(stickerAdapter);
        // Each tap adds a new DrawableSticker, so tapping the same item twice places two copies.
        ItemClickSupport.addTo(stickerRecycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View v) {
                Drawable drawable = ContextDrawables.get(EditActivity.this, stickerIds[position]);
                stickerView.addSticker(new DrawableSticker(drawable));
            }
        };

        //WaterEffect layout Name
        wEffectLayout = findViewById(R.id.w_effect);
        // Every tab listener follows one pattern. Tapping the selected tab clears all flags,
        // unhighlights that tab and hides every strip. Tapping any other tab sets only its own
        // flag, paints the other four tabs white, highlights itself in #FFD600 and shows only its
        // own strip.
        wEffectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waterEffectSelected) {
                    textSelected = false;
                    stickerSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    filterSelected = false;
                    waterEffectImage.setImageResource(R.drawable.ic_water);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    // filterRecycler is assigned further down in onCreate. Listeners read it when
                    // the tap happens, which is after onCreate has finished, so it is set by then.
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }else
                {
                    textSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = true;
                    stickerSelected = false;
                    filterSelected = false;
                    colorEffectImage.setImageResource(R.drawable.ic_color);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectImage.setImageResource(R.drawable.ic_water_sel);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFD600"));
                    textImage.setImageResource(R.drawable.ic_text_format);
                    textLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    stickerImage.setImageResource(R.drawable.ic_sticker);
                    stickerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    filterImage.setImageResource(R.drawable.ic_effect);
                    filterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.VISIBLE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }
            }
        });

        //ColorEffect layout Name
        cEffectLayout = findViewById(R.id.c_effect);
        // Same toggle as the water tab, but it shows colorEffectRecycler and the ic_color_sel
        // highlight.
        cEffectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(colorEffectSelected) {
                    textSelected = false;
                    stickerSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    filterSelected = false;
                    colorEffectImage.setImageResource(R.drawable.ic_color);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }else
                {
                    textSelected = false;
                    colorEffectSelected = true;
                    waterEffectSelected = false;
                    stickerSelected = false;
                    filterSelected = false;
                    colorEffectImage.setImageResource(R.drawable.ic_color_sel);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFD600"));
                    waterEffectImage.setImageResource(R.drawable.ic_water);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    textImage.setImageResource(R.drawable.ic_text_format);
                    textLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    stickerImage.setImageResource(R.drawable.ic_sticker);
                    stickerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    filterImage.setImageResource(R.drawable.ic_effect);
                    filterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }
            }
        });

        //Sticker layout Name
        stickerLayout = findViewById(R.id.stickerview);
        // Same toggle, showing stickerRecycler. The sticker strip's own click listener is what
        // adds stickers.
        stickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stickerSelected) {
                    textSelected = false;
                    stickerSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    filterSelected = false;
                    stickerImage.setImageResource(R.drawable.ic_sticker);
                    stickerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }else
                {
                    textSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    stickerSelected = true;
                    filterSelected = false;
                    colorEffectImage.setImageResource(R.drawable.ic_color);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectImage.setImageResource(R.drawable.ic_water);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    textImage.setImageResource(R.drawable.ic_text_format);
                    textLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    stickerImage.setImageResource(R.drawable.ic_sticker_sel);
                    stickerLabel.setTextColor(Color.parseColor("#FFD600"));
                    filterImage.setImageResource(R.drawable.ic_effect);
                    filterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.VISIBLE);
                }
            }
        });

        //Text layout Name
        textLayout = findViewById(R.id.text);
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other tabs, a first tap highlights the text tab and a second one clears
                // it. Every tap hides all strips and opens EditTextSticker.
                if(textSelected) {
                    textSelected = false;
                    stickerSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    filterSelected = false;
                    textImage.setImageResource(R.drawable.ic_text_format);
                    textLabel.setTextColor(Color.parseColor("#FFFFFF"));
                }else
                {
                    textSelected = true;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    stickerSelected = false;
                    filterSelected = false;
                    colorEffectImage.setImageResource(R.drawable.ic_color);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectImage.setImageResource(R.drawable.ic_water);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    textImage.setImageResource(R.drawable.ic_text_format_sel);
                    textLabel.setTextColor(Color.parseColor("#FFD600"));
                    stickerImage.setImageResource(R.drawable.ic_sticker);
                    stickerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    filterImage.setImageResource(R.drawable.ic_effect);
                    filterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                }
                waterEffectRecycler.setVisibility(View.GONE);
                colorEffectRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                filterRecycler.setVisibility(View.GONE);
                // This runs on both selection and deselection, so every tap on the text tab opens
                // the text editor.
                Intent intent = new Intent(EditActivity.this,EditTextSticker.class);
                // Request code 5 matches the result code that onActivityResult checks.
                startActivityForResult(intent, 5);

            }
        });

        //Filters layout Name
        filterLayout = findViewById(R.id.ll_filter);
        // Same toggle, showing the filter thumbnails strip built at the end of onCreate.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterSelected) {
                    textSelected = false;
                    stickerSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    filterSelected = false;
                    filterImage.setImageResource(R.drawable.ic_effect);
                    filterLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.GONE);
                }else
                {
                    textSelected = false;
                    colorEffectSelected = false;
                    waterEffectSelected = false;
                    stickerSelected = false;
                    filterSelected = true;
                    colorEffectImage.setImageResource(R.drawable.ic_color);
                    colorEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    waterEffectImage.setImageResource(R.drawable.ic_water);
                    waterEffectLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    textImage.setImageResource(R.drawable.ic_text_format);
                    textLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    stickerImage.setImageResource(R.drawable.ic_sticker);
                    stickerLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    filterImage.setImageResource(R.drawable.ic_effect_sel);
                    filterLabel.setTextColor(Color.parseColor("#FFD600"));
                    waterEffectRecycler.setVisibility(View.GONE);
                    colorEffectRecycler.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.GONE);
                    filterRecycler.setVisibility(View.VISIBLE);
                }
            }
        });



        // Adjust image
        Bitmap currentBitmap = this.currentBitmap;
        bitmapWidth = currentBitmap.getWidth();
        bitmapHeight = this.currentBitmap.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        // Leaves a 10dp margin across the width and 150dp of height for the bars. For example, at
        // density 2 on a 1080x1920 screen the limits are 1060x1620.
        int deviceWidth = screenWidth - (int) (10*density);
        int deviceHeight = screenHeight - (int) (150*density);
        // The photo grows only when both sides are under the limits. Otherwise it shrinks, so a
        // photo that is narrow but too tall goes to the shrinking loop.
        if ((bitmapWidth < deviceWidth) && (bitmapHeight < deviceHeight)) {
            // Growing stops once the width reaches deviceWidth - 20 or the height reaches
            // deviceHeight, or when the next 10% step would pass deviceWidth or deviceHeight. With
            // the limits above, 400x300 grows through 440x330, 484x363 and so on to 1032x772, and
            // stops there, as one more step would give 1135x849.
            while ((bitmapWidth < deviceWidth - 20) && (bitmapHeight < deviceHeight)
                    && ((int) (bitmapWidth * 1.1) <= deviceWidth) && ((int) (bitmapHeight * 1.1) <= deviceHeight))
            {
                bitmapWidth = (int) (bitmapWidth * 1.1);
                bitmapHeight = (int) (bitmapHeight * 1.1);
            }
            Bitmap.createScaledBitmap(currentBitmap, bitmapWidth, bitmapHeight, true);
        } else {
            // Shrinks both sides by 10% per step, truncating each time, until both fit. With the
            // 1060x1620 limits, 3000x2000 takes ten steps: 2700x1800, 2430x1620, and so on down to
            // 1044x695. Truncation can shift the aspect ratio by a pixel.
            while ((bitmapWidth > deviceWidth) || (bitmapHeight > deviceHeight))
            {
                bitmapWidth = (int) (bitmapWidth * 0.9);
                bitmapHeight = (int) (bitmapHeight * 0.9);
            }
            Bitmap.createScaledBitmap(currentBitmap, bitmapWidth, bitmapHeight, true);
        }
        // Only this call keeps its result. currentBitmap becomes the fitted bitmap that the screen
        // shows, applyFilter copies and the save captures.
        this.currentBitmap = Bitmap.createScaledBitmap(this.currentBitmap,bitmapWidth, bitmapHeight, true);
        // Sizing saveLayout to the bitmap makes the saved capture exactly the fitted photo size,
        // with no empty margins.
        saveLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.currentBitmap.getWidth(),this.currentBitmap.getHeight()));
        photoView.setLayoutParams(new FrameLayout.LayoutParams(this.currentBitmap.getWidth(),this.currentBitmap.getHeight()));
        photoView.setImageBitmap(this.currentBitmap);
        Bitmap photoBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // Both frame overlays get half the photo height. For example, a 695-pixel photo gives
        // 347-pixel frames after integer division.
        frameImage.getLayoutParams().height = photoBitmap.getHeight()/2;
        colorFrameImage.getLayoutParams().height = photoBitmap.getHeight()/2;

        //Filters
        filterRecycler = findViewById(R.id.rv_filter);
        // The list starts empty and is handed to the adapter as the same object, so items added to
        // it later show up through the adapter.
        thumbnailList = new ArrayList<>();
        thumbnailsAdapter = new ThumbnailsAdapter(this, thumbnailList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        // Converts 8dp to pixels for the gap between thumbnails. At density 2 that is 16 pixels.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        filterRecycler.addItemDecoration(new SpaceItemDecoration(space));
        filterRecycler.setAdapter(thumbnailsAdapter);
        Application application = getApplication();
        new Handler();
        // FilterLoadTask receives the activity and the application and runs on its own thread.
        // onCreate returns without waiting for it.
        FilterLoadTask task = new FilterLoadTask(EditActivity.this, application);
        Thread mythread = new Thread(task);
        mythread.start();
    }

    /**
     * Called by ThumbnailsAdapter when a thumbnail is chosen. Each call first makes a fresh
     * mutable ARGB_8888 copy of currentBitmap, so filters never stack: choosing one filter and
     * then another shows only the second, and currentBitmap itself stays unfiltered.
     */
    @Override
    public void applyFilter(FilterEffect effect) {
        // Create a copy
        workingBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The bitmap returned by effect.apply is what gets displayed. It is this view, inside
        // saveLayout, that the done button captures.
        photoView.setImageBitmap(effect.apply(workingBitmap));
        workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
