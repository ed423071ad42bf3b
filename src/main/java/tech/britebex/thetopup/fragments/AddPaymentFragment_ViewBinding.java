/*
 * Wires AddPaymentFragment to its layout: each annotated field receives its view by id. Three
 * views get listeners that call back into the fragment: the spinner calls onItemSelected, the date
 * view calls OnClicked and the submit button calls onSubmitClicked. Views carrying listeners are
 * kept in fields so that unbind() can remove those listeners after nulling the fragment's fields.
 * A null target marks the bindings as released.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class AddPaymentFragment_ViewBinding implements Unbinder {
  private AddPaymentFragment target;

  private View spinnerView;

  private View dateTextView;

  private View submitView;

  @UiThread
  public AddPaymentFragment_ViewBinding(final AddPaymentFragment target, View source) {
    this.target = target;

    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", EditText.class);
    target.bankNameEditText = Utils.findRequiredViewAsType(source, R.id.bankNameEditText, "field 'bankNameEditText'", EditText.class);
    target.depositIdEditText = Utils.findRequiredViewAsType(source, R.id.depositId, "field 'depositIdEditText'", EditText.class);
    target.referenceNumberEditText = Utils.findRequiredViewAsType(source, R.id.referenceNumber, "field 'referenceNumberEditText'", EditText.class);
    target.collectedFromEditText = Utils.findRequiredViewAsType(source, R.id.collectedFromEditText, "field 'collectedFromEditText'", EditText.class);
    // Looked up untyped first because the same view serves both a field and a listener; the
    // failure message names both.
    View view = Utils.findRequiredView(source, R.id.spinner, "field 'mModeSelector' and method 'onItemSelected'");
    target.mModeSelector = Utils.castView(view, R.id.spinner, "field 'mModeSelector'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the spinner and the position reach the fragment; the row view and id are dropped.
        // castParam checks that the AdapterView really is a Spinner.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      // Clearing the selection needs no handling, so this stays empty.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateEditText' and method 'OnClicked'");
    target.dateEditText = Utils.castView(view, R.id.dateTextView, "field 'dateEditText'", TextView.class);
    dateTextView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap doesn't open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(Utils.castParam(p0, "doClick", 0, "OnClicked", 0, TextView.class));
      }
    });
    target.collectedFromView = Utils.findRequiredViewAsType(source, R.id.collectedfrom, "field 'collectedFromView'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClicked'");
    submitView = view;
    // Debounced the same way, so a fast double tap cannot start two addPayment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    // The list holds the bank name, deposit id and reference layouts in that order. The fragment
    // shows or hides all three together.
    target.bankViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bankView, "field 'bankViews'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.depositIdView, "field 'bankViews'", TextInputLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.refView, "field 'bankViews'", TextInputLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind() throws at the check above.
    this.target = null;

    target.amountEditText = null;
    target.bankNameEditText = null;
    target.depositIdEditText = null;
    target.referenceNumberEditText = null;
    target.collectedFromEditText = null;
    target.mModeSelector = null;
    target.dateEditText = null;
    target.collectedFromView = null;
    target.bankViews = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    // Each stored view loses its listener before being dropped, so a click after unbinding cannot
    // call into the fragment.
    dateTextView.setOnClickListener(null);
    dateTextView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
