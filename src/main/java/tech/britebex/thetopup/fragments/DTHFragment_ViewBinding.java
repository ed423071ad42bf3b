/*
 * Connects DTHFragment's annotated fields and handlers to the inflated layout. The constructor
 * finds each required view, assigns it to the fragment and attaches listeners that call back into
 * the fragment, and unbind reverses this. The three View fields keep the spinner, the offers text
 * and the submit button so that unbind can remove their listeners after the fragment fields are
 * cleared. Construction runs on the UI thread, and each of the four views must be present in the
 * layout or the lookup throws.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class DTHFragment_ViewBinding implements Unbinder {
  private DTHFragment target;

  private View view2131296456;

  private View view2131296453;

  private View view2131296551;

  @UiThread
  public DTHFragment_ViewBinding(final DTHFragment target, View source) {
    this.target = target;

    target.customerIdEditText = Utils.findRequiredViewAsType(source, R.id.customerIdEditText, "field 'customerIdEditText'", AppCompatEditText.class);
    View view;
    // The spinner is both a bound field and an event source, so its view is looked up once and
    // reused for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.operatorSelector, "field 'operatorSelector' and method 'onItemSelected'");
    target.operatorSelector = Utils.castView(view, R.id.operatorSelector, "field 'operatorSelector'", Spinner.class);
    view2131296456 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards only the spinner and the position; the row view and row id are dropped. Nothing
        // happens when the selection is cleared.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.offers, "field 'mOfferTextView' and method 'OnClicked'");
    target.mOfferTextView = Utils.castView(view, R.id.offers, "field 'mOfferTextView'", TextView.class);
    view2131296453 = view;
    // Offers and submit share the fragment's OnClicked, which tells them apart by view id; the
    // debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'OnClicked'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerIdEditText = null;
    target.operatorSelector = null;
    target.amountEditText = null;
    target.mOfferTextView = null;

    ((AdapterView<?>) view2131296456).setOnItemSelectedListener(null);
    view2131296456 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
