/*
 * A modal spinner dialog with no title and a transparent background. Touches outside it, the back
 * key and the search key cannot dismiss it, so it goes away only when code removes it, as
 * CropMainFragment.dismissProgress does.
 */
package com.syvenia.cube3dphotowallpaper.croping;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.syvenia.cube3dphotowallpaper.R;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * Class simple name; CropMainFragment adds and finds this dialog under its own PROGRESS_DIALOG
     * tag instead.
     */
    public static final String TAG = ProgressDialogFragment.class.getSimpleName();

    public static ProgressDialogFragment getInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_progress_dialog, null, false);
        final ProgressBar progress = view.findViewById(R.id.progress);
        // Tints the indeterminate spinner with the crop accent colour; SRC_IN keeps the drawable's
        // shape and replaces its colour.
        progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccentcrop), PorterDuff.Mode.SRC_IN);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must be called before the window's content is set, which is why it
        // happens here, before the dialog is shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BlockBackKeyListener());

        return dialog;
    }

    /**
     * Returning true consumes back and search presses so the dialog never reacts to them;
     * returning false lets all other keys through.
     */
    class BlockBackKeyListener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    || keyCode == KeyEvent.KEYCODE_SEARCH) {
                return true;
            }
            return false;
        }
    }

}
