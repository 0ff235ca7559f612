/*
 * Builds a bubble dialog, anchored below a clicked view, that lists entry points. Tapping an entry
 * closes the bubble and hands the entry to BNEntryPoint.onEntryPointClick. The constructor
 * inflates the content and sets up the list only when items is non-empty. show then wraps that
 * same content view in a new BubbleDialog, and does nothing when there were no items.
 */
package com.solrotor.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hkbn.myaccount.R;
import com.solrotor.adapter.BaseRecyclerAdapter;
import com.solrotor.adapter.EntertainmentBubbleAdapter;
import com.solrotor.helper.BNEntryPoint;
import com.solrotor.utils.DimenUtils;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class EnteriesBubbleView {
    public final View contentView;
    public BubbleDialog bubbleDialog;

    /**
     * Fixed at construction: true only for a non-null, non-empty items list. show checks it before
     * building any dialog.
     */
    public final boolean hasContent;

    public EnteriesBubbleView(Context context, List<BNEntryPoint> items) {

        contentView = (LayoutInflater.from(context).inflate(R.layout.view_popup_bubble, null));
        BaseRecyclerAdapter<BNEntryPoint, EntertainmentBubbleAdapter.EntertainmentBubbleViewHolder> adapter = new EntertainmentBubbleAdapter();

        if (items != null && items.size() > 0) {
            hasContent = true;
            adapter.setItems(items);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BNEntryPoint>() {
                @Override
                public void onItemClick(View view, BNEntryPoint entry) {
                    // bubbleDialog holds the dialog from the latest show call, so that is the one
                    // this click dismisses.
                    if(bubbleDialog != null){
                        bubbleDialog.dismiss();
                    }
                    BNEntryPoint.onEntryPointClick(contentView.getContext(), entry);
                }
            });
            RecyclerView recyclerView = contentView.findViewById(R.id.bubble_recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Every row after the first gets 10dp of space above it. This adds gaps
                    // between rows but none above the first row.
                    if(position != 0){
                        outRect.top = DimenUtils.dip2px(view.getContext(), 10);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            hasContent = false;
        }
    }

    public void show(View view) {
        if (!hasContent) {
            return;
        }
        // Each call builds a fresh BubbleDialog around the same contentView, placed below the
        // clicked view, and replaces the stored reference.
        bubbleDialog = new BubbleDialog(contentView.getContext())
                .setBubbleContentView(contentView)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.BOTTOM);

        bubbleDialog.show();
    }

}
