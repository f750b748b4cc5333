/*
 * Shows the event lock as a full-screen dialog over the active event, with a blurred background,
 * the event's image and name, a password field and a toolbar menu for fingerprint, event list and
 * forgotten password. Input goes to a ShowLockPresenter created in onCreate, which answers through
 * the LockScreenView methods such as showError, hideView, showEventList and
 * disableFingerprintAuth. Lifecycle calls drive the rest. onCreateView binds the views and swaps
 * the activity's soft input mode, onStart hides the main toolbar and closes other dialogs, and
 * onResume animates the bottom sheet and decides on the fingerprint prompt. hideView puts the
 * saved input mode back before dismissing.
 */
package com.prirero.android.lock.event.show;

import androidx.navigation.NavDirections;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;


import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.events.eventlist.presentation.EventListFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.lock.event.fingerprint.FingerprintDialog;
import com.prirero.android.lock.event.managers.EventLockManager;
import com.prirero.android.lock.event.view.LockBottomSheet;
import com.prirero.android.utils.ImageUtils;

import text.StringTable;

import app.lock.view.LockAnimationListener;
import app.lock.view.LockPresenter;
import app.lock.view.LockScreenView;

import app.services.AppContainer;

import app.i18n.TranslationProvider;
import app.i18n.AndroidUtils;

import app.image.ImageLoader;

import app.blur.BlurTransformation;

import app.branding.CommonUtils;


import app.lock3.LockCredentials;

import alert.AlertDialogBuilder;

public class ShowLockFragment extends DialogFragment implements LockScreenView {
    /**
     * Translation keys passed to the translator in initValues; the texts shown are whatever the
     * translator returns for them.
     */
    private static final String LOCK_TITLE_TEXT = "event_lock.label.title";
    private static final String LOCK_SUBTITLE_TEXT = "event_lock.label.login_subtitle";
    private static final String EVENT_LIST_TEXT = "eventslist.title";
    private static final String FORGOT_PASSWORD_TEXT = "event_lock.label.forgotten_password";
    private static final String FINGERPRINT_TEXT = "event_lock.label.fingerprint";
    private static final String PASSWORD_HINT_TEXT = "event_lock.label.enter_master_password";
    private static final int BLUR_RADIUS = 25;
    /**
     * Keys into the default theme's node; initBlurredBackground reads the navigation bar's
     * background colour through them for its fallback.
     */
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String NAVIGATION_BAR = "navigation_bar";

    /**
     * Boolean argument key that showEventList sets to true on the navigation arguments for the
     * event list.
     */
    public static final String OPEN_EVENT_LIST_FROM_EVENT_LOCK = "openEventListFromEventLock";

    private TextView title;
    private TextView subtitle;
    private TextView eventName;
    private ImageView eventImage;
    private ImageView blurredBackground;
    private RelativeLayout bottom;
    /**
     * Public, unlike the other views, so code outside this class can reach the button.
     */
    public FloatingActionButton okButton;
    private MenuItem forgotPasswordItem;
    private MenuItem fingerprintItem;
    private MenuItem eventListItem;
    private Toolbar toolbar;
    private TextInputLayout passwordTextInputLayout;
    private TextInputEditText passwordTextInputEditText;
    private LockPresenter presenter;
    /**
     * Set through showFingerprintDialogOnResume and read at the end of onResume to decide whether
     * the fingerprint dialog opens on its own.
     */
    private boolean showFingerprintDialogOnResume;
    /**
     * Holds the activity's soft input mode from before this lock changed it, so hideView can
     * restore it.
     */
    private int currentSoftInputMode;
    private FingerprintDialog fingerprintView;

    // as lock will be displayed as dialog fragment we need to make sure that main toolbar will be hidden
    private ViewTreeObserver.OnGlobalLayoutListener hideMainToolbarListener;
    /**
     * Looked up in the activity, not in the lock layout, in onCreateView; stays null if the
     * activity has no such view, and the listener methods check for that.
     */
    private View mainToolbarView;

    public ShowLockFragment() {
        // Required empty public constructor
    }

    public static ShowLockFragment newInstance() {
        return new ShowLockFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogFullScreen();
        EventLockManager eventLockManager = EventLockManager.INSTANCE;
        // The presenter is bound to the event active at creation and to this fragment as its view;
        // every handler below casts it back to ShowLockPresenter.
        presenter = new ShowLockPresenter(AppContainer.domainManagerProvider().getActiveEvent(), this);
        ((ShowLockPresenter) presenter).setRemainingAttempts(((ShowLockPresenter) presenter).getLockSettings().getMaxFailedAttempts());
    }

