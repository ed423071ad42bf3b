/*
 * Looks up the two images, two texts and the divider of a payment row and assigns them to a
 * payment history holder's fields, then nulls them on unbind. The constructor does every lookup.
 * unbind clears its holder reference first, so it can run only once and throws if it is repeated.
 */
package tech.britebex.thetopup.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class PaymentHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.MyViewHolder target;

  @UiThread
  public PaymentHistoryAdapter$MyViewHolder_ViewBinding(PaymentHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The two images must be ImageViews and the heading and details must be TextViews. A missing
    // id or a wrong type throws an exception that names the field.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.paymentHistorycIcon, "field 'itemImage'", ImageView.class);
    target.signImage = Utils.findRequiredViewAsType(source, R.id.paymentHistorySignImage, "field 'signImage'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.previousPaymentItemHeading, "field 'heading'", TextView.class);
    target.fieldDetails = Utils.findRequiredViewAsType(source, R.id.paymentHistorydetailTextView, "field 'fieldDetails'", TextView.class);
    // The divider is looked up as a plain View with no type check, so any kind of view with that
    // id works.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a repeated call fail at the check above.
    this.target = null;

    target.itemImage = null;
    target.signImage = null;
    target.heading = null;
    target.fieldDetails = null;
    target.divider = null;
  }
}
