/*
 * The constructor finds the three row views in source by id and stores them in the holder's image,
 * name and signImage fields. unbind sets those fields back to null and drops the holder, so it can
 * run once only.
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

/**
 * Binds a payment card holder to its row views and clears them again in unbind.
 */
public class PaymentMethodAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentMethodAdapter.MyViewHolder target;

  @UiThread
  public PaymentMethodAdapter$MyViewHolder_ViewBinding(PaymentMethodAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails at bind time, naming the field in the message, when the id is missing from the row or
    // the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.paymentMethodImage, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.paymentMethodName, "field 'name'", TextView.class);
    target.signImage = Utils.findRequiredViewAsType(source, R.id.paymentMethodSign, "field 'signImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the holder's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.signImage = null;
  }
}
