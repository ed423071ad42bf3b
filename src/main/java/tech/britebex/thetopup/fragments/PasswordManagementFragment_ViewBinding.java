/*
 * Wires PasswordManagementFragment to its layout. The three password fields are looked up and
 * assigned, and clicks on the proceed button go through a debouncing listener to the fragment's
 * OnClicked. unbind clears the fields, removes that listener and drops the target, so a second
 * call throws.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class PasswordManagementFragment_ViewBinding implements Unbinder {
  private PasswordManagementFragment target;

  /**
   * Holds the proceed button so that unbind can detach its click listener.
   */
  private View view2131296482;

  @UiThread
  public PasswordManagementFragment_ViewBinding(final PasswordManagementFragment target,
      View source) {
    this.target = target;

    target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordEditText, "field 'currentPasswordEditText'", EditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    target.reEnterPasswordEditText = Utils.findRequiredViewAsType(source, R.id.reEnterPasswordEditText, "field 'reEnterPasswordEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.proceedButton, "method 'OnClicked'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match the handler's parameter type, so the proceed
        // view must be a Button.
        target.OnClicked(Utils.castParam(p0, "doClick", 0, "OnClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.reEnterPasswordEditText = null;

    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
