/*
 * Exercises the DTH recharge form that ActionActivity hosts when opened with the activity_name
 * extra pdf_generated, against the shared test backend. Each test signs in and waits until the
 * operator spinner has its prompt plus two entries. It then sets operator, customer id and amount
 * and submits. Outcomes are read from the popup tagged with the status, from toasts, and from the
 * DTH report the API returns, which shows what reached the server.
 */
package tech.britebex.thetopup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.ActionActivity;
import tech.britebex.thetopup.network.model.DTHReportPojo;

@RunWith(RobolectricTestRunner.class)
public class DTHFragmentTest extends BackendTest {

    /**
     * A count of 3 shows that the operators have been loaded. fill cannot select position 1 before
     * then.
     */
    private ActionActivity startDTH() {
        signIn(AGENT, AGENT_PASSWORD);
        Intent intent = new Intent(context, ActionActivity.class).putExtra("activity_name", "pdf_generated");
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        waitFor(() -> operators(activity).getCount() == 3);
        return activity;
    }

    private static Spinner operators(Activity activity) {
        return activity.findViewById(R.id.operatorSelector);
    }

    /**
     * Position 0 is the select prompt, so passing 0 leaves no operator chosen. idle lets the
     * selection handler run before the fields are typed and the form is submitted.
     */
    private static void fill(Activity activity, int operator, String customerId, String amount) {
        operators(activity).setSelection(operator);
        idle();
        ((EditText) activity.findViewById(R.id.customerIdEditText)).setText(customerId);
        ((EditText) activity.findViewById(R.id.amountEditText)).setText(amount);
        activity.findViewById(R.id.submitButton).performClick();
    }

    /**
     * Reads the recorded DTH transactions straight from the server, blocking for the first
     * emission.
     */
    private List<DTHReportPojo> transactions() {
        return api().getDTHReport().blockingFirst();
    }

    @Test
    public void rechargeShowsSuccessClearsTheFormAndIsRecorded() {
        ActionActivity activity = startDTH();
        assertEquals(activity.getString(R.string.operator_select), operators(activity).getItemAtPosition(0).toString());
        assertEquals("Tata Sky", operators(activity).getItemAtPosition(1).toString());

        fill(activity, 1, "1234567", "220");
        // The popup is found by its success tag and is read only once it exists.
        waitFor(() -> popup(activity, "success") != null);

        assertEquals("Congratulations! Your dth has been recharged with \u20B9 220 from top up", popup(activity, "success"));
        // A successful recharge clears the customer id and puts the spinner back on its prompt.
        assertEquals("", ((EditText) activity.findViewById(R.id.customerIdEditText)).getText().toString());
        assertEquals(0, operators(activity).getSelectedItemPosition());
        DTHReportPojo recorded = transactions().get(0);
        assertEquals("1234567", recorded.getCustomerId());
        assertEquals("Tata Sky", recorded.getOperatorName());
        // Status 1 marks a successful transaction.
        assertEquals(1, recorded.getStatus());
    }

    @Test
    public void offersPutTheTappedPlansAmountIntoTheForm() {
        ActionActivity activity = startDTH();
        operators(activity).setSelection(1);
        // The offers control appears only once an operator is chosen.
        waitFor(() -> activity.findViewById(R.id.offers).isShown());

        activity.findViewById(R.id.offers).performClick();
        // The offers screen is not run. Its intent is taken from the shadow, and tapFirstOffer,
        // given the tab titles, supplies the result for the first plan.
        Intent offersIntent = shadowOf(activity).getNextStartedActivity();
        assertTrue(offersIntent.getBooleanExtra("is_dth", false));
        Intent chosen = tapFirstOffer(offersIntent, "Monthly packs", "Yearly packs");

        // Feeding that result back makes the form copy the plan's amount of 220.
        shadowOf(activity).receiveResult(offersIntent, Activity.RESULT_OK, chosen);
        assertEquals("220", ((EditText) activity.findViewById(R.id.amountEditText)).getText().toString());
    }

    @Test
    public void emptyFieldsMissingOperatorAndShortBalanceAreRefused() {
        ActionActivity activity = startDTH();

        // An empty customer id is refused. The toast is seen to appear and then go, so the next
        // check starts clean.
        fill(activity, 1, "", "220");
        waitFor(() -> shows(activity, "All fields must be filled"));
        waitFor(() -> !shows(activity, "All fields must be filled"));
        fill(activity, 0, "1234567", "220");
        waitFor(() -> shows(activity, "Select operator"));
        // Neither refused submit reached the server.
        assertTrue(transactions().isEmpty());

        // An amount of 1000 is over the balance. The server records the attempt with status 0, and
        // the popup tagged activity_error carries the low-balance string.
        fill(activity, 1, "1234567", "1000");
        waitFor(() -> popup(activity, "activity_error") != null);
        assertEquals(activity.getString(R.string.low_bal), popup(activity, "activity_error"));
        assertEquals(0, transactions().get(0).getStatus());
    }
}
