/*
 * Builds a popup view that shows BNETConfigProvider's entertainment entries as a grid of icons and
 * reports the chosen entry's link in the current language. The constructor inflates the layout and
 * turns each Entertainment into a BNEntryPoint with a localized name. It maps clicks back to their
 * source entry and sizes the grid to at most four columns. With no data it returns early, leaving
 * canShow false and the RecyclerView without an adapter, so callers should check canShow before
 * using getContentView.
 */
package com.solrotor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hkbn.myaccount.R;
import com.solrotor.adapter.BaseRecyclerAdapter;
import com.solrotor.adapter.EntertainmentBubbleAdapter;
import com.solrotor.helper.BNETConfigProvider;
import com.solrotor.helper.BNEntryPoint;
import com.solrotor.utils.I18Utils;

import java.util.ArrayList;
import java.util.List;

public class EntertainmentBubbleView {
    /**
     * True only when the constructor found at least one entry and finished wiring the grid.
     */
    private boolean isShow = false;
    private View mContentView;
    private OnChooseListener mListener;

    public EntertainmentBubbleView(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_popup_bubble, null);

        EntertainmentBubbleAdapter bubbleAdapter = new EntertainmentBubbleAdapter();

        List<BNETConfigProvider.Entertainment> datas = BNETConfigProvider.getDatas();
        if (datas.size() > 0) {
            isShow = true;
        } else {
            isShow = false;
            return;
        }
        // Built in the same order as datas, so an entry's position here equals its source's
        // position in datas.
        List<BNEntryPoint> entries = new ArrayList<>();
        for (BNETConfigProvider.Entertainment data : datas) {
            BNEntryPoint entry = new BNEntryPoint();
            entry.setIcon(data.getIcon());
            entry.setName(I18Utils.isChinese() ? data.getTitleZH() : data.getTitleEN());
            entries.add(entry);
        }
        bubbleAdapter.setItems(entries);

        bubbleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BNEntryPoint>() {
            @Override
            public void onItemClick(View view, BNEntryPoint entry) {
                // Maps the clicked entry back to its Entertainment through that shared order.
                BNETConfigProvider.Entertainment entertainment = datas.get(entries.indexOf(entry));
                if (mListener != null) {
                    // Language is checked at click time, so the link follows the locale in effect
                    // when tapped.
                    if (I18Utils.isChinese()) {
                        mListener.onChoose(entertainment.getLinkZH());
                    } else {
                        mListener.onChoose(entertainment.getLinkEN());
                    }
                }
            }
        });

        // Example: 3 entries give 3 columns in one row, and 7 entries give 4 columns over two
        // rows.
        int spanCount = (datas.size() <= 4) ? datas.size() : 4;

        RecyclerView recyclerView = mContentView.findViewById(R.id.bubble_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(bubbleAdapter);
    }

    public interface OnChooseListener {
        void onChoose(String link);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.mListener = listener;
    }

    public View getContentView() {
        return mContentView;
    }

    public boolean canShow() {
        return isShow;
    }
}
