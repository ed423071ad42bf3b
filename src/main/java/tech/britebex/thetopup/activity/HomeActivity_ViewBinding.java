/*
 * Wires HomeActivity's annotated view fields and its two wallet click handlers to views found
 * under a root view, and undoes both in unbind. The constructor must run after the layout is set,
 * because every lookup is required and throws when the view is absent. unbind may be called only
 * once, and a second call throws.
 */
package tech.britebex.thetopup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class HomeActivity_ViewBinding implements Unbinder {
	private HomeActivity target;

	/**
	 * Kept so that unbind can remove the click listeners set on these views.
	 */
	private View toolBarWalletView;
	private View walletBalanceView;

	/**
	 * Uses the window's decor view as the search root, so any view in the activity's layout can be
	 * found.
	 */
	@UiThread public HomeActivity_ViewBinding(HomeActivity target) {
		this(target, target.getWindow()
				.getDecorView());
	}

	@UiThread public HomeActivity_ViewBinding(final HomeActivity target, View source) {
		this.target = target;

		View view;
		target.mPaymentMethodRecyclerView =
				Utils.findRequiredViewAsType(source, R.id.paymentMethodRecyclerView,
						"field 'mPaymentMethodRecyclerView'", RecyclerView.class);
		target.mPreviousPaymentHistoryRecyclerView =
				Utils.findRequiredViewAsType(source, R.id.previousPaymentRecyclerView,
						"field 'mPreviousPaymentHistoryRecyclerView'", RecyclerView.class);
		target.profileName =
				Utils.findRequiredViewAsType(source, R.id.profileNameTextView, "field 'profileName'",
						TextView.class);
		// One view serves both the wallet field and the onWalletPressed click;
		// DebouncingOnClickListener ignores clicks that follow too quickly after one that was just
		// handled.
		view = Utils.findRequiredView(source, R.id.toolBarWalletTextView,
				"field 'wallet' and method 'onWalletPressed'");
		target.wallet = Utils.castView(view, R.id.toolBarWalletTextView, "field 'wallet'",
				TextView.class);
		toolBarWalletView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onWalletPressed();
			}
		});
		view = Utils.findRequiredView(source, R.id.walletBalanceTextView,
				"field 'walletText' and method 'onWalletClicked'");
		target.walletText =
				Utils.castView(view, R.id.walletBalanceTextView, "field 'walletText'", TextView.class);
		walletBalanceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onWalletClicked();
			}
		});
		target.noPreviousPayments =
				Utils.findRequiredViewAsType(source, R.id.noPreviousPaymentsIndicator,
						"field 'noPreviousPayments'", TextView.class);
		target.subtitleText =
				Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleText'",
						TextView.class);
		target.profileCard =
				Utils.findRequiredViewAsType(source, R.id.profileViewCardView, "field 'profileCard'",
						CardView.class);
	}

	/**
	 * Clearing target first makes a second call fail at once; fields are nulled and listeners
	 * detached so the views no longer reach the activity.
	 */
	@Override @CallSuper public void unbind() {
		HomeActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mPaymentMethodRecyclerView = null;
		target.mPreviousPaymentHistoryRecyclerView = null;
		target.profileName = null;
		target.wallet = null;
		target.walletText = null;
		target.noPreviousPayments = null;
		target.subtitleText = null;
		target.profileCard = null;

		toolBarWalletView.setOnClickListener(null);
		toolBarWalletView = null;
		walletBalanceView.setOnClickListener(null);
		walletBalanceView = null;
	}
}
