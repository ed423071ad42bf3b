/*
 * Assigns the RecyclerView field of ViewPayments from an inflated layout and clears it on unbind.
 * A second unbind throws IllegalStateException, because the first call nulls the fragment
 * reference.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class ViewPayments_ViewBinding implements Unbinder {
  private ViewPayments target;

  @UiThread
  public ViewPayments_ViewBinding(ViewPayments target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewPaymentRecyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPayments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
