/*
 * Collects a payment entry from a form, validates it, sends it to the server and shows the reply.
 * The spinner picks the mode: by hand shows the collected-from field, and bank shows the bank
 * name, deposit id and reference fields. Each mode change clears the cached values. Submitting
 * runs GetValue(), which copies the visible inputs into fields. Only then is addPayment called off
 * the main thread, and its result reaches onResultReceived or onError on the main thread. Pending
 * requests live in a CompositeDisposable that onDetach disposes before the views are unbound.
 */
package tech.britebex.thetopup.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.errormodel.StatusMessagePojo;
import tech.britebex.thetopup.popup.ResponsePopup;
import tech.britebex.thetopup.utils.Utils;

public class AddPaymentFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.amountEditText)
    EditText amountEditText;

    @BindView(R.id.bankNameEditText)
    EditText bankNameEditText;



    @BindView(R.id.depositId)
    EditText depositIdEditText;


    @BindView(R.id.referenceNumber)
    EditText referenceNumberEditText;


    @BindView(R.id.collectedFromEditText)
    EditText collectedFromEditText;


    @BindView(R.id.spinner)
    Spinner mModeSelector;

    @BindView(R.id.dateTextView)
    TextView dateEditText;

    @BindView(R.id.collectedfrom)
    TextInputLayout collectedFromView;

    @BindViews({R.id.bankView,R.id.depositIdView,R.id.refView})
    List<TextInputLayout> bankViews;
    // the first empty input found during validation, shaken to draw attention
    private View view;

    /**
     * Used by the date picker. Its dd-MM-yyyy output both labels the date view and is the value
     * that gets sent.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    private String bankName;
    private String depositId;
    private String referenceNumber;
    private String amount;
    private String collectedFrom;
    /**
     * Spinner position: 0 for by hand and 1 for bank, matching the order of modes. It is sent as a
     * string.
     */
    private int mode;
    private String date;

    private ApiSocket mApiSocket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        mApiSocket=Utils.getInstance().getApiSocket(getActivity());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, modes);
        mModeSelector.setAdapter(adapter);
        // Index 1 makes bank the starting mode. The listener then receives that position and shows
        // the bank fields.
        mModeSelector.setSelection(1);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Disposing first stops the callbacks of a pending request from touching views that
        // unbind() then nulls.
        disposable.dispose();
        unbinder.unbind();
    }



    private String[] modes = {"By hand", "Bank"};
    @OnClick(R.id.submit)
    public void onSubmitClicked() {

        if (GetValue()) {
            Utils.getInstance().showProgress(getChildFragmentManager());
        // mode+"" sends the position as text, "0" or "1". Fields the chosen mode doesn't use stay
        // null, because onItemSelected cleared them and GetValue() fills only the current mode's
        // fields.
        disposable.add(mApiSocket.addPayment(date,amount,mode+"",collectedFrom,bankName,depositId,referenceNumber)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResultReceived, this::onError));
        }

    }

    private CompositeDisposable disposable = new CompositeDisposable();

    private void onResultReceived(StatusMessagePojo statusMessagePojo) {

        bankName=null;
        depositId=null;
        referenceNumber=null;
        collectedFrom=null;
        amount=null;
        // Restoring the placeholder makes GetValue() reject the next submit until a new date is
        // picked. mode and the date field keep their values.
        dateEditText.setText("DD/MM/YY");

        makeEmpty(collectedFromEditText,bankNameEditText,depositIdEditText,referenceNumberEditText,amountEditText);
        Utils.getInstance().hideProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(statusMessagePojo.getMessage())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @OnClick(R.id.dateTextView)
    public void OnClicked(TextView dateText) {
        // The picker opens on today's date; newDate only carries the chosen day into the
        // formatter.
        final Calendar c = Calendar.getInstance();
        final Calendar newDate = Calendar.getInstance();

        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.AppTheme_DialogStyle, (datePicker, year, monthOfYear, dayOfMonth) -> {
            newDate.set(year, monthOfYear, dayOfMonth);
            // monthOfYear is zero-based, as Calendar.set expects, so the formatted month is one
            // higher than the value passed.
            dateText.setText(formater.format(newDate.getTime()));
            date=formater.format(newDate.getTime());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    @OnItemSelected(R.id.spinner)
    public void onItemSelected(Spinner spinner,int position) {
        // Switching mode drops every cached value, so data typed for the other mode is not sent.
        mode=position;
        bankName=null;
        depositId=null;
        referenceNumber=null;
        collectedFrom=null;
        amount=null;

        switch (position) {
            case 0:
                collectedFromView.setVisibility(View.VISIBLE);
                for(TextInputLayout view:bankViews)
                view.setVisibility(View.GONE);

                break;

            case 1:
                collectedFromView.setVisibility(View.GONE);
                for(TextInputLayout view:bankViews)
                view.setVisibility(View.VISIBLE);
                break;
        }
    }



    public void onError(Throwable e) {

        Log.e(Constants.ERROR, e.toString());

        if(e instanceof NoNetWorkException){
            // A missing connection gets a retry hint, and any other failure gets a generic popup.
            // The progress indicator is hidden in both cases.
            Utils.getInstance().showSnackBar(getActivity(),"No internet connection please try again");
        }else{

        ResponsePopup.newInstance(Constants.ERROR, "Something went wrong please try after sometime", getChildFragmentManager());
        }

        Utils.getInstance().hideProgress();
    }


    /**
     * Returns true only when a date is picked, the amount is filled and every field of the current
     * mode is non-empty; those values are copied into the fields sent on submit. Otherwise the
     * first empty field in checking order is shaken, and a snackbar asks for input. Example: in
     * bank mode with a bank name but no reference number, the && chain stops at the reference
     * field. The deposit id is then never checked, and only the reference field shakes.
     */
    public boolean GetValue() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        if(dateEditText.getText().toString().equals("DD/MM/YY")){
            view=dateEditText;
        }
        else if (TextUtils.isEmpty(amountEditText.getText())) {
            view = amountEditText;
        } else {
            amount=amountEditText.getText().toString();
            // The date is re-read from the view, which holds the picker's formatted text once the
            // placeholder is gone.
            date=dateEditText.getText().toString();
            switch (mode) {
                case 0:
                    if(checkEmpty(collectedFromEditText)) {
                        collectedFrom = collectedFromEditText.getText().toString();
                        return true;
                    }
                    break;

                case 1:
                    if(checkEmpty(bankNameEditText)&&checkEmpty(referenceNumberEditText)&&checkEmpty(depositIdEditText)) {
                        bankName = bankNameEditText.getText().toString();
                        referenceNumber=referenceNumberEditText.getText().toString();
                        depositId=depositIdEditText.getText().toString();
                        return true;
                    }
                    break;
            }
        }
        view.startAnimation(shake);
        Utils.getInstance().showSnackBar(getActivity(),"Please fill out the fields");
        return false;
    }

    /**
     * Returns true when the text is non-empty. On empty input it also records the field so
     * GetValue() can shake it.
     */
    public boolean checkEmpty(EditText editText){
        if (TextUtils.isEmpty(editText.getText())){
            view=editText;
            return  false;
        }
        return true;
    }

    public void makeEmpty(EditText ...editText){
        for(EditText text:editText){
            text.setText("");
        }

    }
}
