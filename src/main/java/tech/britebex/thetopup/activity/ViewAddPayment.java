/*
 * Sets a toolbar titled "Payments" and places the add form and the payments list in two
 * containers. When the launching intent carries a wallet balance, the toolbar shows it as a
 * subtitle.
 */
package tech.britebex.thetopup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.fragments.AddPaymentFragment;
import tech.britebex.thetopup.fragments.ViewPayments;
import tech.britebex.thetopup.global.Constants;

/**
 * Payments: the form that adds one above the list of those added.
 */
public class ViewAddPayment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_add_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Payments");
        String balance = getIntent().getStringExtra(Constants.WALLET_BALANCE);
        // Without the balance extra there is no subtitle at all.
        if (balance != null) {
            // "%s%s%s" joins the three parts with nothing between them, for example the
            // balance_text string, then the rupee symbol, then "500".
            toolbar.setSubtitle(String.format("%s%s%s", getString(R.string.balance_text), Constants.INDIAN_RUPEE_SYMBOL, balance));
        }
        // After recreation the fragment manager restores both fragments, so they are added only on
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.addPaymentContainer, new AddPaymentFragment())
                    .add(R.id.viewPaymentsContainer, new ViewPayments())
                    .commit();
        }
    }
}
