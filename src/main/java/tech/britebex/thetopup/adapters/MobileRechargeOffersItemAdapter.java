/*
 * Shows mobile recharge offers in a RecyclerView, using the same offers_item row as the DTH offers
 * list, with one row per OfferElement. Each holder binds its views through ButterKnife when it is
 * created. Each bind writes the short and long descriptions, the rupee amount and the validity. A
 * tap hands the offer's amount to the listener passed to the constructor. The list is held by
 * reference, so changes to it need an adapter notification.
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
import tech.britebex.thetopup.network.model.OfferElement;

public class MobileRechargeOffersItemAdapter extends RecyclerView.Adapter<MobileRechargeOffersItemAdapter.MyViewHolder> {
    List<OfferElement> data = null;
    Activity activity = null;
    OffersItem.OnFragmentInteractionListener mListener = null;

    public MobileRechargeOffersItemAdapter(List<OfferElement> data, Activity activity, OffersItem.OnFragmentInteractionListener mListener) {
        this.data = data;
        this.activity = activity;
        this.mListener = mListener;
    }

    @Override
    public MobileRechargeOffersItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_item, parent, false);
        return new MobileRechargeOffersItemAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MobileRechargeOffersItemAdapter.MyViewHolder holder, int position) {
        final OfferElement itemData = data.get(position);
        // Unlike the DTH offers list, the heading is always filled and no bind ever changes its
        // visibility, so it keeps the layout's default.
        holder.heading.setText(itemData.getShortDesc());
        holder.offerContent.setText(itemData.getLongDesc());
        // For example, an amount of 49 shows as the rupee symbol, a space, then 49.
        holder.offerAmount.setText(String.format("%s %s", activity.getString(R.string.rupee_symbol), itemData.getAmount()));
        holder.offerValidity.setText( String.format("Validity: %s",itemData.getValidity()));
        // Every bind sets a new listener that captures this item, so a recycled holder never
        // reports the previous offer's amount.
        holder.view.setOnClickListener(view -> mListener.onFragmentInteraction(itemData.getAmount()));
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
            // The whole row is stored so that the click listener covers every part of it, not just
            // one text view.
            view=itemView;

        }
    }
}
