/*
 * Assigns ActionActivity's two TextView fields by looking up their ids. It searches the window's
 * decor view unless a source view is given, and a missing view or wrong type makes the required
 * lookup fail. unbind nulls both fields and clears the target.
 */
package tech.britebex.thetopup.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class ActionActivity_ViewBinding implements Unbinder {
  private ActionActivity target;

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionActivity_ViewBinding(ActionActivity target, View source) {
    this.target = target;

    target.wallet = Utils.findRequiredViewAsType(source, R.id.walletTextView, "field 'wallet'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.actionTiltle, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallet = null;
    target.titleTextView = null;
  }
}
