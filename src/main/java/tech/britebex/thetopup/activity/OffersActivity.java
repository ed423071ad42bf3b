/*
 * Reads the operator name, operator code, a DTH flag and, for mobile, a circle code from the
 * launching intent. It then requests either DTH offers or mobile offers, with progress shown.
 * Either reply is turned into fragments added to pages and labels added to titles, both in the
 * same order. showPages then builds a pager over those two lists, links the tabs and hides the
 * progress. A tap inside a page reaches onFragmentInteraction, which returns the amount as an OK
 * result and closes the screen.
 */
package tech.britebex.thetopup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.exceptions.NoNetWorkException;
import tech.britebex.thetopup.fragments.OffersItem;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.ApiSocket;
import tech.britebex.thetopup.network.model.DTHOfferPojo;
import tech.britebex.thetopup.network.model.Datum;
import tech.britebex.thetopup.network.model.OfferElement;
import tech.britebex.thetopup.network.model.OfferParentModel;
import tech.britebex.thetopup.network.model.OfferesPojo;
import tech.britebex.thetopup.utils.Utils;

/**
 * The plans of an operator (and, for mobile, a circle), one tab per category. The tapped plan's
 * amount goes back to the caller under "amount".
 */
public class OffersActivity extends AppCompatActivity implements OffersItem.OnFragmentInteractionListener {
    /**
     * pages and titles run in parallel: titles.get(i) labels pages.get(i), so every add to one
     * must be paired with an add to the other.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra(Constants.OPERATOR) + " offers");
        ApiSocket apiSocket = Utils.getInstance().getApiSocket(this);
        String operatorCode = getIntent().getStringExtra(Constants.OPERATOR_CODE);
        Utils.getInstance().showProgress(getSupportFragmentManager());
        // The flag defaults to false, so an intent without it takes the mobile path, which also
        // needs a circle code.
        if (getIntent().getBooleanExtra(Constants.IS_DTH, false)) {
            disposable.add(apiSocket.getDTHOffers(operatorCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDTHOffersReceived, this::onError));
        } else {
            // Mobile offers depend on both the operator and the circle, unlike DTH offers, which
            // need only the operator.
            disposable.add(apiSocket.getOffers(operatorCode, getIntent().getStringExtra(Constants.CIRCLE_CODE))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOffersReceived, this::onError));
        }
    }

    /**
     * Each category becomes one page, with its plans converted to OfferElement rows in the order
     * received. For example, categories "Topup" with 3 plans and "Data" with 5 give two tabs, in
     * that order, listing 3 and 5 rows.
     */
    private void onOffersReceived(List<OfferesPojo> categories) {
        for (OfferesPojo category : categories) {
            List<OfferElement> elements = new ArrayList<>();
            for (Datum plan : category.getPlans()) {
                elements.add(new OfferElement(plan.getRechargeShortdesc(), plan.getRechargeLongdesc(),
                        plan.getRechargeAmount(), plan.getRechargeValidity()));
            }
            // The page and its title are added together to keep the two lists aligned.
            pages.add(OffersItem.newInstance(new OfferParentModel(category.getCategory(), elements)));
            titles.add(category.getCategory());
        }
        showPages();
    }

    private void onDTHOffersReceived(List<DTHOfferPojo> offers) {
        for (DTHOfferPojo offer : offers) {
            // Each DTH offer is handed whole to its page, and its title labels the tab.
            pages.add(OffersItem.newInstance(offer));
            titles.add(offer.getTitle());
        }
        showPages();
    }

    /**
     * Runs only after the lists are filled, because the adapter reads them live on every call.
     */
    private void showPages() {
        ViewPager pager = findViewById(R.id.offerPager);
        // getItem returns the fragments built up front instead of creating new ones per position.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                // An empty reply gives zero pages and, after setupWithViewPager, no tabs.
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        ((TabLayout) findViewById(R.id.offerTabs)).setupWithViewPager(pager);
        // Progress is hidden only once the pages and tabs are in place.
        Utils.getInstance().hideProgress();
    }

    private void onError(Throwable e) {
        // No pages are built on failure, so the pager stays empty beneath the message.
        Utils.getInstance().hideProgress();
        Utils.getInstance().showSnackBar(this, e instanceof NoNetWorkException
                ? "No internet connection please try again"
                : "Something went wrong please try again later");
    }

    @Override
    public void onFragmentInteraction(String amount) {
        // The caller reads the tapped amount from the result under Constants.AMOUNT.
        setResult(RESULT_OK, new Intent().putExtra(Constants.AMOUNT, amount));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an offers request still in flight.
        disposable.dispose();
    }
}
