/*
 * Entry screen that shows the splash layout, asks for the storage permissions and, after three
 * seconds, opens MainManuActivity, or shows the interstitial first if it reports loaded. In that
 * ad case InterstitialCloseListener opens the menu once the ad is closed. The static
 * Utils.SplashScreen flag lasts as long as the process, so any later creation forwards to the menu
 * without the layout, the permission request or the timer.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.utility.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends TopParentActivity {
	ImageView ivCube;
	/**
	 * Both codes are handled in onRequestPermissionsResult, but only code 1 is requested here.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_READ = 2;
	/**
	 * Set in init and used for the toasts in the permission callback.
	 */
	Context context;
	private InterstitialAd interstitial;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A later creation goes straight to the menu, with no timer to launch it again.
		if (Utils.SplashScreen) {
			loadMainActivity();
			return;
		}
		setContentView(R.layout.splash_screen);
		bindView();
		init();
		// Set once the timer is posted, so a recreated instance takes the early return above.
		Utils.SplashScreen = true;
		// interstitial is assigned here at once, well before the 3000 ms timer from init reads it.
		loadInterstialAd();

	}
	
	private void bindView() {
		ivCube = findViewById(R.id.ivcube);
	}
	
	private void init() {
		context = this;
		// Requests both permissions together if either one is missing. The timer below starts
		// whatever the user answers.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				// The null check covers a run where interstitial was never assigned. If it is not
				// loaded, the menu opens directly.
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					loadMainActivity();
				}
			}

		}, 3000);
	}
	
	private void loadInterstialAd() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter_splashscreen));
		interstitial.setAdListener(new InterstitialCloseListener());
	}
	/**
	 * Only the close event is handled. It is the menu's path in when the ad was shown.
	 */
	class InterstitialCloseListener extends AdListener {
		@Override
		public void onAdClosed() {
			loadMainActivity();
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        // The two switches run one after the other, so code 1 shows a write toast and then a read
        // toast, while code 2 shows only the read toast. Both choices read grantResults[0] alone:
        // with write granted and read denied, {0,-1} makes both toasts say granted.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context,R.string.permission_granted_now_you_can_access_write_external_storage_, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,R.string.permission_denied_you_cannot_access_write_external_storage_, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
            case PERMISSION_REQUEST_CODE_READ:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context,R.string.permission_granted_now_you_can_access_read_external_storage_,Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context,R.string.permission_denied_you_cannot_access_read_external_storage_,Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

	
	/**
	 * Starts the menu without finishing this activity.
	 */
	private void loadMainActivity() {
		Intent intent = new Intent(SplashScreenActivity.this,
				MainManuActivity.class);
		startActivity(intent);
	}
	
}
