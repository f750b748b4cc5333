/*
 * Binds person rows; the holder adds a position text view to the base title, subtitle, image and
 * badge views. A domain-wide flag decides how the image is drawn: either the person's initials go
 * on the image background, or the photo URL is loaded with a placeholder. setupViews and themeView
 * call the base class first, then show, hide and style the position and subtitle lines.
 */
package com.prirero.android.ui.inflaters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.branding.ViewUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.makeramen.roundedimageview.RoundedImageView;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator;

import text.StringTable;

import app.services.AppContainer;

import app.i18n.ViewStyler;

import app.image.ImageLoadingListener;
import app.image.ImageLoader;

public class PersonRowInflater extends BaseRowInflater<PersonRowInflater.PersonRowViewHolder, PersonRowInfo> {

    public static class PersonRowViewHolder extends BaseRowViewHolder {

        /**
         * May be null when the layout has no position view; every use checks for that.
         */
        TextView position;

        public PersonRowViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public PersonRowViewHolder createViewHolder(View view) {

        // Views are looked up once here, so later binds reuse the holder without searching the
        // view tree again.
        final PersonRowViewHolder holder = new PersonRowViewHolder(view);

        holder.titleView = view.findViewById(com.datadog.android.R.id.title);
        holder.subtitleView = view.findViewById(com.jnj.prirero.events.R.id.subtitle);
        holder.imageView = (RoundedImageView) view.findViewById(com.datadog.android.R.id.image);
        holder.badgeView = view.findViewById(com.jnj.prirero.events.R.id.badge);

        holder.position = view.findViewById(com.jnj.prirero.events.R.id.position);

        return holder;
    }

    @Override
    public void loadAndScaleImage(final String url, final ImageView imageView, View dimensionsSourceView, PersonRowInfo data, final String placeholderImage) {
        if (imageView == null) {
            return;
        }
        // With neither a URL nor a placeholder the image is cleared, but the method goes on, so
        // the steps below can still draw initials.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(placeholderImage)) {
            imageView.setImageBitmap(null);
        }
        imageView.setVisibility(View.VISIBLE);
        // A view tagged as having no placeholder is left empty and skips loading entirely.
        if (imageView.getTag(com.jnj.prirero.events.R.id.no_placeholder) != null) {
            imageView.setImageBitmap(null);
            return;
        }

        final boolean shouldShowUserInitials = AppContainer.domainManagerProvider().shouldShowInitials();
        // Initials are set as the background, so any bitmap set later by the loader is drawn over
        // them.
        if (shouldShowUserInitials) {
            showUserInitials(imageView, data);
        }

        final String noPhoto = StringTable.get(1685);
        // use default placeholder if none provided
        final String placeHolderImage = !TextUtils.isEmpty(placeholderImage) ? ImageLoader.resolveImageUrl(placeholderImage, AppContainer.domainManagerProvider(), false) : ImageLoader.resolveImageUrl(noPhoto, AppContainer.domainManagerProvider(), false);
        // Example: with initials on and a URL containing the no-photo value, nothing is loaded and
        // the bitmap is cleared so the initials show. With initials off, any non-null URL is
        // loaded with the resolved placeholder. A null URL with initials off does nothing further.
        if (url != null && (!url.contains(noPhoto) || !shouldShowUserInitials)) {
            // No placeholder is passed while initials are shown, since a placeholder bitmap would
            // cover them.
            ImageLoader.loadImage(url, imageView, shouldShowUserInitials ? null : placeHolderImage, true,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                        }

                    });
        } else if (shouldShowUserInitials) {
            imageView.setImageBitmap(null);
        }
    }

    private void showUserInitials(ImageView imageAttendee, PersonRowInfo data) {
        // A null view or null row leaves the background unchanged.
        if ((imageAttendee != null) && (data != null)) {
            imageAttendee.setBackground(
                    PaxQuestionDecorator.INSTANCE
                            .createTextWithThemeMainColors(ViewUtils.getInitials(data.title))
            );
        }
    }

    @Override
    public void setupViews(PersonRowViewHolder holder, PersonRowInfo rowData) {
        super.setupViews(holder, rowData);

        showOrHidePersonPosition(holder, rowData);
        showOrHidePersonSubtitle(holder, rowData);
    }

    private void showOrHidePersonSubtitle(PersonRowViewHolder holder, PersonRowInfo rowData) {
        String subtitle = rowData.subtitle;
        if (holder.subtitleView != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                holder.subtitleView.setText(subtitle);
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private void showOrHidePersonPosition(PersonRowViewHolder holder, PersonRowInfo rowData) {
        String personPosition = rowData.position;
        if (holder.position != null) {
            // An empty or null position hides the view with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(personPosition)) {
                holder.position.setText(personPosition);
                holder.position.setVisibility(View.VISIBLE);
            } else {
                holder.position.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void themeView(PersonRowViewHolder holder, PersonRowInfo rowData) {
        super.themeView(holder, rowData);

        final JsonNode rowDirectives = getRowDirectives();
        TextView positionTV = holder.position;
        if (positionTV != null) {
            // The position line reuses the body text style from the row directives.
            ViewStyler.applyTextStyle("body", positionTV, rowDirectives, null);
        }
    }
}
