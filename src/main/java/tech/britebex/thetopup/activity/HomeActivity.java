/*
 * Drives the home screen: it binds views, fills a horizontal payment-method list and starts three
 * background requests (operators with circles, user with report, wallet balance) whose results
 * arrive on the main thread. The progress dialog shown in onCreate stays up until all three
 * results are in, counted through progressCheck, or until any request fails. Both result pairs are
 * saved to the instance bundle and reused on re-creation instead of being fetched again. The
 * operator/circle pair and the balance travel as extras to the screens opened from the drawer, the
 * wallet views and list taps, and a local broadcast can also update the balance.
 */
package tech.britebex.thetopup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.adapters.PaymentHistoryAdapter;
import tech.britebex.thetopup.adapters.PaymentMethodAdapter;
import tech.britebex.thetopup.eventer.EventTrigger;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.model.PaymentItemModel;
import tech.britebex.thetopup.model.TwoArray;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.AllCirclePojo;
import tech.britebex.thetopup.network.model.AllOperatorInfoPojo;
import tech.britebex.thetopup.network.model.BalancePojo;
import tech.britebex.thetopup.network.model.Report;
import tech.britebex.thetopup.network.model.ReportPojo;
import tech.britebex.thetopup.network.model.UserPojo;
import tech.britebex.thetopup.utils.Utils;
import tech.britebex.thetopup.work.WorkerService;

public class HomeActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener, EventTrigger {
	@BindView(R.id.paymentMethodRecyclerView) RecyclerView mPaymentMethodRecyclerView;
	@BindView(R.id.previousPaymentRecyclerView) RecyclerView mPreviousPaymentHistoryRecyclerView;
	@BindView(R.id.profileNameTextView) TextView profileName;
	@BindView(R.id.toolBarWalletTextView) TextView wallet;
	@BindView(R.id.walletBalanceTextView) TextView walletText;
	@BindView(R.id.noPreviousPaymentsIndicator) TextView noPreviousPayments;
	@BindView(R.id.subtitleTextView) TextView subtitleText;
	@BindView(R.id.profileViewCardView) CardView profileCard;
	/**
	 * A fixed set of four payment tiles, filled once by initializeList before the adapter is
	 * built; the adapter is given this same list object.
	 */
	private List<PaymentItemModel> mMethodList = new ArrayList<>();
	private NetworkMonitor monitor;
	/**
	 * Reused for every navigation: each launch builds a fresh Intent and overwrites the field, so
	 * it only ever holds the last Intent started.
	 */
	Intent mActionIntent;
	TextView walletNav;
	TextView profileNameNav;
	TextView mSubtitleTxtView;
	private ApiSocket mApiSocket;
	private CompositeDisposable disposable = new CompositeDisposable();
	/**
	 * Stays null until the balance request or the wallet broadcast sets it, so screens opened
	 * before then receive a null WALLET_BALANCE extra.
	 */
	private String mWalletBalance = null;
	private Unbinder unbinder;
	/**
	 * Counts the results still owed before the progress dialog may close. Three callbacks share
	 * it: each one hides the dialog if the count is at or below zero and otherwise decrements it.
	 * Starting from 2, the first result makes it 1, the second makes it 0, and the third hides the
	 * dialog, in whatever order they arrive.
	 */
	int progressCheck = 2;
	private boolean isDrawerLocked = false;
	private FragmentManager manager;
	DrawerLayout drawer;
	/**
	 * Null until the operator and circle lists arrive or are restored; it is saved in
	 * onSaveInstanceState and sent as an extra, so a null can travel both ways.
	 */
	private TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> mOperatorsAndCircles = null;
	/**
	 * The user details and report from the last fetch or restore, saved so that re-creation can
	 * redraw the profile and history without a request.
	 */
	private TwoArray<UserPojo, ReportPojo> mUserandReport = null;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Binding must follow setContentView so that the annotated views exist; the returned
		// Unbinder is released in onDestroy.
		unbinder = ButterKnife.bind(this);
		manager = getSupportFragmentManager();
		drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle =
				new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
						R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		monitor = new NetworkMonitor();
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.bringToFront();

