/*
 * Draws an animated focus marker centred on a given point: a frame image and a smaller target
 * image rotate and scale into place once the view is attached, and the frame is recoloured when
 * the camera reports its autofocus result. The constructor sizes and positions the view from the
 * options object. onAttachedToWindow builds both child images and starts their animations.
 * onAutoFocus tints the frame, then either posts a follow-up task after 250 ms or, while animating
 * is true, sets deferredFocus instead.
 */
package app.camera9;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.camera2.internal.v1_2;

import app.camera.RecipientsState;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;

import text.StringTable;

import java.util.Random;

import listeners.ActionClickListener;

public final class FocusIndicatorView extends RelativeLayout implements Camera.AutoFocusCallback {
    public AppCompatImageView frameView;
    public ViewGroup parent;
    public final Random random = new Random();
    public int duration;
    public OvershootInterpolator interpolator;
    /**
     * Set instead of posting the follow-up task when onAutoFocus arrives while animating is true.
     */
    public boolean deferredFocus;
    public boolean animating;
    public AppCompatImageView targetView;
    public int targetSize;

    public FocusIndicatorView(final Context context, v1_2 options) {
        super(context);

        // The location is the centre of the indicator in the parent's coordinates; duration is in
        // milliseconds and falls back to 800 below.
        Point location = (Point) options.d;
        duration = options.b;

        // A zero size falls back to a fraction of the screen's shorter side, so the marker scales
        // with the display.
        if (targetSize == 0) {
            targetSize = getDefaultTargetSize();
        }

        setLayoutParams(new RelativeLayout.LayoutParams(targetSize, targetSize));
        // Measuring with unspecified specs gives the size used to centre the view: for point (500,
        // 800) and a measured size of 300, x becomes 350 and y becomes 650.
        measure(0, 0);
        setX(location.x - getMeasuredWidth() / 2);
        setY(location.y - getMeasuredHeight() / 2);
        setAlpha(1.0f);

        // An overshoot tension of 3.0 makes the frame and target animations pass their end values
        // and spring back.
        if(interpolator == null) {
            interpolator = new OvershootInterpolator(3.0f);
        }

        if(duration == 0) {
            duration = 800;
        }
    }

    /**
     * Takes 33.3% of the shorter screen side on phones and 25% on tablets, truncated to int: a
     * 1080 x 1920 phone gives 1080 * 33.3 / 100 = 359.64, so 359 px, and a 1600 x 2560 tablet
     * gives 400 px.
     */
    public int getDefaultTargetSize() {
        Display display = ((WindowManager) this.getContext().getSystemService(StringTable.get(2139))).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        int maxValue = width < height ? width : height;
        return (int)(maxValue * (PrireRoApplication.instance.isTablet() ? 25.0f : 33.3f) / 100.0f);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        parent = (ViewGroup) getParent();

        // Clipping is switched off on the parent and on this view so that rotated and overshooting
        // children can draw outside the view's bounds; otherwise the frame's corners would be cut
        // while it is tilted 45 degrees.
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
        }

        setClipChildren(false);
        setClipToPadding(false);

        // Create the frame
        frameView = new AppCompatImageView(getContext(), null);
        // Both children fill the view and share one layout-params object, so they stay centred on
        // top of each other.
        RelativeLayout.LayoutParams targetLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        targetLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        frameView.setLayoutParams(targetLP);
        frameView.setImageResource(R.drawable.vector_camera_frame);
        // SRC_ATOP tints only the drawable's opaque pixels white; onAutoFocus later replaces this
        // filter with a result colour.
        frameView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(frameView);

        // Create the target
        targetView = new AppCompatImageView(getContext(), null);
        targetLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        targetView.setLayoutParams(targetLP);
        targetView.setImageResource(R.drawable.vector_camera_target);
        targetView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(targetView);

        // Animate the frame
        RotateAnimation iconRotateAnimation = new RotateAnimation(
                random.nextBoolean() ? -45 : 45,
                0,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        // The frame starts tilted 45 degrees in a random direction and untwists to 0 while it
        // shrinks to 70%, both around its centre.
        iconRotateAnimation.setInterpolator(interpolator);
        iconRotateAnimation.setDuration(duration);
        Animation s;
        // A set built with false keeps each child's own interpolator; fill-after holds the final
        // 70% scale once the animation ends.
        AnimationSet frameAnimation = new AnimationSet(false);
        s = new ScaleAnimation(
                1.0f,
                0.7f,
                1.0f,
                0.7f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        s.setDuration(duration);
        s.setInterpolator(interpolator);
        frameAnimation.addAnimation(iconRotateAnimation);
        frameAnimation.addAnimation(s);
        frameAnimation.setFillEnabled(true);
        frameAnimation.setFillAfter(true);
        // The listener built from this view and 2 receives the frame animation's start, end and
        // repeat callbacks.
        frameAnimation.setAnimationListener(new ActionClickListener(this, 2));

        frameView.startAnimation(frameAnimation);

        // Animate the target
        RotateAnimation coreRotateAnimation = new RotateAnimation(
                random.nextBoolean() ? -15 : 15,
                0,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        coreRotateAnimation.setInterpolator(interpolator);
        coreRotateAnimation.setDuration(duration);
        Animation s2;
        AnimationSet coreAnimation = new AnimationSet(false);
        // The target grows from 15% to 35% of its size while it untwists from 15 degrees; this
        // scale has no interpolator set, so it runs with the default one.
        s2 = new ScaleAnimation(
                0.15f,
                0.35f,
                0.15f,
                0.35f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        s2.setDuration(duration);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The fade-in takes a third of the duration by integer division: 800 ms gives 266 ms,
        // after which the target stays opaque.
        alphaAnimation.setDuration(duration / 3);
        coreAnimation.addAnimation(alphaAnimation);
        coreAnimation.addAnimation(coreRotateAnimation);
        coreAnimation.addAnimation(s2);
        coreAnimation.setFillAfter(true);
        coreAnimation.setFillEnabled(true);

        targetView.startAnimation(coreAnimation);
    }


    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // frameView is only assigned in onAttachedToWindow, so this callback expects the view to
        // be attached; success tints the frame green and failure tints it orange.
        frameView.setColorFilter(Color.parseColor(success ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);

        // While animating is true no task is posted; only deferredFocus records that a result
        // arrived.
        if (!animating) {
            postDelayed(new RecipientsState(this, 8), 250);
        } else {
            deferredFocus = true;
        }
    }

}
