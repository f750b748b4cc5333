/*
 * Shows a full-screen dialog where the user sets a password or PIN for the active event.
 * onCreateView finds the views, then sets the blurred background, the toolbar menu, the listeners
 * and the values taken from the event's lock properties. The OK button or the Done action on the
 * confirm field passes both entries to a SetEventLockPresenter, which answers through the LockView
 * methods showError, clearErrors, showToastMessage and hideView. Between onStart and onStop a
 * layout listener on the activity's main toolbar keeps the action bar hidden. Each onResume slides
 * in the bottom sheet and then scales up the OK button.
 */
package com.prirero.android.lock.event.set;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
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
import androidx.navigation.fragment.NavHostFragment;

import app.blur.BlurTransformation;
import app.branding.CommonUtils;
import app.i18n.AndroidUtils;
import app.i18n.TranslationProvider;
import app.image.ImageLoader;
import app.services.AppContainer;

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
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;
import com.prirero.android.utils.ImageUtils;

import lockscreen.LockActionListener;
import lockscreen.LockAnimationListener;
import lockscreen.LockView;
import lockscreen.SetEventLockPresenter;

import text.StringTable;

public class SetLockFragment extends DialogFragment implements LockView {

    private static final int BLUR_RADIUS = 25;

    private static final String PASSWORD_HINT_TEXT = "event_lock.label.password";

    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.password_confirm";

    private static final String EVENT_LIST_TEXT = "eventslist.title";

    /**
     * Key inside the default theme whose text value gives the flat background color used when the
     * blurred image cannot be set up.
     */
    private static final String BACKGROUND_COLOR = "background_color";

    private static final String NAVIGATION_BAR = "navigation_bar";

    private TextInputLayout passwordTextInputLayout;

    private TextInputEditText passwordTextInputEditText;

    private TextInputLayout passwordConfirmTextInputLayout;

    private TextInputEditText passwordConfirmTextInputEditText;

    /**
     * Found in initToolbar and given a title in initValues, so initToolbar must run first or
     * initValues dereferences null.
     */
    private MenuItem eventListItem;

    public FloatingActionButton okButton;

    private ImageView eventImage;

    private RelativeLayout bottom;

    private TextView eventName;

    private TextView title;

    private TextView subtitle;

    private Toolbar toolbar;

    private ImageView blurredBackground;

    /**
     * Presenter that receives both typed entries and calls back into this view with errors,
     * messages or hideView.
     */
    private LockActionListener actionListener;

