/*
 * Starts by adding a splash fragment and waits for onEventTriggered. A success event goes straight
 * to the home screen. Any other event removes the splash and reveals the sign-in form. A tap on
 * the sign-in button checks the two fields, shows progress and runs the signIn request off the UI
 * thread. The reply returns on the main thread to onResponse or onError, and both hide the
 * progress again. A good reply stores the token and credentials before opening home. The
 * CompositeDisposable collects the request so that onDestroy can cancel it.
 */
package tech.britebex.thetopup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.eventer.EventTrigger;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.fragments.SplashScreenFragment;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.LoginPojo;
import tech.britebex.thetopup.utils.Utils;

/**
 * The launcher. The splash screen signs in with the stored credentials; "success" opens the home
 * screen, any other outcome shows the sign-in form, which lets agents (role 6) alone in.
 */
public class LoginActivity extends AppCompatActivity implements EventTrigger {
    /**
     * Made visible only when a non-success event arrives in onEventTriggered.
     */
    private View signInForm;
    private EditText usernameEditText;
    private EditText passwordEditText;
    /**
     * These keep exactly what was submitted, so onResponse can store the same values after the
     * asynchronous reply, even if the fields have been edited since.
     */
    private String username;
    private String password;
    /**
     * Holds each sign-in subscription so onDestroy can cancel it, and a reply arriving after the
     * activity is gone then never reaches its views.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signInForm = findViewById(R.id.signInForm);
        usernameEditText = findViewById(R.id.usernameEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.signInButton).setOnClickListener(view -> onSignIn());
        // On recreation, such as after rotation, the fragment manager restores the splash by
        // itself, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.splashContainer, new SplashScreenFragment())
                    .commit();
        }
    }

    @Override
    public void onEventTriggered(Object eventType, Object eventData) {
        // The constant is on the left, so a null event type falls into the else branch instead of
        // throwing.
        if (Constants.SUCCESS.equals(eventType)) {
            openHome();
        } else {
            // The splash may already be gone, for example after an earlier event, so it is removed
            // only when found.
            Fragment splash = getSupportFragmentManager().findFragmentById(R.id.splashContainer);
            if (splash != null) {
                getSupportFragmentManager().beginTransaction().remove(splash).commit();
            }
            signInForm.setVisibility(View.VISIBLE);
        }
    }

    private void onSignIn() {
        username = usernameEditText.getText().toString();
        password = passwordEditText.getText().toString();
        // Stops before any progress dialog or network call when either field is empty.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Utils.getInstance().showSnackBar(this, "Username and password can't be empty");
            return;
        }
        // The progress shown here is hidden in onResponse or in onError, whichever runs.
        Utils.getInstance().showProgress(getSupportFragmentManager());
        // subscribeOn moves the request off the UI thread, and observeOn brings the callbacks back
        // to the main thread so they may touch views.
        disposable.add(Utils.getInstance().getApiSocket(this).signIn(username, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResponse, this::onError));
    }

    private void onResponse(LoginPojo loginResult) {
        Utils.getInstance().hideProgress();
        // Status is checked first, so a failed reply shows the server's message and its role is
        // never looked at.
        if (!loginResult.getStatus().equals(Constants.STATUS_HTTP_OK)) {
            Utils.getInstance().showSnackBar(this, loginResult.getMessage());
        } else if (loginResult.getRoleId() != Constants.ALLOWED_USER) {
            Utils.getInstance().showSnackBar(this, "Access only allowed to agents");
        } else {
            // Token and credentials are saved before openHome, so the next launch finds them.
            Utils.setDefaults(Constants.TOKEN, loginResult.getToken(), this);
            Utils.setDefaults(Constants.USERNAME, username, this);
            Utils.setDefaults(Constants.PASSWORD, password, this);
            openHome();
        }
    }

    private void onError(Throwable e) {
        Utils.getInstance().hideProgress();
        // Only a NoNetWorkException gets the connection message; every other failure gets the
        // generic one.
        Utils.getInstance().showSnackBar(this, e instanceof NoNetWorkException
                ? "No internet connection please try again"
                : "Something went wrong please try again later");
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes sign-in from the back stack, so Back from home leaves the app instead
        // of returning here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a sign-in still in flight.
        disposable.dispose();
    }
}
