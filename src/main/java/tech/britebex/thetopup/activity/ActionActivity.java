/*
 * Hosts a single fragment container whose screen is chosen by the activity-name extra of the
 * launching intent, under a toolbar that shows the wallet balance. Later screen swaps come from
 * the settings callback and from a local broadcast receiver, registered in onResume and released
 * in onDestroy. The receiver updates the balance, shows payment reports and can start PDF
 * generation. Generation goes through pdfGen's storage-permission check. The receiver saves pojo,
 * dthReportPojos and fromTo before calling pdfGen, so the permission callback can resume
 * generation with the same data.
 */
package tech.britebex.thetopup.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.SettingsChanged;
import tech.britebex.thetopup.fragments.DTHFragment;
import tech.britebex.thetopup.fragments.PasswordManagementFragment;
import tech.britebex.thetopup.fragments.PaymentsFragment;
import tech.britebex.thetopup.fragments.ProfileManagementFragment;
import tech.britebex.thetopup.fragments.ReportFragment;
import tech.britebex.thetopup.fragments.SettingsFragment;
import tech.britebex.thetopup.fragments.TopUpFragment;
import tech.britebex.thetopup.fragments.TopupDetailView;
import tech.britebex.thetopup.fragments.WalletFragment;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.model.TwoArray;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.Report;
import tech.britebex.thetopup.network.model.SearchPojo;
import tech.britebex.thetopup.utils.Utils;
import tech.britebex.thetopup.work.WorkerService;

/**
 * Implementing SettingsChanged lets the settings screen route to password or profile management
 * through onSettingsChanged.
 */
public class ActionActivity extends AppCompatActivity implements SettingsChanged {

    @BindView(R.id.walletTextView)
    TextView wallet;

    @BindView(R.id.actionTiltle)
    TextView titleTextView;

    FragmentManager manager;
    /**
     * Shared by every swap; each method begins and commits its own transaction before returning,
     * so no transaction stays open between calls.
     */
    FragmentTransaction transaction;
    String activityName = null;
    TwoArray mOperatorsAndCircles;
    /**
     * Passed to the topup detail screen when the launching intent selects it.
     */
    Report report;
    /**
     * pojo, fromTo and dthReportPojos hold the last report request received by the broadcast
     * receiver; onRequestPermissionsResult reads them after the permission dialog closes.
     */
    SearchPojo pojo;
    boolean downloadRequired;
    String fromTo;
    ArrayList<DTHReportPojo> dthReportPojos;

    /**
     * Stays null until the launching intent or a wallet broadcast supplies a balance.
     */
    String mWalletBalance = null;

