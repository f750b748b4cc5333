/*
 * Binds and styles session rows. The holder looks up optional start, end, tag, number, checkmark,
 * expander, hour-layout, separator and side-bar views, any of which may be absent from the layout.
 * setupViews fills texts, shows or hides views and rearranges the tag and subtitle for full-line
 * titles. themeView then fetches the row directives, rewrites color and hidden values that the
 * theme writes as mustache placeholders using this row's data, and applies a style to each view
 * that is present.
 */
package com.prirero.android.ui.inflaters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import app.i18n.ViewStyler;

import timber.log.Timber;

public class Session2RowInflater extends BaseSessionRowInflater<Session2RowInflater.SessionRowViewHolder, Session2RowInfo> {

    public static class SessionRowViewHolder extends BaseSessionRowViewHolder {

        public ImageView checkmark;
        public TextView startTV, endTV, tagTV, number;
        public ImageView expander;
        public LinearLayout hourLayout;
        public View separator, sideBar;

        public SessionRowViewHolder(final View itemView) {
            super(itemView);
        }

    }

    @Override
    public SessionRowViewHolder createViewHolder(final View view) {

        final SessionRowViewHolder holder = new SessionRowViewHolder(view);

        holder.titleView = view.findViewById(com.datadog.android.R.id.title);
        holder.subtitleView = view.findViewById(com.jnj.prirero.events.R.id.subtitle);
        holder.imageView = view.findViewById(com.datadog.android.R.id.image);
        holder.badgeView = view.findViewById(com.jnj.prirero.events.R.id.badge);

        holder.startTV = view.findViewById(com.jnj.prirero.events.R.id.start);
        holder.endTV = view.findViewById(com.jnj.prirero.events.R.id.end);
        holder.tagTV = view.findViewById(com.jnj.prirero.events.R.id.tag);
        holder.hourLayout = view.findViewById(com.jnj.prirero.events.R.id.layout_hours);
        holder.checkmark = view.findViewById(com.jnj.prirero.events.R.id.checkmark);
        holder.expander = view.findViewById(com.jnj.prirero.events.R.id.expander);
        holder.number = view.findViewById(com.jnj.prirero.events.R.id.number);
        holder.separator = view.findViewById(com.jnj.prirero.events.R.id.separator);
        holder.sideBar = view.findViewById(com.jnj.prirero.events.R.id.side_bar);

        return holder;
    }

    @Override
    public void setupViews(final SessionRowViewHolder holder, final Session2RowInfo data) {
        super.setupViews(holder, data);

        final String start = data.start;
        final String end = data.end;
        final String fullLineTitle = data.fullLineTitle;
        final String tag = data.tag;
        final String registered = data.registered;

        // Example: a title laid out on one line lets the subtitle take two lines. A title of two
        // or more lines, or no title view, limits it to one. Before any layout pass getLineCount
        // returns zero, which also gives one line.
        if (holder.titleView != null && holder.subtitleView != null && holder.titleView.getLineCount() == 1) {
            holder.subtitleView.setMaxLines(2);

        } else if (holder.subtitleView != null) {
            holder.subtitleView.setMaxLines(1);
        }

        if (holder.startTV != null) {
            if (checkVisibility(holder.startTV, start)) {
                holder.startTV.setText(start);
                holder.startTV.setVisibility(View.VISIBLE);
            } else {
                holder.startTV.setVisibility(View.GONE);
            }
        }

        if (holder.endTV != null) {
            if (checkVisibility(holder.endTV, end)) {
                holder.endTV.setText(end);
                holder.endTV.setVisibility(View.VISIBLE);
            } else {
                holder.endTV.setVisibility(View.GONE);
            }
        }

        if (holder.tagTV != null) {
            if (checkVisibility(holder.tagTV, tag)) {
                holder.tagTV.setText(tag);
                holder.tagTV.setVisibility(View.VISIBLE);
            } else {
                holder.tagTV.setVisibility(View.GONE);
            }
        }

        //full line title case
        if (!TextUtils.isEmpty(fullLineTitle)) {
            // With a full-line title the hour column is hidden, the tag moves under the title and
            // the subtitle sits to the right of the tag.
            if (holder.hourLayout != null) {
                holder.hourLayout.setVisibility(View.GONE);
            }

            if (holder.tagTV != null) {
                // The cast requires the tag's parent to be a RelativeLayout. addRule is not undone
                // here, so a recycled holder keeps this arrangement even when it later binds a row
                // without a full-line title.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tagTV.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, com.datadog.android.R.id.title);
                holder.tagTV.setLayoutParams(layoutParams);

                if (holder.subtitleView != null) {
                    layoutParams = (RelativeLayout.LayoutParams) holder.subtitleView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, com.jnj.prirero.events.R.id.tag);
                    holder.subtitleView.setLayoutParams(layoutParams);
                }
            }
        }

        //registered case
        if (!TextUtils.isEmpty(registered)) {
            // Any non-empty registered value shows the checkmark; its contents are not otherwise
            // read.
            if (holder.checkmark != null) {
                holder.checkmark.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.checkmark != null) {
                holder.checkmark.setVisibility(View.GONE);
            }
        }

