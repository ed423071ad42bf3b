/*
 * Shows a two-second progress bar while signing in with the stored username and password, then
 * reports SUCCESS, PASSWORD_CHANGED or null to the host through EventTrigger. The timer and the
 * sign-in answer race, and whichever ends second delivers the result. A bar reading 2000 tells a
 * callback the timer is done, and isFinished, success and passwordChanged let onFinish deliver a
 * result that came early. onAttach requires an EventTrigger host, and onDetach cancels the timer
 * and request and unbinds the views.
 */
package tech.britebex.thetopup.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.EventTrigger;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.LoginPojo;
import tech.britebex.thetopup.utils.Utils;

public class SplashScreenFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Progress value advanced by 25 on each tick; after the first tick the bar reads 50.
     */
    int time = 25;
    CountDownTimer timer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private String mParam1;
    private String mParam2;
    private EventTrigger mListener;
    private ApiSocket mApiSocket;
    private Unbinder unbinder;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * isFinished records that the outcome arrived before the timer ended; success and
     * passwordChanged then choose what onFinish delivers, and neither set means null.
     */
    private boolean isFinished = false;
    private boolean success = false;
    private boolean passwordChanged = false;

    public SplashScreenFragment() {
        // Required empty public constructor
    }

    public static SplashScreenFragment newInstance(String param1, String param2) {
        SplashScreenFragment fragment = new SplashScreenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        View view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The maximum matches the timer's 2000 ms, so progress equal to 2000 marks the timer as
        // finished.
        progressBar.setMax(2000);
        // Runs before the timer exists; with no stored username it only sets isFinished, because
        // the bar still reads 0, and onFinish later delivers null.
        checkStatus();
        timer = new CountDownTimer(2000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {
                time = time + 25;
                progressBar.setProgress(time);
            }

            @Override
            public void onFinish() {
                // The bar is filled even when ticks were missed, so a result that has not arrived
                // yet is delivered by its callback, which sees the bar read 2000.
                progressBar.setProgress(2000);
                if (isFinished)
                    if (success) {
                        deliverResult(Constants.SUCCESS);
                    } else {
                        // passwordChanged is set only by onError for failures other than a missing
                        // network; without it, a rejected sign-in or missing username yields null.
                        deliverResult(passwordChanged ? Constants.PASSWORD_CHANGED : null);
                    }
            }
        };
        timer.start();
        return view;
    }

    /**
     * Does nothing once onDetach has cleared the listener, so late callbacks are ignored.
     */
    public void deliverResult(String result) {
        if (mListener != null) {
            mListener.onEventTriggered(result, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement EventTrigger; any other host fails at attach time.
        if (context instanceof EventTrigger) {
            mListener = (EventTrigger) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement EventTrigger");
        }
    }

    public void onResponse(LoginPojo loginResult) {
        Utils.getInstance().hideProgress();
        // getStatus() must return a non-null value; any status other than STATUS_HTTP_OK counts as
        // a failed sign-in.
        if (loginResult.getStatus().equals(Constants.STATUS_HTTP_OK)) {
            // Only agents (role 6) may continue; any other role is sent back with a null event at
            // once, without waiting for the timer.
            if (loginResult.getRoleId() == Constants.ALLOWED_USER) {
                // The token is stored in defaults under Constants.TOKEN before any result is
                // delivered.
                Utils.setDefaults(Constants.TOKEN, loginResult.getToken(), getActivity());
                Utils.setDefaults(Constants.USERNAME, Utils.getDefaults(Constants.USERNAME, getActivity()), getActivity());
                Utils.setDefaults(Constants.PASSWORD, Utils.getDefaults(Constants.PASSWORD, getActivity()), getActivity());
                // If the timer has finished, deliver now; otherwise record the success for
                // onFinish.
                if (progressBar.getProgress() == 2000)
                    deliverResult(Constants.SUCCESS);
                else {
                    isFinished = true;
                    success = true;
                }
            } else {
                Utils.getInstance().showSnackBar(getActivity(), "Access only allowed to agents");
                deliverResult(null);
            }
        } else {
            // A failed status follows the same rule as a missing username: deliver null now if the
            // timer is done, else leave it to onFinish.
            if (progressBar.getProgress() == 2000)
                deliverResult(null);
            else
                isFinished = true;
        }
    }

    public void checkStatus() {
        String userName = Utils.getDefaults(Constants.USERNAME, getActivity());
        if (userName != null) {
            mApiSocket = Utils.getInstance().getApiSocket(getActivity());
            // Signs in with both stored values; the request is added to disposable so onDetach can
            // cancel it.
            disposable.add(mApiSocket.signIn(Utils.getDefaults(Constants.USERNAME, getActivity()), Utils.getDefaults(Constants.PASSWORD, getActivity()))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onResponse, this::onError));
        } else {
            if (progressBar.getProgress() == 2000)
                deliverResult(null);
            else
                isFinished = true;
        }
    }

    private void onError(Throwable throwable) {
        // A missing network shows a Retry dialog instead of a result; isFinished stays false, so
        // onFinish delivers nothing and only Retry moves on. Any other error is reported as
        // PASSWORD_CHANGED, and the null check covers a bar already cleared by unbind.
        if (throwable instanceof NoNetWorkException)
            new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle).setTitle("Attention").setMessage("No internet access").setPositiveButton("Retry", (dialog, which) -> {
                // Filling the bar before retrying lets the retried answer be delivered at once
                // rather than waiting on a timer that may have ended.
                progressBar.setProgress(2000);
                checkStatus();
            }).show();
        else if (progressBar != null && progressBar.getProgress() == 2000)
            deliverResult(Constants.PASSWORD_CHANGED);
        else {
            // Timer still running: remember the failure so onFinish delivers PASSWORD_CHANGED.
            isFinished = true;
            passwordChanged = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Disposing stops a pending sign-in from answering a detached fragment, and cancelling
        // stops onFinish from firing on it. The timer and unbinder are unset when no view was made.
        disposable.dispose();
        if (timer != null) timer.cancel();
        if (unbinder != null) unbinder.unbind();
    }
}
