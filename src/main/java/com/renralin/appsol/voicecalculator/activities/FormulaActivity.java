/*
 * Lists fixed algebraic identities, rendered from HTML with superscripts, in a RecyclerView
 * through FormulaAdapter. When the network is available and the purchase flag is unset, onCreate
 * also requests CalculatorApp's shared interstitial and adds an adaptive banner sized to the
 * screen width; otherwise the banner container is hidden. A public static flag lets other code ask
 * for one more interstitial the next time this screen resumes.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.adapters.FormulaAdapter;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.Formula;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class FormulaActivity extends AppCompatActivity {

    /**
     * Created only on the ad path in onCreate; loadBanner needs it to be non-null.
     */
    private AdView adView = null;
    /**
     * Checked and cleared in onResume, so each true value leads to one interstitial request.
     */
    public static boolean shouldLoadAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tab_formulas));
        }
        try {
            FrameLayout adContainerView = findViewById(R.id.banner_container);
            // Both conditions must hold for any ad work; otherwise the container is set to GONE so
            // it takes no space.
            if (Constants.isNetworkConnectionAvailable(FormulaActivity.this)
                    && !PreferenceUtils.getInstance(FormulaActivity.this).getBoolanValue(Constants.IAP, false)) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        ((CalculatorApp) getApplicationContext()).showIntersitial(FormulaActivity.this);

                        // CalculatorApp already starts the SDK when the purchase flag is unset;
                        // this call does it again with an empty completion listener before the
                        // banner is built.
                        MobileAds.initialize(FormulaActivity.this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });

                        adView = new AdView(FormulaActivity.this);
                        adView.setAdUnitId(getString(R.string.admob_banner));
                        // The view gets its unit id and joins the container before loadBanner sets
                        // its size and requests an ad.
                        adContainerView.addView(adView);
                        loadBanner();
                    }
                };
                // run() executes on the calling thread, so the banner is created and loaded
                // synchronously within onCreate.
                new Thread(r).run();
            } else {
                adContainerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        RecyclerView rvFormula = findViewById(R.id.rvFormula);

        rvFormula.setLayoutManager(new LinearLayoutManager(this));
        rvFormula.setLayoutManager(new LinearLayoutManager(this));
        // Entries appear in the order they are added, and Html.fromHtml turns each sup tag into
        // superscript text.
        List<Formula> formulas = new ArrayList<>();
        formulas.add(new Formula(Html.fromHtml("(a+b)<sup>2</sup> = a<sup>2</sup> + b<sup>2</sup> + 2ab")));
        formulas.add(new Formula(Html.fromHtml("(a-b)<sup>2</sup> = a<sup>2</sup> + b<sup>2</sup> - 2ab")));
        formulas.add(new Formula(Html.fromHtml("a<sup>2</sup> - b<sup>2</sup> = (a+b) (a-b)")));
        formulas.add(new Formula(Html.fromHtml("a<sup>2</sup> + b<sup>2</sup> = (a+b)<sup>2</sup> - 2ab or a<sup>2</sup> + b<sup>2</sup> = (a-b)<sup>2</sup> + 2ab")));
        formulas.add(new Formula(Html.fromHtml("a<sup>3</sup> + b<sup>3</sup> = (a+b) (a<sup>2</sup> - ab + b<sup>2</sup>) = (a+b)<sup>3</sup> - 3ab(a+b)")));
        formulas.add(new Formula(Html.fromHtml("a<sup>3</sup> - b<sup>3</sup> = (a-b) (a<sup>2</sup> + ab + b<sup>2</sup>) = (a-b)<sup>3</sup> + 3ab(a-b)")));
        formulas.add(new Formula(Html.fromHtml("2(a<sup>2</sup> + b<sup>2</sup>) = (a+b)<sup>2</sup> + (a-b)<sup>2</sup>")));
        formulas.add(new Formula(Html.fromHtml("(a+b)<sup>2</sup> - (a-b)<sup>2</sup> = 4ab")));
        formulas.add(new Formula(Html.fromHtml("a<sup>4</sup> - b<sup>4</sup> = (a+b) (a-b) [(a+b)<sup>2</sup> - 2ab]")));
        formulas.add(new Formula(Html.fromHtml("(a-b)<sup>2</sup> = (a+b)<sup>2</sup> - 4ab")));
        formulas.add(new Formula(Html.fromHtml("(a+b)<sup>2</sup> = (a-b)<sup>2</sup> + 4ab")));
        formulas.add(new Formula(Html.fromHtml("a<sup>4</sup> + b<sup>4</sup> = [(a+b)<sup>2</sup> - 2ab]<sup>2</sup>- 2(ab)<sup>2</sup>")));
        formulas.add(new Formula(Html.fromHtml("(a+b+c)<sup>2</sup> = a<sup>2</sup> + b<sup>2</sup> + c<sup>2</sup> + 2ab + 2bc + 2ca")));
        formulas.add(new Formula(Html.fromHtml("(a+b-c)<sup>2</sup> = a<sup>2</sup> + b<sup>2</sup> + c<sup>2</sup> + 2ab - 2bc - 2ca")));
        formulas.add(new Formula(Html.fromHtml("(a-b-c)<sup>2</sup> = a<sup>2</sup> + b<sup>2</sup> + c<sup>2</sup> - 2ab + 2bc - 2ca")));
        formulas.add(new Formula(Html.fromHtml("a<sup>3</sup> + b<sup>3</sup> + c<sup>3</sup> - 3abc = (a+b+c) (a<sup>2</sup> + b<sup>2</sup> +c<sup>2</sup> -ab -bc-ca)")));
        formulas.add(new Formula(Html.fromHtml("a<sup>4</sup> + a<sup>2</sup>b<sup>2</sup> + b<sup>4</sup> = (a<sup>2</sup> + ab + b<sup>2</sup>) (a<sup>2</sup> - ab + b<sup>2</sup>)")));
        formulas.add(new Formula(Html.fromHtml("a<sup>4</sup> + a<sup>2</sup>  + 1 = (a<sup>2</sup> + a +1) (a<sup>2</sup> - a +1)")));
        formulas.add(new Formula(Html.fromHtml("if a+b+c = 0 then a<sup>3</sup> + b<sup>3</sup> + c<sup>3</sup> = 3abc")));
        formulas.add(new Formula(Html.fromHtml("a<sup>8</sup> - b<sup>8</sup> = (a<sup>4</sup> + b<sup>4</sup>) (a<sup>2</sup> + b<sup>2</sup>) (a+b) (a-b)")));

        rvFormula.setAdapter(new FormulaAdapter(this, formulas));
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd, as AdView requires a size before loading.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width is converted from pixels to density-independent units: 1080 pixels at density 3.0
        // gives 360.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // The ads library picks the banner height for the current orientation from this width.
        @SuppressLint("MissingPermission") AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        return adSize;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each call here also raises CalculatorApp's request counter, which decides when its
        // purchase listener fires.
        if (shouldLoadAd) {
            ((CalculatorApp) getApplicationContext()).showIntersitial(this);
            shouldLoadAd = false;
        }
    }
}
