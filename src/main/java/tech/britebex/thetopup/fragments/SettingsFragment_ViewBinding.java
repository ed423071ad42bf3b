/*
 * Binds SettingsFragment's notification switch and two management text views to its fields, and
 * routes clicks on both text views to its one onClicked handler. Views with listeners are kept so
 * unbind can detach the listeners, clear the fields and refuse a second call.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view2131296464;

  private View view2131296483;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The switch gets only a field; no listener is installed for it here.
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.passwordManagement, "field 'passwordMangement' and method 'onClicked'");
    target.passwordMangement = Utils.castView(view, R.id.passwordManagement, "field 'passwordMangement'", TextView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view as a TextView so the shared handler can tell the password and
        // profile entries apart.
        target.onClicked(Utils.castParam(p0, "doClick", 0, "onClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.profileMangement, "field 'profileMangement' and method 'onClicked'");
    target.profileMangement = Utils.castView(view, R.id.profileMangement, "field 'profileMangement'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the password entry, behind its own debouncing listener.
        target.onClicked(Utils.castParam(p0, "doClick", 0, "onClicked", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationSwitch = null;
    target.passwordMangement = null;
    target.profileMangement = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
