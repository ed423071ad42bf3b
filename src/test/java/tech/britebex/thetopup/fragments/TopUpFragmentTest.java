/*
 * Tests the mobile top-up form that ActionActivity shows for the mobile_topup activity name, with
 * the agent signed in to the shared test backend. Typing a number starts a lookup that sets the
 * state and operator spinners while a child fragment tagged progress is present. typeNumber waits
 * for both selections and for that fragment to be gone. Submissions are judged by the popup tagged
 * with the status, by toasts, and by the reports the API returns. The balance is judged by running
 * the WorkerService that the recharge starts. One test builds the form from lists passed in the
 * intent and then recreates it.
 */
package tech.britebex.thetopup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.ActionActivity;
import tech.britebex.thetopup.model.TwoArray;
import tech.britebex.thetopup.network.model.AllCirclePojo;
import tech.britebex.thetopup.network.model.AllOperatorInfoPojo;
import tech.britebex.thetopup.network.model.Report;
import tech.britebex.thetopup.work.WorkerService;

@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest extends BackendTest {

    /**
     * Passes a wallet balance extra and waits for five operator entries, so the tests can select
     * by position. Position 0 is the unselected state.
     */
    private ActionActivity startTopUp() {
        signIn(AGENT, AGENT_PASSWORD);
        Intent intent = new Intent(context, ActionActivity.class)
                .putExtra("activity_name", "mobile_topup")
                .putExtra("wallet_balance", "500.00");
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        waitFor(() -> spinner(activity, R.id.operatorSelector).getCount() == 5);
        return activity;
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Types the number and waits for its lookup to select the state and operator. */
    private static void typeNumber(ActionActivity activity, String mobile, int circle, int operator) {
        field(activity, R.id.mobileNumberEditText).setText(mobile);
        // All three conditions must hold: both selections match and the progress fragment is gone.
        // Otherwise the caller could submit while the lookup is still running.
        waitFor(() -> spinner(activity, R.id.countrySelector).getSelectedItemPosition() == circle
                && spinner(activity, R.id.operatorSelector).getSelectedItemPosition() == operator
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().findFragmentByTag("progress") == null);
    }

    /** Recharges an Airtel Kerala number through the form and waits for the popup of that status. */
    private static void rechargeAirtel(ActionActivity activity, String amount, String status) {
        // This number resolves to state position 1 and operator position 1, as the lookup test
        // checks.
        typeNumber(activity, "9847012345", 1, 1);
        field(activity, R.id.amountEditText).setText(amount);
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> popup(activity, status) != null);
    }

    private List<Report> reports() {
        // Reads the recharge reports the server holds for the agent.
        return api().getReport().blockingFirst().getReports();
    }

    @Test
    public void numberLookupSelectsStateAndOperator() {
        ActionActivity activity = startTopUp();

        typeNumber(activity, "9847012345", 1, 1);
        assertEquals("Kerala", spinner(activity, R.id.countrySelector).getSelectedItem().toString());
        assertEquals("Airtel", spinner(activity, R.id.operatorSelector).getSelectedItem().toString());

        // A number the lookup cannot match puts both spinners back to position 0 and asks the user
        // to choose by hand.
        field(activity, R.id.mobileNumberEditText).setText("1234567890");
        waitFor(() -> shows(activity, "Please select state and operator manually"));
        assertEquals(0, spinner(activity, R.id.countrySelector).getSelectedItemPosition());
        assertEquals(0, spinner(activity, R.id.operatorSelector).getSelectedItemPosition());
    }

    @Test
    public void formMadeAgainFromTheHomeScreensListsKeepsOneSelectRow() {
        signIn(AGENT, AGENT_PASSWORD);
        // The lists are fetched through the API and passed in the intent, so the form builds its
        // spinners from this extra.
        TwoArray<List<AllOperatorInfoPojo>, List<AllCirclePojo>> lists =
                new TwoArray<>(api().getAllOperators().blockingFirst(), api().getAllCircles().blockingFirst());
        Intent intent = new Intent(context, ActionActivity.class)
                .putExtra("activity_name", "mobile_topup")
                .putExtra("operators_and_circles", lists);
        ActivityController<ActionActivity> controller = Robolectric.buildActivity(ActionActivity.class, intent).setup();
        // The count is checked without waiting, so the five entries come from the intent.
        assertEquals(5, spinner(controller.get(), R.id.operatorSelector).getCount());

        // recreate rebuilds the activity from the same intent. The count staying at 5 shows that
        // the select row is not added to the passed lists a second time.
        ActionActivity activity = controller.recreate().get();
        assertEquals(5, spinner(activity, R.id.operatorSelector).getCount());
        assertEquals(activity.getString(R.string.state_select), spinner(activity, R.id.countrySelector).getItemAtPosition(0).toString());
        assertEquals("Kerala", spinner(activity, R.id.countrySelector).getItemAtPosition(1).toString());
    }

    @Test
    public void bsnlTopupOrSpecialChoiceIsSent() {
        ActionActivity activity = startTopUp();

        // This number resolves to operator position 3, and for it the form shows an extra radio
        // group for the kind of recharge.
        typeNumber(activity, "9447012345", 1, 3);
        assertTrue(activity.findViewById(R.id.radioGroup2).isShown());
        activity.findViewById(R.id.specialRcg).performClick();
        field(activity, R.id.amountEditText).setText("50");
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> popup(activity, "success") != null);
        // Choosing the special option changes the operator name that the server records.
        assertEquals("BSNL Special", reports().get(0).getOperatorName());
    }

    @Test
    public void offersPutTheTappedPlansAmountIntoTheForm() {
        ActionActivity activity = startTopUp();
        typeNumber(activity, "9847012345", 1, 1);

        activity.findViewById(R.id.offers).performClick();
        Intent offersIntent = shadowOf(activity).getNextStartedActivity();
        // The offers intent carries the circle and operator codes that the lookup found.
        assertEquals("KL", offersIntent.getStringExtra("circle_code"));
        assertEquals("AT", offersIntent.getStringExtra("operator_code"));
        // tapFirstOffer, given the tab titles, returns what the offers screen would send for its
        // first plan. The form then copies that plan's amount, 100, into the field.
        Intent chosen = tapFirstOffer(offersIntent, "Topup", "Data");

        shadowOf(activity).receiveResult(offersIntent, Activity.RESULT_OK, chosen);
        assertEquals("100", field(activity, R.id.amountEditText).getText().toString());
    }

    @Test
    public void rechargeShowsSuccessClearsTheFormAndRefreshesTheBalance() {
        ActionActivity activity = startTopUp();
        rechargeAirtel(activity, "100", "success");

        // Success clears the number and amount and puts the operator spinner back to 0. The
        // report's status string 1 marks success.
        assertEquals("Congratulations! Your number has been recharged with \u20B9 100 from top up", popup(activity, "success"));
        assertEquals("", field(activity, R.id.mobileNumberEditText).getText().toString());
        assertEquals("", field(activity, R.id.amountEditText).getText().toString());
        assertEquals(0, spinner(activity, R.id.operatorSelector).getSelectedItemPosition());
        assertEquals("1", reports().get(0).getStatus());

        // The platform runs the started service and destroys it once onHandleIntent returns.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand runs the service's work. The test waits until the service stops itself and
        // then destroys it.
        ServiceController<WorkerService> service = Robolectric.buildService(WorkerService.class, refresh).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        TextView wallet = activity.findViewById(R.id.walletTextView);
        // The 500.00 balance from the intent, less the 100 recharge, gives 400.00 once the refresh
        // arrives.
        waitFor(() -> wallet.getText().toString().equals("\u20B9400.00"));
    }

    @Test
    public void sameNumberWithinFifteenMinutesIsNotRechargedAgain() {
        ActionActivity activity = startTopUp();
        // The number is recharged through the API just before it is typed, so the lookup already
        // warns that it was recharged recently.
        api().makeRecharge("10", "AT", "9847012345", "KL").blockingFirst();
        String repeat = "This number was recharged recently, try again in 15 minutes";
        typeNumber(activity, "9847012345", 1, 1);
        waitFor(() -> shows(activity, repeat));
        waitFor(() -> !shows(activity, repeat));

        // Submitting anyway is refused with the same text. No progress fragment is left behind, no
        // second report is stored and no success popup appears.
        field(activity, R.id.amountEditText).setText("100");
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shows(activity, repeat));

        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().findFragmentByTag("progress"));
        assertEquals(1, reports().size());
        assertNull(popup(activity, "success"));
    }

    @Test
    public void amountAboveTheBalanceGetsTheLowBalanceText() {
        ActionActivity activity = startTopUp();
        // 1000 is more than the balance. The server records a failed attempt with status 0, and
        // the popup carries the low-balance text.
        rechargeAirtel(activity, "1000", "activity_error");

        assertEquals(activity.getString(R.string.low_bal), popup(activity, "activity_error"));
        assertEquals("0", reports().get(0).getStatus());
    }

    @Test
    public void submitIsRefusedWithoutStateNumberOrAmount() {
        ActionActivity activity = startTopUp();

        // With nothing chosen, the first refusal asks for a state and an operator.
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shows(activity, "Select state and operator"));
        waitFor(() -> !shows(activity, "Select state and operator"));

        spinner(activity, R.id.countrySelector).setSelection(1);
        spinner(activity, R.id.operatorSelector).setSelection(1);
        waitFor(() -> activity.findViewById(R.id.offers).isShown());
        // State and operator are set but the number and amount are empty. The empty-field text
        // must not appear for this submit.
        activity.findViewById(R.id.submitButton).performClick();
        assertFalse(shows(activity, activity.getString(R.string.field_empty_discourage)));

        // A nine-digit number, one digit shorter than the others used here, with the amount still
        // empty now gets the empty-field text. idle lets the text change be handled before the
        // click.
        field(activity, R.id.mobileNumberEditText).setText("984701234");
        idle();
        activity.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shows(activity, activity.getString(R.string.field_empty_discourage)));
        // None of the refused submits reached the server.
        assertTrue(reports().isEmpty());
    }
}
