/*
 * Runs background jobs that arrive as started intents: it either builds a report PDF and
 * broadcasts the file name, or fetches the wallet balance and broadcasts it. The static helpers
 * pack each request into an intent with an action and serializable extras. IntentService queues
 * those intents, and onHandleIntent picks a branch by action. Results go out through
 * LocalBroadcastManager under ACTION_PDFGEN or ACTION_WALLET, so only receivers in this app's
 * process get them.
 */
package tech.britebex.thetopup.work;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.BalancePojo;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.SearchPojo;
import tech.britebex.thetopup.utils.JsonPDFParser;
import tech.britebex.thetopup.utils.Utils;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class WorkerService extends IntentService {
    /**
     * These strings choose the branch in onHandleIntent, but only ACTION_PDF is compared there;
     * the refresh action works because it is anything other than ACTION_PDF.
     */
    private static final String ACTION_REFRESH_BALANCE = "tech.britebex.thetopup.walletservice.action.REFRESH_BALANCE";
    private static final String ACTION_PDF = "tech.britebex.thetopup.walletservice.action.GENERATE_PDF";

    private static final String EXTRA_PARAM1 = "tech.britebex.thetopup.walletservice.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "tech.britebex.thetopup.walletservice.extra.PARAM2";

    /**
     * The system creates the service through this no-argument constructor, and the name labels the
     * worker thread.
     */
    public WorkerService() {
        super("WorkerService");
    }

    /**
     * The extras are read back with getSerializableExtra, and either may be null. A non-null
     * result is used ahead of filteredResult. fromTo reaches the PDF builder unchanged as the date
     * text.
     */
    public static void generatePdf(Context context, SearchPojo result, ArrayList<DTHReportPojo> filteredResult, String fromTo) {
        Intent intent= new Intent(context, WorkerService.class);
        intent.setAction(ACTION_PDF);
        intent.putExtra(Constants.REPORT, result);
        intent.putExtra(Constants.DTH_REPORT, filteredResult);
        intent.putExtra(Constants.DATE,fromTo);
        context.startService(intent);
    }


    /**
     * No extras are set here, so onHandleIntent reads a null report and a null list, and the
     * refresh branch ignores both.
     */
    public static void startBalanceRefresh(Context context) {
        Intent intent = new Intent(context, WorkerService.class);
        intent.setAction(ACTION_REFRESH_BALANCE);
        context.startService(intent);
    }

    /**
     * It is assigned anew on each refresh request just before updateWallet uses it, so it stays
     * null until the first refresh.
     */
    ApiSocket apiSocket;
    /**
     * Each balance refresh adds one subscription to it.
     */
    private CompositeDisposable disposable= new CompositeDisposable();

    /**
     * Runs on the single worker thread, one intent at a time in arrival order, so a slow PDF build
     * delays any refresh queued behind it.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        SearchPojo report = (SearchPojo) intent.getSerializableExtra(Constants.REPORT);
        ArrayList<DTHReportPojo> list = (ArrayList<DTHReportPojo>) intent.getSerializableExtra(Constants.DTH_REPORT);

        // Only ACTION_PDF builds a PDF; a null action or any other action, including
        // ACTION_REFRESH_BALANCE, falls through to the wallet refresh.
        if(intent.getAction()!=null && intent.getAction().equals(ACTION_PDF)) {
            if(report!=null) {
                // A non-null "report" takes precedence and is passed as a mobile report; otherwise
                // the DTH list is passed, even when that list is also null.
                onPdfGenerated(JsonPDFParser.getInstance().getPdf(new WeakReference<Context>(getApplicationContext()), report.getSearchResults(), Constants.TYPE_MOBILE, intent.getStringExtra(Constants.DATE)));
            }else {
                onPdfGenerated(JsonPDFParser.getInstance().getPdf(new WeakReference<Context>(getApplicationContext()), list, Constants.TYPE_DTH, intent.getStringExtra(Constants.DATE)));
            }
        }else{
            // Any other request refreshes the wallet balance
            apiSocket = Utils.getInstance().getApiSocket(getApplicationContext());
            updateWallet();
        }


    }

    private void updateWallet() {
        // The request runs on a new thread and its result is observed on the main thread, so the
        // callbacks run there and not on the worker. onHandleIntent returns before the response
        // arrives.
        disposable.add
                (
                        apiSocket.getBalance()
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::onWalletReceived, this::onError)
                );

    }

    /**
     * Placeholder for handling a balance refresh; not implemented.
     */
    private void handleBalanceRefresh(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    /**
     * Sends the name returned by getPdf under FILE_NAME as a broadcast inside the app.
     */
    public void onPdfGenerated(String file_name) {
        Intent intent = new Intent(Constants.ACTION_PDFGEN);
        intent.putExtra(Constants.FILE_NAME,file_name);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Only the balance value is taken from the response and broadcast under WALLET_BALANCE.
     */
    public void onWalletReceived(BalancePojo walletPojo) {
        Intent intent = new Intent(Constants.ACTION_WALLET);
        LocalBroadcastManager local= LocalBroadcastManager.getInstance(this);
        intent.putExtra(Constants.WALLET_BALANCE,walletPojo.getBalance());

        local.sendBroadcast(intent);
    }

    /**
     * Any error in the balance stream shows the same toast and sends no broadcast, so listeners
     * receive nothing. The toast can be shown because errors are observed on the main thread.
     */
    public void onError(Throwable throwable) {
        Toast.makeText(getApplicationContext(), "network Error",Toast.LENGTH_LONG).show();
    }


    /**
     * With null returned, clients cannot bind, and the service is reached only through
     * startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
