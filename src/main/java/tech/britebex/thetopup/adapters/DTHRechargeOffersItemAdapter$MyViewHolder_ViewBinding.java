/*
 * Finds the four text views of an offer row inside a row view and stores them in the fields of a
 * DTH offers holder, then clears those fields again on unbind. The constructor does all the
 * lookups. unbind works only once, because it drops its holder reference before clearing the
 * fields.
 */
package tech.britebex.thetopup.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class DTHRechargeOffersItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DTHRechargeOffersItemAdapter.MyViewHolder target;

  @UiThread
  public DTHRechargeOffersItemAdapter$MyViewHolder_ViewBinding(
      DTHRechargeOffersItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row has no view with that id or
    // the view is not a TextView. The layout and the holder fields therefore have to change
    // together.
    target.heading = Utils.findRequiredViewAsType(source, R.id.offerTextHead, "field 'heading'", TextView.class);
    target.offerContent = Utils.findRequiredViewAsType(source, R.id.offerContent, "field 'offerContent'", TextView.class);
    target.offerAmount = Utils.findRequiredViewAsType(source, R.id.offerAmount, "field 'offerAmount'", TextView.class);
    target.offerValidity = Utils.findRequiredViewAsType(source, R.id.offerValidity, "field 'offerValidity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHRechargeOffersItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields are cleared, so a second unbind hits the check
    // above and throws.
    this.target = null;

    target.heading = null;
    target.offerContent = null;
    target.offerAmount = null;
    target.offerValidity = null;
  }
}
