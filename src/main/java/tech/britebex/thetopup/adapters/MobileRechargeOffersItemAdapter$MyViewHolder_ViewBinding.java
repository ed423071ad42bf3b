/*
 * Finds the four text views of an offer row and assigns them to a mobile offers holder's fields,
 * then nulls them on unbind. All lookups happen in the constructor against the row view. unbind
 * may run only once, because it drops the holder reference before clearing the fields.
 */
package tech.britebex.thetopup.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class MobileRechargeOffersItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MobileRechargeOffersItemAdapter.MyViewHolder target;

  @UiThread
  public MobileRechargeOffersItemAdapter$MyViewHolder_ViewBinding(
      MobileRechargeOffersItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    // If any of these ids is missing from the row, or is not a TextView, the lookup throws an
    // exception naming the field.
    target.heading = Utils.findRequiredViewAsType(source, R.id.offerTextHead, "field 'heading'", TextView.class);
    target.offerContent = Utils.findRequiredViewAsType(source, R.id.offerContent, "field 'offerContent'", TextView.class);
    target.offerAmount = Utils.findRequiredViewAsType(source, R.id.offerAmount, "field 'offerAmount'", TextView.class);
    target.offerValidity = Utils.findRequiredViewAsType(source, R.id.offerValidity, "field 'offerValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileRechargeOffersItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the reference nulled first, calling unbind a second time fails at the check above.
    this.target = null;

    target.heading = null;
    target.offerContent = null;
    target.offerAmount = null;
    target.offerValidity = null;
  }
}
