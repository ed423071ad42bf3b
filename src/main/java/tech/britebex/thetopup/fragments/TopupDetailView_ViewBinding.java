/*
 * Connects TopupDetailView's annotated view fields to the views of an inflated layout, and clears
 * them later. The constructor looks up each id in the given view and assigns the result to the
 * matching field of the fragment. unbind nulls those fields and its own reference to the fragment,
 * so it can run only once.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class TopupDetailView_ViewBinding implements Unbinder {
  private TopupDetailView target;

  @UiThread
  public TopupDetailView_ViewBinding(TopupDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.operatorImage = Utils.findRequiredViewAsType(source, R.id.operatorLogoImage, "field 'operatorImage'", ImageView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNumber, "field 'mobileNumber'", TextView.class);
    target.circleTextView = Utils.findRequiredViewAsType(source, R.id.circletextView, "field 'circleTextView'", TextView.class);
    target.operatorTextView = Utils.findRequiredViewAsType(source, R.id.operatorTextView, "field 'operatorTextView'", TextView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transactionId, "field 'transactionId'", TextView.class);
    target.dateAndtme = Utils.findRequiredViewAsType(source, R.id.dateAndTimeTextview, "field 'dateAndtme'", TextView.class);
    target.statusTextview = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextview'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupDetailView target = this.target;
    // A second unbind reaches this check because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorImage = null;
    target.mobileNumber = null;
    target.circleTextView = null;
    target.operatorTextView = null;
    target.transactionId = null;
    target.dateAndtme = null;
    target.statusTextview = null;
    target.amount = null;
  }
}
