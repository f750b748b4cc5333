package com.prirero.android.ui.inflaters;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.branding.ViewUtils;

import com.prirero.android.ui.drawable.Circle;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator;

import text.StringTable;

import app.services.AppContainer;

import app.i18n.ValueConverter;

import app.image.ImageLoadingListener;
import app.image.ImageLoader;

/**
 * Message rows add a body, a time, an unread orb and a level label to the base row fields.
 */
public class MessageRowInflater extends BaseRowInflater<MessageRowInflater.MessageRowViewHolder, MessageRowInfo> {


    public static class MessageRowViewHolder extends BaseRowViewHolder {

        TextView body;

        TextView time;

        ImageView orbImage;

        TextView level;

        public MessageRowViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public MessageRowViewHolder createViewHolder(View view) {

        final MessageRowViewHolder holder = new MessageRowViewHolder(view);

        holder.titleView = view.findViewById(com.datadog.android.R.id.title);
        holder.subtitleView = view.findViewById(com.jnj.prirero.events.R.id.subtitle);
        holder.imageView = view.findViewById(com.jnj.prirero.events.R.id.image_sender);
        holder.badgeView = view.findViewById(com.jnj.prirero.events.R.id.badge);

        // Any of these views may be missing from the layout. setupViews null-checks each one
        // before using it.
        holder.body = view.findViewById(com.jnj.prirero.events.R.id.body);
        holder.time = view.findViewById(com.datadog.android.R.id.time);
        holder.orbImage = view.findViewById(com.jnj.prirero.events.R.id.image_orb);
        holder.level = view.findViewById(com.jnj.prirero.events.R.id.label);

        return holder;
    }

    @Override
    public void loadAndScaleImage(String url, ImageView imageView, View dimensionsSourceView, final MessageRowInfo data, String placeholderImage) {
        // Nothing to load into without an image view.
        if (imageView == null) {
            return;
        }

        // on external missing data
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(placeholderImage)) {
            // Clears a bitmap left over from a recycled row. Visibility is not changed on this
            // path.
            imageView.setImageBitmap(null);
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        // A no_placeholder tag on the view stops all loading; the view is shown but left empty.
        if (imageView.getTag(com.jnj.prirero.events.R.id.no_placeholder) != null) {
            imageView.setImageBitmap(null);
            return;
        }

        // The fallback is the given placeholder if there is one, otherwise the no-photo icon. Both
        // are resolved through the domain manager.
        String fallbackImage = !TextUtils.isEmpty(placeholderImage) ? ImageLoader.resolveImageUrl(placeholderImage, AppContainer.domainManagerProvider(), false) : ImageLoader.resolveImageUrl("icon.nophoto/file.png", AppContainer.domainManagerProvider(), false);

        final boolean shouldShowUserInitials = AppContainer.domainManagerProvider().shouldShowInitials();

        // A null url, or the no-photo icon while initials are enabled, draws initials and skips
        // loading.
        if ((url == null) || (url.contains("icon.nophoto/file.png") && shouldShowUserInitials)) {
            imageView.setImageBitmap(null);
            showUserInitials(imageView, data);
        } else {
            // With initials enabled no fallback image is passed. A failed load is then replaced by
            // initials in the listener instead.
            ImageLoader.loadImage(url, imageView, shouldShowUserInitials ? null : fallbackImage, true, new ImageLoadingListener() {
                @Override
                public void onLoadingFailed(Exception e) {
                    super.onLoadingFailed(e);

                    if (shouldShowUserInitials) {
                        MessageRowInflater.this.showUserInitials(imageView, data);
                    }
                }
            });
        }

    }

    /**
     * Initials are set as the background, so any bitmap still in the view draws on top of them.
     */
    private void showUserInitials(ImageView imageAttendee, MessageRowInfo data) {
        if ((imageAttendee != null) && (data != null)) {
            imageAttendee.setBackground(
                    PaxQuestionDecorator.INSTANCE
                            .createTextWithThemeMainColors(ViewUtils.getInitials(data.title))
            );
        }
    }

    @Override
    public void setupViews(MessageRowViewHolder holder, MessageRowInfo data) {
        super.setupViews(holder, data);

        String body = data.body;
        if (holder.body != null) {
            if (!TextUtils.isEmpty(body)) {
                holder.body.setText(body);
                holder.body.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space, so an empty body or time does not shift the
                // row layout.
                holder.body.setVisibility(View.INVISIBLE);
            }
        }

        String time = data.time;
        if (holder.time != null) {
            if (!TextUtils.isEmpty(time)) {
                holder.time.setText(time);
                holder.time.setVisibility(View.VISIBLE);
            } else {
                holder.time.setVisibility(View.INVISIBLE);
            }
        }

        // unread indicator
        if (holder.orbImage != null) {
            // Any status other than exactly "read", including null, shows the unread orb.
            if (!"read".equals(data.status)) {
                holder.orbImage.setVisibility(View.VISIBLE);
                // The Circle is created once per view and reused on later binds.
                if (holder.orbImage.getDrawable() == null) {
                    holder.orbImage.setImageDrawable(new Circle());
                }
            } else {
                holder.orbImage.setVisibility(View.GONE);
            }
        }

        // levels
        setupLevel(holder, data);

        // support announcement hide_img
        if (ValueConverter.toBoolean(getNavDoc().getMustacheTemplates().get("hide_img"))){
            holder.imageView.setVisibility(View.GONE);
        }

    }

    private void setupLevel(MessageRowViewHolder holder, MessageRowInfo data) {
        String level = data.level;
        if (holder.level != null) {
            if (!TextUtils.isEmpty(level)) {
                holder.level.setText(level);
                // The content description joins the title and the level with a string-table text,
                // so the level is announced together with its message.
                holder.level.setContentDescription(data.title + StringTable.get(4050) + data.level);
                holder.level.setVisibility(View.VISIBLE);
            } else {
                holder.level.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void themeView(MessageRowViewHolder holder, MessageRowInfo rowData) {
        super.themeView(holder, rowData);

        themeLevel(holder, rowData);
    }

    private void themeLevel(MessageRowViewHolder holder, MessageRowInfo rowData) {

        View levelView = holder.level;

        if (levelView != null) {

            // The level background must be a GradientDrawable; any other drawable type throws
            // ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) levelView.getBackground();
            // Both colors come from the calculator, which passes white as the default for each.
            drawable.setColor(ColorStateList.valueOf(rowData.levelColor));

            holder.level.setTextColor(ColorStateList.valueOf(rowData.textColor));
        }

    }

}
