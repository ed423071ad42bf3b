/*
 * Exercises the launcher screen's two paths against the local RechargeServer. The splash screen
 * either signs in silently with the stored credentials and opens home, or shows the sign-in form.
 * The tests type into the form, click sign in, then poll with waitFor until an Intent is started
 * or a snackbar text appears. One test replaces the Rx main-thread scheduler with a TestScheduler
 * so that answers are held back until a timer has run out.
 */
package tech.britebex.thetopup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.fragments.SplashScreenFragment;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Typing and the click happen at once; any result appears only after waitFor runs the looper
     * and the network answers.
     */
    private static void signInWith(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.usernameEditText)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.signInButton).performClick();
    }

    private static Intent started(LoginActivity activity) {
        // peek leaves the Intent queued, unlike getNextStartedActivity, so waitFor and the later
        // assertion see the same Intent.
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void launcherShowsTheSplashScreen() {
        LoginActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.splashContainer) instanceof SplashScreenFragment);
        // The progress bar is visible right after setup, before any answer arrives.
        assertTrue(activity.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void agentSignsInThroughTheForm() {
        LoginActivity activity = start();
        View form = activity.findViewById(R.id.signInForm);
        // Nothing is stored yet, so the splash gives way to the form.
        waitFor(form::isShown);

        signInWith(activity, AGENT, AGENT_PASSWORD);
        waitFor(() -> started(activity) != null);

        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        // The form stores the token, username and password just as BackendTest.signIn does, which
        // lets the next launch sign in silently.
        assertNotNull(Utils.getDefaults(Constants.TOKEN, context));
        assertEquals(AGENT, Utils.getDefaults(Constants.USERNAME, context));
        assertEquals(AGENT_PASSWORD, Utils.getDefaults(Constants.PASSWORD, context));
    }

    @Test
    public void formRefusesEmptyFieldsWrongPasswordsAndOtherRoles() {
        LoginActivity activity = start();
        waitFor(activity.findViewById(R.id.signInForm)::isShown);

        signInWith(activity, AGENT, "");
        // Each snackbar is left to time out before the next attempt, or the next message would
        // queue behind it.
        waitFor(() -> shows(activity, "Username and password can't be empty"));
        waitFor(() -> !shows(activity, "Username and password can't be empty"));
        signInWith(activity, AGENT, "wrong");
        waitFor(() -> shows(activity, "Wrong username or password"));
        waitFor(() -> !shows(activity, "Wrong username or password"));
        // Right credentials but a role other than agent: the form refuses them too.
        signInWith(activity, "admin@shop", "admin123");
        waitFor(() -> shows(activity, "Access only allowed to agents"));

        assertNull(started(activity));
        // None of the three refused attempts may leave a token behind.
        assertNull(Utils.getDefaults(Constants.TOKEN, context));
    }

    @Test
    public void storedSignInOpensHomeWithoutTheForm() {
        signIn(AGENT, AGENT_PASSWORD);
        LoginActivity activity = start();
        // With credentials stored, the splash signs in on its own and home opens while the form
        // stays hidden.
        waitFor(() -> started(activity) != null);

        assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        assertFalse(activity.findViewById(R.id.signInForm).isShown());
    }

    @Test
    public void storedSignInAnsweredAfterALateTimerOpensHome() {
        signIn(AGENT, AGENT_PASSWORD);
        TestScheduler answers = new TestScheduler();
        // From here on, every main-thread Rx delivery, the sign-in answer included, waits in this
        // scheduler until triggerActions runs it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> answers);
        try {
            LoginActivity activity = start();
            // The timer ends with most of its ticks missed, before the sign-in's answer is let in.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
            // Runs the looper at the advanced clock, so the timer's due work fires now while the
            // answer is still held.
            idle();
            waitFor(() -> {
                // Releases held deliveries on each poll, because the network reply may reach the
                // scheduler between polls.
                answers.triggerActions();
                return started(activity) != null;
            });
            assertEquals(HomeActivity.class.getName(), started(activity).getComponent().getClassName());
        } finally {
            // Reset in finally so that later tests get the real main-thread scheduler even if this
            // one fails.
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void storedPasswordNoLongerRightShowsTheForm() {
        signIn(AGENT, AGENT_PASSWORD);
        // The stored password no longer matches the server, so the silent sign-in fails, the form
        // shows and no Intent is started.
        Utils.setDefaults(Constants.PASSWORD, "changed elsewhere", context);
        LoginActivity activity = start();
        waitFor(activity.findViewById(R.id.signInForm)::isShown);

        assertNull(started(activity));
    }
}
