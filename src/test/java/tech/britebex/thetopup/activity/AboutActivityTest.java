/*
 * Checks that the About screen shows the app's name and version text, building it without signing
 * in first.
 */
package tech.britebex.thetopup.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends BackendTest {

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // shows() compares the whole text of each visible view, so these strings must match
        // exactly.
        assertTrue(shows(activity, "Recharge Agent"));
        assertTrue(shows(activity, "Version 1.0"));
    }
}
