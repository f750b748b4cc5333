/*
 * Shows notice maps as rows with a title, a subtitle and a notification time, accepting only
 * notices whose expiry time is still in the future. addAll marks each incoming map as processed
 * and passes it to add. add converts the expiry value from seconds to milliseconds and drops the
 * notice if it is not later than the current time. getView reuses row views through a tagged
 * holder and fills them from the map.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jnj.prirero.events.R;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.i18n.ValueConverter;
import app.i18n.TemplateRenderer;

import org.joda.time.format.DateTimeFormat;

/**
 * Custom adapter that extend from ArrayAdapter. Lists notices that have not expired yet.
 */
public class NotificationAdapter extends ArrayAdapter<Map<String, Object>> {

  public NotificationAdapter(Context context) {
    super(context, 0);
  }

  /**
   * Reads the value as seconds since the epoch and returns milliseconds, so 1700000000 gives
   * 1700000000000. A value that cannot be converted becomes 0.
   */
  private long getTimeStamp(Object ts) {
    long timeStamp = ValueConverter.toLongOrDefault(0L, ts);
    return TimeUnit.SECONDS.toMillis(timeStamp);
  }

  @Override
  public void addAll(@NonNull Collection<? extends Map<String, Object>> objects) {
    for (Map<String, Object> noticeMap : objects) {
      // The status is written into the caller's map before add checks expiry, so expired notices
      // are marked too even though they are not shown.
      noticeMap.put("status", "processed"); // mark the notice as processed
      add(noticeMap);
    }
  }

  @Override
  @NonNull
  public View getView(int position, View convertView, @NonNull ViewGroup parent) {

    // An empty RenderValues is the context used to render the title and subtitle templates.
    RenderValues currentUserContext = new RenderValues();

    NoticeViewHolder noticeViewHolder;

    if (convertView != null) {
      noticeViewHolder = (NoticeViewHolder) convertView.getTag();
    } else {

      convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_diagnostic_notices,parent,false);

      noticeViewHolder = new NoticeViewHolder();

      noticeViewHolder.title = convertView.findViewById(R.id.notice_title);
      noticeViewHolder.subtitle = convertView.findViewById(R.id.notice_subtitle);
      noticeViewHolder.dateTime = convertView.findViewById(R.id.notice_date_time);

      convertView.setTag(noticeViewHolder);
    }

    Map<String, Object> noticeRow = getItem(position);

    if (noticeRow.containsKey("title") && noticeRow.get("title") != null) {
      noticeViewHolder.title.setText(TemplateRenderer.renderTemplate(currentUserContext, String.valueOf(noticeRow.get("title"))));
    } else {
      noticeViewHolder.title.setText("");
    }

    if (noticeRow.containsKey("subtitle") && noticeRow.get("subtitle") != null) {
      noticeViewHolder.subtitle.setText(TemplateRenderer.renderTemplate(currentUserContext, String.valueOf(noticeRow.get("subtitle"))));
    } else {
      noticeViewHolder.subtitle.setText("");
    }

    if (noticeRow.get("notify_date") != null) {
      long timestamp = getTimeStamp(noticeRow.get("notify_date"));
      // The time is printed in the device's default time zone, with the zone offset shown in
      // brackets.
      String date = DateTimeFormat.forPattern("dd MMMM yyyy, HH:mm (ZZ)").print(timestamp);
      noticeViewHolder.dateTime.setText(date);
    } else {
      noticeViewHolder.dateTime.setText("");
    }

    return convertView;
  }

  @Override
  public void add(Map<String, Object> row) {
    // don't add rows with expired dates
    long expiringDate = getTimeStamp(row.get(StringTable.getString(5671)));
    // A missing or unconvertible expiry becomes 0, which is never later than now, so such notices
    // are dropped.
    if (expiringDate > System.currentTimeMillis()) {
      super.add(row);
    }
  }

  public static class NoticeViewHolder {
    private TextView title, subtitle, dateTime;
  }
}
