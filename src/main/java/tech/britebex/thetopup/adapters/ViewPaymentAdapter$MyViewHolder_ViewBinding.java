/*
 * Connects a payment row holder's seven text views to the row's views by id, and later detaches
 * them. Each lookup requires a TextView and fails with a message naming the field if the view is
 * missing or of another type. unbind() clears the same fields.
 */
package tech.britebex.thetopup.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class ViewPaymentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ViewPaymentAdapter.MyViewHolder target;

  @UiThread
  public ViewPaymentAdapter$MyViewHolder_ViewBinding(ViewPaymentAdapter.MyViewHolder target,
      View source) {
    // Held so unbind() can reach the holder; null means the bindings were already released.
    this.target = target;

    // The field named heading is bound to the paymentId view.
    target.heading = Utils.findRequiredViewAsType(source, R.id.paymentId, "field 'heading'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amount'", TextView.class);
    target.collectedFromText = Utils.findRequiredViewAsType(source, R.id.collectedFromTextView, "field 'collectedFromText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateText'", TextView.class);
    target.mBankText = Utils.findRequiredViewAsType(source, R.id.bankTextView, "field 'mBankText'", TextView.class);
    target.mReferenceNumber = Utils.findRequiredViewAsType(source, R.id.referenceNumberTextView, "field 'mReferenceNumber'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPaymentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that calling unbind() again throws at the check above.
    this.target = null;

    target.heading = null;
    target.amount = null;
    target.collectedFromText = null;
    target.mDateText = null;
    target.mBankText = null;
    target.mReferenceNumber = null;
    target.mStatus = null;
  }
}
