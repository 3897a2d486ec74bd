package com.syvenia.cube3dphotowallpaper.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: a cube turning about its X and Y axes, each face showing one of the photos
 * that CubeImageActivity stores, at the size and speeds that CubeControlActivity stores.
 */
public class CubeWallpaperService extends WallpaperService {

	/** Corners of the unit cube. */
	private static final float[][] CORNERS = {{-1, -1, -1}, {1, -1, -1}, {1, 1, -1}, {-1, 1, -1},
			{-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1}};
	/** Each face as top left, top right, bottom right, bottom left, seen from outside. */
	private static final int[][] FACES = {{0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7},
			{1, 5, 6, 2}, {4, 5, 1, 0}, {3, 2, 6, 7}};
	private static final long FRAME_MILLIS = 40;

	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}

	public class CubeEngine extends Engine {

		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private final Bitmap[] faces = new Bitmap[6];
		private final Matrix matrix = new Matrix();
		private final Path path = new Path();
		/** Screen positions of the eight corners, and the source and target corners of one face. */
		private final float[] points = new float[16], src = new float[8], quad = new float[8];
		private boolean visible;
		/** As CubeControlActivity stores it: the larger, the smaller the cube. */
		int cubeValue = 8;
		int xSpeed = 2, ySpeed = 2;
		/** Degrees turned so far. */
		float angleX = 20, angleY = 30;

		/**
		 * Reads the photos, the size and the speeds from the default preferences.
		 */
		void loadSettings() {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CubeWallpaperService.this);
			for (int i = 0; i < 6; i++) {
				String encoded = pref.getString("img" + (i + 1), "");
				faces[i] = encoded.isEmpty() ? null : Utility.decodeBase64(encoded);
			}
			cubeValue = pref.getInt("cube", 8);
			xSpeed = pref.getInt("xsize", 2);
			ySpeed = pref.getInt("ysize", 2);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				loadSettings();
				drawFrame();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawRunner);
		}

		private void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					drawCube(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, FRAME_MILLIS);
			}
		}

		/**
		 * Turns the cube one frame further and draws it in perspective, back faces hidden.
		 */
		public void drawCube(Canvas canvas) {
			angleX = (angleX + xSpeed) % 360;
			angleY = (angleY + ySpeed) % 360;
			canvas.drawColor(Color.BLACK);
			float half = Math.min(canvas.getWidth(), canvas.getHeight()) * 1.5f / cubeValue;
			float distance = 5 * half;
			float cosX = (float) Math.cos(Math.toRadians(angleX)), sinX = (float) Math.sin(Math.toRadians(angleX));
			float cosY = (float) Math.cos(Math.toRadians(angleY)), sinY = (float) Math.sin(Math.toRadians(angleY));
			for (int c = 0; c < 8; c++) {
				float x = CORNERS[c][0] * half, y = CORNERS[c][1] * half, z = CORNERS[c][2] * half;
				float y1 = y * cosX - z * sinX;
				float z1 = y * sinX + z * cosX;
				float x2 = x * cosY + z1 * sinY;
				float z2 = -x * sinY + z1 * cosY;
				float perspective = distance / (distance + z2);
				points[2 * c] = canvas.getWidth() / 2f + x2 * perspective;
				points[2 * c + 1] = canvas.getHeight() / 2f + y1 * perspective;
			}
			for (int f = 0; f < 6; f++) {
				for (int k = 0; k < 4; k++) {
					quad[2 * k] = points[2 * FACES[f][k]];
					quad[2 * k + 1] = points[2 * FACES[f][k] + 1];
				}
				// Facing the viewer when its corners run clockwise on the screen.
				float cross = (quad[2] - quad[0]) * (quad[5] - quad[1]) - (quad[3] - quad[1]) * (quad[4] - quad[0]);
				if (cross <= 0) {
					continue;
				}
				Bitmap face = faces[f];
				if (face != null) {
					src[2] = src[4] = face.getWidth();
					src[5] = src[7] = face.getHeight();
					matrix.setPolyToPoly(src, 0, quad, 0, 4);
					canvas.drawBitmap(face, matrix, paint);
				} else {
					path.rewind();
					path.moveTo(quad[0], quad[1]);
					for (int k = 1; k < 4; k++) {
						path.lineTo(quad[2 * k], quad[2 * k + 1]);
					}
					path.close();
					// A grey of its own for each face, so that their edges show.
					paint.setColor(Color.rgb(80 + 25 * f, 80 + 25 * f, 80 + 25 * f));
					canvas.drawPath(path, paint);
				}
			}
		}
	}
}
