package tech.britebex.thetopup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.activity.ActionActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest extends BackendTest {

    @Test
    public void walletShowsOneRowPerEntry() {
        signIn(AGENT, AGENT_PASSWORD);
        api().makeRecharge("100", "AT", "9847012345", "KL").blockingFirst();
        Intent intent = new Intent(context, ActionActivity.class)
                .putExtra("activity_name", "wallet_balance_check")
                .putExtra("wallet_balance", "400.00");
        ActionActivity activity = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();

        RecyclerView rows = activity.findViewById(R.id.walletRecyclerView);
        waitFor(() -> rows.getAdapter() != null && shows(activity, "Recharge of 9847012345"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(shows(activity, "Debit \u20B9100"));
        assertTrue(shows(activity, "Credit \u20B9500.00"));
    }
}
