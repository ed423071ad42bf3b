/*
 * Looks up the operator image and six text views of a report row and assigns them to a DTH report
 * holder's fields, then nulls those fields on unbind. The constructor runs every lookup against
 * the row view. unbind can run only once, because it clears its holder reference first and throws
 * if it is called again.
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

public class DTHReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DTHReportAdapter.MyViewHolder target;

  @UiThread
  public DTHReportAdapter$MyViewHolder_ViewBinding(DTHReportAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The image lookup requires an ImageView and the other six require TextViews. A missing id or
    // a wrong view type makes the lookup throw an exception that names the field. Because of this,
    // renaming an id in report_item requires the same change here and in the holder's annotations.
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
    DTHReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind fail at the check
    // above.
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
