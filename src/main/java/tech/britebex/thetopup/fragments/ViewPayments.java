/*
 * Lists the user's payments. When the view is created it shows a progress indicator and requests
 * the payment list through the ApiSocket on a background thread. On the main thread it then either
 * fills a vertical RecyclerView with a ViewPaymentAdapter or shows an error snackbar, and both
 * outcomes hide the progress indicator. The request's subscription sits in a CompositeDisposable,
 * which onDetach disposes before releasing the bound views.
 */
package tech.britebex.thetopup.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.adapters.ViewPaymentAdapter;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.AddedPaymentsPojo;
import tech.britebex.thetopup.utils.Utils;

public class ViewPayments extends Fragment {

    private ApiSocket mApiSocket;

    @BindView(R.id.viewPaymentRecyclerview) RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Holds the network subscription so that onDetach can cancel it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    public ViewPayments() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_payments, container, false);
        unbinder = ButterKnife.bind(this,view);
        // Only onPaymentsHistoryReceived or onError hides this progress indicator, and one of them
        // follows the subscription below.
        Utils.getInstance().showProgress(getChildFragmentManager());
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        RecyclerView.LayoutManager mPMLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mPMLayoutManger);
        // The request runs on a new thread and its result is delivered on the main thread, because
        // both callbacks touch views.
        disposable.add(mApiSocket.getPayments().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPaymentsHistoryReceived,this::onError));
        return view;
    }

    private void onPaymentsHistoryReceived(AddedPaymentsPojo addedPaymentsPojo) {
        ViewPaymentAdapter adapter = new ViewPaymentAdapter(addedPaymentsPojo.getData(),getActivity());
        mRecyclerView.setAdapter(adapter);
        Utils.getInstance().hideProgress();
    }

    public void onError(Throwable e) {
        Log.e(Constants.ERROR,e.toString());
        // A NoNetWorkException gets a connection message, and any other error gets a generic
        // message.
        if(e instanceof NoNetWorkException){
            Utils.getInstance().showSnackBar(getActivity(),"No internet connection please try again");
        }else{
            Utils.getInstance().showSnackBar(getActivity(),"Something went wrong please try after sometime");
        }
        Utils.getInstance().hideProgress();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing first keeps a late result from reaching the callbacks after unbind has nulled
        // mRecyclerView.
        disposable.dispose();
        unbinder.unbind();
    }
}
