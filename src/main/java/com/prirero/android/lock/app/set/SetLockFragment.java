/*
 * Runs a full-screen, non-cancelable dialog where the user enters a new lock password twice, drawn
 * over a blurred capture of the activity's main layout with an animated dial. A SetLockPresenter,
 * or an injected LockActionListener, drives it: onResume asks it to load the lock and slides the
 * top part in, and pressing done sends both passwords through the lock manager's execute. The
 * presenter answers through the SetLockView methods with texts, hints, errors and keyboard type. A
 * successful set ends in dismiss(callback), which blinks green, slides out and then closes.
 */
package com.prirero.android.lock.app.set;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import applock.LockManager;
import app.i18n.AndroidUtils;
import lockset.DismissCallback;
import lockset.LockActionListener;
import app.lock.set.LockCircleAnimationListener;
import app.lock.set.LockSlideAnimationListener;
import app.lock.set.PasswordTextWatcher;
import app.lock.set.SetLockView;
import lockset.SetLockPresenter;
import lockset.SlideOutCallback;
import app.services.AppContainer;
import text.StringTable;

import java.util.Random;

public class SetLockFragment extends DialogFragment implements SetLockView {

    /*
    * degrees the knob turns per step
     */
    private static final int STEP_DEGREES = 36;

    /*
    * bounds used for the random number of steps
     */
    private static final int MIN_RAND = 1;
    /**
     * Steps fall in MIN_RAND..MAX_RAND inclusive, so one spin turns the knob by 36 to 360 degrees.
     */
    private static final int MAX_RAND = 10;

    private static final float BLUR_DOWNSCALE_FACTOR = 0.30f;
    private static final int BLUR_RADIUS = 25;

    private static final String BACKGROUND_COLOR = "background_color";
    private static final String TOOL_BAR = "tool_bar";

    /**
     * Knob angle where the next spin starts. It accumulates across spins without wrapping, e.g. 0,
     * then +108, then -72 gives 36.
     */
    private int fromDegrees = 0;

    private LockActionListener actionListener;

    private FrameLayout coordinator;
    private View lockDialBackground;
    private View dial;
    public View bottom;
    private View knob;
    public View top;
    public View circle;

    public View blink;
    /**
     * spinCircle reads this to skip a new spin while one is marked as running; it is public and is
     * not assigned anywhere in this class.
     */
    public boolean isSpinning;

    private TextView title;
    private TextView subtitle;

    private TextInputLayout passwordTextInputLayout;
    private TextInputLayout passwordConfirmTextInputLayout;
    private TextInputEditText passwordTextInputEditText;
    private TextInputEditText passwordConfirmTextInputEditText;

    /**
     * Application instance used as the context when loading animations.
     */
    private PrireRoApplication prireRoApplication = PrireRoApplication.instance;
    private String navigationBarColor;
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    /**
     * Held in fields so onDestroyView can remove the same instances; the second argument, 0 or 1,
     * is the only difference between the two watchers.
     */
    private TextWatcher textWatcher = new PasswordTextWatcher(this, 0);

    private TextWatcher confirmTextWatcher = new PasswordTextWatcher(this, 1);

