/*
 * Shows wallet entries. When the view is created it displays a progress indicator and requests the
 * wallet through the ApiSocket on a background thread. On the main thread it then either fills a
 * vertical RecyclerView with a WalletPaymentsAdapter or handles the error, and both paths hide the
 * progress indicator. onDetach cancels the request before releasing the bound views.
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
import tech.britebex.thetopup.adapters.WalletPaymentsAdapter;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.WalletPojo;
import tech.britebex.thetopup.utils.Utils;

public class WalletFragment extends Fragment {
   @BindView(R.id.walletRecyclerView) RecyclerView mRecyclerView;
   private Unbinder unbinder;
    private ApiSocket mApiSocket;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Log tag, the simple class name "WalletFragment".
     */
    final String TAG = WalletFragment.class.getSimpleName();

    public WalletFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        unbinder = ButterKnife.bind(this,view);
        Utils.getInstance().showProgress(getChildFragmentManager());
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        // The subscription is kept in disposable so onDetach can cancel it. Results are delivered
        // on the main thread because the callbacks touch views.
        disposable.add(mApiSocket.getWallet().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onResultReceived,this::onError));

        return view;
    }

    private void onResultReceived(WalletPojo pojo) {
        // The layout manager is set only when data arrives, so the list has none until the first
        // result.
        RecyclerView.LayoutManager mPMLayoutManger = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mPMLayoutManger);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip laying itself out again.
        mRecyclerView.setHasFixedSize(true);
        WalletPaymentsAdapter adapter = new WalletPaymentsAdapter(pojo.getWalletDetails(),getActivity());
        mRecyclerView.setAdapter(adapter);
        Utils.getInstance().hideProgress();
    }


    private void onError(Throwable throwable) {
        // Only a NoNetWorkException produces a snackbar. Other errors are only logged.
        if(throwable instanceof NoNetWorkException){
            Utils.getInstance().showSnackBar(getActivity(),"No internet Access");
        }
        Log.e(TAG,throwable.toString());
        Utils.getInstance().hideProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing before unbinding keeps any callback from reaching mRecyclerView after it is
        // nulled.
        disposable.dispose();
        unbinder.unbind();
    }
}