        //show expander
        if (holder.expander != null) {
            // The expander is shown for every row whose layout has one, whatever the data.
            holder.expander.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides needing text, this requires the view not to be GONE already, so a view hidden here
     * for an empty value stays hidden on later binds of the same holder.
     */
    public boolean checkVisibility(final View view, final String value) {
        return !TextUtils.isEmpty(value) && view.getVisibility() != View.GONE;
    }

    @Override
    public void themeView(SessionRowViewHolder holder, Session2RowInfo rowData) {
        super.themeView(holder, rowData);

        // The next call edits this directives object in place before any style is applied, so the
        // styles below see the row's own values instead of placeholders.
        final JsonNode rowDirectives = getRowDirectives();

        //check for {{xxx}} in per row theme and override from data
        addMustachedPerRowThemeOverride(rowDirectives, rowData);

        if (holder.startTV != null) {
            // The start time takes the datetime style directly, while the end time uses its
            // _secondary block below.
            ViewStyler.applyTextStyle("datetime", holder.startTV, rowDirectives, null);
        }

        // Add _secondary properties from datetime to endTV also
        if (holder.endTV != null) {
            try {
                // get rather than path is used for datetime, so a theme without that block throws,
                // and the catch only logs. path then yields a missing node when _secondary is
                // absent.
                final JsonNode dateTimeSecondary = rowDirectives.get("datetime").path("_secondary");
                ViewStyler.applyTextStyle("datetime", holder.endTV, dateTimeSecondary, null);
            } catch (Exception e) {
                final String logTag = BaseRowInflater.TAG;
                boolean enabled = Logger2.debugEnabled;
                synchronized (Logger2.class) {
                    Timber.tag(logTag).d("unable to apply secondary on datetime");
                }
            }
        }

        if (holder.tagTV != null) {
            ViewStyler.applyTextStyle("tag", holder.tagTV, rowDirectives, null);
        }

        if (holder.sideBar != null) {
            ViewStyler.applyBackgroundStyle("image_view", holder.sideBar, rowDirectives, null);
        }

        if (holder.checkmark != null) {
            ViewStyler.applyCheckMark(holder.checkmark, getRowDirectives());
        }

        if (holder.number != null) {
            // The number view shares the tag text style.
            ViewStyler.applyTextStyle("tag", holder.number, rowDirectives, null);
        }

        if (holder.expander != null) {
            ViewStyler.applyExpanderStyle(holder.expander, rowDirectives);
        }

        if (holder.separator != null){
            ViewStyler.applyBottomBorder(holder.separator, rowDirectives);
        }

    }

    /**
     * Theme values can be written as placeholders naming a row field. Three keys are handled: tag
     * background color, tag font color and the secondary datetime hidden flag. Each is replaced by
     * the row's own value when the theme text names that field and the row has a value; otherwise,
     * if the text contains a brace, the key is removed, so no unresolved placeholder reaches the
     * styler. Example: background_color {{tag_color}} with tagColor #FF0000 becomes #FF0000; with
     * no tagColor the key is dropped. Values without braces stay as they are.
     */
    @SuppressWarnings("ConstantConditions")
    private void addMustachedPerRowThemeOverride(JsonNode rowDirectives, Session2RowInfo data) {
        // Update SessionRow's tag_color if was configured in json
        final String navThemeTagColor = rowDirectives.path(StringTable.get(5070)).path("background_color").asText();
        // asText on a missing path gives an empty string, so a theme without this block skips both
        // branches and the casts are never reached.
        if (!TextUtils.isEmpty(data.tagColor) && navThemeTagColor.contains("tag_color")) {
            ((ObjectNode) rowDirectives.get(StringTable.get(5070))).put("background_color", data.tagColor);

        } else if (navThemeTagColor.contains("{")) {
            ((ObjectNode) rowDirectives.get(StringTable.get(5070))).remove("background_color");
        }

        // Update SessionRow's tag font_color if was configured in json
        final String navThemeTagFontColor = rowDirectives.path("tag").path("font_color").asText();
        if (!TextUtils.isEmpty(data.tagFontColor) && navThemeTagFontColor.contains("tag_font_color")) {
            ((ObjectNode) rowDirectives.get("tag")).put("font_color", data.tagFontColor);

        } else if (navThemeTagFontColor.contains("{")) {
            ((ObjectNode) rowDirectives.get("tag")).remove("font_color");
        }

        // Update SessionRow's endDateHidden if was configured in json
        final String navEndDateHidden = rowDirectives.path("datetime").path("_secondary").path("hidden").asText();
        // Only null is tested here, unlike the TextUtils.isEmpty checks on the two colors.
        if (data.endDateHidden != null && navEndDateHidden.contains("end_date_hidden")) {
            ((ObjectNode) rowDirectives.get("datetime").get("_secondary")).put("hidden", data.endDateHidden);
        } else if (navEndDateHidden.contains("{") && rowDirectives.get("datetime") != null && rowDirectives.get("datetime").get("_secondary") != null) {
            ((ObjectNode) rowDirectives.get("datetime").get("_secondary")).remove("hidden");
        }
    }
}
