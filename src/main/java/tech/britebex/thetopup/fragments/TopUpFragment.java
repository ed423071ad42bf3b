/*
 * Runs the mobile top-up screen, where the user picks a state and an operator from two spinners,
 * types a number and an amount, and submits a recharge. The operator and circle lists come from
 * the fragment arguments, or from a zipped pair of network calls when the arguments hold none, and
 * each list gets a prompt row at index 0 so that position 0 means nothing chosen. Typing a
 * 10-digit number asks the server for the number's operator and circle and selects them in the
 * spinners. Submitting first runs a repeat-recharge check, and only its callback calls
 * makeRecharge. All subscriptions go into one CompositeDisposable that is disposed in onDetach,
 * and results come back on the main thread to update views and hide the shared progress dialog.
 */
package tech.britebex.thetopup.fragments;

import android.content.Context;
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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.OffersActivity;
import tech.britebex.thetopup.eventer.SettingsChanged;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.model.TwoArray;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.errormodel.RechargeLowBalPojo;
import tech.britebex.thetopup.network.model.AllCirclePojo;
import tech.britebex.thetopup.network.model.AllOperatorInfoPojo;
import tech.britebex.thetopup.network.model.OperatorInfoPojo;
import tech.britebex.thetopup.network.model.RechargePojo;
import tech.britebex.thetopup.network.model.RedundancyChecker;
import tech.britebex.thetopup.popup.ResponsePopup;
import tech.britebex.thetopup.utils.Utils;
import tech.britebex.thetopup.work.WorkerService;

public class TopUpFragment extends Fragment {

    /**
     * Spinner backing lists. Index 0 holds the prompt row, so real entries start at 1, which is
     * why onOperatorFound loops from 1.
     */
    private List<AllCirclePojo> mAllCircles;
    private List<AllOperatorInfoPojo> mAllOperators;
    @BindView(R.id.operatorSelector)
    Spinner mOperatorSelector;
    @BindView(R.id.countrySelector)
    Spinner mStateSelector;
    /**
     * The activity's fragment manager, handed to ResponsePopup so that popups go to the activity
     * rather than to this fragment's children.
     */
    FragmentManager manager;
    @BindView(R.id.mobileNumberEditText)
    AppCompatEditText mobileNumber;
    ApiSocket mApiSocket;
    @BindView(R.id.postPaidRadioButton)
    RadioButton postPaidRadio;
    @BindView(R.id.topup)
    RadioButton topupRadio;
    @BindView(R.id.specialRcg)
    RadioButton splrcgRadio;
    @BindView(R.id.amountEditText)
    AppCompatEditText amountTyped;
    @BindView(R.id.view)
    View lineOne;
    @BindView(R.id.view2)
    View lineTwo;
    @BindView(R.id.offers)
    TextView mOfferTextView;
    private TextView actionTitle;
    /**
     * Shown only while the selected operator code equals Constants.BSNL; its special radio changes
     * mBsnlOperator through OnChecked.
     */
    @BindView(R.id.radioGroup2)
    RadioGroup bsnlbox;
    private Unbinder unbinder;
    /**
     * Holds every request started here and is disposed in onDetach, which stops results from
     * reaching views after they are unbound.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Both stay null until onItemSelected runs; onClicked refuses to submit while either is null,
     * and the offers label is hidden until both are set.
     */
    private String mCircleCode = null;
    private String mOperatorCode = null;
    private TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> operatorsAndCircles = null;
    /**
     * Snapshots of the inputs taken at submit time; onRedundancyChecked and the success message
     * read these rather than the live fields.
     */
    private String mobile;
    private String amount;
    private String mWalletBalance = null;
    private SettingsChanged mWalletListener = null;
    private String mOperatorName = "";
    private int mSpinnerSelectionStatus = 0;
    private RechargeLowBalPojo rechargeLowBalPojo;
    /**
     * Sent in place of mOperatorCode when the operator is Constants.BSNL; OnChecked switches it
     * between that constant and "BSV".
     */
    private String mBsnlOperator = Constants.BSNL;

