/*
 * Shows BNEntryPoint entries as bubbles, each with an icon loaded through Glide and a name. Rows
 * are inflated from item_bubble and filled through the base adapter's bindItem. A tap on the
 * bubble layout passes a click throttle and then goes to the shared onItemClickListener along with
 * the tapped item.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hkbn.myaccount.R;
import com.solrotor.helper.BNEntryPoint;
import com.solrotor.utils.FastClickUtils;

public class EntertainmentBubbleAdapter extends BaseRecyclerAdapter<BNEntryPoint, EntertainmentBubbleAdapter.EntertainmentBubbleViewHolder> {

    @NonNull
    @Override
    public EntertainmentBubbleViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        View itemView = BaseRecyclerAdapter.inflateItemView(parent, R.layout.item_bubble);
        return new EntertainmentBubbleViewHolder(itemView);
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, BNEntryPoint data) {
        // The cast holds because onCreateViewHolder creates only EntertainmentBubbleViewHolder
        // instances.
        EntertainmentBubbleViewHolder viewHolder = (EntertainmentBubbleViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        // fitCenter scales the icon so it fits inside the image view without cropping.
        Glide.with(context)
                .load(data.getIcon())
                .fitCenter()
                .into(viewHolder.bubbleImg);

        viewHolder.bubbleText.setText(data.getName());
    }

    public class EntertainmentBubbleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bubble_img)
        ImageView bubbleImg;
        @BindView(R.id.bubble_text)
        TextView bubbleText;

        public EntertainmentBubbleViewHolder(@NonNull final View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching binding class, which fills bubbleImg and
            // bubbleText and registers onClickItem on the bubble layout.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bubble_layout)
        public void onClickItem(View view) {
            if (!FastClickUtils.canClick()) {
                return;
            }
            if (onItemClickListener != null) {
                // getLayoutPosition resolves the row's current place in items at click time, not
                // the position it had when it was bound.
                BNEntryPoint item = (BNEntryPoint) items.get(getLayoutPosition());
                onItemClickListener.onItemClick(view, item);
            }
        }
    }
}
