/*
 * Runs a two-operand calculator: digit buttons extend the first operand until an operator is
 * chosen, then the second. Equals joins operands and operator into one string, computing percent
 * directly and everything else through ExtendedDoubleEvaluator in getResult. State between clicks
 * sits in the text views and four fields: hasSymbolClicked picks the operand, count allows one dot
 * per operand, expression is a reused buffer, and isAnotherTime makes the next digit or backspace
 * clear the last calculation. onCreate also shows ads or hides the banner container, depending on
 * the network and the purchase flag.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ExtendedDoubleEvaluator;
import com.renralin.appsol.voicecalculator.utils.FacebookAdsInterstitialAd;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;

public class FancyThemeCalculator extends AppCompatActivity {
    /**
     * The views hold the calculator's data: the two operands, the operator and the last output,
     * all as text.
     */
    private TextView Exp1, Exp2, Symbol, Result;
    private boolean hasSymbolClicked = false;
    /**
     * 0 while the operand being typed has no dot and 1 once one is added; reset by clear, operator
     * choice, equals and backspace.
     */
    private int count = 0;
    /**
     * Every path through equals empties it with setLength(0), so each evaluation starts from an
     * empty buffer.
     */
    private StringBuilder expression = null;
    /**
     * Set by equals; the next digit or backspace clears all fields first.
     */
    private boolean isAnotherTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fancy_theme_calculator);
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    FrameLayout adContainerView = findViewById(R.id.banner_container);
                    if (Constants.isNetworkConnectionAvailable(FancyThemeCalculator.this) &&
                            !PreferenceUtils.getInstance(FancyThemeCalculator.this).getBoolanValue(Constants.IAP, false)) {
                        FacebookAdsInterstitialAd.getDefaultInstance(FancyThemeCalculator.this).showFbinterstistial();
                        FacebookAdsInterstitialAd.mLoadFbBanner(FancyThemeCalculator.this, adContainerView);
                    } else {
                        adContainerView.setVisibility(View.GONE);
                    }
                }
            };
            // run() executes the runnable on the calling thread, so the ad work happens
            // synchronously in onCreate before the toolbar is set up.
            new Thread(runnable).run();
        } catch (Exception e) {
        }
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tab_simple_calculator));
        }
        Exp1 = findViewById(R.id.exp1);
        Exp2 = findViewById(R.id.exp2);
        Symbol = findViewById(R.id.symbol);
        Result = findViewById(R.id.result);
        expression = new StringBuilder();
        Exp1.setMovementMethod(new ScrollingMovementMethod());
        Exp2.setMovementMethod(new ScrollingMovementMethod());
        Result.setMovementMethod(new ScrollingMovementMethod());
    }

    public void onDigitClick(View view) {
        try {
            if (isAnotherTime) {
                // The clear case in onActionPerformed empties all four views and resets count and
                // hasSymbolClicked but not isAnotherTime, hence the explicit reset next.
                findViewById(R.id.btnClear).performClick();
                isAnotherTime = false;
            }
            if (!hasSymbolClicked) {
                Exp1.setText(Exp1.getText() + ((TextView) view).getText().toString());
            } else {
                Exp2.setText(Exp2.getText() + ((TextView) view).getText().toString());
            }
        } catch (Exception e) {
        }
    }

    public void onSymbolClick(View view) {
        try {
            // Operators are ignored while a result is showing and before the first operand has
            // text; choosing another operator before equals only replaces the symbol.
            if (!isAnotherTime && Exp1.getText().toString().length() != 0) {
                hasSymbolClicked = true;
                // The second operand starts with no dot, so it may take its own.
                count = 0;
                switch (view.getId()) {
                    case R.id.btnDiv:
                        Symbol.setText("/");
                        break;
                    case R.id.btnMul:
                        Symbol.setText("*");
                        break;
                    case R.id.btnMinus:
                        Symbol.setText("-");
                        break;
                    case R.id.btnPer:
                        Symbol.setText("%");
                        hasSymbolClicked = true;
                        break;
                    case R.id.btnPlus:
                        Symbol.setText("+");
                        break;
                }
                Symbol.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public void onActionPerformed(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnBackspace:
                    if (isAnotherTime) {
                        findViewById(R.id.btnClear).performClick();
                        break;
                    }
                    if (!hasSymbolClicked) {
                        if (Exp1.getText().toString().length() > 0) {
                            Exp1.setText(Exp1.getText().toString().substring(0, Exp1.getText().toString().length() - 1));
                            // count returns to 0 once the operand holds no dot.
                            if (!Exp1.getText().toString().contains("."))
                                count = 0;
                        }
                    } else {
                        if (Exp2.getText().toString().length() > 0) {
                            Exp2.setText(Exp2.getText().toString().substring(0, Exp2.getText().toString().length() - 1));
                        }
                        // Unlike the first operand, this check runs even when nothing was removed,
                        // so backspace on an empty second operand still resets count.
                        if (!Exp2.getText().toString().contains(".")) {
                            count = 0;
                        }
                    }
                    break;

                case R.id.btnClear:
                    Exp1.setText("");
                    Exp2.setText("");
                    Symbol.setText("");
                    Result.setText("");
                    count = 0;
                    hasSymbolClicked = false;
                    Symbol.setVisibility(View.INVISIBLE);
                    break;

                case R.id.btnDot:
                    if (!hasSymbolClicked) {
                        // The first operand must already hold a digit before a dot is accepted,
                        // while the second accepts a dot even when empty.
                        if (Exp1.getText().toString().length() > 0 && count == 0) {
                            Exp1.setText(new StringBuilder(Exp1.getText().toString()).append("."));
                            count++;
                        }
                    } else {
                        if (count == 0) {
                            Exp2.setText(new StringBuilder(Exp2.getText().toString()).append("."));
                            count++;
                        }
                    }
                    break;

                case R.id.btnEqual:
                    // Equals does nothing unless both operands and the operator are present; for
                    // example "12" and "*" with an empty second operand is ignored.
                    if (Exp1.getText().toString().length() > 0 && Exp2.getText().toString().length() > 0 && Symbol.getText().toString().length() > 0) {
                        count = 0;
                        // For example, operands "12" and "3" with "*" give the string "12*3".
                        expression.append(Exp1.getText().toString()).append(Symbol.getText().toString()).append(Exp2.getText().toString());
                        if (Symbol.getText().toString().equalsIgnoreCase("%")) {
                            // Percent is Exp1 * Exp2 / 100 in double. For example, 50 % 20 gives
                            // 10.0, which is shown as "10".
                            String output = String.valueOf(Double.parseDouble(Exp2.getText().toString()) * Double.parseDouble(Exp1.getText().toString()) / 100);
                            // Text is cut only when it ends in ".0": "10.0" becomes "10", while
                            // "10.05" stays unchanged although it contains ".0".
                            if (output.contains(".0")) {
                                String substr = output.substring(output.length() - 2);
                                if (substr.equalsIgnoreCase(".0")) {
                                    output = output.substring(0, output.length() - 2);
                                }
                            }
                            Result.setText(output);
                            expression.setLength(0);
                            hasSymbolClicked = false;
                            // The operand fields keep their text after a result until
                            // isAnotherTime makes the next digit clear them.
                            isAnotherTime = true;
                            break;
                        }
                        String output = getResult(expression.toString());
                        if (output == null) {
                            Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT).show();
                            // A failed evaluation clears all fields and the expression, while
                            // isAnotherTime is still set below.
                            expression.setLength(0);
                            findViewById(R.id.btnClear).performClick();
                        } else {
                            Result.setText(output);
                            expression.setLength(0);
                            hasSymbolClicked = false;
                        }
                        // Set on both outcomes, so after a failure the next digit also triggers a
                        // clear.
                        isAnotherTime = true;
                    }
                    break;
            }
        } catch (Exception e) {
            // Only a percent operand that is not a number, such as ".", throws here.
            expression.setLength(0);
            Toast.makeText(this, "Invalid Expression", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Evaluates the expression and formats the double as text, returning null when the evaluator
     * throws so the caller can show its error toast.
     */
    public String getResult(String expression) {
        try {
            ExtendedDoubleEvaluator evaluator = new ExtendedDoubleEvaluator();
            Double result = evaluator.evaluate(expression);
            // Two exact outputs are matched by their string form: the first is returned as "0.0"
            // and the second as "infinity"; every other value goes through the trailing ".0" strip
            // below.
            if (String.valueOf(result).equals("6.123233995736766E-17")) {
                result = 0.00;
                return result.toString();
            } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                return "infinity";
            } else {
                String resultStr = result.toString();
                // Same rule as the percent branch: 36.0 becomes "36", while 2.5 and 1.0E20 keep
                // their text because they do not end in ".0".
                if (resultStr.length() > 0 && resultStr.contains(".0")) {
                    String substr = resultStr.substring(resultStr.length() - 2);
                    if (substr.equalsIgnoreCase(".0")) {
                        resultStr = resultStr.substring(0, resultStr.length() - 2);
                    }
                }
                return resultStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