    private void setDialogFullScreen() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    private void initBlurredBackground() {
        // The fallback colour is read before the try, so the catch block can use it if loading the
        // blurred image throws IllegalArgumentException.
        String navigationBarColor = ThemeHelper.getInstance().getDefaultTheme().getDefault().get(NAVIGATION_BAR).get(BACKGROUND_COLOR).asText();
        try {
            ImageUtils.init(PrireRoApplication.instance);
            String defaultBackgroundUrl = "file:///android_asset/theme/background_phone.png";
            // Tablets get a different bundled background asset than phones; the chosen file is
            // blurred by the transformation and placed into blurredBackground.
            if (PrireRoApplication.instance.isTablet()) {
                defaultBackgroundUrl = "file:///android_asset/theme/background_tablet.png";
            }
            Glide.with(ShowLockFragment.this.requireContext())
                    .asDrawable()
                    .load(Uri.parse(defaultBackgroundUrl))
                    .transform(new BlurTransformation(ShowLockFragment.this.requireContext()))
                    .into(blurredBackground);
        } catch (IllegalArgumentException e) {
            blurredBackground.setBackground(new ColorDrawable(Color.parseColor(navigationBarColor)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lockView = inflater.inflate(R.layout.fragment_lock, container, true);
        blurredBackground = (ImageView) lockView.findViewById(R.id.blurred_view);
        toolbar = (Toolbar) lockView.findViewById(R.id.header_layout);
        eventImage = (ImageView) lockView.findViewById(R.id.event_icon);
        eventName = (TextView) lockView.findViewById(R.id.event_name);
        title = (TextView) lockView.findViewById(R.id.lock_title);
        subtitle = (TextView) lockView.findViewById(R.id.lock_description);
        passwordTextInputLayout = (TextInputLayout) lockView.findViewById(R.id.passwordTextInputLayout);
        passwordTextInputEditText = (TextInputEditText) lockView.findViewById(R.id.password);
        okButton = (FloatingActionButton) lockView.findViewById(R.id.ok_button);
        bottom = (RelativeLayout) lockView.findViewById(R.id.bottom_sheet);
        // Toolbar of the host activity, kept so onStart and onStop can attach and detach the
        // layout listener that keeps it hidden.
        mainToolbarView = getActivity().findViewById(R.id.main_toolbar);

        initBlurredBackground();
        // initToolbar must run before initValues, which sets titles on the menu items that
        // initToolbar looks up.
        initToolbar();
        initListeners();
        initValues();
        // Workaround to make lock screen layout working with soft keyboard
        saveCurrentSoftKeyboardInputMode();
        setSoftKeyboardInputMode();
        return lockView;
    }

    private void setEventImage(String url) {
        ImageLoader.load(eventImage, url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listeners and clearing the text means the typed password does not stay in
        // the field once the view is gone.
        passwordTextInputEditText.setOnEditorActionListener(null);
        passwordTextInputEditText.setOnFocusChangeListener(null);
        passwordTextInputEditText.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        slideInBottomAndScaleUpFab();
        ShowLockPresenter showLockPresenter = (ShowLockPresenter) presenter;

        // Fingerprint use needs both the lock settings allowing it and stored lock data; if either
        // fails, the fingerprint menu entry is removed instead.
        LockCredentials fingerprintSettings = EventLockManager.INSTANCE.loadLockData();
        boolean fingerprintAllowed = showLockPresenter.getLockSettings().isFingerprintAllowed();
        LockScreenView lockScreenView = showLockPresenter.getView();
        if (fingerprintAllowed && fingerprintSettings != null) {
            lockScreenView.showFingerprintDialogOnResume(fingerprintSettings.isUseFingerprint());
        } else {
            lockScreenView.disableFingerprintAuth();
        }
        // The flag is read after the presenter's view has had the chance to update it through
        // showFingerprintDialogOnResume.
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart adds the listener and onStop removes it, so the main toolbar is only kept hidden
        // while the lock is started.
        addHideMainToolbarListener();
        dismissUnwantedDialogs();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeHideMainToolbarListener();
    }

    private void initToolbar() {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.lock_menu);
        forgotPasswordItem = toolbar.getMenu().findItem(R.id.forgotten_password_menu);
        // The fingerprint item is looked up before it may be removed below, so initValues still
        // holds a reference to set its title on.
        fingerprintItem = toolbar.getMenu().findItem(R.id.fingerprint_menu);

        DisplayMetrics displayMetrics = AndroidUtils.displayMetrics;
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        // Devices without a fingerprint service or without fingerprint hardware never show the
        // fingerprint menu entry.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            toolbar.getMenu().removeItem(R.id.fingerprint_menu);
        }
        eventListItem = toolbar.getMenu().findItem(R.id.events_list_menu);
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.fingerprint_menu:
                    showFingerprintDialog();
                    break;
                case R.id.events_list_menu:
                    showEventList();
                    break;
                case R.id.forgotten_password_menu:
                    showForgottenPasswordDialog();
                    break;
                default:
                    break;
            }
            // The click listener returns false for each item, including ones it handled.
            return false;
        });
    }

    private void initListeners() {
        okButton.setOnClickListener(view -> {
            String password = passwordTextInputEditText.getText().toString();
            ((ShowLockPresenter) presenter).checkPassword(password);
        });

        passwordTextInputEditText.setOnEditorActionListener((view, actionId, event) -> {
            // Either a hardware Enter key-down or the keyboard's Done action submits; matching
            // only ACTION_DOWN keeps one Enter press from submitting twice when the key-up
            // arrives.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                String password = passwordTextInputEditText.getText().toString();
                ((ShowLockPresenter) presenter).checkPassword(password);
            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });

        // Leaving the password field closes the soft keyboard.
        passwordTextInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard();
            }
        });
    }

    private void initValues() {
        PrireRoEvent event = AppContainer.domainManagerProvider().getActiveEvent();
        TranslationProvider translator = AppContainer.userSessionServiceProvider();
        setEventImage(CommonUtils.buildEventImagePath(event));
        // Assumes an active event exists; its name and image path come from the same event object.
        eventName.setText(event.getEventName());
        title.setText(translator.translate(LOCK_TITLE_TEXT));
        subtitle.setText(translator.translate(LOCK_SUBTITLE_TEXT));
        eventListItem.setTitle(translator.translate(EVENT_LIST_TEXT));
        forgotPasswordItem.setTitle(translator.translate(FORGOT_PASSWORD_TEXT));
        fingerprintItem.setTitle(translator.translate(FINGERPRINT_TEXT));
        passwordTextInputLayout.setHint(translator.translate(PASSWORD_HINT_TEXT));
    }

    @Override
    public void showError(String errorMessage) {
        // Enables the error slot on the layout, then shows the presenter's message below the
        // password field.
        passwordTextInputLayout.setErrorEnabled(true);
        passwordTextInputLayout.setError(errorMessage);
    }

    @Override
    public void hideView() {
        PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        // Nothing happens when the fragment is no longer attached; the activity is assumed to be a
        // PrireRoActivity.
        if (activity != null) {
            restoreSoftInputMode(activity);
            hideKeyboard();
            activity.updateStatusBarColor();
            dismiss();
        }
    }

    @Override
    public void disableFingerprintAuth() {
        toolbar.getMenu().removeItem(R.id.fingerprint_menu);
    }

    @Override
    public void showEventList() {
        // The keyboard is hidden and the lock dismissed before navigating, so the event list opens
        // without the lock dialog over it.
        AndroidUtils.hideKeyboardIn(getActivity(), getView());
        hideView();
        NavDirections eventListDirection = EventListFragment.navDirection();
        // The flag lets the event list see that it was opened from the lock screen.
        eventListDirection.getArguments().putBoolean(OPEN_EVENT_LIST_FROM_EVENT_LOCK, true);
        NavHostFragment.findNavController(ShowLockFragment.this).navigate(eventListDirection);
    }

    @Override
    public void showFingerprintDialogOnResume(boolean showFingerprintDialog) {
        showFingerprintDialogOnResume = showFingerprintDialog;
    }

    public void showToastMessage(String toastMessage) {
        if (getView() != null) {
            // Posting to the view's queue shows the toast on the main thread, and using the
            // application context keeps it independent of this fragment; without a view no toast
            // is shown.
            getView().post(() -> Toast.makeText(PrireRoApplication.instance.getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show());
        }
    }

    private void hideKeyboard() {
        AndroidUtils.hideKeyboardIn(getActivity(), getView());
    }

    private void hideToolbarIfVisible() {
        // Called on every layout pass of the main toolbar, so the action bar is hidden again
        // whenever it becomes visible while the lock is started.
        if (mainToolbarView.getVisibility() == View.VISIBLE) {
            hideToolbar();
        }
    }

    private void hideToolbar() {
        PrireRoActivity prireRoActivity = (PrireRoActivity) super.getActivity();
        if (prireRoActivity != null && prireRoActivity.getSupportActionBar() != null) {
            prireRoActivity.getSupportActionBar().hide();
        }
    }

    private void addHideMainToolbarListener() {
        if (mainToolbarView != null) {
            // A new listener is created on each start; the field keeps the latest one so onStop
            // removes the same instance.
            hideMainToolbarListener = () -> hideToolbarIfVisible();
            mainToolbarView.getViewTreeObserver().addOnGlobalLayoutListener(hideMainToolbarListener);
        }
    }

    private void removeHideMainToolbarListener() {
        if (hideMainToolbarListener != null && mainToolbarView != null) {
            mainToolbarView.getViewTreeObserver().removeOnGlobalLayoutListener(hideMainToolbarListener);
        }
    }

    /**
     * Runs on each start so other dialogs and sheets that may be open are closed and do not remain
     * over the lock screen.
     */
    private void dismissUnwantedDialogs() {
        dismissAlertDialogIfPresent();
        dismissPdfAnnotationEditorIfPresent();
        dismissEditLockDialogIfPresent();
        dismissWarningPhotoDialogFilterIfPresent();
        dismissEventPolicyDialogIfPresent();
        dismissScannerBottomSheetIfPresent();
        dismissFullVideoFeedDialogIfPresent();
    }

    private void dismissAlertDialogIfPresent() {
        // Each lookup assumes that a fragment found under its tag is a DialogFragment, or a
        // LockBottomSheet for the scanner, because of the cast that follows.
        Fragment alertDialog = getParentFragmentManager().findFragmentByTag(StringTable.get(6157));
        if (alertDialog != null) {
            ((DialogFragment) alertDialog).dismissAllowingStateLoss();
        }
    }

    private void dismissPdfAnnotationEditorIfPresent() {
        Fragment pdfAnnotationEditor = getParentFragmentManager().findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (pdfAnnotationEditor != null) {
            ((DialogFragment) pdfAnnotationEditor).dismiss();
        }
    }

    private void dismissEventPolicyDialogIfPresent() {
        Fragment eventPolicyDialog = getParentFragmentManager().findFragmentByTag("event_policy_dialog");
        if (eventPolicyDialog != null) {
            ((DialogFragment) eventPolicyDialog).dismiss();
        }
    }

    private void dismissWarningPhotoDialogFilterIfPresent() {
        Fragment warningPhotoDialog = getParentFragmentManager().findFragmentByTag("warning_photo_dialog");
        if (warningPhotoDialog != null) {
            ((DialogFragment) warningPhotoDialog).dismiss();
        }
    }

    private void dismissEditLockDialogIfPresent() {
        Fragment editLockDialog = getParentFragmentManager().findFragmentByTag("event_lock_settings");
        if (editLockDialog != null) {
            ((DialogFragment) editLockDialog).dismiss();
        }
    }

    private void dismissScannerBottomSheetIfPresent() {
        // Searched in the fragment manager from getFragmentManager rather than
        // getParentFragmentManager like the other lookups.
        LockBottomSheet bottomSheet = (LockBottomSheet) getFragmentManager().findFragmentByTag("ScannerDialogBottomSheet");
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    private void dismissFullVideoFeedDialogIfPresent() {
        Fragment videoFeedDialog = getParentFragmentManager().findFragmentByTag("FeedExpandedVideoDialog");
        if (videoFeedDialog != null) {
            ((DialogFragment) videoFeedDialog).dismiss();
        }
    }

    private void restoreSoftInputMode(PrireRoActivity activity) {
        activity.getWindow().setSoftInputMode(currentSoftInputMode);
    }

    private void saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
    }

    private void setSoftKeyboardInputMode() {
        // The mode is read again here, so currentSoftInputMode holds the pre-change value even if
        // this is called alone; the new mode keeps the keyboard hidden on entry and resizes the
        // window when it appears.
        currentSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void slideInBottomAndScaleUpFab() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lock_slide_in_from_bottom);
        // Started from onResume on the bottom sheet; the listener gets this fragment and a numeric
        // argument, and scaleUpFab passes a different number to its own listener.
        animation.setAnimationListener(new LockAnimationListener(this, 0));
        bottom.startAnimation(animation);
    }

    public final void scaleUpFab() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up);
        animation.setAnimationListener(new LockAnimationListener(this, 1));
        okButton.startAnimation(animation);
    }

    private void showFingerprintDialog() {
        // The tag check looks in the child fragment manager, the same one the dialog is shown
        // with, so a second tap or resume does not open another fingerprint dialog while one is
        // showing.
        if (!isFingerprintDialogDisplayed()) {
            AndroidUtils.hideKeyboardIn(getActivity(), getView());
            fingerprintView = FingerprintDialog.newInstance();
            fingerprintView.show(getChildFragmentManager());
        }
    }

    private boolean isFingerprintDialogDisplayed() {
        return getChildFragmentManager().findFragmentByTag("fingerprint_dialog") != null;
    }

    private void showForgottenPasswordDialog() {
        TranslationProvider translator = AppContainer.userSessionServiceProvider();
        // The dialog only shows translated forgotten-password information, with an OK button that
        // has no listener attached.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireActivity(), 0)
                .setTitle(translator.translate("event_lock.forgot_password.title"));
        String message = translator.translate("event_lock.forgot_password.info");
        builder.setMessage(message);
        builder.setPositiveButton(translator.translate("general.ok"), null);
        builder.show();
    }
}
