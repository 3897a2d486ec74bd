/*
 * Base activity for the app's screens. On create it starts ConfigurationManager, reads the stored
 * style colour and language, forces that locale onto the resources and applies the theme named in
 * the "Application" preferences. setColor saves a theme name and the tapped view's colour tag,
 * then restarts the activity so the next onCreate uses them. Back always returns to
 * MainManuActivity unless a subclass overrides it. Static helpers map stored colours and names to
 * style resources and check whether a given service is running.
 */
package com.syvenia.cube3dphotowallpaper.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.style.ConfigurationManager;
import com.syvenia.cube3dphotowallpaper.style.ThemeEPreferences;

import java.util.Locale;

public abstract class TopParentActivity extends AppCompatActivity {
	public boolean isSupported = false;
	ThemeEPreferences ePref;
	public ConfigurationManager configurationManager;
	public int currentColor;
	/**
	 * Static, so it is shared by every instance. It holds the last colour tag string chosen in
	 * setColor.
	 */
	public static String currentColorVal;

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
		// Runs after super.onCreate but before subclasses call setContentView, which is what lets
		// the chosen theme reach their views.
		initTop();
		setTheme(getTheme(getApplicationContext()));
	}
	
	private void initTop() {

		ePref = ThemeEPreferences.getInstance(this);
		// A new instance always has a null field, so Init runs on each onCreate, using the
		// activity as context.
		if (configurationManager == null) {
			ConfigurationManager.Init(this);
			configurationManager = ConfigurationManager.getInstance();
		}
		this.currentColor = configurationManager.getStyleColor();

		// Locale.setDefault changes the default for the whole process. updateConfiguration applies
		// a fresh Configuration that carries only the locale to this activity's resources.
		String lang = configurationManager.getLanguage();
			Locale myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getResources().updateConfiguration(config, getResources()
					.getDisplayMetrics());

	}

	
	/**
	 * Compares the colour with each resource colour in turn. Any colour with no match gets
	 * AppThemeblue.
	 */
	private void setStyle(int color) {
		
		if (color == (getResources().getColor(R.color.black_500)))
			setTheme(R.style.AppThemeBlack);
		else if (color == (getResources().getColor(R.color.green_500)))
			setTheme(R.style.AppThemeGreen);
		else if (color == (getResources().getColor(R.color.red_500)))
			setTheme(R.style.AppThemered);
		else if (color == (getResources().getColor(R.color.blue_500)))
			setTheme(R.style.AppThemeblue);
		else if (color == (getResources().getColor(R.color.orange_500)))
			setTheme(R.style.AppThemeorange);
		else if (color == (getResources().getColor(R.color.yellow_500)))
			setTheme(R.style.AppThemeyellow);
		else
			setTheme(R.style.AppThemeblue);
		
	}

	public void onColorClicked(View v) {
		setColor(v);
	}

	
	/**
	 * Static form of the same mapping. It calls Init on the given context before reading, and a
	 * stored colour equal to green_500 returns AppThemeGreen.
	 */
	public static int getStyle(Context context) {
		ConfigurationManager.Init(context);
		ConfigurationManager configurationManager = ConfigurationManager.getInstance();
		int color = configurationManager.getStyleColor();
		
		if (color == (context.getResources().getColor(R.color.black_500)))
			return R.style.AppThemeBlack;
		else if (color == (context.getResources().getColor(R.color.green_500)))
			return R.style.AppThemeGreen;
		else if (color == (context.getResources().getColor(R.color.red_500)))
			return R.style.AppThemered;
		else if (color == (context.getResources().getColor(R.color.blue_500)))
			return R.style.AppThemeblue;
		else if (color == (context.getResources().getColor(R.color.orange_500)))
			return R.style.AppThemeorange;
		else if (color == (context.getResources().getColor(R.color.yellow_500)))
			return R.style.AppThemeyellow;
		else
			return R.style.AppThemeblue;			
	}

	@Override
	protected void onResume() {
		super.onResume();

	}



		@Override
		public void onBackPressed() {
			Intent i = new Intent(this,MainManuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(i);
			super.onBackPressed();
		}



	/**
	 * Stores the name under "myTheme" in the private "Application" preferences. apply saves to
	 * disk in the background, but the new value is visible to reads in this process straight away.
	 */
	public static void setTheme(Context context, String thm){
		SharedPreferences shar = context.getSharedPreferences("Application", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shar.edit();
		editor.putString("myTheme", thm);
		editor.apply();
	}

	/**
	 * With no key saved, the default string "null" matches no name. That case and any unknown name
	 * both give R.style.gabli, while "blue", for example, gives R.style.blue.
	 */
	public static int getTheme(Context context){
		SharedPreferences shar = context.getSharedPreferences("Application", Context.MODE_PRIVATE);
		String themeName = shar.getString("myTheme", "null");
		if (themeName.equals("gabli"))
			return R.style.gabli;
		else if (themeName.equals("popti"))
			return R.style.popti;
		else if (themeName.equals("blue"))
			return R.style.blue;
		else if (themeName.equals("kesri"))
			return R.style.kesri;
		else if (themeName.equals("black"))
			return R.style.black;
		else if (themeName.equals("pilo"))
			return R.style.pilo;
		else
			return R.style.gabli;
	}
	/**
	 * v should be one of the six rltheam views. Its tag must be a string Color.parseColor accepts,
	 * such as #RRGGBB or #AARRGGBB, or parseColor throws IllegalArgumentException. An unknown id
	 * saves no name but still updates the colour.
	 */
	public void setColor(final View v){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.theme));
		builder.setMessage(getResources().getString(R.string.theme_message));
		builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (v.getId()) {
					case R.id.rltheam1:
						setTheme(getApplicationContext(), "gabli");
						break;
					case R.id.rltheam2:
						setTheme(getApplicationContext(), "popti");
						break;
					case R.id.rltheam3:
						setTheme(getApplicationContext(), "blue");
						break;
					case R.id.rltheam4:
						setTheme(getApplicationContext(), "kesri");
						break;
					case R.id.rltheam5:
						setTheme(getApplicationContext(), "black");
						break;
					case R.id.rltheam6:
						setTheme(getApplicationContext() , "pilo");
						break;
				}

				configurationManager.setStyleColor(Color.parseColor(v.getTag().toString()));
				currentColorVal = v.getTag().toString();
				TopParentActivity.this.overridePendingTransition(R.anim.activity_open_translate,
						R.anim.activity_close_translate);
				// Finishing and then starting getIntent() rebuilds this same screen, so its
				// onCreate applies the newly saved theme. The (0,0) transitions turn off the
				// animation around both steps.
				finish();
				overridePendingTransition(0, 0);
				startActivity(getIntent());
				overridePendingTransition(0, 0);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new CancelClickListener());
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Closes the dialog without saving anything.
	 */
	class CancelClickListener implements	DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}


	/**
	 * Matches services by fully qualified class name. On newer Android versions getRunningServices
	 * lists only the caller's own services, which covers a check on this app's own service.
	 */
	public static boolean isMyServiceRunning(Context context,Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