		RecyclerView.LayoutManager mPMLayoutManger =
				new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,
						false);
		mPaymentMethodRecyclerView.setLayoutManager(mPMLayoutManger);
		// The list is filled before the adapter is created so the adapter starts with all four
		// tiles.
		initializeList();
		mPaymentMethodRecyclerView.setHasFixedSize(true);
		PaymentMethodAdapter adapter = new PaymentMethodAdapter(mMethodList, this, this);
		mPaymentMethodRecyclerView.setAdapter(adapter);
		View headerView = navigationView.getHeaderView(0);
		mSubtitleTxtView = headerView.findViewById(R.id.subtitleTextView);
		walletNav = headerView.findViewById(R.id.walletBalanceNavTextView);
		profileNameNav = headerView.findViewById(R.id.profileNameNavTextView);
		setTitle("Home");
		// Shown before any request starts; it is closed by the third counted result or by onError.
		Utils.getInstance().showProgress(getSupportFragmentManager());
		mApiSocket = Utils.getInstance().getApiSocket(getApplicationContext());
		// On re-creation the saved pair is replayed through onResultReceived, which still counts
		// toward progressCheck, so the dialog closes the same way as after a network fetch.
		if (savedInstanceState != null
				&& savedInstanceState.getSerializable(Constants.OPERATORS_AND_CIRCLES) != null) {
			mOperatorsAndCircles =
					(TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>>) savedInstanceState
							.getSerializable(Constants.OPERATORS_AND_CIRCLES);
			onResultReceived(mOperatorsAndCircles);
		} else {
			// zip waits for both requests and pairs their emissions in order into a TwoArray; if
			// either one fails, onError runs and no pair is delivered.
			disposable.add(Observable.zip(mApiSocket.getAllOperators(), mApiSocket.getAllCircles(),
					TwoArray::new)
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onResultReceived, this::onError));
		}
		if (savedInstanceState != null
				&& savedInstanceState.getSerializable(Constants.USER_AND_REPORTS) != null) {
			mUserandReport =
					(TwoArray<UserPojo, ReportPojo>) savedInstanceState.getSerializable(
							Constants.USER_AND_REPORTS);
			onHomePageDetailsReceived(mUserandReport);
		} else {
			// Same pattern for the user details and report, so the profile is drawn only once both
			// have arrived.
			disposable.add(Observable.zip(mApiSocket.getUserDetails(), mApiSocket.getReport(),
					TwoArray::new)
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onHomePageDetailsReceived, this::onError));
		}
		// The balance is never restored from the bundle, so it is fetched on every creation.
		updateProfile();
	}

	/**
	 * Asks WorkerService to start a balance refresh, then fetches the current balance once for the
	 * toolbar, card and drawer.
	 */
	private void updateProfile() {
		WorkerService.startBalanceRefresh(this);

		disposable.add(
				mApiSocket.getBalance()
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::onBalanceResult, this::onError));
	}

	/**
	 * Stores the balance for later extras, writes it to all three wallet views and counts as one
	 * of the three results needed to close the progress dialog.
	 */
	private void onBalanceResult(BalancePojo balancePojo) {
		mWalletBalance = balancePojo.getBalance();
		setWallet(balancePojo.getBalance());
		if (progressCheck <= 0) {
			Utils.getInstance().hideProgress();
		} else {
			progressCheck--;
		}
	}

	/**
	 * Keeps the pair so onSaveInstanceState can save it, then draws it.
	 */
	private void onHomePageDetailsReceived(TwoArray<UserPojo, ReportPojo> userReport) {
		mUserandReport = userReport;
		initUserAndReport(mUserandReport);
	}

	/**
	 * Only stores the pair for later extras and the bundle, with nothing drawn from it, but it
	 * still counts toward closing the progress dialog.
	 */
	private void onResultReceived(
			TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> operatorsAndCircles) {
		mOperatorsAndCircles = operatorsAndCircles;
		if (progressCheck <= 0) {
			Utils.getInstance().hideProgress();
		} else {
			progressCheck--;
		}
	}

	/**
	 * Back first closes an open drawer; it leaves the screen only when the drawer is already shut.
	 */
	@Override public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Each branch other than home, logout and the default builds an Intent with
	 * FLAG_ACTIVITY_SINGLE_TOP. All of them except about carry the current balance, and report and
	 * top-up also carry the operator/circle pair. Returning true marks the item as handled.
	 */
	@SuppressWarnings("StatementWithEmptyBody") @Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();
		switch (id) {

			case R.id.nav_settings: {
				mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
				mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_SETTINGS);
				startActivity(mActionIntent);
				break;
			}

			case R.id.nav_report: {
				mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_REPORT);
				mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
				mActionIntent.putExtra(Constants.OPERATORS_AND_CIRCLES, mOperatorsAndCircles);
				startActivity(mActionIntent);
				break;
			}
			case R.id.nav_logout: {
				// finish removes this screen after the login screen opens, so Back from login does
				// not return here.
				Utils.logout(this);
				startActivity(new Intent(this, LoginActivity.class));
				finish();
				break;
			}

			case R.id.nav_about: {
				mActionIntent = new Intent(getBaseContext(), AboutActivity.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_SETTINGS);
				startActivity(mActionIntent);
				break;
			}
			case R.id.nav_payment:{
				mActionIntent = new Intent(getBaseContext(), ViewAddPayment.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
				startActivity(mActionIntent);
				break;
			}
			case R.id.nav_topup:{
				mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_TOPUP);
				mActionIntent.putExtra(Constants.OPERATORS_AND_CIRCLES, mOperatorsAndCircles);
				mActionIntent.putExtra(Constants.WALLET_BALANCE,mWalletBalance);
				startActivity(mActionIntent);
				break;
			}

			case R.id.nav_dth:{
				mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
				mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				mActionIntent.putExtra(Constants.ACTIVITY_NAME,Constants.ACTION_DTH);
				mActionIntent.putExtra(Constants.WALLET_BALANCE,mWalletBalance);
				startActivity(mActionIntent);
				break;
			}

			case R.id.nav_home:{
				break;
			}
			// Any drawer item without its own case only shows a dialog.
			default: {
				new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle)
						.setMessage("Coming soon")
						.setPositiveButton(android.R.string.ok,
								(dialog, which) -> dialog.dismiss())
						.show();
				break;
			}
		}
		// Runs after every branch, including logout.
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * A tap on the card balance opens the same wallet screen as a tap on the toolbar balance.
	 */
	@OnClick(R.id.walletBalanceTextView) public void onWalletClicked() {
		mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
		mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_WALLET);
		mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
		startActivity(mActionIntent);
	}

	/**
	 * Disposing cancels pending requests so that no callback writes to views after unbind has
	 * cleared them.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		disposable.dispose();
		unbinder.unbind();
	}

	/**
	 * Icons and labels of the four tiles; the third argument is either a second drawable or 0, and
	 * DTH and Gas set it to the warning sign.
	 */
	private void initializeList() {
		mMethodList.add(new PaymentItemModel(R.drawable.mobile_phone, "Mobile TopUp", 0));
		mMethodList.add(new PaymentItemModel(R.drawable.dth_home, "DTH", R.drawable.warning_sign));
		mMethodList.add(new PaymentItemModel(R.drawable.light_bulb, "Electricity", 0));
		mMethodList.add(new PaymentItemModel(R.drawable.gas_station, "Gas", R.drawable.warning_sign));
	}

	/**
	 * A Report opens its detail screen with the report, the balance and the operator/circle pair.
	 * Any other object's toString becomes the screen name, and position must be a non-null Integer
	 * or the cast throws.
	 */
	@Override public void onEventTriggered(Object object, Object position) {
		if (object instanceof Report) {
			Report report = (Report) object;
			mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
			mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_TOPUP_DETAIL);
			mActionIntent.putExtra(Constants.REPORT, report);
			mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
			mActionIntent.putExtra(Constants.OPERATORS_AND_CIRCLES, mOperatorsAndCircles);
			startActivity(mActionIntent);
		} else {
			mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
			mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mActionIntent.putExtra(Constants.ACTIVITY_NAME, object.toString());
			mActionIntent.putExtra(Constants.POSITION_PARAM, (int) position);
			mActionIntent.putExtra(Constants.OPERATORS_AND_CIRCLES, mOperatorsAndCircles);
			mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
			startActivity(mActionIntent);
		}
	}

	/**
	 * Shared error handler for every subscription. It hides the progress dialog right away,
	 * whatever state progressCheck is in.
	 */
	public void onError(Throwable e) {
		Log.e(Constants.ERROR, e.toString());
		Utils.getInstance().hideProgress();
		// Only a NoNetWorkException gets a message for the user; other errors are only logged.
		if (e instanceof NoNetWorkException) {
			Utils.getInstance().showSnackBar(this, "No internet connection please try again");
		}
	}

	/**
	 * Expects at least one details entry, since get(0) is called without a check.
	 */
	private void initUserAndReport(TwoArray<UserPojo, ReportPojo> userReport) {
		UserPojo user = userReport.getFirstPojo();
		ReportPojo report = userReport.getSecondPojo();
		// Keeps the text before the first "@": for "name@host" the profile shows "name", and a
		// username without "@" is shown whole.
		String split = user.getDetails()
				.get(0)
				.getUsername()
				.split("@")[0];
		profileName.setText(split);
		profileNameNav.setText(split);
		subtitleText.setText(user.getDetails()
				.get(0)
				.getBrandName());
		mSubtitleTxtView.setText(user.getDetails()
				.get(0)
				.getBrandName());
		// An empty report hides the list and shows the no-payments label; the adapter is still set
		// in both cases.
		if (report.getReports()
				.size() == 0) {
			mPreviousPaymentHistoryRecyclerView.setVisibility(View.GONE);
			noPreviousPayments.setVisibility(View.VISIBLE);
		} else {
			noPreviousPayments.setVisibility(View.GONE);
			mPreviousPaymentHistoryRecyclerView.setVisibility(View.VISIBLE);
		}
		RecyclerView.LayoutManager historyLayoutManager =
				new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
		mPreviousPaymentHistoryRecyclerView.setLayoutManager(historyLayoutManager);
		PaymentHistoryAdapter historyAdapter =
				new PaymentHistoryAdapter(report.getReports(), this, this);
		mPreviousPaymentHistoryRecyclerView.setAdapter(historyAdapter);
		// Counts the user/report result toward closing the progress dialog.
		if (progressCheck <= 0) {
			Utils.getInstance().hideProgress();
		} else {
			progressCheck--;
		}
	}

	/**
	 * Both receivers are registered here and removed in onPause, so they fire only while the
	 * screen is in the foreground and each registration is matched by one unregistration.
	 */
	@Override protected void onResume() {
		super.onResume();
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter(Constants.ACTION_WALLET);
		manager.registerReceiver(mLocalBroadcastReceiver, intentFilter);
		registerReceiver(monitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
		unregisterReceiver(monitor);
	}

	/**
	 * A null pair is saved as null, which onCreate then treats as absent and fetches again.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(Constants.OPERATORS_AND_CIRCLES, mOperatorsAndCircles);
		outState.putSerializable(Constants.USER_AND_REPORTS, mUserandReport);
	}

	/**
	 * Shows a snackbar on each connectivity change when there is no active network or it is not
	 * fully connected.
	 */
	public class NetworkMonitor extends BroadcastReceiver {
		ConnectivityManager connectivityManager = null;

		@Override public void onReceive(Context context, Intent intent) {
			if (intent.getAction()
					.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				connectivityManager =
						(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				// A null NetworkInfo means there is no active network, and it also shows the
				// warning.
				if (info != null && (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED)) {
					Log.d("Network", "Internet YAY");
				} else {
					Utils.getInstance().showSnackBar(HomeActivity.this, "No Internet Connection");
				}
			}
		}
	}

	/**
	 * Receives balance updates sent locally under ACTION_WALLET, stores the new value and redraws
	 * the three wallet views; here the card and drawer lines put the balance label before the
	 * symbol.
	 */
	private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			mWalletBalance = intent.getStringExtra(Constants.WALLET_BALANCE);

			wallet.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, mWalletBalance));
			walletText.setText(
					String.format("%s%s%s", getString(R.string.balance_text), Constants.INDIAN_RUPEE_SYMBOL, mWalletBalance));
			walletNav.setText(
					String.format("%s%s%s", getString(R.string.balance_text), Constants.INDIAN_RUPEE_SYMBOL, mWalletBalance));
		}
	};

	/**
	 * Writes the symbol and amount to all three wallet views, without the balance label that the
	 * broadcast path adds.
	 */
	public void setWallet(String amount) {
		wallet.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, amount));
		walletText.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, amount));
		walletNav.setText(String.format("%s%s", Constants.INDIAN_RUPEE_SYMBOL, amount));
	}

	/**
	 * A tap on the toolbar balance opens the same wallet screen as onWalletClicked.
	 */
	@OnClick(R.id.toolBarWalletTextView) public void onWalletPressed() {
		mActionIntent = new Intent(getBaseContext(), ActionActivity.class);
		mActionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mActionIntent.putExtra(Constants.ACTIVITY_NAME, Constants.ACTION_WALLET);
		mActionIntent.putExtra(Constants.WALLET_BALANCE, mWalletBalance);
		startActivity(mActionIntent);
	}
}
