/*
 * Builds a row of mutually exclusive toggle buttons. Callers add buttons with addButton and then
 * call displayButtons once, which sets the overlap padding and selects the first button. Selecting
 * any button clears the selected state of all the others. Each SegmentedButton reaches its control
 * through getParent, so it must be attached before select or setTextDescription is called.
 */
package com.prirero.android.ui.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl extends LinearLayout {

    private List<SegmentedButton> mButtons = new ArrayList<>();

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The data argument is neither stored nor used. The button is attached at once, which select
     * and setTextDescription rely on.
     */
    public SegmentedButton addButton(String title, JsonNode data) {

        SegmentedButton newButton = new SegmentedButton(getContext(), title);
        mButtons.add(newButton);
        addView(newButton);
        return newButton;
    }

    public void displayButtons() {

        int overlap = (int) getResources().getDimension(R.dimen.segmented_control_negative_padding);
        int lastButIndex = mButtons.size();

        for (int i = 0; i < lastButIndex; i++) {
            SegmentedButton button = mButtons.get(i);

            // Outer edges get no padding: with three buttons, index 0 pads only its right side,
            // index 2 only its left and index 1 both sides. A single button takes only the first
            // branch.
            if (i == 0) {
                button.setPadding(0, 0, overlap, 0);
                button.select();
            } else if (i == mButtons.size() - 1) {
                button.setPadding(overlap, 0, 0, 0);
            } else {
                button.setPadding(overlap, 0, overlap, 0);
            }
        }
    }

    public void resetButtonsDefaultText() {
        for (SegmentedButton button : mButtons) {
            button.setDefaultText();
        }
    }

    public void selectButton(SegmentedButton button) {
        button.setSelected(true);
        unselectOthers(button);
    }

    public void unselectOthers(SegmentedButton button) {

        for (SegmentedButton candidate : mButtons) {
            // View does not override equals, so this compares identity and only the given button
            // keeps its state.
            if (!candidate.equals(button)) {
                candidate.setSelected(false);
            }
        }
    }

    public static class SegmentedButton extends LinearLayout {

        private final Button mButton;
        private final LinearLayout mContainer;
        private final String mTitle;

        public SegmentedButton(Context context, String title) {
            super(context);
            mTitle = title;

            // Inflating with a null root drops the root's XML layout params; the inflated view
            // becomes this wrapper's only child.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.button_toolbar, null);
            mButton = (Button) view.findViewById(R.id.button);
            mContainer = (LinearLayout) view.findViewById(R.id.container);

            mButton.setText(title);
            mButton.setVisibility(View.VISIBLE);
            mButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on the inner Button are forwarded to the wrapper's own click
                    // listener.
                    performClick();
                }
            });
            addView(view);
        }

        public SegmentedControl getSegmentedControl() {
            return (SegmentedControl) getParent();
        }

        public void select() {
            getSegmentedControl().selectButton(this);
        }

        public void setDefaultText() {
            mButton.setText(mTitle);
        }

        /**
         * Padding given to the wrapper is subtracted from the inner Button's current padding, so
         * the content offset stays the same. For example, an inner left padding of 20 with left 8
         * gives the wrapper 8 and the inner button 12. Each call subtracts again.
         */
        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);

            mButton.setPadding(
                    mButton.getPaddingLeft() - left,
                    mButton.getPaddingTop() - top,
                    mButton.getPaddingRight() - right,
                    mButton.getPaddingBottom() - bottom);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            mButton.setSelected(selected);
        }

        public void setTextDescription(String description) {
            getSegmentedControl().resetButtonsDefaultText();
            // All buttons are first reset to their titles, so only this one shows a description.
            mButton.setText(mTitle + StringTable.get(5954) + description);
        }
    }
}
