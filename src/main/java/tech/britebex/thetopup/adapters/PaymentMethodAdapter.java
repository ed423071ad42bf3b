/*
 * Keeps the card list, the activity used for inflating, and the EventTrigger. Each bind fills a
 * recycled holder with the card's image, label and optional badge. It then attaches a click
 * listener that sends the result of actionOf for that card as the event type and the bound
 * position as the event data.
 */
package tech.britebex.thetopup.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.EventTrigger;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.model.PaymentItemModel;

/**
 * The home screen's payment cards. A tap hands the trigger the name of the screen to open, the
 * activity_name that ActionActivity takes, and the card's position.
 */
public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.MyViewHolder> {
    /**
     * The list is kept as passed in; binding and getItemCount both read it directly.
     */
    List<PaymentItemModel> data = null;
    Activity activity = null;
    private EventTrigger trigger = null;

    public PaymentMethodAdapter(List<PaymentItemModel> data, Activity activity, EventTrigger trigger) {
        this.data = data;
        this.activity = activity;
        this.trigger = trigger;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.payment_method_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PaymentItemModel itemData = data.get(position);
        // The value from getImageUrl is used as a drawable resource id.
        holder.image.setImageResource(itemData.getImageUrl());
        holder.name.setText(itemData.getFieldName());
        // A sign image of 0 means the card has no badge.
        if (itemData.getSignImage() == 0) {
            holder.signImage.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden by
            // an earlier badgeless card.
            holder.signImage.setVisibility(View.VISIBLE);
            holder.signImage.setImageResource(itemData.getSignImage());
        }
        // The listener is replaced on every bind, so a recycled row never sends an older card's
        // action or position.
        holder.item.setOnClickListener(view -> trigger.onEventTriggered(actionOf(itemData), position));
    }

    /**
     * Cards with a screen of their own name it; any other card is named by its label.
     */
    private String actionOf(PaymentItemModel itemData) {
        // Switching on a String throws NullPointerException when the label is null. For example,
        // "Mobile TopUp" maps to ACTION_TOPUP, while a card labelled "Wallet" sends "Wallet"
        // itself.
        switch (itemData.getFieldName()) {
            case "Mobile TopUp":
                return Constants.ACTION_TOPUP;
            case "DTH":
                return Constants.ACTION_DTH;
            default:
                return itemData.getFieldName();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife fills the three annotated fields, and item keeps the row root so the whole row
     * takes the tap.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.paymentMethodImage)
        ImageView image;
        @BindView(R.id.paymentMethodName)
        TextView name;
        @BindView(R.id.paymentMethodSign)
        ImageView signImage;
        View item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so onBindViewHolder can attach the click to the whole row rather than to one
            // child view.
            this.item = itemView;
        }
    }
}