    public TopUpFragment() {
    }

    /**
     * Puts the lists in the arguments as a Serializable, so TwoArray has to be Serializable, and
     * the lists come back when the fragment is recreated.
     */
    public static TopUpFragment newInstance(TwoArray<List<AllOperatorInfoPojo>,
            List<AllCirclePojo>> operatorsAndCircles) {
        final TopUpFragment fragment = new TopUpFragment();
        final Bundle args = new Bundle();
        args.putSerializable(Constants.OPERATORS_AND_CIRCLES, operatorsAndCircles);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mobile_recharge, container, false);
        // Binding has to come first, because every @BindView field used below stays null until
        // this call.
        unbinder = ButterKnife.bind(this, view);
        manager = getActivity().getSupportFragmentManager();
        actionTitle = getActivity().findViewById(R.id.actionTiltle);
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        actionTitle.setText("Mobile Topup");
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance.
        if (getArguments().getSerializable(Constants.OPERATORS_AND_CIRCLES) != null) {
            operatorsAndCircles = (TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>>)
                    getArguments().getSerializable(Constants.OPERATORS_AND_CIRCLES);
            // Copies, so the lists held in the argument stay without the placeholder when the view
            // is made again.
            final List<AllOperatorInfoPojo> tempPojo = new ArrayList<>(operatorsAndCircles.getFirstPojo());
            final List<AllCirclePojo> circlePojo = new ArrayList<>(operatorsAndCircles.getSecondPojo());
            // Prompt rows go at index 0, so position 0 in either spinner stands for nothing
            // selected.
            tempPojo.add(0, new AllOperatorInfoPojo(getString(R.string.operator_select)));
            circlePojo.add(0, new AllCirclePojo(getString(R.string.state_select)));
            mAllOperators = tempPojo;
            mAllCircles = circlePojo;
            fillUpSpinners();

        } else {
            // Zips the two requests so the spinners are filled once, after both lists arrive. If
            // either request fails, onError runs instead and the spinners get no adapter.
            disposable.add(Observable.zip(mApiSocket.getAllOperators(), mApiSocket.getAllCircles(),
                    TwoArray::new).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onResultReceived, this::onError));
            // Progress is shown here and hidden by onResultReceived or onError.
            Utils.getInstance().showProgress(getChildFragmentManager());
        }
        // Keeps the postpaid radio disabled, so the user can't toggle it.
        postPaidRadio.setEnabled(false);
        return view;
    }

    /**
     * Network path of onCreateView. Adds the prompt rows at index 0 of the received lists,
     * changing those lists in place, then fills the spinners and hides the progress dialog.
     */
    private void onResultReceived(TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> listListTwoArray) {

        final List<AllOperatorInfoPojo> tempPojo = listListTwoArray.getFirstPojo();
        final AllOperatorInfoPojo allOperatorInfoPojo = new AllOperatorInfoPojo(getString(R.string.operator_select));
        final AllCirclePojo allCirclePojo = new AllCirclePojo(getString(R.string.state_select));
        if (mAllCircles == null || mAllCircles.get(0) != allCirclePojo) {
            tempPojo.add(0, allOperatorInfoPojo);
        }
        final List<AllCirclePojo> circlePojo = listListTwoArray.getSecondPojo();
        if (mAllOperators == null || mAllOperators.get(0) != allOperatorInfoPojo) {
            circlePojo.add(0, allCirclePojo);
        }
        mAllCircles = circlePojo;
        mAllOperators = tempPojo;
        fillUpSpinners();
        Utils.getInstance().hideProgress();
    }

    /**
     * Checks run in order: selection, then number, then amount, and only the first failing check
     * gives feedback. An empty number only shakes its field and shows no message.
     */
    @OnClick(R.id.submitButton)
    public void onClicked(Button button) {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        if (mOperatorCode == null || mCircleCode == null) {
            Utils.getInstance().showSnackBar(getActivity(), "Select state and operator");
        } else if (TextUtils.isEmpty(mobileNumber.getText().toString())) {
            mobileNumber.startAnimation(animation);
        } else if (TextUtils.isEmpty(amountTyped.getText())) {
            Utils.getInstance().showSnackBar(getActivity(), getString(R.string.field_empty_discourage));
            amountTyped.startAnimation(animation);
        } else {
            // Copied into fields because the recharge is sent later, from onRedundancyChecked, on
            // a different callback.
            mobile = mobileNumber.getText().toString();
            amount = amountTyped.getText().toString();
            // The recharge is not sent here. The redundancy check's callback decides whether
            // makeRecharge is called.
            disposable.add(mApiSocket.getRedundancyCheck(mobileNumber.getText().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onRedundancyChecked, this::onError));
            Utils.getInstance().showProgress(getChildFragmentManager());
        }
    }

    private void onRedundancyChecked(RedundancyChecker redundancyChecker) {
        // minutesBeforeRepeat gives 15 minus the value; a last transaction of 6 gives 9 > 0, so
        // the recharge is blocked and 9 goes into the message. A value of 15 or more lets it go
        // through.
        if (redundancyChecker.getLastTransaction() != null &&
                minutesBeforeRepeat(redundancyChecker.getLastTransaction()) > 0) {
            Utils.getInstance().showSnackBar(getActivity(),
                    String.format(Locale.getDefault(), getString(R.string.recharge_redundancy),
                            minutesBeforeRepeat(redundancyChecker.getLastTransaction())));
            Utils.getInstance().hideProgress();
        } else {
            // mOperatorCode can't be null here, because onClicked checked it before starting the
            // check. For Constants.BSNL the request carries mBsnlOperator instead, which the
            // special radio may have changed.
            if (mOperatorCode.equals(Constants.BSNL)) {
                disposable.add(mApiSocket.makeRecharge(amount, mBsnlOperator, mobile, mCircleCode)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRechargeResponse, this::onError));
            } else {
                disposable.add(mApiSocket.makeRecharge(amount, mOperatorCode, mobile, mCircleCode)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRechargeResponse, this::onError));
            }

        }
    }

    /**
     * Passes the current codes and operator name to the offers screen. The label is visible only
     * once both codes are set in onItemSelected.
     */
    @OnClick(R.id.offers)
    public void OnClicked() {
        final Intent intent = new Intent(getActivity(), OffersActivity.class);
        intent.putExtra(Constants.CIRCLE_CODE, mCircleCode);
        intent.putExtra(Constants.OPERATOR_CODE, mOperatorCode);
        intent.putExtra(Constants.OPERATOR, mOperatorName);
        // Request code 8 matches the check in onActivityResult, which reads the chosen amount
        // back.
        startActivityForResult(intent, 8);

    }

    /**
     * A status of 1 counts as success. Any other status shows the server's error message, or a
     * generic one when that message is null. In every case the balance refresh is started,
     * progress is hidden and the form is cleared.
     */
    private void onRechargeResponse(RechargePojo rechargePojo) {
        if (rechargePojo.getStatus() == 1) {
            ResponsePopup.newInstance(Constants.SUCCESS,
                    "Congratulations! Your number has been recharged with ₹ " + amount
                            + " from top up", manager);
        } else {
            if (rechargePojo.getErrorMessage() == null) {
                ResponsePopup.newInstance(Constants.ERROR,
                        "Something went wrong please try again later", manager);
            } else {
                ResponsePopup.newInstance(Constants.ERROR,
                        rechargePojo.getErrorMessage(), manager);
            }
        }
        WorkerService.startBalanceRefresh(getActivity());
        Utils.getInstance().hideProgress();
        clearAll();

    }

    /**
     * Shared error handler for loading the lists, the submit-time redundancy check and the
     * recharge itself. A NoNetWorkException keeps the form so the user can retry; any other error
     * shows a popup and clears the fields.
     */
    public void onError(Throwable e) {
        Log.e(Constants.ERROR, e.toString());
        if (e instanceof NoNetWorkException) {
            Utils.getInstance().showSnackBar(getActivity(),
                    "No internet connection please try again");
        } else {
            ResponsePopup.newInstance(Constants.ERROR,
                    "Something went wrong please try after sometime", manager);
            clearAll();
        }
        Utils.getInstance().hideProgress();
    }

    /**
     * One handler serves both spinners and switches on the view id. Each selection overwrites the
     * matching code with the chosen row's value, and that includes the prompt row at position 0.
     */
    @OnItemSelected({R.id.countrySelector, R.id.operatorSelector})
    public void onItemSelected(Spinner spinner, int position) {
        switch (spinner.getId()) {
            case R.id.countrySelector: {
                mCircleCode = mAllCircles.get(position).getCode();
                break;
            }
            case R.id.operatorSelector: {
                mOperatorCode = mAllOperators.get(position).getOperatorCode();
                mOperatorName = mAllOperators.get(position).getOperatorName();
                // The null check comes first, because a selected row may carry no operator code.
                if (mOperatorCode != null && mOperatorCode.equals(Constants.BSNL)) {
                    bsnlbox.setVisibility(View.VISIBLE);
                } else {
                    bsnlbox.setVisibility(View.GONE);
                }
                break;
            }
        }

        // The offers label appears only when both codes are set; bringToFront draws it above any
        // overlapping siblings.
        if (mCircleCode != null && mOperatorCode != null) {
            mOfferTextView.setVisibility(View.VISIBLE);
            mOfferTextView.bringToFront();
        } else {
            mOfferTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds new adapters over the current lists each time, so the spinners show the items'
     * toString text. Both lists have to be assigned before this call.
     */
    public void fillUpSpinners() {
        final ArrayAdapter<AllCirclePojo> circleAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, mAllCircles);
        final ArrayAdapter<AllOperatorInfoPojo> operatorAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, mAllOperators);
        mStateSelector.setAdapter(circleAdapter);
        mOperatorSelector.setAdapter(operatorAdapter);
    }

    // A complete 10-digit number triggers operator lookup and the repeat-recharge check
    @OnTextChanged(R.id.mobileNumberEditText)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 10) {
            // Both requests run at the same time. This one picks the spinner rows, and the second
            // only warns about a recent recharge.
            disposable.add(mApiSocket.getOperatorInfo(Constants.COUNTRY_INDIA_CODE, s.toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOperatorFound, this::onErrorOperator));
            // Errors from this check are only logged. The progress dialog is hidden by the
            // operator lookup's handlers, not here.
            disposable.add(mApiSocket.getRedundancyCheck(s.toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onResultReceived, e -> Log.e(Constants.ERROR, e.toString())));
            Utils.getInstance().showProgress(getChildFragmentManager());
        }
    }

    /**
     * On a no-network error only a message is shown. Any other failure resets the amount and both
     * spinners to their prompt rows so the user chooses by hand, and the typed number is kept.
     */
    private void onErrorOperator(Throwable e) {
        Utils.getInstance().hideProgress();
        if (e instanceof NoNetWorkException) {
            Utils.getInstance().showSnackBar(getActivity(),
                    "No internet connection please try again");
        } else {
            amountTyped.setText("");
            mOperatorSelector.setSelection(0);
            mStateSelector.setSelection(0);
            Utils.getInstance().showSnackBar(getActivity(),
                    "Please select state and operator manually");
        }
    }

    /**
     * Warning-only counterpart of onRedundancyChecked. It shows the minutes left but starts no
     * recharge and does not hide progress.
     */
    private void onResultReceived(RedundancyChecker redundancyChecker) {
        if (redundancyChecker.getLastTransaction() != null &&
                minutesBeforeRepeat(redundancyChecker.getLastTransaction()) > 0) {
            Utils.getInstance().showSnackBar(getActivity(),
                    String.format(Locale.getDefault(), getString(R.string.recharge_redundancy),
                            minutesBeforeRepeat(redundancyChecker.getLastTransaction())));
        }
    }

    /**
     * Loops start at 1 to skip the prompt rows. When several rows match, the last one stays
     * selected. The spinners' listener then reaches onItemSelected, which sets the codes from the
     * chosen rows.
     */
    private void onOperatorFound(OperatorInfoPojo operatorInfoPojo) {
        for (int i = 1; i < mAllCircles.size(); i++) {
            if (mAllCircles.get(i).getCode().equals(operatorInfoPojo.getCircleCode())) {
                mStateSelector.setSelection(i, true);
            }
        }
        for (int i = 1; i < mAllOperators.size(); i++) {
            if (mAllOperators.get(i).getOperatorCode().equals(operatorInfoPojo.getOpcode())) {
                mOperatorSelector.setSelection(i, true);
            }
        }
        Utils.getInstance().hideProgress();
    }

    /**
     * Reads specialRcg instead of the isChecked argument, so the value depends on the special
     * radio's state at the moment topup changes.
     */
    @OnCheckedChanged(R.id.topup)
    public void OnChecked(RadioButton group, boolean isChecked) {
        if (splrcgRadio.isChecked()) mBsnlOperator = "BSV";
        else mBsnlOperator = Constants.BSNL;
    }

    /**
     * RECHARGE_INTERVAL minus the minutes since the last recharge; a positive result is used as the
     * number of minutes still left in the repeat-recharge window.
     */
    public int minutesBeforeRepeat(int minutesSinceLast) {
        return Constants.RECHARGE_INTERVAL - minutesSinceLast;
    }

    /**
     * The host activity has to implement SettingsChanged; with any other host, attaching fails
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsChanged) {
            mWalletListener = (SettingsChanged) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SettingsChanged");
        }

    }

    /**
     * The disposable is disposed before unbind, so pending results can't reach the view fields
     * that unbind sets to null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mWalletListener = null;
        disposable.dispose();
        unbinder.unbind();
    }

    /**
     * Saves the typed text and the spinner positions but not the codes. Restoring a position
     * selects that row again, and onItemSelected works the codes out once more.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(Constants.MOBILE, mobileNumber.getText().toString());
        outState.putString(Constants.AMOUNT, amountTyped.getText().toString());
        outState.putInt(Constants.OPERATOR, mOperatorSelector.getSelectedItemPosition());
        outState.putInt(Constants.CIRCLE, mStateSelector.getSelectedItemPosition());
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means the view was created fresh, so there is nothing to restore.
        if (savedInstanceState != null) {
            if (savedInstanceState.getString(Constants.MOBILE) != null)
                mobileNumber.setText(savedInstanceState.getString(Constants.MOBILE));
            if (savedInstanceState.getString(Constants.AMOUNT) != null)
                amountTyped.setText(savedInstanceState.getString(Constants.AMOUNT));
            if (savedInstanceState.containsKey(Constants.OPERATOR))
                mOperatorSelector.setSelection(savedInstanceState.getInt(Constants.OPERATOR));
            if (savedInstanceState.containsKey(Constants.CIRCLE))
                mStateSelector.setSelection(savedInstanceState.getInt(Constants.CIRCLE));
        }
    }

    /**
     * Fills the amount from the offers screen. A result with no data leaves the field as it is,
     * and resultCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) {
            if (data != null) {
                amountTyped.setText(data.getStringExtra(Constants.AMOUNT));
            }
        }
    }

    /**
     * Setting both spinners to 0 selects the prompt rows, and onItemSelected then replaces both
     * codes with those rows' values.
     */
    public void clearAll() {
        mobileNumber.setText("");
        amountTyped.setText("");
        mOperatorSelector.setSelection(0);
        mStateSelector.setSelection(0);
    }
}
