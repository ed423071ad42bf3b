/*
 * Binds the offerRecyclerView view from an inflated layout into the mRecyclerView field of
 * OffersItem, and unbind clears that field again. A second unbind throws IllegalStateException,
 * because the first call drops the target reference.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class OffersItem_ViewBinding implements Unbinder {
  private OffersItem target;

  @UiThread
  public OffersItem_ViewBinding(OffersItem target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.offerRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
