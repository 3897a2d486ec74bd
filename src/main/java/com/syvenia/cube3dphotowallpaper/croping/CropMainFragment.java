/*
 * Shows a square crop editor over the bitmap held in the shared utility field tempBitmap. When
 * Done is pressed, it writes the cropped bitmap back to that field, sets isEdited, sets result
 * code 4 and finishes the activity. onViewCreated binds the views, then runs init, then requests a
 * banner ad. pickImage sends the result of an image picker to onActivityResult, which loads the
 * chosen Uri into the crop view. cropImage saves a crop to a file in the cache. While loading or
 * saving, a ProgressDialogFragment is added under a tag, and the load or save callback removes it.
 */
package com.syvenia.cube3dphotowallpaper.croping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvenia.cube3dphotowallpaper.R;
import com.syvenia.cube3dphotowallpaper.permissions.PermissionRequest;
import com.syvenia.cube3dphotowallpaper.text.FontUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.File;

public class CropMainFragment extends Fragment {

    /**
     * Tag under which showProgress adds the dialog and dismissProgress finds it again, so both
     * must use this same value.
     */
    private static final String PROGRESS_DIALOG = "ProgressDialog";

    private Button tvDoneCrop;
    private CropImageView mCropView;
    private Toolbar toolbar;
    private LinearLayout mRootLayout;

    /**
     * Created once per fragment instance; the view's load, crop and save calls receive these same
     * objects each time.
     */
    private final CropCallback mCropCallback = new CropCallbackImpl();
    private final LoadCallback mLoadCallback = new LoadCallbackImpl();
    private final SaveCallback mSaveCallback = new SaveCallbackImpl();

    /**
     * Separate request codes let onActivityResult tell a legacy GET_CONTENT result from a
     * document-picker result.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = 10012;

    /**
     * Factory that attaches an empty argument bundle; nothing is read back from it here.
     */
    public static CropMainFragment getInstance() {
        CropMainFragment fragment = new CropMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CropMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object and its fields across configuration changes, but the views
        // are still re-inflated and re-bound each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_crop_main, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run before init, because init reads the fields that bindViews assigns.
        bindViews(view);
        init();
        loadAd(view);
    }

    private void loadAd(View view) {
        // The completion listener is empty and the ad request below is sent at once, without
        // waiting for initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = view.findViewById(R.id.adViewN);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick shows no progress and loads nothing.
        // Progress is shown before the load starts so that LoadCallbackImpl has a dialog to
        // remove.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showProgress();
            mCropView.startLoad(data.getData(), mLoadCallback);
        } else if (requestCode == REQUEST_SAF_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            showProgress();
            // For the document-picker path the whole result intent goes through the library helper
            // ensureUriPermission, and its return value is the Uri loaded.
            mCropView.startLoad(Utils.ensureUriPermission(getActivity(), data), mLoadCallback);
        }
    }

    private void bindViews(View view) {
        mCropView = view.findViewById(R.id.cropImageView);
        tvDoneCrop = view.findViewById(R.id.tvDoneCrop);
        mRootLayout = view.findViewById(R.id.layout_root);
        toolbar = view.findViewById(R.id.toolbar_crop);

        // The crop frame is fixed to a square; the user cannot change it in this fragment.
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
    }

    private void init() {
        FontUtils.setFont(mRootLayout);
        // Seeds the view from the shared tempBitmap only when the view holds no bitmap yet, so an
        // image that is already loaded is not replaced.
        if (mCropView.getImageBitmap() == null) {
            mCropView.setImageBitmap(com.syvenia.cube3dphotowallpaper.utility.Utils.tempBitmap);
        }
        toolbar.setTitle("Crop");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        tvDoneCrop.setOnClickListener(new DoneClickListener());
    }

    public void pickImage() {

        // ACTION_OPEN_DOCUMENT exists only from KitKat (API 19), so older devices use GET_CONTENT.
        // Each branch uses its own request code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
        }
    }

    public void cropImage() {
        showProgress();
        // The crop callback's methods are empty; only SaveCallbackImpl dismisses the progress
        // dialog, on both success and error.
        mCropView.startCrop(createSaveUri(), mCropCallback, mSaveCallback);
    }

    // Progress Dialog
    public void showProgress() {
        // commitAllowingStateLoss avoids an exception if this runs after state is saved. Each call
        // adds a new dialog under the same tag.
        getFragmentManager().beginTransaction()
                .add(ProgressDialogFragment.getInstance(), PROGRESS_DIALOG)
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing once detached. Each call removes at most one dialog: the one that
     * findFragmentByTag returns for PROGRESS_DIALOG.
     */
    public void dismissProgress() {
        if (isAdded()) {
            final FragmentManager manager = getFragmentManager();
            if (manager != null) {
                final ProgressDialogFragment fragment =
                        (ProgressDialogFragment) manager.findFragmentByTag(PROGRESS_DIALOG);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    public Uri createSaveUri() {
        // Every crop targets the same path, a file named cropped in the activity's cache
        // directory.
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    /**
     * Removes the progress dialog on both success and failure, so a failed load does not leave the
     * spinner blocking the screen.
     */
    class LoadCallbackImpl implements LoadCallback {

        @Override
        public void onSuccess() {
            dismissProgress();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgress();
        }

    }

    class CropCallbackImpl implements CropCallback {

        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError(Throwable e) {
        }

    }

    class SaveCallbackImpl implements SaveCallback {

        @Override
        public void onSuccess(Uri outputUri) {
            dismissProgress();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgress();
        }

    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            com.syvenia.cube3dphotowallpaper.utility.Utils.isEdited = true;
            // Takes the crop synchronously from the view rather than through cropImage. The result
            // intent carries no data; the bitmap reaches other code only through the static
            // tempBitmap field.
            Bitmap yourCroppedImage = mCropView.getCroppedBitmap();
            mCropView.setImageBitmap(yourCroppedImage);
            Intent intent = new Intent();
            com.syvenia.cube3dphotowallpaper.utility.Utils.tempBitmap = yourCroppedImage;
            getActivity().setResult(4, intent);
            getActivity().finish();
        }
    }

    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finishes without setting a result or touching tempBitmap or isEdited, so the
            // activity ends with the platform default, RESULT_CANCELED.
            getActivity().finish();
        }
    }

    public void showRationaleForCrop(PermissionRequest request) {
    }

}
