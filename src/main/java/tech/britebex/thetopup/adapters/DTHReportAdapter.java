/*
 * Lists DTH recharge reports in a RecyclerView, binding each DTHReportPojo to a report_item row.
 * Each bind writes the customer id, the operator name, the creation time, a transaction id, the
 * amount and a success or failure status, and it hides the operator image. The two
 * SimpleDateFormat fields are shared by every bind and hold mutable state, so this adapter must
 * only be used from one thread. The list is held by reference, not copied.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.network.model.DTHReportPojo;

public class DTHReportAdapter extends RecyclerView.Adapter<DTHReportAdapter.MyViewHolder> {

    List<DTHReportPojo> data = null;
    Activity activity = null;

    private SimpleDateFormat mDateParcer = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    private SimpleDateFormat mDateFormater = new SimpleDateFormat("dd MMMM yyyy hh:mm:a", Locale.getDefault());

    String formated;

    public DTHReportAdapter(List<DTHReportPojo> data, Activity activity) {
        this.data = data;
        this.activity = activity;
        mDateFormater.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public DTHReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_item, parent, false);
        return new DTHReportAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DTHReportAdapter.MyViewHolder holder, int position) {
        final DTHReportPojo itemData = data.get(position);
        try {
            Date parced = mDateParcer.parse(itemData.getUpdatedAt());
            formated = mDateFormater.format(parced);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, customer id 12345 shows as "Customer Id: 12345".
        holder.heading.setText(String.format("Customer Id: %s", itemData.getCustomerId()));
        // INVISIBLE still keeps the image's space in the row, unlike GONE.
        holder.mOperatorImage.setVisibility(View.INVISIBLE);
        holder.mOperatorAndCircle.setText("Operator: " + itemData.getOperatorName());
        // The creation time is shown exactly as the model returns it, with no reformatting.
        holder.mDateTime.setText(String.format("Date : %s", itemData.getCreatedAt()));
        // %d needs getId to return an integer type. For id 42, the row shows the transaction_id
        // string immediately followed by 42, so any separator has to be part of the resource.
        holder.mReportTransactionId.setText(String.format("%s%d", activity.getString(R.string.transaction_id), itemData.getId()));
        holder.amount.setText("Amount: " + itemData.getAmount());
        // Status 1 shows the success string and any other value shows the failure string, each
        // after the status label and a space.
        holder.mReportStatus.setText(String.format("%s %s", activity.getString(R.string.status), itemData.getStatus() == 1 ? activity.getString(R.string.success) : activity.getString(R.string.failure)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reportImage)
        ImageView mOperatorImage;
        @BindView(R.id.reportHeadingText)
        TextView heading;
        @BindView(R.id.operatorAndCircle)
        TextView mOperatorAndCircle;
        @BindView(R.id.reportDateTime)
        TextView mDateTime;
        @BindView(R.id.reportTransactionId)
        TextView mReportTransactionId;
        @BindView(R.id.reportStatus)
        TextView mReportStatus;
        @BindView(R.id.amount)
        TextView amount;

        public MyViewHolder(View itemView) {
            super(itemView);
            // This call fills all seven view fields. Without it, every bind would throw a
            // NullPointerException.
            ButterKnife.bind(this, itemView);
        }
    }
}
