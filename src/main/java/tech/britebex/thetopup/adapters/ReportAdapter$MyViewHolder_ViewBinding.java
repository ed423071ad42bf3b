/*
 * Connects a report row holder's seven view fields to the row's views, and later detaches them.
 * The constructor looks up each view by id in the given row and requires the stated type, failing
 * with a message that names the field when a view is missing or of another type. unbind() clears
 * the same seven fields.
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

public class ReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.MyViewHolder target;

  @UiThread
  public ReportAdapter$MyViewHolder_ViewBinding(ReportAdapter.MyViewHolder target, View source) {
    // Kept so unbind() knows which holder to clear; null marks the bindings as already released.
    this.target = target;

    target.mOperatorImage = Utils.findRequiredViewAsType(source, R.id.reportImage, "field 'mOperatorImage'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.reportHeadingText, "field 'heading'", TextView.class);
    target.mOperatorAndCircle = Utils.findRequiredViewAsType(source, R.id.operatorAndCircle, "field 'mOperatorAndCircle'", TextView.class);
    target.mDateTime = Utils.findRequiredViewAsType(source, R.id.reportDateTime, "field 'mDateTime'", TextView.class);
    target.mReportTransactionId = Utils.findRequiredViewAsType(source, R.id.reportTransactionId, "field 'mReportTransactionId'", TextView.class);
    target.mReportStatus = Utils.findRequiredViewAsType(source, R.id.reportStatus, "field 'mReportStatus'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind() reaches the check above and throws,
    // instead of running twice.
    this.target = null;

    target.mOperatorImage = null;
    target.heading = null;
    target.mOperatorAndCircle = null;
    target.mDateTime = null;
    target.mReportTransactionId = null;
    target.mReportStatus = null;
    target.amount = null;
  }
}
