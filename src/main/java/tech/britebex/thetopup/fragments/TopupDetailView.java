/*
 * Shows one top-up record on a detail screen. newInstance stores a Report in the fragment's
 * arguments, and onCreateView binds the layout's views and fills them from that Report, loading
 * the operator logo with Picasso. The Unbinder kept from the bind call releases those view
 * references in onDetach.
 */
package tech.britebex.thetopup.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.Report;

public class TopupDetailView extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @BindView(R.id.operatorLogoImage) ImageView operatorImage;
    @BindView(R.id.mobileNumber) TextView mobileNumber;
    @BindView(R.id.circletextView) TextView circleTextView;
    @BindView(R.id.operatorTextView) TextView operatorTextView;
    @BindView(R.id.transactionId) TextView transactionId;
    @BindView(R.id.dateAndTimeTextview) TextView dateAndtme;
    @BindView(R.id.statusTextView) TextView statusTextview;
    @BindView(R.id.amount) TextView amount;
    private Unbinder unbinder;

    /**
     * Stores the report under Constants.REPORT as a Serializable, so it stays in the arguments if
     * the fragment is recreated. Report must implement Serializable for putSerializable to accept
     * it.
     */
    public static TopupDetailView newInstance(Report report) {
        TopupDetailView fragment = new TopupDetailView();
        Bundle args = new Bundle();
        args.putSerializable(Constants.REPORT,report);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_topup_detail_view, container, false);
        // Binding must happen before any @BindView field is used below. The returned Unbinder is
        // kept for onDetach.
        unbinder = ButterKnife.bind(this,view);
        if(getArguments().getSerializable(Constants.REPORT)!=null){
            Report report = (Report) getArguments().getSerializable(Constants.REPORT);
            mobileNumber.setText(String.format("Mobile Number: %s",report.getMobileNo()));
            circleTextView.setText(String.format("Circle: %s",report.getCircle()));
            operatorTextView.setText(String.format("Operator: %s",report.getOperatorName()));
            // %d needs an integer id, so a non-integer value from getId() would make String.format
            // throw IllegalFormatConversionException.
            transactionId.setText(String.format("Transaction ID: %d",report.getId()));
            dateAndtme.setText(String.format("Date and Time: %s",report.getDate()));
            // The rupee symbol and the amount are joined with no space between them, so an amount
            // of 250 gives "Amount :" followed by the symbol and "250".
            amount.setText(String.format("Amount :%s%s", Constants.INDIAN_RUPEE_SYMBOL,report.getAmount()));
            // Only a status equal to Constants.STATUS_ONE reads as success, and every other value,
            // including unknown ones, is shown as failed. getStatus() must not be null here, or
            // equals throws.
            statusTextview.setText(String.format("Status: %s", report.getStatus().equals(Constants.STATUS_ONE)?Constants.SUCCESS:Constants.FAILED));
            // Picasso loads the logo off the main thread and sets it on operatorImage when it is
            // ready. The logo value is appended as a path to the fixed base address.
            Picasso.with(getActivity()).load("http://app.example/"+report.getOperatorLogo()).into(operatorImage);
        }


        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulls the bound view fields once the fragment is detached, so they must not be used
        // after this point.
        unbinder.unbind();
    }

}
