/*
 * JSON model of one action button plus the code that renders it. Jackson fills order, flags, label
 * position, the action script, label and icon URL. addAction then inflates the action layout and
 * styles it from a FooterToolbarText. It places icon and label according to labelPosition, wires a
 * click listener unless the button is disabled, and appends the result to the parent. The
 * four-argument addAction supplies a FooterToolbarText built from the parent's context.
 */
package com.prirero.android.models;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.jnj.prirero.events.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;

import java.io.Serializable;

import app.image.ImageLoader;

public class AppScriptButton implements Serializable {

	/**
	 * Maps the JSON strings "left" and "right", and toString returns the same string.
	 */
	public enum LabelPosition {
		@JsonProperty("left")
		LEFT("left"),
		@JsonProperty("right")
		RIGHT("right");

		private String value;

		LabelPosition(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	private static final long serialVersionUID = -1260681823461781157L;

	/**
	 * Image alpha values: 255 is fully opaque and 127 about half, which is used for disabled
	 * icons.
	 */
	private static final int NO_OPACITY = 255;

	private static final int HALF_OPACITY = 127;

	@JsonProperty("order")
	private int order;

	@JsonProperty("disabled")
	private boolean disabled;

	@JsonProperty("selected")
	private boolean selected;

	/**
	 * Defaults to RIGHT, so buttons without label_position put the icon first and the label to its
	 * right.
	 */
	@JsonProperty("label_position")
	private LabelPosition labelPosition = LabelPosition.RIGHT;

	@JsonProperty("action")
	private AppScriptInfo action;

	private String label;

	private String iconUrl;

	@JsonProperty("icon_url")
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Setter-based binding that forces the label to deserialize as a String.
	 */
	@JsonProperty("label")
	@JsonDeserialize(as = String.class)
	public void setLabel(String label) {
		this.label = label;
	}

	public void addAction(ViewGroup parentView, BlockCreator.BlockViewHolder holder, BlockInfo blockInfo, AppScriptButtonClickListener.OnResult callback) {
		addAction(parentView, holder, blockInfo, callback, new FooterToolbarText(parentView.getContext()));
	}

	public AppScriptInfo getAction() {
		return action;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getLabel() {
		return label;
	}

	public int getOrder() {
		return order;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isSelected() {
		return selected;
	}

	@SuppressLint("InlinedApi")
	public void addAction(ViewGroup parentView, BlockCreator.BlockViewHolder holder, BlockInfo blockInfo, AppScriptButtonClickListener.OnResult callback, FooterToolbarText settings) {
		RelativeLayout actionWrap = (RelativeLayout) LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_block_actions, parentView, false);

		// The two checks are independent. When both flags are set, the second call reads the
		// already-zeroed left padding, so both sides end at 0.
		if (settings.getRemoveLeftParentPadding()) {
			actionWrap.setPadding(0, actionWrap.getPaddingTop(), actionWrap.getPaddingRight(), actionWrap.getPaddingBottom());
		}

		if (settings.getRemoveRightParentPadding()) {
			actionWrap.setPadding(actionWrap.getPaddingLeft(), actionWrap.getPaddingTop(), 0, actionWrap.getPaddingBottom());
		}

		TypedValue ta = new TypedValue();
		// Resolves the theme's borderless selectable background to a resource id, giving the
		// wrapper the current theme's touch feedback.
		parentView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ta, true);
		actionWrap.setBackgroundResource(ta.resourceId);

		TextView actionLabel = actionWrap.findViewById(R.id.tvActionLabel);

		// A zero style means none. The appearance is applied before the size and color below, so
		// those explicit values override it.
		if (settings.getLabelStyle() != 0) {
			actionLabel.setTextAppearance(settings.getLabelStyle());
		}

		actionLabel.setText(label);
		actionLabel.setContentDescription(label);
		// Size is given in raw pixels, so settings.getTextSize must already be a pixel value.
		actionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.getTextSize());
		actionLabel.setTextColor(settings.getTextColor());
		ImageView actionIcon = actionWrap.findViewById(R.id.ivActionIcon);

		// Fresh wrap-content params for the wrapper. They replace the inflated ones and carry only
		// the margins taken from settings.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams actionLabelLayoutParams = (RelativeLayout.LayoutParams) actionLabel.getLayoutParams();
		RelativeLayout.LayoutParams actionIconLayoutParams = (RelativeLayout.LayoutParams) actionIcon.getLayoutParams();
		// The icon shows only for a non-empty URL. Otherwise it is GONE and takes no space.
		if (!TextUtils.isEmpty(iconUrl)) {
			actionIcon.setVisibility(View.VISIBLE);
			ImageLoader.load(actionIcon, iconUrl);
			// action must be non-null here and at setTag below. Its path doubles as the icon's
			// accessibility description and as the wrapper's tag.
			actionIcon.setContentDescription(action.getPath());
		} else {
			actionIcon.setVisibility(View.GONE);
		}

		// LEFT pins the label to the parent's left with a margin, placing it before the icon.
		// RIGHT and any other value pin the icon left and place the label after it. The margin
		// dimension is read from resources in pixels.
		switch (labelPosition) {
			case LEFT:
				actionLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				actionLabelLayoutParams.rightMargin = (int) parentView.getContext().getResources().getDimension(R.dimen.margin_4);
				actionIconLayoutParams.addRule(RelativeLayout.RIGHT_OF, actionLabel.getId());
				break;
			case RIGHT:
			default:
				actionIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				actionIconLayoutParams.rightMargin = (int) parentView.getContext().getResources().getDimension(R.dimen.margin_4);
				actionLabelLayoutParams.addRule(RelativeLayout.RIGHT_OF, actionIcon.getId());
				break;
		}

		params.leftMargin = settings.getMarginLeft();
		params.rightMargin = settings.getMarginRight();

		// The icon and label params were fetched from the views and changed in place. Setting them
		// back makes the views apply the new rules.
		actionIcon.setLayoutParams(actionIconLayoutParams);
		actionLabel.setLayoutParams(actionLabelLayoutParams);
		actionWrap.setLayoutParams(params);
		actionWrap.setTag(action.getPath());
		// Disabled buttons get a half-transparent icon and no click listener, so taps do nothing.
		// Enabled ones reset the alpha to opaque and route clicks through
		// AppScriptButtonClickListener with this button, the block, the holder and the callback.
		if (!isDisabled()) {
			actionIcon.setImageAlpha(NO_OPACITY);
			actionWrap.setOnClickListener(new AppScriptButtonClickListener(null, blockInfo, this, holder, callback));
		} else {
			actionIcon.setImageAlpha(HALF_OPACITY);
		}

		parentView.addView(actionWrap);
	}
}
