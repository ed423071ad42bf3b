/*
 * Drives the home screen under Robolectric against the RechargeServer that BackendTest starts for
 * each test. Most tests first sign the agent in through the API so that a token and credentials
 * are stored, and seed recharges straight through the API where needed. They then build
 * HomeActivity and wait for its progress dialog to go away before reading views. Navigation is
 * checked by reading the next started Intent from the shadow activity. Follow-up screens are built
 * from that Intent by Robolectric rather than launched by the system.
 */
package tech.britebex.thetopup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.britebex.thetopup.BackendTest;
import tech.britebex.thetopup.R;
import tech.britebex.thetopup.fragments.DTHFragment;
import tech.britebex.thetopup.fragments.TopUpFragment;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends BackendTest {

    /**
     * Waits until no fragment carries the "progress" tag that Utils.showProgress uses, meaning
     * hideProgress has dismissed the dialog that the screen's loads put up.
     */
    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("progress") == null);
        return home;
    }

    /**
     * blockingFirst waits for the server's answer, so the row exists before the screen loads. The
     * detail test expects operator "AT" and circle "KL" to read back as Airtel and Kerala.
     */
    private void recharge(String mobile, String amount) {
        api().makeRecharge(amount, "AT", mobile, "KL").blockingFirst();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call yields the next launch,
     * and null once none are left.
     */
    private static Intent next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds, for example, ".activity.ActionActivity report"; a missing ACTIVITY_NAME extra prints
     * as "null".
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(Constants.ACTIVITY_NAME);
    }

    @Test
    public void showsTheAgentBalanceAndAtMostFiveRecentRecharges() {
        signIn(AGENT, AGENT_PASSWORD);
        // Six recharges of 10 each, to 9847000000 through 9847000005: one more than the list is
        // expected to show.
        for (int i = 0; i < 6; i++) {
            recharge("984700000" + i, "10");
        }
        HomeActivity home = startHome();

        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("agent", text(home.getWindow().getDecorView(), R.id.profileNameTextView));
        assertEquals("agent", text(header, R.id.profileNameNavTextView));
        assertEquals("City Mobiles", text(home.getWindow().getDecorView(), R.id.subtitleTextView));
        assertEquals("City Mobiles", text(header, R.id.subtitleTextView));
        // The toolbar, the balance card and the drawer header must all show the same balance, with
        // the rupee sign and two decimals.
        assertEquals("\u20B9440.00", text(home.getWindow().getDecorView(), R.id.toolBarWalletTextView));
        assertEquals("\u20B9440.00", text(home.getWindow().getDecorView(), R.id.walletBalanceTextView));
        assertEquals("\u20B9440.00", text(header, R.id.walletBalanceNavTextView));
        RecyclerView history = home.findViewById(R.id.previousPaymentRecyclerView);
        // Six rows exist but the adapter holds five, so the recent list is capped at five.
        assertEquals(5, history.getAdapter().getItemCount());
        assertFalse(home.findViewById(R.id.noPreviousPaymentsIndicator).isShown());
    }

    @Test
    public void agentWithoutRechargesSeesTheNoPaymentsText() {
        signIn(AGENT, AGENT_PASSWORD);
        HomeActivity home = startHome();

        // With no recharges, the indicator shows and the list is hidden.
        assertTrue(home.findViewById(R.id.noPreviousPaymentsIndicator).isShown());
        assertFalse(home.findViewById(R.id.previousPaymentRecyclerView).isShown());
    }

    @Test
    public void paymentCardsOpenTheirForms() {
        signIn(AGENT, AGENT_PASSWORD);
        HomeActivity home = startHome();
        RecyclerView cards = home.findViewById(R.id.paymentMethodRecyclerView);

        // Card 0 opens the top-up form; the fragment placed in R.id.fragment tells which form
        // opened.
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActionActivity topUp = Robolectric.buildActivity(ActionActivity.class, next(home)).setup().get();
        assertTrue(topUp.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TopUpFragment);

        // The first Intent was consumed above, so this reads the one this click starts.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActionActivity dth = Robolectric.buildActivity(ActionActivity.class, next(home)).setup().get();
        assertTrue(dth.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DTHFragment);
    }

    @Test
    public void drawerItemsAndBalanceOpenTheirScreens() {
        signIn(AGENT, AGENT_PASSWORD);
        HomeActivity home = startHome();
        NavigationView navigation = home.findViewById(R.id.nav_view);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        // A parallel array to the expected screen strings. The payment item starts ViewAddPayment
        // with no ACTIVITY_NAME extra, hence "null", and the About item carries "settings".
        int[] items = {R.id.nav_topup, R.id.nav_dth, R.id.nav_report, R.id.nav_payment, R.id.nav_settings, R.id.nav_about};
        String[] screens = {".activity.ActionActivity mobile_topup", ".activity.ActionActivity pdf_generated",
                ".activity.ActionActivity report", ".activity.ViewAddPayment null",
                ".activity.ActionActivity settings", ".activity.AboutActivity settings"};
        for (int i = 0; i < items.length; i++) {
            // Triggers the item as a tap would, without the drawer being open.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], screenOf(next(home)));
        }

        // The home item only closes the drawer: waitFor lets the close finish, and no Intent may
        // be started.
        drawer.openDrawer(GravityCompat.START);
        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        waitFor(() -> !drawer.isDrawerOpen(GravityCompat.START));
        assertNull(next(home));

        home.findViewById(R.id.toolBarWalletTextView).performClick();
        assertEquals(".activity.ActionActivity wallet_balance_check", screenOf(next(home)));
        // Runs the re-enabling posted after the first click; without it the shared click
        // debouncing would swallow the second click.
        idle();
        home.findViewById(R.id.walletBalanceTextView).performClick();
        assertEquals(".activity.ActionActivity wallet_balance_check", screenOf(next(home)));
    }

    @Test
    public void recentRechargeOpensItsDetail() {
        signIn(AGENT, AGENT_PASSWORD);
        // One recharge, so position 0 of the list is that row.
        recharge("9847012345", "100");
        HomeActivity home = startHome();

        ((RecyclerView) home.findViewById(R.id.previousPaymentRecyclerView))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        ActionActivity detail = Robolectric.buildActivity(ActionActivity.class, next(home)).setup().get();

        View root = detail.findViewById(R.id.fragment);
        // The detail screen builds these labels. The amount label has its colon before the space
        // and shows the amount as sent, without decimals.
        assertEquals("Mobile Number: 9847012345", text(root, R.id.mobileNumber));
        assertEquals("Circle: Kerala", text(root, R.id.circletextView));
        assertEquals("Operator: Airtel", text(root, R.id.operatorTextView));
        // A fresh server per test is expected to number its first recharge 1001.
        assertEquals("Transaction ID: 1001", text(root, R.id.transactionId));
        assertEquals("Amount :\u20B9100", text(root, R.id.amount));
        assertEquals("Status: success", text(root, R.id.statusTextView));
    }

    @Test
    public void saysWhenTheNetworkIsGone() {
        signIn(AGENT, AGENT_PASSWORD);
        HomeActivity home = startHome();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the interceptor in Utils.getApiSocket treats as offline,
        // so every later call fails with NoNetWorkException.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The broadcast makes the running screen show the offline snackbar; the second wait lets
        // it time out, so it cannot hold back snackbars in later tests.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shows(home, "No Internet Connection"));
        waitFor(() -> !shows(home, "No Internet Connection"));

        // A new home screen now loads while offline; its calls fail in the interceptor, and this
        // message is expected.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shows(offline, "No internet connection please try again"));
    }

    @Test
    public void logoutForgetsTheSignInAndShowsTheForm() {
        signIn(AGENT, AGENT_PASSWORD);
        HomeActivity home = startHome();

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);

        // All three keys that Utils.logout removes must be gone.
        assertNull(Utils.getDefaults(Constants.USERNAME, context));
        assertNull(Utils.getDefaults(Constants.PASSWORD, context));
        assertNull(Utils.getDefaults(Constants.TOKEN, context));
        // The started Intent opens the sign-in screen; with nothing stored, it shows the form
        // instead of signing in again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(home)).setup().get();
        waitFor(login.findViewById(R.id.signInForm)::isShown);
    }
}
