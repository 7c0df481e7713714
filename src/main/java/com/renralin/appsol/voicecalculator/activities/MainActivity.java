/*
 * Hosts the calculator fragments under a toolbar and wires four tab buttons: three swap a new
 * fragment into R.id.container and one starts FormulaActivity. The activity registers itself with
 * the application object as the purchase listener, so the application must be a CalculatorApp for
 * the cast in onCreate to succeed. When told to, it starts the remove_ads billing flow and records
 * a completed purchase in preferences under Constants.IAP.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.fragments.ScientificCalculatorFragment;
import com.renralin.appsol.voicecalculator.fragments.SimpleCalculatorFragment;
import com.renralin.appsol.voicecalculator.fragments.UnitConverterFragment;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.PurchaseListener;

/**
 * Launcher. Three tabs put their calculator in the container, Simple first; Formulas opens its own
 * screen. It is CalculatorApp's purchase listener and offers the ad-free purchase.
 */
public class MainActivity extends AppCompatActivity implements PurchaseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ((CalculatorApp) getApplicationContext()).setListener(this);

        findViewById(R.id.tabSimple).setOnClickListener(view -> showTab(new SimpleCalculatorFragment()));
        findViewById(R.id.tabScientific).setOnClickListener(view -> showTab(new ScientificCalculatorFragment()));
        findViewById(R.id.tabUnitConverter).setOnClickListener(view -> showTab(new UnitConverterFragment()));
        findViewById(R.id.tabFormulas).setOnClickListener(view -> startActivity(new Intent(this, FormulaActivity.class)));
        // On recreation the fragment manager restores the fragment that was showing, so adding
        // Simple again here would replace the user's tab.
        if (savedInstanceState == null) {
            showTab(new SimpleCalculatorFragment());
        }
    }

    private void showTab(Fragment fragment) {
        // replace drops whatever fragment the container held, so each tap gives a fresh fragment
        // with no state from the last visit. commit applies the change later on the main thread,
        // not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onPurchased() {
        // The flag is written only when the callback reports true. A flow that ends without a
        // purchase leaves IAP as it was.
        new BillingClient().launchBillingFlow(this, "remove_ads", purchased -> {
            if (purchased) {
                PreferenceUtils.getInstance(this).setValue(Constants.IAP, true);
            }
        });
    }
}
