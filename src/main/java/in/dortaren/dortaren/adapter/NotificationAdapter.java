/*
 * Lists notifications, each row showing a message and its date. The adapter starts empty and shows
 * rows only after updateList hands it a list, which replaces any earlier list and redraws all
 * rows.
 */
package in.dortaren.dortaren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dortaren.dortaren.R;
import in.dortaren.dortaren.model.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationVH> {
    List<Notification> notificationList;
    public NotificationAdapter() {
    }

    public void updateList(List<Notification> notificationList)
    {
        this.notificationList=notificationList;
        notifyDataSetChanged();
    }

    @Override
    public NotificationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v= inflater.inflate(R.layout.layout_notification_row,parent,false);
        NotificationVH vh=new NotificationVH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(NotificationVH holder, int position) {

        Notification notification=notificationList.get(position);
        // The message and date are displayed as given, with no formatting.
        holder.tvMessage.setText(notification.getMessage());
        holder.tvDate.setText(notification.getDate());
    }

    @Override
    public int getItemCount() {
        // Before the first updateList call the list is null and the count is zero.
        return notificationList==null?0:notificationList.size();
    }

    public class NotificationVH extends RecyclerView.ViewHolder
    {
        public TextView tvDate;
        public TextView tvMessage;
        public NotificationVH(View itemView) {
            super(itemView);
            tvDate=itemView.findViewById(R.id.tvDate);
            tvMessage=itemView.findViewById(R.id.tvMessage);
        }
    }
}
