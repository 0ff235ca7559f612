/*
 * Holds a shared list of items for a RecyclerView adapter and routes binding to subclasses.
 * onBindViewHolder looks up the item at the position and hands it to bindItem, while setItems
 * replaces the whole list and redraws it. Subclasses read items and onItemClickListener directly
 * from their view holders to resolve clicks.
 */
package com.solrotor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public final ArrayList<D> items = new ArrayList<>();
    public OnItemClickListener<D> onItemClickListener;

    public static View inflateItemView(ViewGroup parent, int layoutId) {
        // Passing false as attachToRoot lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply to the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, D data);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        D data = items.get(position);
        bindItem(holder, data);
    }

    public D getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<D> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<D> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<D> {
        void onItemClick(View view, D data);
    }
}
