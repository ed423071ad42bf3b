/*
 * Wires the views of ReportFragment's inflated layout to its fields and handler methods, and
 * undoes that wiring on unbind. The constructor looks up each view by id, casts it to the declared
 * type, assigns the fragment fields and installs listeners. Those listeners forward to the
 * spinner, checkbox, date and submit handlers. Each view given a listener is kept in a field so
 * unbind can remove the listener and drop the reference; unbind may run only once.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Kept so unbind can detach the listener without a second lookup; the four view fields below do
   * the same for their views.
   */
  private View view2131296591;

  private View view2131296346;

  private View view2131296367;

  private View view2131296577;

  private View view2131296306;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTypeSelector field and the item-selected listener.
    view = Utils.findRequiredView(source, R.id.typeSlector, "field 'mTypeSelector' and method 'onItemSelected'");
    target.mTypeSelector = Utils.castView(view, R.id.typeSlector, "field 'mTypeSelector'", Spinner.class);
    view2131296591 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards only the selected position; castParam checks that the adapter view is a Spinner
        // before the call.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      // onNothingSelected is left empty, so clearing the selection keeps the last status in the
      // fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Only a field is bound here; onSubmit reads its checked state when the report is requested.
    target.DTHRadioButton = Utils.findRequiredViewAsType(source, R.id.DTHradioButton, "field 'DTHRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.downloadCheck, "method 'OnChecked'");
    view2131296346 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnChecked(Utils.castParam(p0, "onCheckedChanged", 0, "OnChecked", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.fromDateTextView, "method 'OnClicked'");
    view2131296367 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(Utils.castParam(p0, "doClick", 0, "OnClicked", 0, TextView.class));
      }
    });
    // Routed to the same OnClicked as the start date; the handler tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.toDateTextView, "method 'OnClicked'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(Utils.castParam(p0, "doClick", 0, "OnClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_view_report, "method 'onSubmit'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeSelector = null;
    target.DTHRadioButton = null;

    ((AdapterView<?>) view2131296591).setOnItemSelectedListener(null);
    view2131296591 = null;
    ((CompoundButton) view2131296346).setOnCheckedChangeListener(null);
    view2131296346 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
