package tech.britebex.thetopup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;

import server.RechargeServer;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.LoginPojo;
import tech.britebex.thetopup.utils.Utils;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it.
 */
public abstract class BackendTest {
    protected static final String AGENT = "agent@shop";
    protected static final String AGENT_PASSWORD = "agent123";

    protected RechargeServer server;
    protected Context context;

    @Before
    public void startServer() throws IOException {
        server = RechargeServer.start(0);
        context = RuntimeEnvironment.getApplication();
        Utils.setDefaults(Utils.BASE_URL_SETTING, "http://127.0.0.1:" + server.port() + "/", context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected ApiSocket api() {
        return Utils.getInstance().getApiSocket(context);
    }

    /** Stores a sign-in as the sign-in form does. */
    protected void signIn(String username, String password) {
        LoginPojo login = api().signIn(username, password).blockingFirst();
        Utils.setDefaults(Constants.TOKEN, login.getToken(), context);
        Utils.setDefaults(Constants.USERNAME, username, context);
        Utils.setDefaults(Constants.PASSWORD, password, context);
    }

    /** Runs the main looper, and lets the network threads answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under the view, snackbars included. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
