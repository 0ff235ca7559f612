/*
 * Lists FastRetentionModel offers, each with a localized title, a start date, a monthly fee and an
 * optional gift line. bindItem picks Chinese or English text through I18Utils and builds small
 * HTML snippets that Html.fromHtml renders with a colored value. Tapping the detail area or the
 * button passes the tapped model under the key "data" to BNLinking, which is asked to open the
 * FastRetentionDetail screen.
 */
package com.solrotor.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hkbn.myaccount.R;
import com.solrotor.helper.BNLinking;
import com.solrotor.models.response.FastRetentionModel;
import com.solrotor.utils.FastClickUtils;
import com.solrotor.utils.I18Utils;

import java.util.HashMap;

public class FastRetentionAdapter extends BaseRecyclerAdapter<FastRetentionModel, FastRetentionAdapter.FastRetentionViewHolder> {

    @NonNull
    @Override
    public FastRetentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = BaseRecyclerAdapter.inflateItemView(parent, R.layout.item_retention_detail);
        return new FastRetentionViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, FastRetentionModel model) {
        FastRetentionViewHolder viewHolder = (FastRetentionViewHolder) holder;
        Context context = viewHolder.itemView.getContext();

        String title = I18Utils.isChinese() ? model.getTitle() : model.getTitleEn();
        viewHolder.retentionTitle.setText(title);

        // The label comes from string resources, and only the date inside the font tag gets the
        // color.
        String startdate = context.getString(R.string.FastRetentionEffectDate) + ": <font color='#00508B'>" + model.getEffectiveStartDate() + "</font>";
        viewHolder.retentionStartdate.setText(Html.fromHtml(startdate));

        // The fee is shown as returned with a dollar sign in front and no number formatting, so a
        // fee of 388 reads "$388".
        viewHolder.retentionPrice.setText("$" + model.getMonthlyFee());

        // The gift line is hidden both when there is no offer and when its description is empty.
        // INVISIBLE rather than GONE keeps its space in the layout, and setting it on every bind
        // clears what a recycled holder showed before.
        if (model.getSmartOffer() != null) {
            String giftTitle = I18Utils.isChinese()
                    ? model.getSmartOffer().getChiDesc()
                    : model.getSmartOffer().getEngDesc();

            if (!TextUtils.isEmpty(giftTitle)) {
                String present = context.getString(R.string.FastRetentionPresent) +
                        ": <font color='#00508B'>" + giftTitle + "</font>";
                viewHolder.retentionPresent.setText(Html.fromHtml(present));
                viewHolder.retentionPresent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.retentionPresent.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.retentionPresent.setVisibility(View.INVISIBLE);
        }
    }

    public class FastRetentionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.retention_title)
        TextView retentionTitle;
        @BindView(R.id.retention_present)
        TextView retentionPresent;
        @BindView(R.id.retention_startdate)
        TextView retentionStartdate;
        @BindView(R.id.retention_price)
        TextView retentionPrice;

        public FastRetentionViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.retention_detail, R.id.retention_button})
        public void onDetail(){
            if (!FastClickUtils.canClick()) {
                return;
            }
            // The item is read from items at the holder's current layout position at the moment of
            // the tap.
            FastRetentionModel bnEntryPoint = (FastRetentionModel) items.get(getLayoutPosition());
            HashMap<String, Object> paramters = new HashMap<>();
            paramters.put("data", bnEntryPoint);
            BNLinking.openScreen(itemView.getContext(), "FastRetentionDetail", paramters);
        }
    }
}
