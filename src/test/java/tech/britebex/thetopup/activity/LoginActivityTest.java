package tech.britebex.thetopup.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.fragments.SplashScreenFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsTheSplashScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.splashContainer) instanceof SplashScreenFragment);
        View progressBar = activity.findViewById(R.id.progressBar);
        assertNotNull(progressBar);
        assertTrue(progressBar.isShown());
    }
}
