/*
 * Shows six theme swatches and marks the current one by making only its image visible, based on
 * the style colour that ConfigurationManager stores. The toolbar arrow goes back to
 * MainManuActivity. A second pause, or leaving with the home key, finishes the screen. Applying a
 * theme is left to the inherited setColor in TopParentActivity.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.syvenia.cube3dphotowallpaper.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ThemeActivity extends TopParentActivity {

    /**
     * One marker per swatch. Every branch of currentSelectedColor leaves exactly one of them
     * visible.
     */
    ImageView theam1, theam2, theam3, theam4, theam5, theam6;
    Toolbar toolbar;
        /**
         * Starts false, so the first onPause only sets it. Each later onPause returns code 1234
         * and finishes.
         */
        boolean isHomePress;

    @Override
    public View onCreateView(View parent, String name,
                             Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context,
                             AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // bindView must come first, because addLitioner and currentSelectedColor use the views it
        // binds.
        bindView();
        addLitioner();
        currentSelectedColor();
        loadAd();
    }

    /**
     * Same banner setup as the other screens, except that the request builder registers two test
     * devices.
     */
    private void loadAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView;
        mAdView = findViewById(R.id.adViewN);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("0E0587C02A595EDE2B0C56648CB1A370")
                .build();
        mAdView.loadAd(adRequest);
    }

    public void currentSelectedColor() {
        theam1.setVisibility(View.INVISIBLE);
        theam2.setVisibility(View.INVISIBLE);
        theam3.setVisibility(View.INVISIBLE);
        theam4.setVisibility(View.INVISIBLE);
        theam5.setVisibility(View.INVISIBLE);
        theam6.setVisibility(View.INVISIBLE);
        // configurationManager was set by TopParentActivity.onCreate, which ran inside
        // super.onCreate before this call.
        int color = configurationManager.getStyleColor();
        Log.i("Themes", "Theme color select " + color);

            // stored style colors are ARGB values
            if (color == -10453621) {
                theam1.setVisibility(View.VISIBLE);
            } else if (color == -11751600) {
                theam2.setVisibility(View.VISIBLE);
            } else if (color == -14575885) {
                theam3.setVisibility(View.VISIBLE);
            } else if (color == -43230) {
                theam4.setVisibility(View.VISIBLE);
            } else if (color == -14942207) {
                theam5.setVisibility(View.VISIBLE);
            } else if (color == -3116779) {
                theam6.setVisibility(View.VISIBLE);
            } else {
                theam1.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Drops the first '#' and parses the rest as base 16, so "#FF5722" gives 16733986. No alpha is
     * added. An eight-digit value whose alpha is 80 or more is beyond int range, so parseInt
     * throws NumberFormatException.
     */
    public int getcolorInt(String colorValue) {
        String subHex = colorValue.replaceFirst("#", "");
        return Integer.parseInt(subHex, 16);
    }

    private void addLitioner() {
        toolbar.setNavigationOnClickListener(new HomeClickListener());
    }

    class HomeClickListener implements		View.OnClickListener {

        @Override
        public void onClick(View v) {
            // finish runs before startActivity, and CLEAR_TOP closes whatever sits above an
            // existing menu instance.
            Intent i = new Intent(ThemeActivity.this,MainManuActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
        }
    }
    public void bindView() {
        toolbar = findViewById(R.id.toolbar_themes_change);
        toolbar.setTitle(R.string.themes);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);

        theam1 = findViewById(R.id.theam1);
        theam2 = findViewById(R.id.theam2);
        theam3 = findViewById(R.id.theam3);
        theam4 = findViewById(R.id.theam4);
        theam5 = findViewById(R.id.theam5);
        theam6 = findViewById(R.id.theam6);

    }

    @Override
    public void onPause() {
        super.onPause();

        if (isHomePress) {
            setResult(1234,(new Intent()));
            finish();
        }
        isHomePress = true;
        }
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        finish();
    }
}
