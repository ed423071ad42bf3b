/*
 * Checks the settings screen that ActionActivity shows for the settings activity name. Its two
 * entries open the profile fragment and the password fragment in the shared container, and the
 * password form checks its fields before changing the password on the server. The server's result
 * is checked by signing in through the API with the old and the new password and comparing the
 * status code of each response.
 */
package tech.britebex.thetopup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.ActionActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends BackendTest {

    /**
     * Signs in first, since the password change is checked against this agent's account.
     */
    private ActionActivity startSettings() {
        signIn(AGENT, AGENT_PASSWORD);
        Intent intent = new Intent(context, ActionActivity.class).putExtra("activity_name", "settings");
        return Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
    }

    /**
     * Returns whatever fragment fills the container now, used to see which screen is in front.
     */
    private static Fragment shown(ActionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static void changePassword(ActionActivity activity, String current, String newPassword, String again) {
        ((EditText) activity.findViewById(R.id.currentPasswordEditText)).setText(current);
        ((EditText) activity.findViewById(R.id.newPasswordEditText)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.reEnterPasswordEditText)).setText(again);
        activity.findViewById(R.id.proceedButton).performClick();
    }

    @Test
    public void settingsOpenThePasswordAndProfileScreens() {
        ActionActivity activity = startSettings();
        assertTrue(shown(activity) instanceof SettingsFragment);
        activity.findViewById(R.id.profileMangement).performClick();
        waitFor(() -> shown(activity) instanceof ProfileManagementFragment);

        // A fresh activity is needed because the first one has already replaced the settings
        // fragment with the profile screen.
        ActionActivity again = startSettings();
        again.findViewById(R.id.passwordManagement).performClick();
        waitFor(() -> shown(again) instanceof PasswordManagementFragment);
    }

    @Test
    public void passwordChangeRefusesEmptyAndMismatchedFieldsThenChangesIt() {
        ActionActivity activity = startSettings();
        activity.findViewById(R.id.passwordManagement).performClick();
        waitFor(() -> shown(activity) instanceof PasswordManagementFragment);

        changePassword(activity, AGENT_PASSWORD, "", "");
        // Each refusal toast is seen to appear and then go, so the next wait cannot pass on an
        // earlier toast.
        waitFor(() -> shows(activity, "Fields can't be empty"));
        waitFor(() -> !shows(activity, "Fields can't be empty"));
        // The new and re-entered passwords differ by one character, which must be refused.
        changePassword(activity, AGENT_PASSWORD, "new-secret", "new-secrets");
        waitFor(() -> shows(activity, "Password Mismatch"));
        waitFor(() -> !shows(activity, "Password Mismatch"));
        // The old password still signs in with 200, proving the refused attempts changed nothing.
        assertEquals(200, (int) api().signIn(AGENT, AGENT_PASSWORD).blockingFirst().getStatus());

        changePassword(activity, AGENT_PASSWORD, "new-secret", "new-secret");
        waitFor(() -> shows(activity, "Password changed"));
        // After the change the old password is rejected with 401 and the new one is accepted with
        // 200.
        assertEquals(401, (int) api().signIn(AGENT, AGENT_PASSWORD).blockingFirst().getStatus());
        assertEquals(200, (int) api().signIn(AGENT, "new-secret").blockingFirst().getStatus());
    }
}
