/*
 * Collects report criteria from the user and fetches either a DTH report or a date-range search,
 * handing any non-empty result to the host screen through a local broadcast. The picker, checkbox
 * and spinner callbacks store the chosen dates, download flag and status in fields, and onSubmit
 * reads them to pick the request. Both requests run on a new thread and answer on the main thread.
 * There the matching onResultReceived overload hides the progress dialog and either broadcasts or
 * shows a snackbar. Views are bound in onCreateView and released in onDestroyView, after pending
 * requests are cleared.
 */
package tech.britebex.thetopup.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.model.TwoArray;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.AllCirclePojo;
import tech.britebex.thetopup.network.model.AllOperatorInfoPojo;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.SearchPojo;
import tech.britebex.thetopup.utils.Utils;

public class ReportFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.typeSlector)
    Spinner mTypeSelector;
    @BindView(R.id.DTHradioButton)
    RadioButton DTHRadioButton;
    private Unbinder unbinder;
    /**
     * Formats picked dates as a two-digit day, two-digit month and four-digit year separated by
     * hyphens; the fixed US locale keeps the digits ASCII whatever the device language.
     */
    private SimpleDateFormat formater = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    /**
     * The start and end of the search range as formatted strings; each stays null until its picker
     * is confirmed, and onSubmit refuses a search until both are set.
     */
    private String date1, date2;
    private SearchPojo pojo;
    private CompositeDisposable disposable = new CompositeDisposable();
    private List<AllCirclePojo> mAllCircles;
    private List<AllOperatorInfoPojo> mAllOperators;
    private ApiSocket mApiSocket;
    /**
     * Sent as the DATE extra: empty for a DTH report, or the two range dates joined by an
     * underscore for a search.
     */
    private String fromTo = "";
    /**
     * Status filter passed to the search request, set from the spinner position; null stands for
     * the All entry.
     */
    private String status;
    /**
     * Spinner entries; their order fixes the positions that onItemSelected maps to status values.
     */
    private String[] details = new String[]{"All", "Success", "Failure"};
    private TextView actionTitle;

    private String mParam1;
    private String mParam2;
    private TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> operatorsAndCircles = null;
    /**
     * downloadChecked mirrors the download checkbox and is forwarded unchanged as the
     * REQUIRED_DOWNLOAD extra.
     */
    private boolean downloadChecked = false, v_check = false;
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10;

    public ReportFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the operators-and-circles pair as a Serializable argument under
     * Constants.OPERATORS_AND_CIRCLES, so it travels with the fragment's arguments.
     */
    public static ReportFragment newInstance(TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> operatorsAndCircles) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.OPERATORS_AND_CIRCLES, operatorsAndCircles);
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
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        unbinder = ButterKnife.bind(this, view);
        mApiSocket = Utils.getInstance().getApiSocket(getActivity());
        // The title view is looked up in the host activity's layout, not the fragment's, so the
        // host must contain R.id.actionTiltle before this view is created.
        actionTitle = getActivity().findViewById(R.id.actionTiltle);
        actionTitle.setText("Report");
        // The adapter shows details in order, so spinner position 0 is All, 1 is Success and 2 is
        // Failure.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, details);
        mTypeSelector.setAdapter(adapter);
        return view;
    }

    /**
     * Shared failure callback for both report requests: it informs the user, logs the cause and
     * hides the progress dialog that onSubmit showed.
     */
    public void onError(Throwable e) {
        Utils.getInstance().showSnackBar(getActivity(), "Something went wrong please try again later");
        Log.e(Constants.ERROR, "TopUpFrag", e);
        Utils.getInstance().hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels pending requests so their callbacks never touch views after unbind, and
        // leaves the composite open for the requests of a view made again.
        disposable.clear();
        unbinder.unbind();
    }

    @OnClick({R.id.fromDateTextView, R.id.toDateTextView})
    public void OnClicked(final TextView dateText) {
        // The picker always opens on today's date; Calendar months are zero-based and the picked
        // month goes straight back into Calendar.set, so no offset is needed.
        Calendar currentCalendar = Calendar.getInstance();
        final Calendar newDate = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.AppTheme_DialogStyle, (datePicker, year, month, dayOfMonth) -> {
            newDate.set(year, month, dayOfMonth);
            dateText.setText(formater.format(newDate.getTime()));
            // Both date views share this listener, so the clicked view's id decides whether the
            // picked date becomes the range start or end.
            switch (dateText.getId()) {
                case R.id.fromDateTextView:
                    date1 = formater.format(newDate.getTime());
                    break;
                case R.id.toDateTextView:
                    date2 = formater.format(newDate.getTime());
                    break;
            }
        }, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnCheckedChanged(R.id.downloadCheck)
    public void OnChecked(CheckBox checkBox, boolean checked) {
        switch (checkBox.getId()) {
            case R.id.downloadCheck:
                downloadChecked = checked;
                break;
        }
    }

    @OnClick(R.id.button_view_report)
    public void onSubmit() {
        // A checked DTH button wins over any entered dates and status, and fromTo is reset so a
        // range from an earlier search is not sent with the DTH result.
        if (DTHRadioButton.isChecked()) {
            fromTo = "";
            disposable.add(mApiSocket.getDTHReport()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onResultReceived, this::onError));
            // Showing the progress after subscribing still comes first, because the result is
            // delivered on the main thread, which is busy running this method until it returns.
            Utils.getInstance().showProgress(getChildFragmentManager());
        } else if (date1 != null && date2 != null) {
            // Both range dates joined by an underscore, so the receiver gets the whole range in
            // one extra.
            fromTo = date1 + "_" + date2;
            disposable.add(mApiSocket.getSearchResults(date1, date2, status)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onResultReceived, this::onError));
            Utils.getInstance().showProgress(getChildFragmentManager());
        } else
            Utils.getInstance().showSnackBar(getActivity(), "Please set the date fields");
    }


    /**
     * Picked for getDTHReport, because the method reference resolves to the overload matching the
     * emitted list type; an empty list gives a snackbar and no broadcast.
     */
    private void onResultReceived(ArrayList<DTHReportPojo> dthReportPojos) {
        Utils.getInstance().hideProgress();
        if (dthReportPojos.size() != 0) {
            Intent intent = new Intent(Constants.ACTION_PACKAGE);
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
            // DTH results go under DTH_REPORT, while search results use VIEW_REPORT on the same
            // ACTION_PACKAGE action.
            intent.putExtra(Constants.DTH_REPORT, dthReportPojos);
            intent.putExtra(Constants.REQUIRED_DOWNLOAD, downloadChecked);
            intent.putExtra(Constants.DATE, fromTo);
            manager.sendBroadcast(intent);
        } else
            Utils.getInstance().showSnackBar(getActivity(), "No reports found");
    }

    /**
     * Picked for getSearchResults; getSearchResults() on the response must not be null, and pojo
     * keeps only the last response that had entries.
     */
    private void onResultReceived(SearchPojo searchPojo) {
        Utils.getInstance().hideProgress();
        if (!searchPojo.getSearchResults().isEmpty()) {
            Intent intent = new Intent(Constants.ACTION_PACKAGE);
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getActivity());
            intent.putExtra(Constants.VIEW_REPORT, searchPojo);
            intent.putExtra(Constants.REQUIRED_DOWNLOAD, downloadChecked);
            intent.putExtra(Constants.DATE, fromTo);
            manager.sendBroadcast(intent);
            pojo = searchPojo;
        } else
            Utils.getInstance().showSnackBar(getActivity(), "No reports found");
    }

    @OnItemSelected(R.id.typeSlector)
    public void onItemSelected(Spinner spinner, int position) {
        // Maps spinner positions to status: 1 gives Constants.STATUS_ONE, 2 the literal "0", and
        // position 0 or any other gives null.
        switch (position) {
            case 1:
                status = Constants.STATUS_ONE;
                break;
            case 2:
                status = "0";
                break;
            default:
                status = null;
        }
    }


}