    private Unbinder unbinder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was set as the action bar on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Bind
        unbinder = ButterKnife.bind(this);
        // Binding above must happen before this block, since wallet and titleTextView are written
        // below.
        manager = getSupportFragmentManager();
        // Without an activity name no fragment is added, and the container stays empty.
        if (getIntent().getStringExtra(Constants.ACTIVITY_NAME) != null) {
            activityName = getIntent().getStringExtra(Constants.ACTIVITY_NAME);
            if (getIntent().getSerializableExtra(Constants.OPERATORS_AND_CIRCLES) != null) {
                mOperatorsAndCircles = (TwoArray) getIntent().getSerializableExtra(Constants.OPERATORS_AND_CIRCLES);
            }
            if (getIntent().getStringExtra(Constants.WALLET_BALANCE) != null) {
                mWalletBalance = getIntent().getStringExtra(Constants.WALLET_BALANCE);
                // A balance extra of "250.00" is shown as the rupee symbol followed directly by
                // 250.00.
                wallet.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, mWalletBalance));
            }
            if (getIntent().getSerializableExtra(Constants.REPORT) != null) {
                report = (Report) getIntent().getSerializableExtra(Constants.REPORT);
            }
            transaction = manager.beginTransaction();
            // activityName is non-null here because of the check above. A name matching no case
            // still commits an empty transaction. Only report and settings change the title; the
            // other screens keep the layout's title.
            switch (activityName) {
                case Constants.ACTION_TOPUP:
                    transaction.replace(R.id.fragment, TopUpFragment.newInstance(mOperatorsAndCircles));
                    break;
                case Constants.ACTION_REPORT:
                    titleTextView.setText("Report");
                    transaction.replace(R.id.fragment, ReportFragment.newInstance(mOperatorsAndCircles));
                    break;
                case Constants.ACTION_SETTINGS:
                    titleTextView.setText("Settings");
                    transaction.replace(R.id.fragment, new SettingsFragment());
                    break;
                case Constants.ACTION_WALLET:
                    transaction.replace(R.id.fragment, new WalletFragment());
                    break;
                case Constants.ACTION_TOPUP_DETAIL:
                    transaction.replace(R.id.fragment, TopupDetailView.newInstance(report));
                    break;
                case Constants.ACTION_DTH:
                    transaction.replace(R.id.fragment, new DTHFragment());
                    break;
            }
            transaction.commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Pairs with the registration in onResume so the receiver cannot update views after the
        // activity is gone.
        localBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver);
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onSettingsChanged(String name) {
        // The name is compared with string resources, so any other name commits an empty
        // transaction, and a null name throws on equals.
        transaction = manager.beginTransaction();
        if (name.equals(getString(R.string.password_management))) {
            transaction.replace(R.id.fragment, new PasswordManagementFragment());
        } else if (name.equals(getString(R.string.profile_management))) {
            transaction.replace(R.id.fragment, new ProfileManagementFragment());
        }
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // The request code passed by pdfGen; other codes are ignored.
            case Constants.PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the request data the receiver saved in fields before it called pdfGen.
                    WorkerService.generatePdf(this, pojo, dthReportPojos, fromTo);
                } else {
                    new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setTitle("Permission Denied")
                            .setMessage("You will not able to generate report until you grant permissions")
                            .setNegativeButton(android.R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton("Give Permissions", (dialog, which) -> {
                                // Re-running pdfGen asks for the permission again, so the result
                                // returns to this method under the same request code.
                                pdfGen(pojo);
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the pojo field. Below API 23 storage permission is granted at install
     * time, so generation starts at once.
     */
    private void pdfGen(SearchPojo pojo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {

            // The result comes back in onRequestPermissionsResult under this code, where
            // generation resumes.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            // Takes pojo from the argument, but dthReportPojos and fromTo from the fields set by
            // the receiver.
            WorkerService.generatePdf(this, pojo, dthReportPojos, fromTo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The three actions match the three cases handled by mLocalBroadcastReceiver.
        IntentFilter filter = new IntentFilter(Constants.ACTION_WALLET);
        filter.addAction(Constants.ACTION_PACKAGE);
        filter.addAction(Constants.ACTION_PDFGEN);
        // Each resume registers again, so the earlier registration goes first.
        localBroadcastManager.unregisterReceiver(mLocalBroadcastReceiver);
        localBroadcastManager.registerReceiver(mLocalBroadcastReceiver, filter);
    }

    /**
     * Held as one final instance so that the unregister calls in onResume and onDestroy remove the
     * same object that was registered.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constants.ACTION_WALLET:
                    mWalletBalance = intent.getStringExtra(Constants.WALLET_BALANCE);
                    wallet.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, mWalletBalance));
                    break;
                case Constants.ACTION_PACKAGE:
                    // A VIEW_REPORT extra selects the single search-result report; without it the
                    // intent is read as a DTH report list.
                    if (intent.getSerializableExtra(Constants.VIEW_REPORT) != null) {
                        pojo = (SearchPojo) intent.getSerializableExtra(Constants.VIEW_REPORT);
                        fromTo = intent.getStringExtra(Constants.DATE);
                        // Download defaults to true when the sender omits the flag.
                        downloadRequired = intent.getBooleanExtra(Constants.REQUIRED_DOWNLOAD, true);
                        transaction = manager.beginTransaction();
                        // The report screen is shown before pdfGen, so it stays visible while the
                        // permission prompt is open.
                        transaction.replace(R.id.fragment, PaymentsFragment.newInstance(pojo));
                        transaction.commit();
                        if (downloadRequired) {
                            pdfGen(pojo);
                        }
                    } else {
                        // The unchecked cast assumes the sender put an ArrayList of DTHReportPojo
                        // under DTH_REPORT.
                        dthReportPojos = (ArrayList<DTHReportPojo>) intent.getSerializableExtra(Constants.DTH_REPORT);
                        fromTo = intent.getStringExtra(Constants.DATE);
                        downloadRequired = intent.getBooleanExtra(Constants.REQUIRED_DOWNLOAD, true);
                        transaction = manager.beginTransaction();
                        transaction.replace(R.id.fragment, PaymentsFragment.newInstance(dthReportPojos));
                        transaction.commit();
                        if (downloadRequired) {
                            pdfGen(pojo);
                        }
                    }
                    break;
                case Constants.ACTION_PDFGEN:
                    // Shown once the worker reports completion; FILE_NAME carries the name of the
                    // generated file.
                    Utils.getInstance().showSnackBar(
                            ActionActivity.this,
                            "Your report is in " + getString(R.string.app_name) + " folder as " + intent.getStringExtra(Constants.FILE_NAME)
                    );
                    break;
            }
        }
    };
}
