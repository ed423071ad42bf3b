/*
 * Shows up to five payment reports in a RecyclerView as previous_payment_item rows. Each bind
 * turns the server date into a readable heading, shows the mobile number, picks a warning or
 * success sign from the status, and passes row taps to the EventTrigger together with the report
 * and its position. onBindViewHolder uses getItemCount to find the last shown row, whose divider
 * it hides, so the cap and the divider logic stay in step. The date format fields are shared
 * mutable state across binds.
 */
package tech.britebex.thetopup.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.EventTrigger;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.Report;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.MyViewHolder> {
    List<Report> data = null;
    Activity activity = null;
    /**
     * HH reads hours 0 to 23. The output format writes them back with hh as 12-hour values
     * followed by a colon and an AM/PM marker.
     */
    private SimpleDateFormat mDateParcer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat mDateFormater = new SimpleDateFormat("dd MMMM yyyy hh:mm:a", Locale.getDefault());
    private EventTrigger trigger = null;
    /**
     * This is a scratch value that every bind overwrites before reading it, so outside a bind it
     * holds only the last row's heading.
     */
    String formated;

    public PaymentHistoryAdapter(List<Report> data, Activity activity, EventTrigger trigger) {
        this.data = data;
        this.activity = activity;
        this.trigger = trigger;
        mDateFormater.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so the row takes the
        // activity's theme.
        View v = LayoutInflater.from(activity).inflate(R.layout.previous_payment_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Report itemData = data.get(position);
        try {
            // On a parse failure the row shows the date as the server sent it.
            Date parced = mDateParcer.parse(itemData.getDate());
            formated = mDateFormater.format(parced);
        } catch (ParseException e) {
            e.printStackTrace();
            formated = itemData.getDate();
        }
        holder.heading.setText(formated);
        holder.fieldDetails.setText(String.format("Mobile: %s", itemData.getMobileNo()));
        // Only status "1" gets the success sign. A null status throws here.
        if (!itemData.getStatus().equals(Constants.STATUS_ONE)) {
            holder.signImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.warning_sign));
        } else {
            holder.signImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.success));
        }
        // The position is captured when the row is bound. If rows move without being rebound, the
        // trigger receives the old position.
        holder.item.setOnClickListener(view -> trigger.onEventTriggered(itemData, position));
        // Hides the divider under the last shown row, the fifth when there are more reports.
        if (position == getItemCount()-1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    // Shows at most five entries.
    @Override
    public int getItemCount() {
        // For example, eight reports give five rows, three reports give three rows, and an empty
        // list gives none.
        return data.size() <= 5 ? data.size() : 5;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.paymentHistorycIcon)
        ImageView itemImage;
        @BindView(R.id.paymentHistorySignImage)
        ImageView signImage;
        @BindView(R.id.previousPaymentItemHeading)
        TextView heading;
        @BindView(R.id.paymentHistorydetailTextView)
        TextView fieldDetails;
        @BindView(R.id.divider)
        View divider;
        View item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The full row is kept so that a tap anywhere on it reaches the trigger.
            this.item = itemView;
        }
    }
}
