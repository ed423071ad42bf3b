/*
 * Tests the report form that ActionActivity shows for the report activity name, the list that
 * replaces it, and the PDF export. Most tests sign in, place recharges through the API, pick today
 * as both the from and to dates, choose a status in the type spinner and press view. listed then
 * waits until a PaymentsFragment holding a RecyclerView fills the container and returns its
 * adapter. The download tests check the box, answer the storage permission request by hand, run
 * the started WorkerService directly, and read the written PDF back with iText. One test pauses
 * and resumes the screen first and counts how many result fragments get created.
 */
package tech.britebex.thetopup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.ActionActivity;
import tech.britebex.thetopup.adapters.DTHReportAdapter;
import tech.britebex.thetopup.adapters.ReportAdapter;
import tech.britebex.thetopup.work.WorkerService;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest extends BackendTest {
    /**
     * Both storage permissions. They are passed to onRequestPermissionsResult in this order, with
     * one grant result for each.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Signs in and makes a successful recharge and one that the balance is too short for. */
    private void twoRecharges() {
        signIn(AGENT, AGENT_PASSWORD);
        // The first recharge succeeds and the second is recorded as a failure, as the PDF test
        // checks. A report on either status therefore has exactly one row.
        api().makeRecharge("100", "AT", "9847000001", "KL").blockingFirst();
        api().makeRecharge("1000", "AT", "9847000002", "KL").blockingFirst();
    }

    /**
     * No sign-in happens here. Callers sign in before placing recharges, so the report screen
     * loads as the agent.
     */
    private ActionActivity startReport() {
        Intent intent = new Intent(context, ActionActivity.class).putExtra("activity_name", "report");
        return Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
    }

    /** Picks today in the date picker that the date field opens. */
    private static void pickToday(ActionActivity activity, int dateField) {
        // The picker's positive button accepts its preset day. The field then shows it as
        // dd-MM-yyyy, as the first test checks against today().
        activity.findViewById(dateField).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        idle();
    }

    /**
     * As these tests use it, type position 0 lists every status and position 2 lists only
     * failures. idle lets the selection settle before the view button reads it.
     */
    private static void submit(ActionActivity activity, int status) {
        ((Spinner) activity.findViewById(R.id.typeSlector)).setSelection(status);
        idle();
        activity.findViewById(R.id.button_view_report).performClick();
    }

    private static RecyclerView.Adapter<?> listed(ActionActivity activity) {
        // Once there are results the container holds a PaymentsFragment. The view check makes sure
        // the fragment's view is attached before the list is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PaymentsFragment
                && activity.findViewById(R.id.reportRecyclerView) != null);
        return ((RecyclerView) activity.findViewById(R.id.reportRecyclerView)).getAdapter();
    }

    /** Today's report of two recharges, with Download checked. */
    private ActionActivity reportWithDownload() {
        twoRecharges();
        ActionActivity activity = startReport();
        pickToday(activity, R.id.fromDateTextView);
        pickToday(activity, R.id.toDateTextView);
        // With download checked, the view request asks for storage permission, which the download
        // tests then answer.
        activity.findViewById(R.id.downloadCheck).performClick();
        submit(activity, 0);
        listed(activity);
        return activity;
    }

    private static String today() {
        // Uses the date format of the date fields and the PDF file name, so the checks hold on
        // whatever day the tests run.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    @Test
    public void mobileReportListsTheRechargesOfTheDatesAndStatus() {
        twoRecharges();
        ActionActivity all = startReport();
        pickToday(all, R.id.fromDateTextView);
        pickToday(all, R.id.toDateTextView);
        assertEquals(today(), ((TextView) all.findViewById(R.id.fromDateTextView)).getText().toString());
        submit(all, 0);
        RecyclerView.Adapter<?> rows = listed(all);
        assertTrue(rows instanceof ReportAdapter);
        // Both recharges fall on today, so the all-status report lists two rows through a
        // ReportAdapter.
        assertEquals(2, rows.getItemCount());

        // A second activity starts with an empty form, so its dates must be picked again.
        ActionActivity failed = startReport();
        pickToday(failed, R.id.fromDateTextView);
        pickToday(failed, R.id.toDateTextView);
        submit(failed, 2);
        // Filtering on position 2 keeps only the failed second recharge.
        assertEquals(1, listed(failed).getItemCount());
        waitFor(() -> shows(failed, "Mobile Number: 9847000002"));
        assertTrue(shows(failed, "Status: Failure"));
    }

    @Test
    public void reportIsShownOnceAfterTheScreenWasPausedAndResumed() {
        twoRecharges();
        Intent intent = new Intent(context, ActionActivity.class).putExtra("activity_name", "report");
        // The pause and resume happen before the callbacks are registered, so the count covers
        // only fragments created afterwards.
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().pause().resume().get();
        // A one-slot array lets the anonymous callback add to a count that the test reads.
        int[] shown = {0};
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                // Adds one for each PaymentsFragment created. The callback is registered with
                // recursive set to false, so it covers only the activity's own fragment manager.
                shown[0] += fragment instanceof PaymentsFragment ? 1 : 0;
            }
        }, false);
        pickToday(activity, R.id.fromDateTextView);
        pickToday(activity, R.id.toDateTextView);
        submit(activity, 0);
        listed(activity);
        // The extra idle after the list appears gives any second, late PaymentsFragment a chance
        // to be counted before the assert.
        idle();

        // Exactly one results fragment must be created despite the pause and resume.
        assertEquals(1, shown[0]);
    }

    @Test
    public void reportNeedsBothDatesAndSaysWhenNoneMatch() {
        signIn(AGENT, AGENT_PASSWORD);
        api().makeRecharge("1000", "AT", "9847000002", "KL").blockingFirst();
        ActionActivity activity = startReport();

        // Submitting with no dates must be refused, and so must submitting with only the from
        // date. The toast is seen to go between them so the second wait cannot pass on the first
        // toast.
        submit(activity, 0);
        waitFor(() -> shows(activity, "Please set the date fields"));
        waitFor(() -> !shows(activity, "Please set the date fields"));
        pickToday(activity, R.id.fromDateTextView);
        submit(activity, 0);
        waitFor(() -> shows(activity, "Please set the date fields"));
        waitFor(() -> !shows(activity, "Please set the date fields"));

        pickToday(activity, R.id.toDateTextView);
        // The only recharge failed, so status position 1 matches nothing. The message shows and
        // the form stays in place.
        submit(activity, 1);
        waitFor(() -> shows(activity, "No reports found"));
        // ReportFragment still being in the container proves that no results list replaced it.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ReportFragment);
    }

    @Test
    public void dthReportListsTheDTHTransactions() {
        signIn(AGENT, AGENT_PASSWORD);
        api().makeDTHRecharge("1234567", "220", "TS", "Tata Sky").blockingFirst();
        ActionActivity activity = startReport();

        // Choosing DTH makes the result list use the DTH adapter. No dates are picked, and the one
        // DTH transaction is still listed.
        activity.findViewById(R.id.DTHradioButton).performClick();
        submit(activity, 0);

        RecyclerView.Adapter<?> rows = listed(activity);
        assertTrue(rows instanceof DTHReportAdapter);
        assertEquals(1, rows.getItemCount());
        waitFor(() -> shows(activity, "Customer Id: 1234567"));
    }

    @Test
    public void downloadWritesThePdfOnceStorageIsGranted() throws Exception {
        ActionActivity activity = reportWithDownload();
        // The download asked for permission with request code 10, and the test reuses that code
        // when answering.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The grant is recorded in the shadow application as well as passed to the callback, so
        // any later permission check also sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The started service is only recorded, so its intent is taken and WorkerService is built
        // and started with it to write the PDF.
        Intent generate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WorkerService.class, generate).create().startCommand(0, 1);

        // The file name joins the from and to dates, which are both today.
        String name = "Report_" + today() + "_" + today() + ".pdf";
        waitFor(() -> shows(activity, "Your report is in Recharge Agent folder as " + name));
        PdfReader pdf = new PdfReader(new File(Environment.getExternalStorageDirectory(), "Recharge Agent/" + name).getPath());
        // An XObject dictionary in page 1's resources shows that an image, the logo, was drawn.
        assertNotNull("the logo", pdf.getPageResources(1).getAsDict(PdfName.XOBJECT));
        String text = PdfTextExtractor.getTextFromPage(pdf, 1);
        assertTrue(text.contains("Report of " + today() + "_" + today()));
        // Each recharge's number appears along with its status text.
        assertTrue(text.contains("9847000001") && text.contains("Success"));
        assertTrue(text.contains("9847000002") && text.contains("Failure"));
    }

    @Test
    public void refusedStorageOffersToAskAgain() {
        ActionActivity activity = reportWithDownload();

        // Denying both permissions makes the activity show an explaining dialog.
        activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You will not able to generate report until you grant permissions",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Kept so that a new permission request can be told apart from the first one after the
        // positive button is pressed.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != firstRequest);
        // The repeated request uses the same code, 10.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
