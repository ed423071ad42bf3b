/*
 * The constructor finds the progress bar in source by id and stores it in the fragment. unbind
 * nulls that field and drops the fragment, so it can run only once.
 */
package tech.britebex.thetopup.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.britebex.thetopup.R;

/**
 * Binds the splash screen's progress bar and clears it again on unbind.
 */
public class SplashScreenFragment_ViewBinding implements Unbinder {
  private SplashScreenFragment target;

  @UiThread
  public SplashScreenFragment_ViewBinding(SplashScreenFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenFragment target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
