/*
 * Connects the popup's four view fields to views found in the inflated layout and routes taps on
 * the continue button to OnClicked through a debounced listener. unbind reverses this only once:
 * it clears the fields and the button's listener. A second call throws IllegalStateException
 * because the target is already null.
 */
package tech.britebex.thetopup.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class ResponsePopup_ViewBinding implements Unbinder {
  private ResponsePopup target;

  /**
   * Holds the continue button so unbind can remove the listener it was given.
   */
  private View view2131296324;

  @UiThread
  public ResponsePopup_ViewBinding(final ResponsePopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.mPopupContent = Utils.findRequiredViewAsType(source, R.id.popupTextviewContent, "field 'mPopupContent'", TextView.class);
    target.mHeading = Utils.findRequiredViewAsType(source, R.id.popupHeadingTextView, "field 'mHeading'", TextView.class);
    target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'mStatusImage'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.popupBackground, "field 'mLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'OnClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponsePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopupContent = null;
    target.mHeading = null;
    target.mStatusImage = null;
    target.mLayout = null;

    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
