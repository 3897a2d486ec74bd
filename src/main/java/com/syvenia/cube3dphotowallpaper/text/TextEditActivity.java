/*
 * Screen that places text stickers over the image held in Utils.tempBitmap, shown centred in a
 * square frame filled with a background colour. onCreate reads the display size, binds views,
 * loads the image and opens the text entry panel at once. Pressing Done either adds a new
 * TextSticker or rewrites the selected one, depending on flag. The "videoname" preference marks
 * that text exists, and the edit, font and colour tools check it first. Save captures the square
 * frame, writes it as a JPEG and returns result code 113. Delete restarts the screen from its own
 * intent.
 */
package com.syvenia.cube3dphotowallpaper.text;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.activity.TopParentActivity;
import com.syvenia.cube3dphotowallpaper.utility.AppConst;
import com.syvenia.cube3dphotowallpaper.utility.EPreferences;
import com.syvenia.cube3dphotowallpaper.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class TextEditActivity extends TopParentActivity implements View.OnClickListener {


    /**
     * These three request codes are compared only in onActivityResult, where they decide whether
     * the shown bitmap is reloaded.
     */
    private static int REQ_CALLOUT = 147;
    private static int REQ_MASK = 143;
    private static int REQ_STICKERS = 2015;
    boolean isapply = false;
    FrameLayout flSubMain;
    FrameLayout flMain;
    EPreferences pref;
    ImageView ivImgPhoto;
    Button tvSave;
    /**
     * Display size in pixels; width is used for both sides of the square frame flSubMain.
     */
    int width, height;

    int imageHeight, imageWidth;
    LinearLayout btnAddText, btnEditText, btnDeleteText,
            btnFontText, btnColorText;

    FrameLayout flTextWork;
    String defaultText, stickerText;
    EditText edText;
    ListView lvFont;
    ColorSeekBar seekbarColor;
    LinearLayout llForText, llForColor, llForFont;
    Toolbar toolbar;
    Bitmap bitmap;
    Uri mImageUri;
    /**
     * flag tells Done what to do: 0 adds a new sticker and 1 rewrites the selected one. Add and
     * checkStickerStatus set it to 0, Edit sets it to 1, and Done switches it.
     */
    String pathAfterEdit = "";
    int flag = 0;

    Boolean isAddText;
    int backcolor;
    /**
     * Typeface list that prepareStyle fills from assets when the font panel opens. Its positions
     * match the rows of lvFont, whose adapter is built from this same list.
     */
    ArrayList<Typeface> themetext;

    StickerView stickerView;
    TextSticker textSticker;

    @Override
    public View onCreateView(View parent, String name,
                             Context context, AttributeSet attrs) {

        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }

    String _imgUri = "";
    String _outputpath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        // Copies the display size into FontUtils so its static width and height hold real values.
        FontUtils.width = displaymetrics.widthPixels;
        FontUtils.height = displaymetrics.heightPixels;

        // bindView must follow the metrics, because it sizes flSubMain from width. It must also
        // come before init and addLitioner, which use the views it finds.
        bindView();
        pref = EPreferences.getInstance(this);
        // Clears the text marker, so edit, font and colour are refused until Done has added text
        // in this screen.
        pref.remove("videoname");
        defaultText = "Your Text";
        init();
        addLitioner();
        llText.setVisibility(View.VISIBLE);
        llText.setVisibility(View.VISIBLE);

        FontUtils.tempbitmap = bitmap;


        stickerView = findViewById(R.id.svSticker);
        // Placeholder only; loadSticker replaces textSticker with a new instance for each added
        // text.
        textSticker = new TextSticker(getApplicationContext());

        stickerView.setLocked(false);
        stickerView.setConstrained(true);


        // Asks only for write permission, with request code 110, when either read or write
        // permission is missing.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 110);
        }

    }

    /**
     * path holds the sticker text, not a file path. The text is trimmed for the constructor but
     * set untrimmed, then capped at text size 7 and resized before it gets its colour and is
     * added.
     */
    private void loadSticker(String path, int color) {


        textSticker = new TextSticker(getApplicationContext(),path.trim());
        textSticker.setText(path);
        textSticker.setMaxTextSize(7);
        textSticker.resizeText();
        textSticker.setTextColor(color);
        stickerView.addSticker(textSticker);
    }

    private void bindView() {


        tvSave = findViewById(R.id.tvsave_toolbar_image_edit);
        ivImgPhoto = findViewById(R.id.ivImgPhoto);
        stickerView = findViewById(R.id.svSticker);
        flMain = findViewById(R.id.flMain);
        flSubMain = findViewById(R.id.flSubMain);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flSubMain.getLayoutParams();
        // Turns flSubMain into a width × width square; for a 1080-pixel-wide display both sides
        // become 1080.
        lp.width = lp.height = width;

        flSubMain.setLayoutParams(lp);
        //text layout
        llText = findViewById(R.id.llText);
        edText = findViewById(R.id.edtText);
        btnAddText = findViewById(R.id.llAddText);
        btnAddText.setOnClickListener(this);
        btnEditText = findViewById(R.id.llEditText);
        btnEditText.setOnClickListener(this);
        btnDeleteText = findViewById(R.id.llDeleteText);
        btnDeleteText.setOnClickListener(this);
        ivDoneText = findViewById(R.id.ivTextDone);
        ivDoneText.setOnClickListener(this);
        btnFontText = findViewById(R.id.llFontText);
        btnFontText.setOnClickListener(this);
        btnColorText = findViewById(R.id.llColorText);
        btnColorText.setOnClickListener(this);

        ivImgPhoto.setOnClickListener(this);

        tvSave.setOnClickListener(this);
        llForText = findViewById(R.id.llForText);
        llForFont = findViewById(R.id.llForFont);
        flTextWork = findViewById(R.id.flTextWork);
        lvFont = findViewById(R.id.lvTextFont);
        llForColor = findViewById(R.id.llForColor);

        lvFont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Position i comes from the adapter built on themetext, so themetext.get(i) is the
                // font shown in that row. The font applies only to the selected sticker, and only
                // if it is a TextSticker.
                Sticker currentSticker = stickerView.getHandlingSticker();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).setTypeface(themetext.get(i));
                    stickerView.invalidate();
                }

            }
        });
        toolbar = findViewById(R.id.toolbar_text_edit);
    }

    public void addLitioner() {
        // Any click on the toolbar, its arrow included, closes the screen without saving.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                TextEditActivity.this.finish();
            }
        };
        toolbar.setOnClickListener(close);
        toolbar.setNavigationOnClickListener(close);


    }


    private void init() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Text Edit");


        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

        // The background colour comes from the "backcolor" extra and is black when the intent has
        // none.
        backcolor = getIntent().getIntExtra("backcolor", Color.BLACK);


        flSubMain.setBackgroundColor(backcolor);

        // Utils.tempBitmap must be non-null before this screen starts. Its size is kept so
        // saveImage can scale the capture back to it.
        imageWidth = Utils.tempBitmap.getWidth();
        imageHeight = Utils.tempBitmap.getHeight();
        bitmap = Utils.tempBitmap;
        FontUtils.tempbitmap = bitmap;

        ivImgPhoto.setImageBitmap(null);
        ivImgPhoto.setImageBitmap(bitmap);
        // Centres the image in the width × width square by translation only. For example, width
        // 1080 and a 720 × 540 bitmap give x = 180 and y = 270; an image larger than the square
        // gives negative offsets.
        int x = (width - bitmap.getWidth()) / 2;
        int y = (width - bitmap.getHeight()) / 2;
        Matrix matrix = new Matrix();

        matrix.postTranslate(x, y);
        ivImgPhoto.setImageMatrix(matrix);

        checkStickerStatus();
    }

    /**
     * Opens the entry panel with the default text and hides the font, colour, edit and delete
     * tools and their dividers. Those stay hidden until Done shows them.
     */
    public void checkStickerStatus() {
        flag = 0;
        flTextWork.setVisibility(View.VISIBLE);
        // The width matches the parent, the height comes from a dimension, and 80 is the layout
        // weight.
        flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.middle_fortext_height), 80.0f));
        llForText.setVisibility(View.VISIBLE);
        llForFont.setVisibility(View.GONE);
        llForColor.setVisibility(View.GONE);
        isAddText = true;
        edText.setText(defaultText);
        // Selects the whole default text so that typing replaces "Your Text".
        edText.setSelection(0, edText.getText().toString().length());
        btnFontText.setVisibility(View.INVISIBLE);
        btnColorText.setVisibility(View.INVISIBLE);
        btnEditText.setVisibility(View.INVISIBLE);
        btnDeleteText.setVisibility(View.INVISIBLE);
        findViewById(R.id.viewline1).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewline2).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewline3).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewline4).setVisibility(View.INVISIBLE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            // A tap on the photo closes every tool panel and leaves the stickers as they are.
            case R.id.ivImgPhoto:

                Log.d("ivImgPhoto", "ivImgPhoto");

                flTextWork.setVisibility(View.GONE);
                llForFont.setVisibility(View.GONE);
                llForText.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);
                break;


            case R.id.ivTextDone:
                btnFontText.setVisibility(View.VISIBLE);
                btnColorText.setVisibility(View.VISIBLE);
                btnEditText.setVisibility(View.VISIBLE);
                btnDeleteText.setVisibility(View.VISIBLE);
                findViewById(R.id.viewline1).setVisibility(View.VISIBLE);
                findViewById(R.id.viewline2).setVisibility(View.VISIBLE);
                findViewById(R.id.viewline3).setVisibility(View.VISIBLE);
                findViewById(R.id.viewline4).setVisibility(View.VISIBLE);


                flTextWork.setVisibility(View.GONE);
                llForFont.setVisibility(View.GONE);
                llForText.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);


                // The trimmed text is used for the sticker, but the untrimmed field text is what
                // gets stored in "videoname".
                stickerText = edText.getText().toString().trim();
                // Add and the first open set flag 0, and Edit sets 1, so this branch follows the
                // button that opened the panel.
                if (flag == 0) {


                    loadSticker(stickerText, getResources().getColor(R.color.text_color_sticker));

                    // Storing any non-null string here unlocks the Edit, Font and Colour tools.
                    pref.setPreferencesStr("videoname", edText.getText().toString());
                    flag = 1;
                } else {
                    flag = 0;
                    Sticker currentSticker = stickerView.getHandlingSticker();

                    if (currentSticker != null && currentSticker instanceof TextSticker) {
                        ((TextSticker) currentSticker).setText(stickerText);
                        stickerView.invalidate();
                    }
                }
                edText.setText("");
                // Hide the keyboard
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard with flag 0, so it is closed whether it was shown explicitly
                // or implicitly.
                inputManager.hideSoftInputFromWindow(edText.getWindowToken(), 0);
                break;


            case R.id.llAddText:
                flag = 0;
                edText.setHint(R.string.add_text);
                flTextWork.setVisibility(View.VISIBLE);
                flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.middle_fortext_height), 80.0f));
                llForText.setVisibility(View.VISIBLE);
                llForFont.setVisibility(View.GONE);
                llForColor.setVisibility(View.GONE);
                isAddText = true;
                edText.setText(defaultText);
                edText.setSelection(0, edText.getText().toString().length());
                break;


            case R.id.llEditText:

                // The tools below run only after text has been added; a null value means none has
                // been added since onCreate or Delete.
                if (pref.getPreferencesStr("videoname", null) != null) {
                    flag = 1;

                    edText.setHint("Edit Text");
                    isAddText = false;
                    flTextWork.setVisibility(View.VISIBLE);
                    flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.middle_fortext_height), 80.0f));
                    llForFont.setVisibility(View.GONE);
                    llForText.setVisibility(View.VISIBLE);
                    llForColor.setVisibility(View.GONE);

                    Sticker currentSticker = stickerView.getHandlingSticker();
                    if (currentSticker != null && currentSticker instanceof TextSticker) {
                        // Loads the selected sticker's text into the field. With no TextSticker
                        // selected, the field keeps its current text.
                        stickerText = ((TextSticker) currentSticker).getText();

                        edText.setText(stickerText);
                    }

                    // Puts the cursor at the end, so edits append and do not replace the whole
                    // text.
                    edText.setSelection(edText.getText().length());
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.llFontText:


                if (pref.getPreferencesStr("videoname", null) != null) {
                    flTextWork.setVisibility(View.VISIBLE);
                    flTextWork.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.middle_fortextfont_height), 80.0f));
                    llForFont.setVisibility(View.VISIBLE);
                    llForText.setVisibility(View.GONE);
                    llForColor.setVisibility(View.GONE);
                    // Rebuilds all twelve typefaces from assets each time the font panel opens,
                    // then binds a fresh adapter to that list.
                    prepareStyle();


                    lvFont.setAdapter(new fontlistAdapter(TextEditActivity.this, themetext));
                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.llColorText:
                if (pref.getPreferencesStr("videoname", null) != null) {

                    flTextWork.setVisibility(View.GONE);
                    seekbarColor = findViewById(R.id.csbColorSlider);
                    seekbarColor.setBarHeight(10);
                    // Setting a new listener each time the panel opens replaces the old one, so
                    // listeners do not pile up. Each colour change repaints only the selected
                    // TextSticker.
                    seekbarColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                        @Override
                        public void onColorChangeListener(int progress, int fromUser, int progressColor) {
                            Sticker currentSticker = stickerView.getHandlingSticker();
                            if (currentSticker != null && currentSticker instanceof TextSticker) {
                                ((TextSticker) currentSticker).setTextColor(progressColor);
                                stickerView.invalidate();
                            }
                        }
                    });


                    llForColor.setVisibility(View.VISIBLE);
                    llForText.setVisibility(View.GONE);
                    flTextWork.setVisibility(View.VISIBLE);
                    llForFont.setVisibility(View.GONE);


                } else {
                    Toast.makeText(getApplicationContext(), R.string.please_first_add_text_on_image, Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.llDeleteText:
                if (stickerView.getHandlingSticker() != null) {
                    // Clears the static selection field and not a single instance's field, so
                    // every StickerView sees no selected sticker.
                    StickerView.handlingSticker = null;

                }
                pref.remove("videoname");

                // Relaunches this screen from its own intent with transitions turned off. onCreate
                // runs again, reading Utils.tempBitmap afresh and starting with no stickers.
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;


            case R.id.tvsave_toolbar_image_edit:


                // A null static selection means there is nothing to save, so the screen closes
                // without setting a result.
                if (StickerView.handlingSticker == null) {
                    TextEditActivity.this.finish();
                } else {
                    if (stickerView.getHandlingSticker() != null) {
                        StickerView.handlingSticker = null;
                    }
                    // Code 113 is set only when the write succeeded; otherwise the screen stays
                    // open with a toast.
                    if (saveImage()) {
                        // Code 113 is sent only after the JPEG write succeeds; the caller can then
                        // read the edited image from Utils.tempBitmap or the file.
                        setResult(113, new Intent());

                        finish();

                        isapply = true;
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.image_not_saved, Toast.LENGTH_LONG).show();
                    }
                }

                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Captures flSubMain, that is the background colour, the image and the stickers, through the
     * drawing cache. It scales the capture to the original image size and writes it as JPEG at
     * quality 100 over APP_CUBE_FILE. For example, a 1080×1080 capture of a 720×540 image is
     * written at 720×540. Returns false when the file could not be written.
     */
    private boolean saveImage() {
        flSubMain.setDrawingCacheEnabled(true);
        flSubMain.buildDrawingCache();

        // The file is opened in try-with-resources, so the stream is closed on both success and
        // failure.
        try (FileOutputStream out = new FileOutputStream(new File(AppConst.Files.APP_CUBE_FILE))) {
            flSubMain.setDrawingCacheEnabled(true);

            // Scales without filtering back to the original image size, and replaces
            // Utils.tempBitmap with that capture, stickers included.
            Utils.tempBitmap = Bitmap.createScaledBitmap(flSubMain.getDrawingCache(), imageWidth, imageHeight, false);
            Utils.tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    ImageView ivDoneText;
    LinearLayout llText;
    LinearLayout llRotate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Runs only when the result is RESULT_OK and the request code is one of the three
            // above. The image view then shows whatever bitmap FontUtils.tempbitmap holds.
            if (requestCode == REQ_CALLOUT || requestCode == REQ_STICKERS || requestCode == REQ_MASK) {
                bitmap = FontUtils.tempbitmap;
                ivImgPhoto.setImageBitmap(bitmap);
            }
        }
    }

    boolean isFlip = false;

    /**
     * Loads the same twelve asset fonts, in the same order, as FontUtils.prepareStyle, but as
     * Typeface objects, and replaces the list on each call.
     */
    public void prepareStyle() {
        themetext = new ArrayList<Typeface>();
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/myriad_pro.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/curlz.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/chiller.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/forte.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/gigi.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/harington.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/american_uncial_normal.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/americana_dreams_condensed.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/amphion_outline.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/fff_tusj.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/windsong.ttf"));
        themetext.add(Typeface.createFromAsset(getAssets(), "fonts/pacifico.ttf"));
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without a result, as the toolbar does, and any stickers placed
        // are discarded.
        TextEditActivity.this.finish();
    }

}
