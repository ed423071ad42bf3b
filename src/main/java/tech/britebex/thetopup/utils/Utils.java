package tech.britebex.thetopup.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.popup.ProgressRing;

/**
 * Shared helpers: the server socket, the progress dialog, snackbars and the stored settings.
 */
public class Utils {

    /**
     * Stored setting that points the app at another server than Constants.BASE_URL, such as the
     * backend stand-in on this machine; like BASE_URL it ends with a slash.
     */
    public static final String BASE_URL_SETTING = "base_url";

    /**
     * Built eagerly and shared by every screen. The one progress dialog it tracks means only one
     * ring shows at a time.
     */
    private static final Utils ourInstance = new Utils();

    private ProgressRing mProgressRing;

    private Utils() {
    }

    public static Utils getInstance() {
        return ourInstance;
    }

    /**
     * Every call carries the stored token; a call made without an active network fails with
     * NoNetWorkException through the Rx error channel.
     */
    public ApiSocket getApiSocket(Context context) {
        // The interceptor lives as long as the client, so it holds the application context rather
        // than an activity.
        Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Checked on every request, not once. A network lost later fails each
                    // following call with NoNetWorkException instead of waiting for a socket
                    // timeout.
                    ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        throw new NoNetWorkException();
                    }
                    // Read per request, so a token stored after this socket was built is still
                    // sent.
                    String token = getDefaults(Constants.TOKEN, appContext);
                    return chain.proceed(chain.request().newBuilder()
                            .header(Constants.AUTHORIZATION, Constants.HEADER_VAL + token)
                            .build());
                })
                .build();
        // Read only when the socket is built, so a changed setting applies to sockets built later.
        // Retrofit rejects a base URL without a trailing slash.
        String baseUrl = getDefaults(BASE_URL_SETTING, appContext);
        return new Retrofit.Builder()
                .baseUrl(baseUrl != null ? baseUrl : Constants.BASE_URL)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiSocket.class);
    }

    public void showProgress(FragmentManager manager) {
        // Any ring still up is dismissed first, so repeated calls never stack dialogs and
        // mProgressRing always names the one shown.
        hideProgress();
        mProgressRing = new ProgressRing();
        mProgressRing.show(manager, "progress");
    }

    /**
     * Does nothing when no progress dialog shows.
     */
    public void hideProgress() {
        // getFragmentManager is null when the dialog was never added or is detached, and
        // dismissing then would throw. AllowingStateLoss lets it close after onSaveInstanceState.
        if (mProgressRing != null && mProgressRing.getFragmentManager() != null) {
            mProgressRing.dismissAllowingStateLoss();
        }
        // Cleared in every case, so a second call does nothing.
        mProgressRing = null;
    }

    public void showSnackBar(Activity activity, String message) {
        // Anchored on the content view, so it works for any activity whatever its layout.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void setDefaults(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but getDefaults sees the new value at once.
        editor.apply();
    }

    public static String getDefaults(String key, Context context) {
        // Returns null, not an empty string, for a key never set; getApiSocket relies on that to
        // fall back to Constants.BASE_URL.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * Forgets the stored sign-in: the token and the credentials the splash screen signs in with.
     */
    public static void logout(Context context) {
        // One edit removes all three keys together. The base URL setting is kept.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(Constants.TOKEN)
                .remove(Constants.USERNAME)
                .remove(Constants.PASSWORD)
                .apply();
    }
}
