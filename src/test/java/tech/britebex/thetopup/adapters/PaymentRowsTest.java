/*
 * Builds each row adapter outside any list, using one holder and rows parsed from JSON by Jackson.
 * It binds that holder to two items in turn, as a RecyclerView does when it reuses a holder. Each
 * test checks that the second bind sets every view it reads from its own item, and does not keep
 * what the first bind left.
 */
package tech.britebex.thetopup.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.network.model.Datap;
import tech.britebex.thetopup.network.model.Report;

/**
 * Binds one row holder to one item and then, as a recycled holder, to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRowsTest {
    /**
     * A bare activity that has been set up supplies the context for inflating rows and loading
     * drawables.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the JSON through a collection type of the given class. A plain List.class read would
     * give maps instead of model objects.
     */
    private static <T> List<T> read(Class<T> type, String json) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, type));
    }

    @Test
    public void recentRechargeRowShowsItsOwnNoonTimeAndSign() throws IOException {
        // Two reports on the same day: a morning one with status 0 and an afternoon one with
        // status 1. A holder reused from the first must switch both the sign and AM to PM.
        List<Report> reports = read(Report.class, "[{\"mobile_no\":\"9847000001\",\"date\":\"2026-12-13 09:05:00\",\"status\":\"0\"},"
                + "{\"mobile_no\":\"9847000002\",\"date\":\"2026-12-13 12:30:00\",\"status\":\"1\"}]");
        // The click listener does nothing because only binding is checked.
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(reports, activity, (event, data) -> { });
        PaymentHistoryAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(row, 0);
        // getCreatedFromResId gives the drawable resource the image was loaded from. Status 0 maps
        // to the warning sign.
        assertEquals(R.drawable.warning_sign, shadowOf(row.signImage.getDrawable()).getCreatedFromResId());
        adapter.onBindViewHolder(row, 1);
        // 12:30 must print as PM. A morning time left from the first bind would fail here.
        assertEquals("13 December 2026 12:30:PM", row.heading.getText().toString());
        assertEquals(R.drawable.success, shadowOf(row.signImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void paymentRowShowsBankAndReferenceAgainForThePaymentThatHasThem() throws IOException {
        // The first payment has empty bank and reference strings, which hide those rows. The
        // second payment has both.
        List<Datap> payments = read(Datap.class, "[{\"id\":\"1\",\"bank_name\":\"\",\"reference_number\":\"\",\"status\":\"Pending\"},"
                + "{\"id\":\"2\",\"bank_name\":\"SBI\",\"reference_number\":\"UTR42\",\"status\":\"Pending\"}]");
        ViewPaymentAdapter adapter = new ViewPaymentAdapter(payments, activity);
        ViewPaymentAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.mBankText.getVisibility());
        // Rebinding must make both rows visible again and fill them. A holder that only hides them
        // when empty would leave them gone.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.mBankText.getVisibility());
        assertEquals("Bank: SBI", row.mBankText.getText().toString());
        assertEquals(View.VISIBLE, row.mReferenceNumber.getVisibility());
        assertEquals("Reference Number: UTR42", row.mReferenceNumber.getText().toString());
    }
}
