/*
 * Lists payments in a RecyclerView, one view_payment_item row per entry of the list it is given.
 * Each bind writes the payment id, amount and mode, collector, date and status as text. The bank
 * name and reference number are shown only when they are non-empty, and each bind sets their
 * visibility either way.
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

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.network.model.Datap;

public class ViewPaymentAdapter extends RecyclerView.Adapter<ViewPaymentAdapter.MyViewHolder> {

    List<Datap> data = null;
    Activity activity = null;
    private SimpleDateFormat mDateParcer = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    private SimpleDateFormat mDateFormater = new SimpleDateFormat("dd MM yyyy", Locale.getDefault());
    String formated;

    public ViewPaymentAdapter(List<Datap> data, Activity activity) {
        this.data = data;
        this.activity = activity;
        mDateFormater.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_payment_item, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // RecyclerView passes a position below getItemCount(), which is the size of this same
        // list.
        Datap itemData = data.get(position);

        holder.heading.setText(String.format("Payment ID: %s", itemData.getId()));
        // getByBank() supplies the payment mode, which is appended as it is with no mapping to a
        // label.
        holder.amount.setText("Amount: " + itemData.getAmount() + ", Payment Mode: " + itemData.getByBank());
        holder.collectedFromText.setText("Collected from: " + itemData.getCollectedFrom());

        // The date is shown exactly as the model string, without parsing or reformatting.
        holder.mDateText.setText(String.format("%s %s", "Date: ", itemData.getDate()));
        // A null bank name throws here; only an empty string hides the line. Rows are recycled,
        // so a row hidden for one payment is shown again for the next that has a bank.
        if (itemData.getBankName().equals("")) {
            holder.mBankText.setVisibility(View.GONE);
        } else {
            holder.mBankText.setVisibility(View.VISIBLE);
            holder.mBankText.setText("Bank: " + itemData.getBankName());
        }
        // The same rule applies: a null value throws, and an empty one hides the view.
        if (itemData.getReferenceNumber().equals("")) {
            holder.mReferenceNumber.setVisibility(View.GONE);
        } else {
            holder.mReferenceNumber.setVisibility(View.VISIBLE);
            holder.mReferenceNumber.setText("Reference Number: " + itemData.getReferenceNumber());
        }
        // The status is printed as its raw value after the localized label. ReportAdapter, by
        // contrast, maps a status code to success or failure text.
        holder.mStatus.setText(String.format("%s %s", activity.getString(R.string.status),itemData.getStatus()));
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor throws here.
        return data.size();
    }

    /**
     * Holds the row's seven text views, looked up once when the holder is created, so rebinding
     * only sets text and visibility.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.paymentId)
        TextView heading;


        @BindView(R.id.amountTextView)
        TextView amount;

        @BindView(R.id.collectedFromTextView)
        TextView collectedFromText;

        @BindView(R.id.dateTextView)
        TextView mDateText;

        @BindView(R.id.bankTextView)
        TextView mBankText;

        @BindView(R.id.referenceNumberTextView)
        TextView mReferenceNumber;

        @BindView(R.id.statusTextView)
        TextView mStatus;
    }


}