    /**
     * Kept so onStop removes the same listener instance that onStart added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener hideMainToolbarListener;

    /**
     * The activity's main toolbar, which may be null; then the hide listener is never added or
     * removed.
     */
    public View mainToolbarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, hence in onCreate
        // rather than onCreateView.
        setDialogFullScreen();
        actionListener = new SetEventLockPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lock_new, container, true);

        blurredBackground = root.findViewById(R.id.blurred_view);
        toolbar = root.findViewById(R.id.header_layout);
        eventImage = root.findViewById(R.id.event_icon);
        eventName = root.findViewById(R.id.event_name);
        title = root.findViewById(R.id.lock_title);
        subtitle = root.findViewById(R.id.lock_description);

        passwordTextInputLayout = root.findViewById(R.id.passwordTextInputLayout);

        passwordConfirmTextInputLayout = root.findViewById(R.id.passwordConfirmTextInputLayout);
        passwordTextInputEditText = root.findViewById(R.id.password);

        passwordConfirmTextInputEditText = root.findViewById(R.id.password_confirm);
        okButton = root.findViewById(R.id.ok_button);
        bottom = root.findViewById(R.id.bottom_sheet);
        // Looked up in the activity, not in this fragment's layout.
        mainToolbarView = getActivity().findViewById(R.id.main_toolbar);

        initBlurredBackground();
        // initToolbar must come before initValues, which sets the title of the menu item
        // initToolbar finds.
        initToolbar();
        initListeners();
        initValues();
        setSoftKeyboardInputMode();

        return root;
    }

    private void initBlurredBackground() {
        // The color string is read before the try block so the catch branch can still use it.
        String colorString =  ThemeHelper.getInstance()
                .getDefaultTheme()
                .getDefault()
                .get(StringTable.get(4309))
                .get(BACKGROUND_COLOR).asText();

        try {
            ImageUtils.init(PrireRoApplication.instance);
            // Tablets and phones get different background images from the app's assets.
            String imageUrl = PrireRoApplication.instance.isTablet()
                    ? "file:///android_asset/theme/background_tablet.png"
                    : "file:///android_asset/theme/background_phone.png";

            Glide.with(requireContext())
                    .asDrawable()
                    .load(Uri.parse(imageUrl))
                    .transform(new BlurTransformation(requireContext()))
                    .into(blurredBackground);
        } catch (IllegalArgumentException e) {
            // Reached only if an IllegalArgumentException is thrown in the try block; a plain
            // color replaces the blurred image.
            blurredBackground.setBackground(new ColorDrawable(Color.parseColor(colorString)));
        }
    }


    /**
     * Hides the main toolbar while this fragment is shown
     */
    @Override
    public void onStart() {
        super.onStart();
        addHideMainToolbarListener();
    }

    /**
     * Always returns false, so the click is reported as not handled even after navigating.
     */
    private boolean handleToolbarMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.events_list_menu) {
            showEventList();
            }
            return false;
        }

    /**
     * Both raw strings go to the presenter unchecked; matching and validation are left to it.
     */
    private void handleOkButtonClick(View view) {
        String password = passwordTextInputEditText.getText().toString();
        String blindPassword = passwordConfirmTextInputEditText.getText().toString();
        actionListener.onPasswordEntered(password, blindPassword);
    }

    /**
     * Because && binds tighter than ||, this fires either on an Enter key-down event or on the
     * Done action with no event needed.
     */
    private boolean handlePasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // When the Enter key or the Done action is pressed
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE){
            String password = passwordTextInputEditText.getText().toString();
            String blindPassword = passwordConfirmTextInputEditText.getText().toString();
            actionListener.onPasswordEntered(password, blindPassword);
        }
        return false;
    }

    /**
     * Hides the activity's action bar
     */
    public final void hideToolbar() {
        // The cast requires the host activity to be a PrireRoActivity.
        PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        if (activity.getSupportActionBar() != null){
            activity.getSupportActionBar().hide();
        }
    }

    /**
     * Clear errors for all EditText fields
     */
    @Override
    public void clearErrors() {
        // Turning error display off and clearing the text removes both the message and the space
        // it took.
        passwordTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setError("");

        passwordConfirmTextInputLayout.setErrorEnabled(false);
        passwordConfirmTextInputLayout.setError("");
    }

    private void removeHideMainToolbarListener(){
        // The listener exists only after onStart ran with a non-null main toolbar, so both must be
        // checked.
        if (hideMainToolbarListener != null && mainToolbarView != null){
            mainToolbarView.getViewTreeObserver().removeOnGlobalLayoutListener(hideMainToolbarListener);
        }
    }

    public static SetLockFragment newInstance(){
        return new SetLockFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen replays the slide-in and the button
        // scale-up.
        slideInBottomAndScaleUpFab();
    }

    @Override
    public void hideView() {
        PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        // When the fragment is detached, getActivity() is null and nothing happens, including no
        // dismiss.
        if (activity != null){
            // The keyboard is hidden while the view is still attached, before dismiss removes it.
            hideKeyboard();
            activity.updateStatusBarColor();
            dismiss();
        }
    }

    @Override
    public void showError(LockFieldType lockFieldType, String errorMessage) {
        // Only the two password fields show errors; other field types are ignored.
        switch (lockFieldType) {
            case PASSWORD:
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(errorMessage);
                break;
            case CONFIRM_PASSWORD:
                passwordConfirmTextInputLayout.setErrorEnabled(true);
                passwordConfirmTextInputLayout.setError(errorMessage);
                break;
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed and both typed entries are cleared when the view goes away, so the
        // text does not remain in the fields.
        okButton.setOnClickListener(null);
        passwordConfirmTextInputEditText.setOnEditorActionListener(null);
        passwordTextInputEditText.setText(null);
        passwordConfirmTextInputEditText.setText(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with addHideMainToolbarListener in onStart.
        removeHideMainToolbarListener();
    }

    /**
     * The animations are chained: the bottom sheet becomes visible when its slide starts, and the
     * OK button's scale-up starts only when the slide ends.
     */
    private void slideInBottomAndScaleUpFab() {
        Animation slideFromBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.lock_slide_in_from_bottom);
        slideFromBottom.setAnimationListener(new LockAnimationListener() {
            @Override
            public void onStart() {
                bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                scaleUpFab();
            }
        });

        bottom.startAnimation(slideFromBottom);
    }

    /**
     * Requires an active event; its lock properties supply the title, subtitle and lock type.
     */
    private void initValues(){
        PrireRoEvent event = AppContainer.domainManagerProvider().getActiveEvent();
        LockProperties properties = event.getEventLockProperties();
        TranslationProvider localizationHelper = AppContainer.userSessionServiceProvider();
        setEventImage(CommonUtils.buildEventImagePath(event));
        eventName.setText(event.getEventName());
        title.setText(localizationHelper.translate(properties.getLockTitle()));
        subtitle.setText(localizationHelper.translate(properties.getLockSubtitle()));
        // The stored lock type value is mapped to a LockType to pick the keyboard for both fields.
        setKeyboardLayout(LockType.fromValue(properties.getLockType()));
        eventListItem.setTitle(localizationHelper.translate(EVENT_LIST_TEXT));

        passwordTextInputLayout.setHint(localizationHelper.translate(PASSWORD_HINT_TEXT));
        passwordConfirmTextInputLayout.setHint(localizationHelper.translate(PASSWORD_CONFIRM_HINT_TEXT));
    }

    private void setEventImage(String imagePath) {
        ImageLoader.load(eventImage, imagePath);
        }

    private void initToolbar() {
        // Clearing first keeps items from piling up when the view is created again and the menu is
        // inflated once more.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.lock_menu);
        // Removes the forgotten-password and fingerprint entries from the shared lock menu;
        // events_list_menu stays for the click handler.
        toolbar.getMenu().removeItem(R.id.forgotten_password_menu);
        toolbar.getMenu().removeItem(R.id.fingerprint_menu);
        eventListItem = toolbar.getMenu().findItem(R.id.events_list_menu);
        toolbar.setOnMenuItemClickListener(this::handleToolbarMenuItemClick);
    }

    private void initListeners() {
        okButton.setOnClickListener(this::handleOkButtonClick);
        passwordConfirmTextInputEditText.setOnEditorActionListener(this::handlePasswordEditorAction);
    }

    public final void scaleUpFab() {
        Animation scaleUp = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_up);
        scaleUp.setAnimationListener(new LockAnimationListener() {
            @Override
            public void onStart() {
                // The button becomes visible only when its scale animation begins.
                okButton.setVisibility(View.VISIBLE);
            }
        });

        okButton.startAnimation(scaleUp);
    }

    private void setDialogFullScreen() {
        // No frame plus a full-screen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    /**
     * Both fields are always masked; the lock type only changes the keyboard class.
     */
    private void setKeyboardLayout(LockType lockType) {
        switch (lockType) {
            // Both fields are always masked. PIN only changes the keyboard to numbers.
            case PASSWORD:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case PIN:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            // Lock types not matched above get the same text password setup as PASSWORD.
            default:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void setSoftKeyboardInputMode() {
        // Set on the activity window: the keyboard starts hidden, and the window resizes rather
        // than pans when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void showEventList() {
        // The keyboard is hidden before navigating so it does not stay open over the event list.
        hideKeyboard();
        NavHostFragment.findNavController(SetLockFragment.this)
                .navigate(EventListFragment.navDirection());
    }

    private void addHideMainToolbarListener(){
        if (mainToolbarView != null){
            // A global layout listener runs on every layout pass, so the action bar is hidden
            // again each time the view tree is laid out, not just once.
            hideMainToolbarListener = this::hideToolbar;
            mainToolbarView.getViewTreeObserver().addOnGlobalLayoutListener(hideMainToolbarListener);
        }
    }

    private void hideKeyboard(){
        // Uses the fragment's root view, which exists only between onCreateView and onDestroyView.
        AndroidUtils.hideKeyboardIn(getActivity(), getView());
    }
}
