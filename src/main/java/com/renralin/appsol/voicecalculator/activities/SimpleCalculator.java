/*
 * Runs a basic on-screen calculator: each key press reaches onClick, which edits an infix
 * expression in the input view, and the equals key evaluates it with ExtendedDoubleEvaluator,
 * shows the result in the output view and saves it to the SQLite history. Fields shared between
 * presses carry state across keys: count allows one decimal point per number, posnegFlag tracks
 * the sign of the last number, and isAnothertime marks that a result is showing. While
 * isAnothertime is set, the next digit starts a new input and the next operator continues from the
 * result through operationClicked. onCreate can prefill both views from a HistoryModel passed in
 * the intent extras. When a network is available and the purchase flag is off, it also shows
 * interstitials and loads an adaptive banner whose width comes from getAdSize.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ExtendedDoubleEvaluator;
import com.renralin.appsol.voicecalculator.utils.FacebookAdsInterstitialAd;
import com.renralin.appsol.voicecalculator.utils.HistoryModel;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;
import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Every key in the layout is handled by the one onClick method; the fields below carry state from
 * one key press to the next.
 */
public class SimpleCalculator extends AppCompatActivity
{
    private TextView txtInput, txtOutput;
    /**
     * Number of decimal points in the number being typed, kept at 0 or 1; the dot key does nothing
     * while it is 1. Clear, operators, equals, percent and deleting a dot reset it to 0.
     */
    private int count = 0;
    /**
     * Collects the keys typed since the last operator; every operator key and a backspace outside
     * result mode empty it again.
     */
    private StringBuilder mComposing = new StringBuilder();
    /**
     * True when the last number in the input currently carries a leading minus, so the next sign
     * key removes it rather than adding one.
     */
    private boolean posnegFlag = false;
    private ScrollView scroller = null;
    private AdView adView=null;
    private String expression="";
    /**
     * Last value computed by equals or percent, stored boxed so toString gives text such as
     * "12.0".
     */
    private Double result=0.0;
    /**
     * Set by equals and percent while a result is showing. In that state a digit starts a fresh
     * input, and an operator empties the input so operationClicked builds from the output.
     */
    private boolean isAnothertime = false;


