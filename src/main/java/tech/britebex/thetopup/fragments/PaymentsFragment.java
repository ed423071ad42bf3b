/*
 * Shows a vertical list of report rows built from data passed in the fragment arguments. Each
 * newInstance factory stores one kind of report under its own key: a SearchPojo under VIEW_REPORT,
 * or a DTHReportPojo list under DTH_REPORT. onCreateView reads those arguments and picks the
 * matching ReportAdapter or DTHReportAdapter, and onDetach releases the bound view.
 */
package tech.britebex.thetopup.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.adapters.DTHReportAdapter;
import tech.britebex.thetopup.adapters.ReportAdapter;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.SearchPojo;

public class PaymentsFragment extends Fragment {
    @BindView(R.id.reportRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    /**
     * Only VIEW_REPORT is set, so onCreateView takes the search branch and lists that object's
     * search results.
     */
    public static PaymentsFragment newInstance(SearchPojo reportPojos) {
        PaymentsFragment paymentsFragment = new PaymentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.VIEW_REPORT,reportPojos);
        paymentsFragment.setArguments(bundle);
        return paymentsFragment;
    }

    public static PaymentsFragment newInstance(ArrayList<DTHReportPojo> dthReportPojos) {
        PaymentsFragment paymentsFragment = new PaymentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.DTH_REPORT,dthReportPojos);
        paymentsFragment.setArguments(bundle);
        return paymentsFragment;
    }

    /**
     * Expects arguments set by one of the factories; without them getArguments() returns null and
     * the lookup cannot proceed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        unbinder = ButterKnife.bind(this, view);
        RecyclerView.LayoutManager mPMLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mPMLayoutManger);
        mRecyclerView.setHasFixedSize(true);
        // VIEW_REPORT is checked first. When neither key holds data, no adapter is set and the
        // list stays empty.
        if (getArguments().getSerializable(Constants.VIEW_REPORT)!=null) {
            SearchPojo reportData = (SearchPojo) getArguments().getSerializable(Constants.VIEW_REPORT);
            ReportAdapter adapter = new ReportAdapter(reportData.getSearchResults(), getActivity());
            mRecyclerView.setAdapter(adapter);
        }
        else if(getArguments().getSerializable(Constants.DTH_REPORT)!=null) {
            // The cast matches the ArrayList stored by the second factory.
            ArrayList<DTHReportPojo> reportData = (ArrayList<DTHReportPojo>) getArguments().getSerializable(Constants.DTH_REPORT);
            DTHReportAdapter adapter = new DTHReportAdapter(reportData, getActivity());
            mRecyclerView.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unbinder.unbind();
    }
}
