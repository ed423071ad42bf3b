/*
 * Runs the DTH recharge screen. On creation it fetches the operator list off the main thread and
 * fills a spinner with it. The spinner selection sets the operator code and name, and the submit
 * button sends those with the customer id and amount as a recharge request. The offers link opens
 * an offers screen, and the amount it returns fills the amount field. Both requests share one
 * CompositeDisposable and the progress dialog shown through Utils, and each success or error
 * handler hides that dialog; onDestroy disposes the requests and releases the bound views.
 */
package tech.britebex.thetopup.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.OffersActivity;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.DTHOpertatorPojo;
import tech.britebex.thetopup.network.model.DTHRechargePojo;
import tech.britebex.thetopup.popup.ResponsePopup;
import tech.britebex.thetopup.utils.Utils;
import tech.britebex.thetopup.work.WorkerService;

public class DTHFragment extends Fragment {
    @BindView(R.id.amountEditText)
    AppCompatEditText amountEditText;
    @BindView(R.id.customerIdEditText)
    AppCompatEditText customerIdEditText;
    @BindView(R.id.offers)
    TextView mOfferTextView;
    @BindView(R.id.operatorSelector)
    Spinner operatorSelector;
    /**
     * Set in onCreateView from the hosting activity; both requests go through it.
     */
    private ApiSocket mApiSocket;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Code and name of the current spinner entry. onSubmit refuses to send while either is empty,
     * and onOffersClicked forwards them as they are.
     */
    private String mOperatorCode;
    private String mOperatorName;
    private String customerId;
    /**
     * Kept from the last submit so the success popup in onResponse quotes the amount that was
     * sent.
     */
    private String amount;
    /**
     * The same list object given to the spinner adapter, so a spinner position indexes straight
     * into it, including the placeholder at index 0.
     */
    private List<DTHOpertatorPojo> dataList;
    private FragmentManager manager;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth, container, false);
        unbinder = ButterKnife.bind(this, view);
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        manager = getActivity().getSupportFragmentManager();
        // The progress dialog stays visible until onResultReceived or onError hides it.
        Utils.getInstance().showProgress(manager);
        disposable.add(mApiSocket
                .getDTHOperators()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResultReceived, this::onError));
        return view;
    }

    private void onResultReceived(List<DTHOpertatorPojo> operators) {
        // Puts a "select operator" placeholder first unless the list already starts with one, so
        // it appears once; clearAll returns to it by selecting index 0.
        if (!operators.get(0).getName().equals(getString(R.string.operator_select))) {
            operators.add(0, new DTHOpertatorPojo(getString(R.string.operator_select)));
        }
        ArrayAdapter<DTHOpertatorPojo> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, operators);
        operatorSelector.setAdapter(spinnerAdapter);
        dataList = operators;
        Utils.getInstance().hideProgress();
    }

    public void onError(Throwable throwable) {
        Log.e(Constants.ERROR, throwable.toString());
        // A missing connection keeps the user's input and only shows a snackbar; any other failure
        // shows an error popup and clears the form.
        if (throwable instanceof NoNetWorkException) {
            Utils.getInstance().showSnackBar(getActivity(), "No internet connection please try again");
        } else {
            ResponsePopup.newInstance(Constants.ERROR, "Something went wrong please try after sometime",manager);
            clearAll();
        }
        Utils.getInstance().hideProgress();
    }

    @OnItemSelected(R.id.operatorSelector)
    public void onItemSelected(Spinner spinner, int position) {
        // Reads the entry at the selected position. When its code or name is null the offers link
        // is hidden; otherwise the link is shown and raised above overlapping views.
        mOperatorCode = dataList.get(position).getCode();
        mOperatorName = dataList.get(position).getName();
        if (mOperatorName != null && mOperatorCode != null) {
            mOfferTextView.setVisibility(View.VISIBLE);
            mOfferTextView.bringToFront();
        } else mOfferTextView.setVisibility(View.GONE);
    }

    @OnClick({R.id.submitButton, R.id.offers})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.offers:
                onOffersClicked();
                break;
            case R.id.submitButton:
                onSubmit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        unbinder.unbind();
    }

    private void onSubmit() {

        // Both fields are checked before the test, so each empty one shakes, not just the first.
        customerId = checkEmpty(customerIdEditText);
        amount = checkEmpty(amountEditText);

        if (customerId != null && amount != null) {
            // Fields are checked first, then the operator: with both fields filled but no operator
            // code or name, only the "Select operator" snackbar appears and nothing is sent.
            if (!TextUtils.isEmpty(mOperatorCode) && !TextUtils.isEmpty(mOperatorName)) {
                disposable.add(mApiSocket
                        .makeDTHRecharge(customerId, amount, mOperatorCode, mOperatorName)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onResponse, this::onError));
                Utils.getInstance().showProgress(manager);
            } else
                Utils.getInstance().showSnackBar(getActivity(), "Select operator");
        } else
            Utils.getInstance().showSnackBar(getActivity(), "All fields must be filled");
    }

    private void onOffersClicked() {
        Intent intent = new Intent(getActivity(), OffersActivity.class);
        intent.putExtra(Constants.OPERATOR_CODE, mOperatorCode);
        intent.putExtra(Constants.OPERATOR, mOperatorName);
        intent.putExtra(Constants.IS_DTH, true);
        // Request code 8 must match the check in onActivityResult.
        startActivityForResult(intent, 8);
    }

    private void onResponse(DTHRechargePojo dthRechargePojo) {
        Utils.getInstance().hideProgress();
        // Status 1 means success, and the popup quotes the submitted amount. Otherwise the server
        // message is shown, or a generic one when that message is null. Either way the form is
        // cleared and a balance refresh is started.
        if (dthRechargePojo.getStatus().intValue() == 1)
            ResponsePopup.newInstance(Constants.SUCCESS, "Congratulations! Your dth has been recharged with ₹ " + amount + " from top up",manager);
        else if (dthRechargePojo.getMessage() == null)
            ResponsePopup.newInstance(Constants.ERROR, "Something went wrong please try again later",manager);
        else
            ResponsePopup.newInstance(Constants.ERROR, dthRechargePojo.getMessage(),manager);
        clearAll();
        WorkerService.startBalanceRefresh(getActivity());
    }

    private String checkEmpty(EditText editText) {
        // Loads a shake animation on each call and plays it only when the field's text is empty.
        // Returns null for empty text, which onSubmit treats as missing input.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.startAnimation(animation);
            return null;
        } else return editText.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the offers request are handled. Any returned intent fills the amount
        // field with its AMOUNT extra, whatever the result code.
        if (requestCode == 8) {
            if (data != null)
                amountEditText.setText(data.getStringExtra(Constants.AMOUNT));
        }
    }

    public void clearAll() {
        customerIdEditText.setText("");
        amountEditText.setText("");
        // Position 0 is the placeholder added in onResultReceived, so the selection listener runs
        // again for that entry.
        operatorSelector.setSelection(0);
    }
}