    /**
     * Sets up the toolbar with an up arrow and the title, decides whether ads are shown, binds the
     * views, and optionally prefills them from a history entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_calculator);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tab_simple_calculator));
        }

        try {
            final FrameLayout adContainerView = findViewById(R.id.banner_container);
            // The banner container is hidden when there is no connection or when the stored
            // purchase flag is true; the flag defaults to false when it was never saved.
            if (!Constants.isNetworkConnectionAvailable(this) || PreferenceUtils.getInstance(this).getBoolanValue(Constants.IAP, false)) {
                adContainerView.setVisibility(View.GONE);
            } else {

                // Shows interstitials, initialises the ads SDK and attaches a new banner view to
                // the container before loadBanner requests an ad for it.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        CalculatorApp calculatorApplication = ((CalculatorApp) getApplicationContext());
                        calculatorApplication.showIntersitial(SimpleCalculator.this);
                        FacebookAdsInterstitialAd.getDefaultInstance(SimpleCalculator.this).mLaodFacebookIntersitional();
                        MobileAds.initialize(SimpleCalculator.this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        adView = new AdView(SimpleCalculator.this);
                        adView.setAdUnitId(getString(R.string.admob_banner));
                        adContainerView.addView(adView);
                        loadBanner();
                    }
                });

                // run() is called directly, so the body executes synchronously on the calling
                // thread before onCreate goes on to look up the calculator views.
                thread.run();
            }
        } catch (Exception ignored) {
        }

        scroller = findViewById(R.id.scroller);
        txtInput = findViewById(R.id.txtInput);
        txtOutput = findViewById(R.id.txtOuput);
        txtInput.setMovementMethod(new ScrollingMovementMethod());
        // When the intent carries a HistoryModel, the saved expression goes back into the input
        // and the saved result into the output with any "=" removed.
        if (getIntent().getExtras() != null && getIntent().getExtras().get(Constants.HistoryModel) != null) {
            HistoryModel historyModel = (HistoryModel) getIntent().getExtras().get(Constants.HistoryModel);
            if (historyModel != null) {
                txtInput.setText(historyModel.get_expression());
                txtOutput.setText(historyModel.get_result().replace("=", ""));
            }
        }
        // Posting defers the scroll until after layout, so the scroll reaches the bottom of
        // prefilled text.
        scroller.post(new Runnable() {
            public void run() {
                scroller.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Dispatches on the pressed view's id. Cases that break fall through to the scroll at the end,
     * while the return paths skip it. Any exception thrown inside a case is swallowed by the outer
     * catch, leaving the views as they were at that point.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.clear:
                    txtInput.setText("");
                    txtOutput.setText("");
                    count = 0;
                    expression="";
                    mComposing.setLength(0);
                    isAnothertime = false;
                    posnegFlag = false;
                    return;

                // Percent evaluates the whole input and shows one hundredth of it in the output;
                // unlike equals, it writes no history entry.
                case R.id.percent:
                 try{
                     isAnothertime = true;
                     count = 0;
                     expression = txtInput.getText().toString();
                     if (!expression.equalsIgnoreCase("")) {
                         // A trailing operator is dropped first, but only when the input has more
                         // than one character. For example, "50+" becomes "50".
                         if (expression.length() > 1) {
                             char data = expression.charAt(expression.length() - 1);
                             if (data == '+' || data == '-' || data == '*' || data == '/') {
                                 expression = expression.substring(0, expression.length() - 1);
                                 txtInput.setText(expression);
                             }
                         }
                         ExtendedDoubleEvaluator evaluator = new ExtendedDoubleEvaluator();
                         result = evaluator.evaluate(expression);
                         String resultString = result.toString();
                         // Drops the ".0" that Double.toString adds to whole values: 50.0 becomes
                         // "50", while 7.05 stays as it is because its last two characters are
                         // "05".
                         if (resultString.length() > 0 && resultString.contains(".0") && resultString.substring(resultString.length() - 2).equalsIgnoreCase(".0")) {
                             resultString = resultString.substring(0, resultString.length() - 2);
                         }
                         // For example, "50" gives 50f / 100 = 0.5, and "12.5" gives 0.125.
                         float percentageValue = Float.parseFloat(resultString);
                         txtOutput.setText(String.valueOf(percentageValue / 100));
                     }
                 }catch (Exception ex1){
                     // On any failure the input is cleared and the output shows the error text
                     // instead of a value.
                     try {
                         txtInput.setText("");
                         expression="";
                         txtOutput.setText("Invalid Expression");
                         ex1.printStackTrace();
                     } catch (Exception ex) {
                         return;
                     }
                 }
                    break;

                // Divide, multiply, minus and plus follow the same steps. A showing result first
                // empties the input, and an operator that is already last is swapped for the new
                // one, so "5+" becomes "5/". Otherwise operationClicked appends the operator.
                case R.id.divide:
                    if (txtInput.getText().length() > 0) {
                        // After equals the input is emptied here, so operationClicked then starts
                        // from the result in the output, e.g. output "12" gives input "12/".
                        if(isAnothertime){
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char _data = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (_data == '+' || _data == '-' || _data == '*' || _data == '/') {
                                String data = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "/";
                                txtInput.setText(data);
                                break;
                            }
                        }
                        mComposing.append("/");
                        operationClicked("/");
                        String value =  mComposing.toString().split("[-+*/]")[0];
                        mComposing.setLength(0);
                    }
                    break;

                case R.id.equal:
               try{
                   // Marks result mode and resets the decimal counter, so the next digit starts a
                   // new number.
                   isAnothertime = true;
                   count = 0;
                   if(txtInput.getText().length()!=0){
                       int length = txtInput.getText().toString().length() - 1;
                       String str = txtInput.getText().toString().substring(length);
                       if (str.equalsIgnoreCase("+") || str.equalsIgnoreCase("-") || str.equalsIgnoreCase("*") || str.equalsIgnoreCase("/") || str.equalsIgnoreCase("(") || str.equalsIgnoreCase(")")) {
                           expression=txtInput.getText().toString().substring(0, length);
                       }
                   }
                   // The input as shown is the expression; a result still in the output is not
                   // part of it.
                   expression = txtInput.getText().toString();
                   // A trailing operator is only trimmed on this press and nothing is evaluated;
                   // for example, "5+" becomes "5" and equals must be pressed again.
                   if(expression.length()>1){
                       char data = expression.charAt(expression.length()-1);
                       if (data == '+' || data == '-' || data == '*' || data == '/')
                       {
                           String data1 = txtInput.getText().toString().substring(0, txtInput.getText().length()-1);
                           txtInput.setText(data1);
                           break;
                       }
                   }
                   DoubleEvaluator evaluator =new DoubleEvaluator();
                   int count1=0,count2=0;
                   // Counts opening and closing brackets so that unclosed groups can be completed
                   // before evaluation. For example, "(2+3*(4" has two openers and no closers, so
                   // "))" is appended, giving "(2+3*(4))".
                   for(int i=0;i<expression.length();i++){
                       if (expression.charAt(i)=='('){
                           count1++;
                       } else if (expression.charAt(i)==')'){
                           count2++;
                       }
                   }
                   if(count1>count2){
                       StringBuilder sb = new StringBuilder();
                       sb.append(expression);
                       // close only the brackets that are still open
                       for (int o=0;o<count1-count2;o++){
                           sb.append(")");
                       }
                       expression=sb.toString();
                       // The input view is updated too, so the user sees the closed brackets and
                       // the history stores the completed form.
                       txtInput.setText(expression);
                   }
                   ExtendedDoubleEvaluator extendedEvaluator =new ExtendedDoubleEvaluator();
                   result = extendedEvaluator.evaluate(expression);
                   String resultString=result.toString();

                   // Same ".0" trimming as in percent: 9.0 is shown and saved as "9".
                   if(resultString.length()>0 && resultString.contains(".0") && resultString.substring(resultString.length()-2).equalsIgnoreCase(".0")){
                       resultString=resultString.substring(0, resultString.length() - 2);
                   }
                   // The history row holds the input text exactly as displayed, together with the
                   // trimmed result string.
                   SQLiteManager.getInstance(SimpleCalculator.this).addHistory(new HistoryModel(2, txtInput.getText().toString(), resultString));
                   txtOutput.setText(resultString);
                   // Returning skips the scroll at the end of onClick; the output view now holds
                   // the result.
                   return;
               }catch (Exception ex1){
                   // On failure the input and expression are emptied and a toast reports the
                   // error; the output is left as it was.
                   try {
                       txtInput.setText("");
                       expression="";
                       Toast.makeText(SimpleCalculator.this, "Invalid Expression", Toast.LENGTH_LONG).show();
                       ex1.printStackTrace();
                   } catch (Exception ex) {
                   }
                   return;
               }

                case R.id.multiply:
                    if (txtInput.getText().length() > 0) {
                        if(isAnothertime){
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char _data = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (_data == '+' || _data == '-' || _data == '*' || _data == '/') {
                                String data = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "*";
                                txtInput.setText(data);
                                break;
                            }
                        }
                        operationClicked("*");
                        String value =  mComposing.toString().split("[-+*/]")[0];
                        mComposing.setLength(0);
                    }
                    break;

                case R.id.minus:
                    if (txtInput.getText().length() > 0) {
                        if(isAnothertime){
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char _data = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (_data == '+' || _data == '-' || _data == '*' || _data == '/') {
                                String data = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "-";
                                txtInput.setText(data);
                                break;
                            }
                        }
                        operationClicked("-");
                        String value =  mComposing.toString().split("[-+*/]")[0];
                        mComposing.setLength(0);
                    }
                    break;

                case R.id.plus:
                    if (txtInput.getText().length() > 0) {
                        if(isAnothertime){
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        // This check uses a minimum length of one, where the other operator keys
                        // use two, so a lone leading "-" is also swapped for "+".
                        if (txtInput.getText().length() > 0) {
                            char _data = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (_data == '+' || _data == '-' || _data == '*' || _data == '/') {
                                String data = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "+";
                                txtInput.setText(data);
                                break;
                            }
                        }
                        operationClicked("+");
                        String value =  mComposing.toString().split("[-+*/]")[0];
                        mComposing.setLength(0);
                    }
                    break;
                // Toggles the sign of the last number in the input. Any result in the output is
                // first moved into the input, which leaves result mode.
                case R.id.posneg:
                    if(txtOutput.getText().toString().length()>0){
                        txtInput.setText(txtOutput.getText());
                        // The flag records whether the last number is negative. When a result is
                        // shown, the input is replaced by it and the output is emptied, so the
                        // next keys continue from it, and a leading '-' means the next press
                        // removes the sign instead of adding one.
                        txtOutput.setText("");
                        isAnothertime = false;
                        posnegFlag = (txtInput.getText().toString().charAt(0) == '-');
                    }
                    if (txtInput.length() != 0) {
                        String expression = txtInput.getText().toString();
                        if (expression.length() > 1) {
                            // Finds the last operator position; each index stays -1 when that
                            // operator is absent, so max returns -1 when there is none.
                            int ind1 = -1, ind2 = -1, ind3 = -1, ind4 = -1;
                            if (expression.contains("+"))
                                ind1 = expression.lastIndexOf("+");
                            if (expression.contains("-"))
                                ind2 = expression.lastIndexOf("-");
                            if (expression.contains("*"))
                                ind3 = expression.lastIndexOf("*");
                            if (expression.contains("/"))
                                ind4 = expression.lastIndexOf("/");
                            int index = max(ind1, ind2, ind3, ind4);
                            StringBuilder builder = new StringBuilder(expression.substring(0, index + 1));

                            // Adding a sign inserts "-" right after the last operator: "5+3" has
                            // index 1, giving "5+" + "-" + "3" = "5+-3". Removing it deletes the
                            // character at that index, so "5+-3" (last "-" at 2) returns to "5+3".
                            if (!posnegFlag) {
                                builder.append("-");
                                mComposing.append("-");
                            } else {
                                builder.replace(index, index + 1, "");
                            }
                            builder.append(expression.substring(index + 1));
                            txtInput.setText(builder);
                            posnegFlag = !posnegFlag;

                        } else {
                            // With a one-character input, the character is prefixed with "-" or,
                            // on the opposite toggle, with "+". For example, "5" becomes "-5" and
                            // then "+5".
                            StringBuilder builder = new StringBuilder();
                            if (!posnegFlag) {
                                builder.append("-");
                                builder.append(expression);
                            } else {
                                builder.append("+");
                                builder.append(expression);
                            }
                            txtInput.setText(builder);
                            posnegFlag = !posnegFlag;
                        }
                    }
                    break;
                // An opening bracket right after a digit or ")" gets an explicit "*" before it, so
                // "2" becomes "2*(" and multiplication is implied.
                case R.id.openBracket:
                    if (txtInput.length() > 0) {
                        char data = txtInput.getText().toString().charAt(txtInput.getText().toString().length() - 1);
                        if ((data >= '0' && data <= '9') || txtInput.getText().toString().charAt(txtInput.getText().toString().length() - 1)==')') {
                            txtInput.setText(txtInput.getText() + "*(");
                        }else{
                            txtInput.setText(txtInput.getText() + "(");
                        }
                    } else {
                        txtInput.setText(txtInput.getText() + "(");
                    }
                    break;
                case R.id.closeBracket:
                    txtInput.setText(txtInput.getText() + ")");
                    break;
                case R.id.backSpace:
                    String input = txtInput.getText().toString();
                    int length = input.length();
                    if (length > 0) {
                        // Outside result mode the composing buffer is emptied; the split result
                        // itself is not kept.
                        if (!isAnothertime) {
                            input.split("[-+*/]");
                            mComposing.setLength(0);
                        }

                        String str = "";

                        // Deleting a decimal point allows another one in the current number.
                        if (input.endsWith(".")) {
                            count = 0;
                        }

                        str = input.substring(0, length - 1);

                        // a closing bracket removes the whole bracketed group
                        if (input.endsWith(")")) {
                            // If no matching "(" is found, ind1 keeps this start value and the
                            // last two characters are dropped.
                            int ind1 = Math.max(input.length() - 2, 0);
                            int open = 1, close = 0;
                            char[] arr = input.toCharArray();
                            for (int i = arr.length - 2; i >= 0; i--) {
                                if (arr[i] == ')') {
                                    open++;
                                } else if (arr[i] == '(') {
                                    close++;
                                } else if (arr[i] == '.') {
                                    // A decimal point inside the removed group also resets count,
                                    // so the number typed next can take a point.
                                    count = 0;
                                }
                                if (open - close == 0) {
                                    ind1 = i;
                                    break;
                                }
                            }
                            str = input.substring(0, ind1);
                        }

                        // A lone leading minus is removed entirely, and text ending in "sqrt"
                        // clears the whole input. A trailing "^" is dropped together with the
                        // deleted character.
                        if (str.equals("-")) {
                            str = "";
                        } else if (str.endsWith("sqrt")) {
                            str = "";
                        } else if (str.endsWith("^")) {
                            str = str.substring(0, str.length() - 1);
                        }

                        txtInput.setText(str);
                    }
                    break;
                case R.id.dot:
                    // Only one point is allowed per number; on an empty input the key writes "0."
                    // so the number never starts with a bare point.
                    if (count == 0) {
                        if (txtInput.length() == 0) {
                            String val = "0" + ".";
                            txtInput.setText(val);
                            count++;
                            mComposing.append(val);
                        } else {
                            txtInput.setText(txtInput.getText().toString() + ".");
                            count++;
                            mComposing.append(".");
                        }
                    } else {
                        return;
                    }
                    break;
                case R.id.num0:
                    // A digit pressed while a result is showing clears the output and replaces the
                    // input, so a new calculation starts; otherwise the digit is appended.
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("0");
                    }else{
                        txtInput.setText(txtInput.getText() + "0");
                        mComposing.append("0");
                    }
                    break;

                case R.id.num1:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("1");
                    }else{
                        txtInput.setText(txtInput.getText() + "1");
                        mComposing.append("1");
                    }
                    break;

                case R.id.num2:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("2");
                    }else{
                        txtInput.setText(txtInput.getText() + "2");
                        mComposing.append("2");
                    }
                    break;

                case R.id.num3:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("3");
                    }else{
                        txtInput.setText(txtInput.getText() + "3");
                        mComposing.append("3");
                    }
                    break;

                case R.id.num4:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("4");
                    }else{
                        txtInput.setText(txtInput.getText() + "4");
                        mComposing.append("4");
                    }
                    break;

                case R.id.num5:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("5");
                    }else{
                        txtInput.setText(txtInput.getText() + "5");
                        mComposing.append("5");
                    }
                    break;

                case R.id.num6:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("6");
                    }else{
                        txtInput.setText(txtInput.getText() + "6");
                        mComposing.append("6");
                    }
                    break;

                case R.id.num7:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("7");
                    }else{
                        txtInput.setText(txtInput.getText() + "7");
                        mComposing.append("7");
                    }

                    break;
                case R.id.num8:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("8");
                    }else{
                        txtInput.setText(txtInput.getText() + "8");
                        mComposing.append("8");
                    }

                    break;
                case R.id.num9:
                    if(isAnothertime){
                        txtOutput.setText("");
                        isAnothertime = false;
                        txtInput.setText("9");
                    }else{
                        txtInput.setText(txtInput.getText() + "9");
                        mComposing.append("9");
                    }

                    break;
                default:
                    return;
            }



            // Keeps the newest part of the expression visible after each key that breaks out of
            // the switch.
            if (txtInput != null && scroller != null)
                scroller.smoothScrollBy(0, scroller.getHeight());
        } catch (Exception ignore) {
        }
    }

    /**
     * A pending result in the output replaces the input before the operator, then is cleared.
     * With both input and output empty, nothing is written, so an expression never starts with an
     * operator here. Resetting count and the sign flag readies them for the next number.
     */
    private void operationClicked(String val) {
        try {
            posnegFlag = false;
            // A pending result takes the place of the input, e.g. output "12" with "*" gives input
            // "12*".
            if (txtOutput.length() != 0) {
                String value = txtOutput.getText().toString();
                txtInput.setText(value + val);
                txtOutput.setText("");
                count = 0;
            } else {
                String input = txtInput.getText().toString();
                if (input.length() > 0) {
                    txtInput.setText(input + val);
                    count = 0;
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Opens the themed calculator with FLAG_ACTIVITY_NEW_TASK; the View argument is not read.
     */
    public void showFancyTheme(View view) {
        startActivity(new Intent(this, FancyThemeCalculator.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the history list in the same way; picking an entry there can come back through the
     * HistoryModel extra read in onCreate.
     */
    public void showHistory(View view) {
        startActivity(new Intent(this, HistoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * Requires adView to have been created and attached in onCreate; the request is sized to the
     * screen width first.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent pixels, which the adaptive
     * banner API takes. For example, 1080 px at density 2.75 gives (int) 392.7 = 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



    /**
     * Returns the largest of four ints. The posneg key uses it to choose the rightmost operator
     * position, with -1 for operators that are absent. For example, max(1, 3, -1, -1) = 3.
     */
    public static int max(int a, int b, int c, int d) {
        if ((a == b) && (a == c) && (a == d)) {
            return a; // all equal
        } else if (b > a) {
            a = b;
        } // compare b to a
        if (c > a) {
            a = c;
        } // comparing c to a
        if (d > a) {
            a = d;
        } // comparing d to a
        return a;
    }

    /**
     * Item decoration that spaces list items evenly. Each item gets the space on its left, right
     * and bottom, and only the first item also gets it on top, so the gap between neighbours stays
     * one space wide. With a space of 8, that is 8 above the first item and 8 between each pair.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Only the item at layout position 0 gets top spacing; the others have their top set
            // to 0 explicitly, because the Rect's earlier values are not assumed to be zero.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }

}