    /**
     * Gives the blink view a green-tinted circle background, shows it and plays blink_green. The
     * callback is handed to a LockSlideAnimationListener with code 0, so the dismiss chain
     * continues only through that listener.
     */
    private void blinkGreenOneTime(final SlideOutCallback callback) {
        blink.setBackground(getResources().getDrawable(R.drawable.circle));
        blink.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
        blink.setVisibility(View.VISIBLE);
        Animation blinkAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_green);
        blinkAnimation.setAnimationListener(new LockSlideAnimationListener(this, callback, 0));
        blink.startAnimation(blinkAnimation);
    }

    /**
     * Shows the blink view with whatever background it already has and plays blink_red, with a
     * LockCircleAnimationListener using code 2; unlike the green blink, it sets no background or
     * tint.
     */
    private void blinkRedThreeTimes() {
        blink.setVisibility(View.VISIBLE);
        Animation blinkAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_red);
        blinkAnimation.setAnimationListener(new LockCircleAnimationListener(this, 2));
        blink.startAnimation(blinkAnimation);
    }

    private void hideKeyboard() {
        AndroidUtils.hideKeyboardIn(getActivity(), getView());
    }

    /**
     * Blurs a scaled bitmap of the activity's main_constraint_layout in place and uses it as the
     * dialog background. A missing ImageUtils instance raises a RuntimeException that is not
     * caught here. Only an IllegalArgumentException falls back to a plain background in
     * navigationBarColor, which must already hold a colour string that Color.parseColor accepts.
     */
    private void initBlurredBackground() {
        com.prirero.android.utils.ImageUtils.init(PrireRoApplication.instance);

        try {
            com.prirero.android.utils.ImageUtils imageUtils = com.prirero.android.utils.ImageUtils.instance;
            if (imageUtils == null) {
                throw new RuntimeException(StringTable.lookup(2137));
            }
            final Bitmap bitmap = com.prirero.android.utils.ImageUtils.captureScaledBitmap(getActivity().findViewById(R.id.main_constraint_layout));

            imageUtils.blur(bitmap);
            coordinator.setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (java.lang.IllegalArgumentException e) {
            coordinator.setBackground(new ColorDrawable(Color.parseColor(navigationBarColor)));
        }
    }

    /**
     * The done/enter handler sits only on the confirmation field, so submitting happens from the
     * second box.
     */
    private void initListeners() {
        passwordConfirmTextInputEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        passwordTextInputEditText.addTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.addTextChangedListener(confirmTextWatcher);
    }

    /**
     * Does nothing, and never calls back, when the activity is gone. The keyboard is hidden first,
     * while getView still returns this fragment's view, and the callback runs only after dismiss
     * has been requested.
     */
    private void handleDismiss(PrireRoActivity activity, DismissCallback callback) {
        if (activity != null) {
            hideKeyboard();
            activity.updateStatusBarColor();
            dismiss();
            callback.onDismissed();
        }
    }

    /**
     * Captures the activity and callback so the slide-out callback can finish the dismiss later.
     */
    private void handleSlideOut(final PrireRoActivity activity, final DismissCallback callback) {
        slideOutTopWithBottom(() -> handleDismiss(activity, callback));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on an Enter key-down event or the IME done action. Returning false leaves the
        // event unconsumed, so the editor's default handling still runs.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            // Both texts are read here, on the calling thread, into final strings that the task
            // closes over, so the submitted task does not touch the edit fields.
            final String password = passwordTextInputEditText.getText().toString();
            final String passwordConfirmation = passwordConfirmTextInputEditText.getText().toString();
            // hand both entered passwords to the presenter, on the lock manager's executor
            AppContainer.appLockProvider().execute(() -> actionListener.onPasswordEntered(password, passwordConfirmation));
        }
        return false;
    }

    public static SetLockFragment newInstance() {
        return new SetLockFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LockManager lockManager = AppContainer.appLockProvider();
        // setStyle must run before the dialog is created, so it is done in onCreate.
        setDialogFullScreen();
        // A listener set through setActionListener before onCreate is kept; only when none was set
        // is a SetLockPresenter built on the shared lock manager.
        if (actionListener == null) {
            actionListener = new SetLockPresenter(lockManager, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_app_lock_new, container, false);

        coordinator = (FrameLayout) view.findViewById(R.id.coordinator);
        title = (TextView) view.findViewById(R.id.lock_title);
        subtitle = (TextView) view.findViewById(R.id.lock_description);

        passwordTextInputLayout = (TextInputLayout) view.findViewById(R.id.passwordTextInputLayout);
        passwordConfirmTextInputLayout = (TextInputLayout) view.findViewById(R.id.passwordConfirmTextInputLayout);
        passwordTextInputEditText = (TextInputEditText) view.findViewById(R.id.password);
        passwordConfirmTextInputEditText = (TextInputEditText) view.findViewById(R.id.password_confirm);

        lockDialBackground = view.findViewById(R.id.dialBackground);
        dial = view.findViewById(R.id.dial);
        knob = view.findViewById(R.id.knob);
        top = view.findViewById(R.id.top);
        bottom = view.findViewById(R.id.bottom);
        circle = view.findViewById(R.id.lockCircle);
        blink = view.findViewById(R.id.blink);

        // Reads the default theme's tool_bar background_color entry as text. It must be set before
        // initBlurredBackground, which uses it as the fallback colour.
        navigationBarColor = themeHelper.getDefaultTheme().getDefault().get(TOOL_BAR).get(BACKGROUND_COLOR).asText();

        // All view fields are bound above this point, because every helper below dereferences
        // them.
        initListeners();
        initBlurredBackground();
        setLockCircleImages();
        setSoftKeyboardInputMode();
        // Back presses and outside taps cannot close the dialog, so it closes only through
        // explicit dismiss calls.
        setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watchers are removed before the texts are cleared, so setting null does not fire
        // them with empty input.
        passwordTextInputEditText.removeTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.removeTextChangedListener(confirmTextWatcher);
        passwordTextInputEditText.setText(null);
        passwordConfirmTextInputEditText.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter loads the lock through the lock manager's execute while the top part
        // slides in.
        AppContainer.appLockProvider().execute(actionListener::loadLock);
        slideInTopWithBottom();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the presenter. To hold for the whole lifecycle it must be called before onCreate,
     * which otherwise creates a presenter of its own.
     */
    public void setActionListener(LockActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * onCreateView reassigns both edit-text fields from the layout, so values set here before then
     * are replaced.
     */
    public void setPasswordConfirmEditText(TextInputEditText passwordConfirmTextInputEditText) {
        this.passwordConfirmTextInputEditText = passwordConfirmTextInputEditText;
    }

    public void setPasswordEditText(TextInputEditText passwordTextInputEditText) {
        this.passwordTextInputEditText = passwordTextInputEditText;
    }

    public View getLockDialBackground() {
        return lockDialBackground;
    }

    public TextInputEditText getPasswordConfirmEditText() {
        return passwordConfirmTextInputEditText;
    }

    public TextInputEditText getPasswordEditText() {
        return passwordTextInputEditText;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    @Override
    public void showSubtitleText(String text) {
        subtitle.setText(text);
    }

    @Override
    public void showTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void showPasswordHint(String hint) {
        passwordTextInputLayout.setHint(hint);
    }

    @Override
    public void showPasswordConfirmHint(String hint) {
        passwordConfirmTextInputLayout.setHint(hint);
    }

    @Override
    public void showError(LockFieldType field, String errorMessage) {
        // Picks the layout by enum ordinal: 1 marks the confirmation field and 0 the first
        // password field. Any other ordinal sets no error text, but the red blink still plays.
        switch(field.ordinal()) {
            case 1: {
               passwordConfirmTextInputLayout.setErrorEnabled(true);
               passwordConfirmTextInputLayout.setError(errorMessage);
                break;
            }
            case 0: {
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(errorMessage);
                break;
            }
        }
        blinkRedThreeTimes();
    }

    @Override
    public void clearErrors() {
        // Turning error mode off and emptying the text removes the message from both layouts.
        passwordTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setError("");
        passwordConfirmTextInputLayout.setErrorEnabled(false);
        passwordConfirmTextInputLayout.setError("");
    }

    @Override
    public void showKeyboard(LockType lockType) {
        setKeyboardLayout(lockType);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismiss(DismissCallback callback) {
        // The activity is captured now, before the animations, and cast to PrireRoActivity. The
        // chain is green blink, then slide-out of the top, then handleDismiss.
        final PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        blinkGreenOneTime(() -> handleSlideOut(activity, callback));
    }

    private void setDialogFullScreen() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    private void setKeyboardLayout(LockType type) {
        // Ordinal 1 switches both fields to a numeric keypad; ordinal 0 and any other value use a
        // text password keyboard. Every branch keeps the password transformation, so entered
        // digits or characters stay masked.
        switch (type.ordinal()) {
            case 1: {
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            }
            case 0: {
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            }
            default: {
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            }
        }
    }

    private void setLockCircleImages() {
        // Each image is decoded from resources and wrapped in a circular RoundedBitmapDrawable, so
        // the dial and knob draw as discs.
        final Bitmap dialJps = BitmapFactory.decodeResource(getResources(), R.drawable.dial);
        final RoundedBitmapDrawable dialRoundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), dialJps);
        dialRoundedBitmap.setCircular(true);
        dial.setBackgroundDrawable(dialRoundedBitmap);

        final Bitmap knobJps = BitmapFactory.decodeResource(getResources(), R.drawable.knob);
        final RoundedBitmapDrawable knobRoundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), knobJps);
        knobRoundedBitmap.setCircular(true);
        knob.setBackgroundDrawable(knobRoundedBitmap);
    }

    private void setSoftKeyboardInputMode() {
        final Window window = getActivity().getWindow();
        // The keyboard stays hidden when the dialog opens, and when it is shown the window pans
        // instead of resizing.
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                        android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public final void slideInBottom() {
        Animation slideInBottom = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_in_from_bottom);
        bottom.startAnimation(slideInBottom);
    }

    public final void slideInLockCircle() {
        Animation slideInTop = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_circle_in_from_top);
        circle.startAnimation(slideInTop);

    }

    /**
     * Only the top view is animated here, and its LockCircleAnimationListener gets code 0.
     */
    private void slideInTopWithBottom() {
        Animation slideInTop = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_in_from_top);
        slideInTop.setAnimationListener(new LockCircleAnimationListener(this, 0));
        top.startAnimation(slideInTop);
    }


    public final void slideOutBottom() {
        Animation slideOutBottom = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_out_from_bottom);
        bottom.startAnimation(slideOutBottom);
    }

    public final void slideOutLockCircle() {
        Animation slideOutTop = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_circle_out_from_top);
        circle.startAnimation(slideOutTop);
    }

    /**
     * The callback is handed to a LockSlideAnimationListener with code 1; handleDismiss runs only
     * if that listener invokes it.
     */
    private void slideOutTopWithBottom(SlideOutCallback callback) {
        Animation slideOutTop = android.view.animation.AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_out_from_top);
        slideOutTop.setAnimationListener(new LockSlideAnimationListener(this, callback, 1));
        top.startAnimation(slideOutTop);
    }

    public final void spinCircle() {
        if (!isSpinning) {
            final Random rand = new Random();
            int toDegrees;
            // random number of steps to turn the knob by
            int steps = (rand.nextInt(MAX_RAND - MIN_RAND + 1) + MIN_RAND);
            // nextInt(10) yields 0..9, and adding 1 gives 1..10 steps. For example, with
            // fromDegrees 0, 3 steps and the clockwise branch, toDegrees is 108.
            if (rand.nextBoolean()) {
                toDegrees = (fromDegrees + (steps * STEP_DEGREES)); // clockwise increase degree
            } else {
                toDegrees = (fromDegrees - (steps * STEP_DEGREES)); // counter clockwise decrease degree
            }

            // Rotates around the knob's own centre (0.5, 0.5 relative to itself) over 500 ms,
            // easing in and out.
            RotateAnimation rotateLeftToRight = new RotateAnimation(fromDegrees,
                                                                    toDegrees,
                                                                    RotateAnimation.RELATIVE_TO_SELF,
                                                                    0.5f,
                                                                    RotateAnimation.RELATIVE_TO_SELF,
                                                                    0.5f);
            rotateLeftToRight.setDuration(500);
            rotateLeftToRight.setInterpolator(new AccelerateDecelerateInterpolator());
            // Fill-after keeps the knob at toDegrees, and fromDegrees is updated before the start,
            // so the next spin begins where this one visibly ends.
            rotateLeftToRight.setFillAfter(true);
            // This listener gets code 1, while the slide-in and red blink use codes 0 and 2.
            rotateLeftToRight.setAnimationListener(new LockCircleAnimationListener(this, 1));
            fromDegrees = toDegrees;
            knob.startAnimation(rotateLeftToRight);
        }
    }
}
