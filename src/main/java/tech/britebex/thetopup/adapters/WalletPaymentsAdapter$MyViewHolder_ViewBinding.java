/*
 * The constructor finds the amount, remarks and date text views in source by id and stores them in
 * the holder. unbind nulls them and drops the holder, so calling it twice throws.
 */
package tech.britebex.thetopup.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

/**
 * Binds a wallet row holder to its row views and clears them again in unbind.
 */
public class WalletPaymentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WalletPaymentsAdapter.MyViewHolder target;

  @UiThread
  public WalletPaymentsAdapter$MyViewHolder_ViewBinding(WalletPaymentsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails at bind time, naming the field, when the id is missing or the view has another type.
    target.amount = Utils.findRequiredViewAsType(source, R.id.walletAmountTextView, "field 'amount'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.walletRemarksTextView, "field 'remarks'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.walletDateTextView, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPaymentsAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.remarks = null;
    target.date = null;
  }
}
