/*
 * Keeps the wallet entries and an activity, and inflates one row per entry from the parent's
 * context. Each bind writes three text views: the entry type with the rupee symbol and amount, the
 * remarks, and the date with a label. The row count is the list size.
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
import tech.britebex.thetopup.network.model.WalletDetail;

/**
 * One wallet_item row per wallet entry: the signed amount, what it was for, and its date.
 */
public class WalletPaymentsAdapter extends RecyclerView.Adapter<WalletPaymentsAdapter.MyViewHolder> {
    List<WalletDetail> data = null;
    /**
     * Used only to read the rupee_symbol string while binding.
     */
    Activity activity = null;

    public WalletPaymentsAdapter(List<WalletDetail> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WalletDetail itemData = data.get(position);
        // The format puts one space after the type and none before the amount. For example, type
        // "Debit" and amount "250" give "Debit ", then the rupee_symbol string, then "250".
        holder.amount.setText(String.format("%s %s%s", itemData.getType(), activity.getString(R.string.rupee_symbol), itemData.getAmount()));
        holder.remarks.setText(itemData.getRemarks());
        // For example, a date of "2" is shown as "Date : 2".
        holder.date.setText(String.format("Date : %s", itemData.getDate()));
    }

    @Override
    public int getItemCount() {
        // Reads the list on each call, so the row count follows the list passed in.
        return data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.walletAmountTextView)
        TextView amount;
        @BindView(R.id.walletRemarksTextView)
        TextView remarks;
        @BindView(R.id.walletDateTextView)
        TextView date;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
