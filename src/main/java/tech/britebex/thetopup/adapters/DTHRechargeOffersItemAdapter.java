/*
 * Shows DTH recharge offers in a RecyclerView, with one offers_item row for each DTHData entry.
 * Each new holder is bound through ButterKnife when it is created. Each bind writes the
 * descriptions, the amount with a rupee symbol and the validity for that position. Tapping a row
 * passes that offer's amount to the listener given to the constructor. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package tech.britebex.thetopup.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.fragments.OffersItem;
import tech.britebex.thetopup.network.model.DTHData;

public class DTHRechargeOffersItemAdapter extends RecyclerView.Adapter<DTHRechargeOffersItemAdapter.MyViewHolder> {
    List<DTHData> data = null;
    Activity activity = null;
    OffersItem.OnFragmentInteractionListener mListener = null;

    public DTHRechargeOffersItemAdapter(List<DTHData> data, Activity activity, OffersItem.OnFragmentInteractionListener mListener) {
        this.data = data;
        this.activity = activity;
        this.mListener = mListener;
    }

    @Override
    public DTHRechargeOffersItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the root's layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_item, parent, false);
        return new DTHRechargeOffersItemAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DTHRechargeOffersItemAdapter.MyViewHolder holder, int position) {
        final DTHData itemData = data.get(position);
        // When both descriptions are equal, the heading is hidden so the same text does not appear
        // twice. Holders are reused, so the other branch must set VISIBLE again. A null long
        // description throws here.
        if (itemData.getRechargeLongDesc().equals(itemData.getRechargeShortDesc())) {
            holder.heading.setVisibility(View.GONE);
        } else {
            holder.heading.setVisibility(View.VISIBLE);
            holder.heading.setText(itemData.getRechargeShortDesc());
        }
        holder.offerContent.setText(itemData.getRechargeLongDesc());
        // For example, an amount of 199 shows as the rupee symbol, a space, then 199.
        holder.offerAmount.setText(String.format("%s %s", activity.getString(R.string.rupee_symbol), itemData.getRechargeAmount()));
        holder.offerValidity.setText(String.format("Validity: %s", itemData.getRechargeValidity()));
        // The lambda captures this row's item, and every bind replaces the listener, so a reused
        // holder never reports an earlier offer.
        holder.view.setOnClickListener(view -> mListener.onFragmentInteraction(itemData.getRechargeAmount()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.offerTextHead)
        TextView heading;
        @BindView(R.id.offerContent)
        TextView offerContent;
        @BindView(R.id.offerAmount)
        TextView offerAmount;
        @BindView(R.id.offerValidity)
        TextView offerValidity;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is kept so that onBindViewHolder can make all of it tappable.
            view = itemView;

        }
    }
}
