/*
 * Fills a RecyclerView with one report_item row per recharge report. Each row shows the report's
 * mobile number, operator logo, operator and circle, date, transaction id, amount and outcome. The
 * holder finds its views once when it is created. Rows are recycled, so onBindViewHolder
 * overwrites every one of the seven views on each bind.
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

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.Report;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

    List<Report> data = null;
    Activity activity = null;

    public ReportAdapter(List<Report> data, Activity activity) {
        this.data = data;
        this.activity = activity;
        // Field initializers run before this body even though the formatters are declared further
        // down, so mDateFormater already exists here.
        mDateFormater.setTimeZone(TimeZone.getDefault());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_item, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // RecyclerView passes a position below getItemCount(), which is the size of this same
        // list.
        final Report itemData= data.get(position);

        try {
            Date MyDate = mDateParcer.parse(itemData.getDate());

             formated = mDateFormater.format(MyDate);

        } catch (ParseException e) {
            // A date that doesn't match the parser's pattern only prints a stack trace. The row is
            // still bound, because the date line below shows the raw string.
            e.printStackTrace();
        }

        holder.heading.setText(String.format("Mobile Number: %s",itemData.getMobileNo()));
        // The logo address is a fixed host with the report's logo name appended. Picasso loads it
        // asynchronously into the row's image.
        Picasso.with(activity).load("http://operator-logos.example/"+itemData.getOperatorLogo()).into(holder.mOperatorImage);
        holder.mOperatorAndCircle.setText("Operator: "+itemData.getOperatorName()+" Circle: "+itemData.getCircle());
        holder.mDateTime.setText(String.format("Date : %s", itemData.getDate()));
        // %d needs getId() to yield an integral value. The transaction id label and the id are
        // joined with no space between them.
        holder.mReportTransactionId.setText(String.format("%s%d", activity.getString(R.string.transaction_id),itemData.getId()));
        holder.amount.setText("Amount: "+itemData.getAmount());

        // status "1" means the recharge succeeded
        holder.mReportStatus.setText(String.format("%s %s",activity.getString(R.string.status), (!itemData.getStatus().equals(Constants.STATUS_ONE)) ? activity.getString(R.string.failure) : activity.getString(R.string.success)));



    }



    private SimpleDateFormat mDateParcer = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    private SimpleDateFormat mDateFormater = new SimpleDateFormat("dd MMMM yyyy hh:mm:a", Locale.getDefault());
    String formated;
    @Override
    public int getItemCount() {
        // The list is used exactly as passed to the constructor, so a null list throws here.
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.reportHeadingText)
        TextView heading;

        @BindView(R.id.reportImage)
        ImageView mOperatorImage;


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
    }



}
