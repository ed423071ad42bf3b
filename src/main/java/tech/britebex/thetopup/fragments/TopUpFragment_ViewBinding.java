/*
 * Connects TopUpFragment to its inflated layout. Each required view is looked up by id, cast to
 * its field's type and stored on the fragment, and listeners forward text changes, spinner
 * selections, the topup check change and two clicks to the fragment's handlers. Each view that
 * gets a listener is also kept in a field here, so that unbind can detach exactly those listeners.
 * The constructor runs on the UI thread, and unbind may run only once.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

public class TopUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, so a null here means the bindings are already released.
   */
  private TopUpFragment target;

  /**
   * The watcher is kept with its view because removing a TextWatcher needs the same instance that
   * was added.
   */
  private View mobileNumberView;
  private TextWatcher mobileNumberTextWatcher;
  private View stateSelectorView;
  private View operatorSelectorView;
  private View topupRadioView;
  private View offersView;
  private View submitButtonView;

  @UiThread
  public TopUpFragment_ViewBinding(final TopUpFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with this description, which names
    // the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.mobileNumberEditText, "field 'mobileNumber' and method 'onTextChanged'");
    target.mobileNumber = Utils.castView(view, R.id.mobileNumberEditText, "field 'mobileNumber'", AppCompatEditText.class);
    mobileNumberView = view;
    // Only onTextChanged forwards to the fragment; TextWatcher requires the other two methods, and
    // they do nothing.
    mobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.countrySelector, "field 'mStateSelector' and method 'onItemSelected'");
    target.mStateSelector = Utils.castView(view, R.id.countrySelector, "field 'mStateSelector'", Spinner.class);
    stateSelectorView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam checks that the AdapterView is a Spinner before passing it on. The position p2
        // goes through unchanged, and the row view and id are dropped.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.operatorSelector, "field 'mOperatorSelector' and method 'onItemSelected'");
    target.mOperatorSelector = Utils.castView(view, R.id.operatorSelector, "field 'mOperatorSelector'", Spinner.class);
    operatorSelectorView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the same way as the state spinner, so both spinners reach one onItemSelected
        // that tells them apart by view id.
        target.onItemSelected(Utils.castParam(p0, "onItemSelected", 0, "onItemSelected", 0, Spinner.class), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Views with no handler are found and cast in one step, and unbind only needs to set their
    // fields to null.
    target.postPaidRadio = Utils.findRequiredViewAsType(source, R.id.postPaidRadioButton, "field 'postPaidRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.topup, "field 'topupRadio' and method 'OnChecked'");
    target.topupRadio = Utils.castView(view, R.id.topup, "field 'topupRadio'", RadioButton.class);
    topupRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires both when topup becomes checked and when it becomes unchecked, and the boolean is
        // passed on unchanged.
        target.OnChecked(Utils.castParam(p0, "onCheckedChanged", 0, "OnChecked", 0, RadioButton.class), p1);
      }
    });
    target.splrcgRadio = Utils.findRequiredViewAsType(source, R.id.specialRcg, "field 'splrcgRadio'", RadioButton.class);
    target.amountTyped = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountTyped'", AppCompatEditText.class);
    target.lineOne = Utils.findRequiredView(source, R.id.view, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.view2, "field 'lineTwo'");
    view = Utils.findRequiredView(source, R.id.offers, "field 'mOfferTextView' and method 'OnClicked'");
    target.mOfferTextView = Utils.castView(view, R.id.offers, "field 'mOfferTextView'", TextView.class);
    offersView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked();
      }
    });
    target.bsnlbox = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'bsnlbox'", RadioGroup.class);
    // The submit button has no field on the fragment; it is bound only for its click handler, so
    // only the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(Utils.castParam(p0, "doClick", 0, "onClicked", 0, Button.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fragment's view fields to null so the fragment no longer holds the old view
    // hierarchy.
    target.mobileNumber = null;
    target.mStateSelector = null;
    target.mOperatorSelector = null;
    target.postPaidRadio = null;
    target.topupRadio = null;
    target.splrcgRadio = null;
    target.amountTyped = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.mOfferTextView = null;
    target.bsnlbox = null;

    ((TextView) mobileNumberView).removeTextChangedListener(mobileNumberTextWatcher);
    mobileNumberTextWatcher = null;
    mobileNumberView = null;
    ((AdapterView<?>) stateSelectorView).setOnItemSelectedListener(null);
    stateSelectorView = null;
    ((AdapterView<?>) operatorSelectorView).setOnItemSelectedListener(null);
    operatorSelectorView = null;
    ((CompoundButton) topupRadioView).setOnCheckedChangeListener(null);
    topupRadioView = null;
    offersView.setOnClickListener(null);
    offersView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
