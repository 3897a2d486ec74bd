/*
 * Shows a settings screen where the user picks a cube size (small, medium or large) and a normal
 * or low speed for X and Y. Each choice is saved to the default shared preferences as soon as its
 * radio button is clicked. onCreate binds the views, then init restores the buttons and preview
 * size from the saved "cube", "xsize" and "ysize" values and tints the preview, then listeners are
 * attached and a banner ad is requested. The size is stored as 18 minus the on-screen value and
 * read back the same way.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.style.ThemeColorUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class CubeControlActivity extends TopParentActivity implements OnClickListener
{
	int MIN_VALUE=45;
	int val9pref=5;
	SharedPreferences pref;
	/**
	 * Reassigned from pref.edit() before every write, and each write path commits at once, so no
	 * edits stay pending between clicks.
	 */
	SharedPreferences.Editor editor;
	TextView tvDone;
	ImageView img;
	RadioButton rbtnCubeSizeSmall,rbtnCubeSizeMedium,rbtnCubeSizeLarge,rbtnXSpeedNormal,rbtnXSpeedLow,rbtnYSpeedNormal,rbtnYSpeedLow;
	Toolbar toolbar;
	/**
	 * Sizes as the screen uses them (5, 10, 12) and speeds as stored under xsize and ysize (1, 2);
	 * all are 0 until init assigns them.
	 */
	int CUBE_SMALL,CUBE_MEDIUM,CUBE_LARGE,SPEED_NORMAL,SPEED_LOW;


	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
	{
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs)
	{
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_cube_control);
		// bindView must run before init and addLitioner, since both use the bound views and would
		// otherwise hit null fields.
		bindView();
		init();
		addLitioner();
		loadAd();
	}

	/**
	 * Starts the ads SDK with a callback that does nothing and, without waiting for it, requests a
	 * banner for the adViewN view.
	 */
	private void loadAd() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdView mAdView = findViewById(R.id.adViewN);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}


	public void bindView()
	{
		this.toolbar = findViewById(R.id.toolbar_cube_control);
		tvDone = findViewById(R.id.tvsave_cube_control);

		img = findViewById(R.id.imageView1);
		rbtnCubeSizeSmall = findViewById(R.id.rbtncubesizesmall);
		rbtnCubeSizeMedium = findViewById(R.id.rbtncubesizemedium);
		rbtnCubeSizeLarge = findViewById(R.id.rbtncubesizelarge);
		rbtnXSpeedNormal = findViewById(R.id.rbtnxspeednormal);
		rbtnXSpeedLow = findViewById(R.id.rbtnxspeedlow);
		rbtnYSpeedNormal = findViewById(R.id.rbtnyspeednormal);
		rbtnYSpeedLow = findViewById(R.id.rbtnyspeedlow);
	}
	public void init()
	{
		this.toolbar.setTitle(R.string.cube_control);
		this.toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
		// pref must be set here, before setDefaultValues reads it and before any click handler
		// writes through it.
		pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		CUBE_SMALL=5;
		CUBE_MEDIUM=10;
		CUBE_LARGE=12;
		SPEED_NORMAL=2;
		SPEED_LOW=1;

		// The size and speed constants must be assigned first. setDefaultValues compares against
		// them, and before this they are still 0.
		setDefaultValues();
		img.setImageDrawable(setCubeColor());

	}
	public void addLitioner()
	{
		rbtnCubeSizeSmall.setOnClickListener(this);
		rbtnCubeSizeMedium.setOnClickListener(this);
		rbtnCubeSizeLarge.setOnClickListener(this);
		rbtnXSpeedNormal.setOnClickListener(this);
		rbtnXSpeedLow.setOnClickListener(this);
		rbtnYSpeedNormal.setOnClickListener(this);
		rbtnYSpeedLow.setOnClickListener(this);
		this.tvDone.setOnClickListener(new DoneClickListener());
		this.toolbar.setNavigationOnClickListener(new NavigationClickListener());
		
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}



	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * True only when an active network exists and is connected; a null active network counts as
	 * offline.
	 */
	protected boolean isOnline()
	{
		ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()){
			return true;
		}
		return false;
	}

	/**
	 * SRC_ATOP paints the theme's primary color only where the cubecolor drawable is opaque, so
	 * the shape stays and only its color changes.
	 */
	private Drawable setCubeColor()
	{
		int primary =   ThemeColorUtils.getColorPrimary(this);
		PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
		Drawable mDrawable = getResources().getDrawable(R.drawable.cubecolor );
        mDrawable.setColorFilter(primary, mode);
        return mDrawable;
	}

	/**
	 * Done and the navigation arrow both only finish the activity; every choice was already
	 * committed when it was clicked, so nothing is left to save.
	 */
	class DoneClickListener implements OnClickListener
	{

		public void onClick(View v)
		{
			finish();
		}
	}
	class NavigationClickListener implements OnClickListener
	{

		public void onClick(View v)
		{
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case(R.id.rbtncubesizelarge):
			changeCubeSize("L");
            saveCubeValue(CUBE_LARGE);
			break;
		case(R.id.rbtncubesizemedium):
			changeCubeSize("M");
            saveCubeValue(CUBE_MEDIUM);
			break;
		case(R.id.rbtncubesizesmall):
			changeCubeSize("S");
            saveCubeValue(CUBE_SMALL);
			break;
		case(R.id.rbtnxspeedlow):
			setXYPref("X", SPEED_LOW);
			break;
		case(R.id.rbtnxspeednormal):
			setXYPref("X", SPEED_NORMAL);
			break;
		case(R.id.rbtnyspeedlow):
			setXYPref("Y", SPEED_LOW);
			break;
		case(R.id.rbtnyspeednormal):
			setXYPref("Y", SPEED_NORMAL);
			break;
		}
	}

	/*
	 * Side in percent of screen width: S -> 36, M (and default) -> 48, L -> 60
	 */
	
	public void changeCubeSize(String str)
	{
		int size=48;
		DisplayMetrics metrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// widthPixels/100 is integer division, so the unit is truncated: a 1080 or 1090 px wide
		// screen both give 10, making M 480, S 360 and L 600 px. Any string other than S or L
		// leaves the medium size.
		float screenWidth=metrics.widthPixels/100;
		size *=((int)screenWidth);
		if(str.equals("S"))
			size-=12*((int)screenWidth);
		if(str.equals("L"))
			size +=12*((int)screenWidth);
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img.setLayoutParams(new LinearLayout.LayoutParams(size,size));
		img.setMinimumWidth(size); 
		img.setMinimumHeight(size);
	}
	public void setXYPref(String str,int val)
	{
		// Any key other than X writes ysize; commit writes synchronously before returning.
		if(str.equals("X"))
		{
			editor=pref.edit();
			editor.putInt("xsize", val);
			editor.commit();
			
		}
		else
		{
			editor=pref.edit();
			editor.putInt("ysize", val);
			editor.commit();
			
		}
	}
	public void setDefaultValues()
	{
		// With nothing saved, the cube value defaults to 8, which maps to size 10, medium.
		int intcubedefaultval=pref.getInt("cube", 8);
		int intxsize=pref.getInt("xsize", SPEED_NORMAL);
		int intysize=pref.getInt("ysize", SPEED_NORMAL);
		// Stored values 5 to 13 map to 18 minus the value, undoing saveCubeValue; any other stored
		// value keeps medium. Example: stored 13 gives 5, small; stored 6 gives 12, large.
		int size=CUBE_MEDIUM;
		if(intcubedefaultval==5)
			size=13;
		else if(intcubedefaultval==6)
			size=12;
		else if(intcubedefaultval==7)
			size=11;
		else if(intcubedefaultval==8)
			size=10;
		else if(intcubedefaultval==9)
			size=9;
		else if(intcubedefaultval==10)
			size=8;
		else if(intcubedefaultval==11)
			size=7;
		else if(intcubedefaultval==12)
			size=6;
		else if(intcubedefaultval==13)
			size=5;
		//checking for cube size
		if(size==CUBE_SMALL)
		{
			// Only sizes 5, 10 and 12 match a button; a stored 7 gives 11, which checks no size
			// button and leaves the preview at its layout size.
			changeCubeSize("S");
			rbtnCubeSizeSmall.setChecked(true);
		}
		else if(size==CUBE_MEDIUM)
		{
			changeCubeSize("M");
			rbtnCubeSizeMedium.setChecked(true);
		}
		else if(size==CUBE_LARGE)
		{
			changeCubeSize("L");
			rbtnCubeSizeLarge.setChecked(true);
		}
			
		//check x speed
		if(intxsize==SPEED_NORMAL)
		{
			// A saved speed other than 1 or 2 leaves both X buttons unchecked; the Y check below
			// works the same way.
			rbtnXSpeedNormal.setChecked(true);
		}
		else if(intxsize==SPEED_LOW)
		{
			rbtnXSpeedLow.setChecked(true);
		}
		//check y speed
		if(intysize==SPEED_NORMAL)
		{
			rbtnYSpeedNormal.setChecked(true);
		}
		else if(intysize==SPEED_LOW)
		{
			rbtnYSpeedLow.setChecked(true);
		}
		
	}
	/**
	 * Saves 18 minus the chosen size for values 5 to 13, so small 5 becomes 13, medium 10 becomes
	 * 8 and large 12 becomes 6. Any other value writes nothing, though the empty edit is still
	 * committed.
	 */
	public void saveCubeValue(int intValue)
	{
		editor=pref.edit();
		if(intValue==5)
			editor.putInt("cube", 13);
		else if(intValue==6)
			editor.putInt("cube", 12);
		else if(intValue==7)
			editor.putInt("cube", 11);
		else if(intValue==8)
			editor.putInt("cube", 10);
		else if(intValue==9)
			editor.putInt("cube", 9);
		else if(intValue==10)
			editor.putInt("cube", 8);
		else if(intValue==11)
			editor.putInt("cube", 7);
		else if(intValue==12)
			editor.putInt("cube", 6);
		else if(intValue==13)
			editor.putInt("cube", 5);
		editor.commit();
	}
}
