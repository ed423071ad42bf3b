/*
 * Drives the add-payment screen against the shared test backend. An agent signs in, fills and
 * submits the form in bank mode and in by-hand mode, and reads the answer from the newest dialog.
 * The success test then opens the screen again and checks that both payments come back from the
 * server, with the later one at the top and each showing its own fields. The refusal test submits
 * with fields left empty and confirms through the API that no payment was stored. The helpers read
 * dialogs through Robolectric's latest-dialog tracking, so submit records the previous dialog
 * before it clicks.
 */
package tech.britebex.thetopup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;

@RunWith(RobolectricTestRunner.class)
public class ViewAddPaymentTest extends BackendTest {

    /**
     * Signs in first so the screen loads as the agent. The list's adapter being set is the sign
     * that the first fetch of payments has come back.
     */
    private ViewAddPayment start() {
        signIn(AGENT, AGENT_PASSWORD);
        ViewAddPayment activity = Robolectric.buildActivity(ViewAddPayment.class).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.viewPaymentRecyclerview)).getAdapter() != null);
        return activity;
    }

    private static void type(ViewAddPayment activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Opens the date picker from the date field and presses its positive button (button1), which
     * accepts the picker's preset day. idle then lets the update reach the text view.
     */
    private static void pickToday(ViewAddPayment activity) {
        activity.findViewById(R.id.dateTextView).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    /** Submits the form and returns the message of the dialog that answers it. */
    private static String submit(ViewAddPayment activity) {
        // The date picker or an earlier answer may still be the latest dialog, so it is kept here.
        // Without it the wait below could pass at once on an old dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void paymentsAddedByBankAndByHandAreSentClearedAndListed() {
        ViewAddPayment activity = start();
        // The screen starts in bank mode, so the bank fields are visible before the spinner is
        // touched.
        assertTrue(activity.findViewById(R.id.bankView).isShown());
        pickToday(activity);
        type(activity, R.id.amountEditText, "1000");
        type(activity, R.id.bankNameEditText, "State Bank");
        type(activity, R.id.depositId, "D-77");
        type(activity, R.id.referenceNumber, "REF-1");
        assertEquals("Payment of 1000 added, waiting for approval", submit(activity));
        // After a success the form resets: the date field goes back to its placeholder and the
        // text fields are emptied.
        assertEquals("DD/MM/YY", ((TextView) activity.findViewById(R.id.dateTextView)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.bankNameEditText)).getText().toString());

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(0);
        // Selecting position 0 switches to by-hand mode. The collected-from field becoming visible
        // shows that the switch took effect, and the bank block is hidden.
        waitFor(() -> activity.findViewById(R.id.collectedfrom).isShown());
        assertFalse(activity.findViewById(R.id.bankView).isShown());
        pickToday(activity);
        type(activity, R.id.amountEditText, "200");
        type(activity, R.id.collectedFromEditText, "Ravi");
        assertEquals("Payment of 200 added, waiting for approval", submit(activity));

        // A fresh activity fetches the list again, so the checks below test the server's record
        // rather than the first screen's state.
        ViewAddPayment again = Robolectric.buildActivity(ViewAddPayment.class).setup().get();
        RecyclerView list = again.findViewById(R.id.viewPaymentRecyclerview);
        waitFor(() -> list.getAdapter() != null && shows(again, "Collected from: Ravi"));
        // Only two payments exist, and the by-hand one, added last, is listed first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(again, "Amount: 200, Payment Mode: By hand"));
        // The bank payment is at position 1 and may be off screen, so the list is scrolled before
        // its text is looked for.
        list.scrollToPosition(1);
        waitFor(() -> shows(again, "Amount: 1000, Payment Mode: Bank"));
        assertTrue(shows(again, "Bank: State Bank"));
        assertTrue(shows(again, "Reference Number: REF-1"));
        // Neither payment has been approved, so its status reads Pending.
        assertTrue(shows(again, "Status: Pending"));
    }

    @Test
    public void missingFieldIsRefused() {
        ViewAddPayment activity = start();
        activity.findViewById(R.id.submit).performClick();
        // One wait sees the toast appear and the next sees it go, so the later wait for the same
        // text cannot pass on this earlier toast.
        waitFor(() -> shows(activity, "Please fill out the fields"));
        waitFor(() -> !shows(activity, "Please fill out the fields"));

        // Deposit id and reference number are still blank, so this submit must also be refused
        // even though date, amount and bank are filled.
        pickToday(activity);
        type(activity, R.id.amountEditText, "1000");
        type(activity, R.id.bankNameEditText, "State Bank");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> shows(activity, "Please fill out the fields"));
        // The API is queried directly to prove that neither refused submit reached the server.
        assertTrue(api().getPayments().blockingFirst().getData().isEmpty());
    }
}
