/*
 * Shows BNEntryPoint entries as tiles with an icon, a name and two optional markers: a reminder
 * icon and a numeric red badge. Rows inflate from item_entrypoint, and bindItem sets the icon, the
 * name and both markers on each bind. Each holder registers a click listener on the whole row in
 * its constructor, and that listener passes the current item to onItemClickListener.
 */
package com.solrotor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNEntryPoint;

public class EntryPointAdapter extends BaseRecyclerAdapter<BNEntryPoint, EntryPointAdapter.EntryPointViewHolder> {

    @NonNull
    @Override
    public EntryPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = BaseRecyclerAdapter.inflateItemView(parent, R.layout.item_entrypoint);
        return new EntryPointViewHolder(itemView);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, BNEntryPoint data) {
        EntryPointViewHolder viewHolder = (EntryPointViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        Glide.with(context)
                .load(data.getIcon())
                .fitCenter()
                .into(viewHolder.imageView);

        viewHolder.text.setText(data.getName());

        // Both branches set visibility because a recycled holder keeps whatever the previous item
        // left. The reminder shows only when the retention flag is on and the id is 5.
        if (data.isShowRetentionRedBadge() && data.getId() == 5) {
            viewHolder.reminder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reminder.setVisibility(View.GONE);
        }

        // The badge flag alone is not enough: a count of 3 shows "3", while a count of 0 or less
        // hides the badge.
        if (data.isShowBadge() && data.getBadgeCount() > 0) {
            viewHolder.redbadge.setVisibility(View.VISIBLE);
            viewHolder.redbadge.setText(String.valueOf(data.getBadgeCount()));
        } else {
            viewHolder.redbadge.setVisibility(View.GONE);
        }
    }

    public class EntryPointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entrypoints_image)
        ImageView imageView;
        @BindView(R.id.entrypoints_text)
        TextView text;
        @BindView(R.id.entrypoints_reminder)
        ImageView reminder;
        @BindView(R.id.entrypoints_redbadge)
        TextView redbadge;
        @BindView(R.id.entrypoints_redpoint)
        View redPoint;

        public EntryPointViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is attached once per holder rather than on each bind, so it reads the
            // item from items when the click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        BNEntryPoint item = (BNEntryPoint) items.get(getLayoutPosition());
                        onItemClickListener.onItemClick(view, item);
                    }
                }
            });
        }
    }
}
