package tech.britebex.thetopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.RechargeServer;
import tech.britebex.thetopup.activity.OffersActivity;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.LoginPojo;
import tech.britebex.thetopup.utils.Utils;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
public abstract class BackendTest {
    /**
     * An agent account the backend accepts. The home tests expect its brand name to be City
     * Mobiles.
     */
    protected static final String AGENT = "agent@shop";
    protected static final String AGENT_PASSWORD = "agent123";

    protected RechargeServer server;
    protected Context context;

    @Before
    public void startServer() throws IOException {
        // Port 0 takes any free port, so tests never clash on a fixed one; port() reports the one
        // taken.
        server = RechargeServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // Stored before any socket is built, since getApiSocket reads it only then. The trailing
        // slash is required by Retrofit.
        Utils.setDefaults(Utils.BASE_URL_SETTING, "http://127.0.0.1:" + server.port() + "/", context);
    }

    /**
     * Runs what the test left queued first: ButterKnife's click debouncing is shared by all tests,
     * and a click's re-enabling that never runs would swallow every later click. The snackbar
     * queue is shared too: a snackbar still showing is let time out, or the next test's first
     * snackbar waits behind it, held only weakly, and a garbage collection can drop it unseen.
     */
    @After
    public void stopServer() {
        // Five seconds outlasts a long snackbar's display time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        server.stop();
    }

    protected ApiSocket api() {
        // A fresh socket per call, so it uses the base URL stored by then.
        return Utils.getInstance().getApiSocket(context);
    }

    /** Stores a sign-in as the sign-in form does. */
    protected void signIn(String username, String password) {
        // Blocks this thread until the answer arrives. The three keys stored match those that
        // logout removes.
        LoginPojo login = api().signIn(username, password).blockingFirst();
        Utils.setDefaults(Constants.TOKEN, login.getToken(), context);
        Utils.setDefaults(Constants.USERNAME, username, context);
        Utils.setDefaults(Constants.PASSWORD, password, context);
    }

    /** Runs the main looper, and lets the network threads answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15-second ceiling, so a condition that never holds fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Moves the main looper's clock 50 ms per turn so timers and delayed posts fire. The
            // sleep below gives the real network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last turn still passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turned into a test failure, as the method declares no checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper holds now, such as posted clicks and the re-enabling of buttons. */
    protected static void idle() {
        // Unlike idleFor, this runs only what is due now and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under the view, snackbars included. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also needs every parent visible, so views in hidden tabs or gone layouts don't
        // count.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recursion covers nested layouts. A snackbar sits inside the content view, so its
                // text is found too.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static boolean shows(Activity activity, String text) {
        // An exact match on the whole text of one view, not a substring.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The message of the result popup shown under the status tag, or null when none shows. */
    protected static String popup(FragmentActivity activity, String status) {
        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(status);
        // A popup whose view is not yet created counts as not shown.
        if (popup == null || popup.getView() == null) {
            return null;
        }
        return ((TextView) popup.getView().findViewById(R.id.popupTextviewContent)).getText().toString();
    }

    /** Runs the offers screen that the intent opens, checks its tabs, and taps the first plan. */
    protected static Intent tapFirstOffer(Intent offersIntent, String... tabs) {
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, offersIntent).setup().get();
        // Waits until the pager has an adapter, which the tab checks below need.
        waitFor(() -> ((ViewPager) offers.findViewById(R.id.offerPager)).getAdapter() != null);
        TabLayout tabLayout = offers.findViewById(R.id.offerTabs);
        // Tabs must match in count and in order.
        assertEquals(tabs.length, tabLayout.getTabCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], tabLayout.getTabAt(i).getText().toString());
        }
        RecyclerView plans = offers.findViewById(R.id.offerRecyclerView);
        // Waits until the first plan is laid out. Tapping it must finish the screen with RESULT_OK
        // and hand back the result intent.
        waitFor(() -> plans.findViewHolderForAdapterPosition(0) != null);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(offers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(offers).getResultCode());
        return shadowOf(offers).getResultIntent();
    }
}
