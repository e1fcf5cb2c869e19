/*
 * Binds service requests into rows. onBindViewHolder fills the texts, using isEmpty to fall back
 * or blank them, and shows the attachment link only for a real attachment value. All rows share
 * one click listener, which finds its request through the position tag.
 */
package com.pelnelio.enstar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.enstar.Notification.model.data.Inboxgriddataset;
import com.pelnelio.enstar.R;

import java.util.ArrayList;

/**
 * Lists the user's service requests (ServiceTrackActivity): subject (or reason), request id,
 * status and date. A request with an attachment shows a link; tapping it calls the listener given
 * to setOnClick, with the row's position as the view's tag.
 */
public class ServiceTrackAdapter extends RecyclerView.Adapter<ServiceTrackAdapter.ServiceTrackHolder> {

    private final Context context;
    private final ArrayList<Inboxgriddataset> serviceList;
    private View.OnClickListener onClick;

    public ServiceTrackAdapter(Context context, ArrayList<Inboxgriddataset> serviceList) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding need no checks; a given
        // list is kept by reference.
        this.serviceList = serviceList == null ? new ArrayList<Inboxgriddataset>() : serviceList;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    @Override
    public ServiceTrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_service_track, parent, false);
        return new ServiceTrackHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceTrackHolder holder, int position) {
        Inboxgriddataset item = serviceList.get(position);
        String subject = item.getSubject();
        // A blank subject falls back to the reason, which is shown as it is even when it is blank
        // too.
        if (isEmpty(subject)) {
            subject = item.getReason();
        }
        holder.tv_service_subject.setText(subject);
        // e.g. an id of 1042 shows as "#1042"; a missing id shows nothing rather than a lone "#".
        holder.tv_service_id.setText(isEmpty(item.getServiceID()) ? "" : "#" + item.getServiceID());
        holder.tv_service_status.setText(isEmpty(item.getStatusDesc()) ? "" : item.getStatusDesc());
        holder.tv_service_date.setText(item.getCreatedDate());

        String attachment = item.getAttachment();
        // Only a non-empty value other than "0" or "false" (in any case) counts: "1" or a file
        // name shows the link, while "FALSE" hides it.
        boolean hasAttachment = !isEmpty(attachment) && !attachment.equals("0")
                && !attachment.equalsIgnoreCase("false");
        holder.tv_service_attachment.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
        holder.tv_service_attachment.setTag(position);
        // The listener is removed from hidden links, so a recycled row that showed an attachment
        // before cannot fire for a request without one.
        holder.tv_service_attachment.setOnClickListener(hasAttachment ? onClick : null);
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    private static boolean isEmpty(String value) {
        // Treats the text "null" (in any case), null itself and whitespace-only text as empty.
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    static class ServiceTrackHolder extends RecyclerView.ViewHolder {
        TextView tv_service_subject, tv_service_id, tv_service_status, tv_service_date, tv_service_attachment;

        ServiceTrackHolder(View itemView) {
            super(itemView);
            tv_service_subject = itemView.findViewById(R.id.tv_service_subject);
            tv_service_id = itemView.findViewById(R.id.tv_service_id);
            tv_service_status = itemView.findViewById(R.id.tv_service_status);
            tv_service_date = itemView.findViewById(R.id.tv_service_date);
            tv_service_attachment = itemView.findViewById(R.id.tv_service_attachment);
        }
    }
}
