/*
 * Lists notifications, each with a title and a description that can be expanded and collapsed.
 * Rows are recycled through a ViewHolder kept in each row's tag. Each bind resets the description
 * to three lines and shows a View More toggle only for descriptions longer than 40 characters
 * after trimming. The toggle's label holds the state, so its text decides whether a tap expands or
 * collapses.
 */
package com.valleza.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valleza.R;
import com.valleza.model.network.NotificationResponse;
import com.valleza.model.realm.NotificationRealm;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends ArrayAdapter<NotificationRealm> {

    /**
     * The adapter's own storage stays empty, so getCount and getView read this caller-supplied
     * list directly.
     */
    private List<NotificationResponse.DataItem> listNotifications = new ArrayList<>();
    private Activity activity;

    public NotificationAdapter(Activity context, int resource, List<NotificationResponse.DataItem> notifications) {
        super(context, resource);
        activity = context;
        listNotifications = notifications;
    }

    @Override
    public int getCount() {
        return listNotifications.size();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_notification, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NotificationResponse.DataItem listDataItem = listNotifications.get(position);
        holder.text_notification_title.setText(listDataItem.getTitle());
        holder.text_notification_description.setText(listDataItem.getDescription());

        // A reused row starts collapsed again.
        holder.text_notification_description.setMaxLines(3);
        holder.text_notification_view_more.setText("View More");
        // Length is counted after trimming, so 45 characters with 6 spaces at the ends count as 39
        // and get no toggle.
        if (listDataItem.getDescription().trim().length() > 40) {
            holder.text_notification_view_more.setVisibility(View.VISIBLE);

            // Toggles between the collapsed and the full description
            holder.text_notification_view_more.setOnClickListener(view -> {
                // The label, not a stored flag, holds the state. "View More" expands the text to
                // up to 100 lines and becomes "View Less"; any other label collapses it back to
                // three lines.
                if (listDataItem.getDescription().trim().length() > 40 && holder.text_notification_view_more.getText().toString().equalsIgnoreCase("View More")) {
                    holder.text_notification_description.setMaxLines(100);
                    holder.text_notification_view_more.setText("View Less");
                } else {
                    holder.text_notification_description.setMaxLines(3);
                    holder.text_notification_view_more.setText("View More");
                }
            });
        } else {
            // The toggle is hidden for short descriptions so a recycled row does not keep one from
            // a longer item.
            holder.text_notification_view_more.setVisibility(View.GONE);
        }

        return convertView;
    }


    public class ViewHolder {
        @BindView(R.id.text_notification_title)
        TextView text_notification_title;

        @BindView(R.id.text_notification_description)
        TextView text_notification_description;

        @BindView(R.id.text_notification_date)
        TextView text_notification_date;

        @BindView(R.id.text_notification_view_more)
        TextView text_notification_view_more;

        @BindView(R.id.linear_row_notify)
        LinearLayout linear_row_notify;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
