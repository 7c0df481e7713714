/*
 * Runs a scientific calculator screen in which each key press goes through onClick, a switch on
 * the pressed view's id. Keys build an expression as text in Input, and Output shows results. The
 * =, %, trig and factorial keys evaluate text with ExtendedDoubleEvaluator, and some operator keys
 * do too; most of these go through getResult, which turns the double into display text. Fields
 * carry state from one click to the next: count guards the decimal point, expression keeps the
 * last text given to =, isAnothertime marks that a result is showing, and two button tags hold the
 * angle and second-layout modes. The memory keys keep a running value in PreferenceUtils, and most
 * results from = are added to the SQLite history.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.CalculateFactorial;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ExtendedDoubleEvaluator;
import com.renralin.appsol.voicecalculator.utils.HistoryModel;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;
import com.google.android.gms.ads.AdView;

public class ScientificCalculator extends AppCompatActivity {
    /**
     * Is 0 while the number being typed may still take a decimal point. The dot key raises it to
     * 1; operators that go through operationClicked, =, %, clear, and deleting a '.' set it back
     * to 0.
     */
    private int count = 0;
    /**
     * Holds the text last given to = or %. When = is pressed with Input empty, this text is
     * evaluated again. A failed evaluation in either handler resets it to "".
     */
    private String expression = "";
    /**
     * Scratch copy of Input's text, taken by whichever handler needs it.
     */
    private String text = "";
    /**
     * Holds the last double from the evaluator; the = and % handlers and getResult each overwrite
     * it.
     */
    private Double result = 0d;
    /**
     * Copies of the toggle and mode button tags, reloaded at the top of every onClick; the tags,
     * not these fields, keep the modes between clicks. Tag 1 means the first layout and degree
     * input converted to radians, while tag 2 means the inverse layout and input passed through
     * unconverted.
     */
    private int toggleMode = 1;
    private int angleMode = 1;
    private TextView Input, Output;
    private Button mode, toggle, sin, cos, tan, sinh, cosh, tenX;
    private PreferenceUtils utils;
    private AdView adView = null;
    /**
     * Set true after = or %, and after a failed getResult. The next digit or pi then clears both
     * fields, while the next + - * / clears only Input so that the shown result can be carried on.
     */
    private boolean isAnothertime = false;

    /**
     * Scratch builder that each handler using it creates anew.
     */
    private StringBuilder sb;
    public ScientificCalculator() {
        expression="";
        sb = new StringBuilder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scientific_calculator);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title and the up arrow are set only when the toolbar has become the action bar.
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tab_scientific_calculator));
        }
        // Preferences store that holds the memory value used by MR, M+, M- and MC.
        utils = PreferenceUtils.getInstance(ScientificCalculator.this);
        try {
            // The interstitial is requested only when a network connection is available and the
            // IAP flag in preferences is false. Any exception here is swallowed, so the screen
            // still finishes loading.
            if (Constants.isNetworkConnectionAvailable(ScientificCalculator.this) && !PreferenceUtils.getInstance(ScientificCalculator.this).getBoolanValue(Constants.IAP, false)) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ((CalculatorApp) getApplicationContext()).showIntersitial(ScientificCalculator.this);
                    }
                });
                thread.run();
            }
        } catch (Exception e) {

        }
        Input = findViewById(R.id.txtInput);
        Output = findViewById(R.id.txtOutput);
        mode = findViewById(R.id.rad);
        toggle = findViewById(R.id.secondLayout);
        sin = findViewById(R.id.sin);
        cos = findViewById(R.id.cos);
        tan = findViewById(R.id.tan);
        sinh = findViewById(R.id.sinh);
        cosh = findViewById(R.id.cosh);
        tenX = findViewById(R.id.tenX);

        // Both tags start at 1. onClick casts them to Integer at the start of every click, so they
        // must be set before any key can be pressed.
        mode.setTag(1);
        toggle.setTag(1);

        // Scrolling movement lets long expressions and results scroll inside their TextViews.
        Input.setVerticalScrollBarEnabled(true);
        Input.setMovementMethod(new ScrollingMovementMethod());
        Output.setVerticalScrollBarEnabled(true);
        Output.setMovementMethod(new ScrollingMovementMethod());

        // When the screen is opened with a saved HistoryModel extra, its expression and result are
        // restored, with any '=' removed from the result. isAnothertime stays false, so digits
        // typed next extend the restored expression.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().get(Constants.HistoryModel)!=null){
                HistoryModel historyModel = (HistoryModel) getIntent().getExtras().get(Constants.HistoryModel);
                if(historyModel!=null){
                    Input.setText(historyModel.get_expression());
                    Output.setText(historyModel.get_result().replace("=", ""));
                }
            }
        }
    }


    /**
     * Dispatches each key by view id. The first switch handles every key except backspace, which
     * the second switch handles. Each handler catches its own exceptions, most of them silently,
     * so a failing key shows no error unless the handler sets one itself.
     */
    public void onClick(View v) {
        // The modes are read from the tags on every click. The rad and second-layout handlers
        // below flip the tags and decide the new value from the old one read here.
        toggleMode = (Integer) toggle.getTag();
        angleMode = (Integer) mode.getTag();
        String temp;
        switch (v.getId()) {
            case R.id.rad:
                try {
                    // Tag 1 becomes 2 with the label "Deg", and tag 2 becomes 1 with the label
                    // "Rad". The trig keys read the new tag on their next click.
                    if (angleMode == 1) {
                        mode.setTag(2);
                        mode.setText("Deg");
                    } else {
                        mode.setTag(1);
                        mode.setText("Rad");
                    }
                } catch (Exception e) {

                }

                break;
            // The digit keys share one pattern. If a result is showing, both fields are cleared
            // first so the digit starts a fresh expression; otherwise the digit is appended. After
            // "2+3" and = show 5, pressing 7 leaves Input as "7" and Output empty. Digits do not
            // change count.
            case R.id.num7:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb=new StringBuilder();
                    sb.append(Input.getText().toString()).append("7");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }

                break;
            case R.id.num8:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb=new StringBuilder();
                    sb.append(Input.getText().toString()).append("8");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }

                break;
            case R.id.num9:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb=new StringBuilder();
                    sb.append(Input.getText().toString()).append("9");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }

                break;
            case R.id.num4:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb=new StringBuilder();
                    sb.append(Input.getText().toString()).append("4");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }
                break;
            case R.id.num5:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("5");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }
                break;
            case R.id.num6:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("6");
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }
                break;
            case R.id.num1:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("1");
                    Input.setText(sb.toString());
                } catch (Exception ex) {

                }

                break;
            case R.id.num2:
                try {

                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("2");
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }
                break;
            case R.id.num3:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("3");
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }
                break;
            case R.id.num0:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }

                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("0");
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }

                break;
            // Follows the digit pattern but appends the two letters "pi" with no operator, so "2"
            // becomes "2pi".
            case R.id.pie:
                try {
                    if(isAnothertime){
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("pi");
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }
                break;


            // Allows only one '.' per number, because count blocks a second one: after "1.5", the
            // dot does nothing until an operator resets count. Empty Input gets "0." so the number
            // has a leading zero.
            case R.id.dot:
                try {
                    if (count == 0) {
                        if (Input.length() == 0) {
                            Input.setText("0.");
                            count++;
                        } else {
                            Input.setText(Input.getText().toString() + ".");
                            count++;
                        }
                    }
                } catch (Exception ex) {

                }

                break;

            // Clears both fields and the state of the number being typed. The memory value in
            // preferences is kept.
            case R.id.clear:
                try {
                    Input.setText("");
                    Output.setText("");
                    count = 0;
                    expression = "";
                    isAnothertime = false;
                } catch (Exception ex) {

                }

                break;

            // Flips the sign of the whole Input by adding or removing one leading '-': "3+4"
            // becomes "-3+4", and "-3+4" becomes "3+4". Empty Input is left alone.
            case R.id.posneg:
                try {
                    if (Input.length() != 0) {
                        String temp1 = Input.getText().toString();
                        if (temp1.toCharArray()[0] == '-') {
                            StringBuilder stringBuilder = new StringBuilder(temp1);
                            stringBuilder.deleteCharAt(0);
                            Input.setText(stringBuilder.toString());
                        } else {
                            Input.setText("-" + temp1);
                        }
                    }
                } catch (Exception ex) {

                }

                break;

            case R.id.openBracket:
                try {
                    if (Input.length() > 0) {
                        // After a digit or ')', a '*' is inserted, so "2" becomes "2*(" and "(1)"
                        // becomes "(1)*(". After anything else, such as "2+", the bracket is
                        // appended on its own.
                        char previous_char = Input.getText().toString().charAt(Input.getText().toString().length() - 1);
                        if ((previous_char >= '0' && previous_char <= '9') || Input.getText().toString().charAt(Input.getText().toString().length() - 1) == ')') {
                            Input.setText(Input.getText() + "*(");
                        } else {
                            Input.setText(Input.getText() + "(");
                        }
                    } else {
                        Input.setText(Input.getText() + "(");

                    }
                } catch (Exception ex) {

                }
                break;

            case R.id.closeBracket:
                try {
                    // The bracket is appended without checking balance. The = key later adds any
                    // ')' still missing but does not remove extra ones.
                    if (Input.getText().toString().length() != 0) {
                        Input.setText(Input.getText() + ")");
                    }
                } catch (Exception ex) {

                }

                break;
            case R.id.mr:
                try {
                    // Appends the stored memory string to Input as typed text, so a stored "3.5"
                    // after "2+" gives "2+3.5". If nothing has been stored, the "" default adds
                    // nothing.
                    sb=new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append(utils.getStringValue(Constants.MEMORY,""));
                    Input.setText(sb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case R.id.mPlus:

                try {
                    // M+ acts only when Output shows something, so it adds the last result, not
                    // the number being typed.
                    if (Output.getText().toString().length() > 0) {
                        try {
                            // Memory is kept as a string and defaults to "0". If it or Output
                            // holds a '.', the sum is done in float ("1.5" + "2" is "3.5").
                            // Otherwise both are parsed as int ("3" + "4" is "7").
                            String prev = utils.getStringValue(Constants.MEMORY, "0");

                            if (prev.contains(".") || Output.getText().toString().contains(".")) {
                                float f1 = Float.parseFloat(prev);
                                float f2 = Float.parseFloat(Output.getText().toString());

                                f1 = f1 + f2;
                                String result = String.valueOf(f1);
                                utils.setValue(Constants.MEMORY, result);
                            } else {
                                int i1 = Integer.parseInt(prev);
                                int i2 = Integer.parseInt(Output.getText().toString());

                                i1 = i1 + i2;
                                String result = String.valueOf(i1);
                                utils.setValue(Constants.MEMORY, result);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {

                }


                break;

            case R.id.mMinus:

                try {
                    if (Output.getText().toString().length() > 0) {
                        // Uses the same int-or-float rule as M+ but subtracts Output from memory:
                        // memory "10" minus Output "4" stores "6". There is no inner catch, so a
                        // parse failure goes to the outer catch and memory stays unchanged.
                        String prev = utils.getStringValue(Constants.MEMORY, "0");

                        if (prev.contains(".") || Output.getText().toString().contains(".")) {
                            float f1 = Float.parseFloat(prev);
                            float f2 = Float.parseFloat(Output.getText().toString());

                            f1 = f1 - f2;
                            String result = String.valueOf(f1);
                            utils.setValue(Constants.MEMORY, result);
                        } else {
                            int i1 = Integer.parseInt(prev);
                            int i2 = Integer.parseInt(Output.getText().toString());

                            i1 = i1 - i2;
                            String result = String.valueOf(i1);
                            utils.setValue(Constants.MEMORY, result);
                        }
                    }
                } catch (Exception ex) {

                }
                break;

            case R.id.mc:
                try {
                    // Stores "0" rather than removing the value, so a later M+ parses it as an int
                    // and MR appends "0".
                    utils.setValue(Constants.MEMORY, "0");
                } catch (Exception ex) {

                }

                break;

            case R.id.equal:

                try {
                    // isAnothertime and count are set before anything can fail or return, so the
                    // next digit starts fresh even after an invalid expression.
                    isAnothertime = true;
                    count = 0;
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        // Only the typed text is evaluated; a result still in Output is not part
                        // of it. With Input empty, expression keeps its last value, so pressing =
                        // again evaluates it again.
                        expression = text;
                    }

                    // log₁₀ is worked out here, not by the evaluator. The text before the first
                    // "log₁₀" is kept, and the rest has all brackets removed and must parse as a
                    // single number. "2*log₁₀(100)" becomes "2*" plus "2.0", which getResult shows
                    // as "4". A tail such as "(10+5)" fails to parse, and the outer catch swallows
                    // the error, leaving both fields unchanged.
                    if (expression.contains("log₁₀")) {
                        temp = expression.split("log₁₀")[0];
                        String temp2 = String.valueOf(Math.log10(Double.parseDouble(expression.split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", ""))));
                        temp += temp2;
                        String result = getResult(temp);
                        // The history records the rewritten text rather than the typed one. Input
                        // is then cleared, so pressing = again re-runs this branch on expression,
                        // which still holds the log₁₀ text.
                        SQLiteManager.getInstance(this).addHistory(new HistoryModel(3,temp,result));
                        Output.setText(result);
                        Input.setText("");
                        return;
                    } else if (Input.getText().toString().contains("EE")) {
                        temp = Input.getText().toString().replace("EE", "*10^");
                        Output.setText(getResult(temp));
                        // History is saved with whatever getResult returned, including "Invalid
                        // Expression".
                        SQLiteManager.getInstance(ScientificCalculator.this).addHistory(new HistoryModel(3,temp,Output.getText().toString()));
                        Input.setText("");
                        return;
                    }

                    Output.setText("");
                    // An empty expression, either because nothing was typed or because it was
                    // reset after a failure, is evaluated as "0.0" and shown as "0".
                    if (expression.length() == 0) {
                        expression = "0.0";
                    }

                    // "(2+(3" has two '(' and no ')', so two ')' are appended and Input shows
                    // "(2+(3))" before evaluation. Extra ')' are left for the evaluator to reject.
                    int left=0,right=0;

                    try {
                        for(int i=0;i<expression.length();i++){
                            if(expression.charAt(i)=='(')
                                left++;
                            else if(expression.charAt(i)==')')
                                right++;
                        }

                        // close any brackets still left open
                        if(left>right){
                            StringBuilder expressionBuilder= new StringBuilder();
                            expressionBuilder.append(expression);
                            for (int i = 0; i < left - right; i++)
                                expressionBuilder.append(")");
                            expression = expressionBuilder.toString();
                            Input.setText(expression);

                        }

                        result = new ExtendedDoubleEvaluator().evaluate(expression);
                        // These are the same two special values that getResult handles, checked
                        // inline here so that history can be written. The first is saved as "0.0";
                        // the "infinity" case writes no history.
                        if (String.valueOf(result).equals("6.123233995736766E-17")) {
                            result = 0.0;
                            Output.setText(result + "");
                            SQLiteManager.getInstance(this).addHistory(new HistoryModel(3,expression,Output.getText().toString()));
                        } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                            Output.setText("infinity");
                        } else {
                            // A trailing ".0" is trimmed, so "6.0" shows as "6". "2.05" and
                            // "1.0E10" keep their text because they do not end in ".0".
                            String str = result.toString();
                            if (str.length() > 0 && str.contains(".0"))
                                if (str.substring(str.length() - 2).equalsIgnoreCase(".0"))
                                    str = str.substring(0, str.length() - 2);
                            Output.setText(str);
                            SQLiteManager.getInstance(this).addHistory(new HistoryModel(3,expression,Output.getText().toString()));

                        }
                    } catch (Exception ex) {
                        // Input and expression are both cleared, so a following = with empty Input
                        // evaluates "0.0" and shows "0".
                        Output.setText("Invalid Expression");
                        Input.setText("");
                        expression = "";
                        ex.printStackTrace();
                    }

                } catch (Exception ex) {

                }

                break;

            // After a result, Input is cleared but Output is kept, so operationClicked carries the
            // result on: after "2+3" and = show 5, pressing + gives Input "5+". With more than one
            // character typed, a pending log₁₀ or EE expression is evaluated at once into Output
            // and Input is cleared. Otherwise a trailing operator is replaced, so "5*" becomes
            // "5+".
            case R.id.plus:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1) {
                        // The log₁₀ and EE shortcuts show their value without saving history and
                        // without appending the pressed operator. Pressing an operator again then
                        // finds Input empty and moves the value from Output into Input through
                        // operationClicked.
                        if (Input.getText().toString().contains("log₁₀")) {
                            String result = getResult((Input.getText().toString().split("log₁₀")[0] + String.valueOf(Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")))
                            )));

                            Output.setText(result);
                            Input.setText("");
                            return;
                        } else if (Input.getText().toString().contains("EE")) {
                            temp = Input.getText().toString().replace("EE", "*10^");
                            Output.setText(getResult(temp));
                            Input.setText("");

                            return;
                        }

                        char c = Input.getText().charAt(Input.getText().length() - 1);
                        // Replacing the operator does not reset count, but count was already reset
                        // when that operator was first added.
                        if (c == '+' || c == '-' || c == '*' || c == '/') {
                            String newStr = Input.getText().toString().substring(0, (Input.getText().length() - 1)) + "+";
                            Input.setText(newStr);
                        } else {
                            operationClicked("+");
                        }
                    } else {
                        operationClicked("+");
                    }
                } catch (Exception e) {
                }
                break;
            // This branch and the / and − branches below repeat the + logic, each with its own
            // operator.
            case R.id.multiply:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1) {
                        if (Input.getText().toString().contains("log₁₀")) {
                            String result = getResult((Input.getText().toString().split("log₁₀")[0] + String.valueOf(Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")))
                            )));
                            Output.setText(result);
                            Input.setText("");
                            return;
                        } else if (Input.getText().toString().contains("EE")) {
                            temp = Input.getText().toString().replace("EE", "*10^");
                            Output.setText(getResult(temp));
                            Input.setText("");

                            return;
                        }

                        char c = Input.getText().charAt(Input.getText().length() - 1);
                        if (c == '+' || c == '-' || c == '*' || c == '/') {
                            String newStr = Input.getText().toString().substring(0, (Input.getText().length() - 1)) + "*";
                            Input.setText(newStr);
                        } else {
                            operationClicked("*");
                        }
                    } else {
                        operationClicked("*");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.divide:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1) {
                        if (Input.getText().toString().contains("log₁₀")) {
                            String result = getResult((Input.getText().toString().split("log₁₀")[0] + String.valueOf(Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")))
                            )));
                            Output.setText(result);
                            Input.setText("");
                            return;
                        } else if (Input.getText().toString().contains("EE")) {
                            temp = Input.getText().toString().replace("EE", "*10^");
                            Output.setText(getResult(temp));
                            Input.setText("");

                            return;
                        }

                        char c = Input.getText().charAt(Input.getText().length() - 1);
                        if (c == '+' || c == '-' || c == '*' || c == '/') {
                            String newStr = Input.getText().toString().substring(0, (Input.getText().length() - 1)) + "/";
                            Input.setText(newStr);
                        } else {
                            operationClicked("/");
                        }
                    } else {
                        operationClicked("/");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.minus:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1) {
                        if (Input.getText().toString().contains("log₁₀")) {
                            String result = getResult((Input.getText().toString().split("log₁₀")[0] + String.valueOf(Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", ""))))));
                            Output.setText(result);
                            Input.setText("");
                            return;
                        } else if (Input.getText().toString().contains("EE")) {
                            temp = Input.getText().toString().replace("EE", "*10^");
                            Output.setText(getResult(temp));
                            Input.setText("");

                            return;
                        }

                        char c = Input.getText().charAt(Input.getText().length() - 1);
                        if (c == '+' || c == '-' || c == '*' || c == '/') {
                            String newStr = Input.getText().toString().substring(0, (Input.getText().length() - 1)) + "-";
                            Input.setText(newStr);
                        } else {
                            operationClicked("-");
                        }
                    } else {
                        operationClicked("-");
                    }
                } catch (Exception e) {
                }
                break;
            // The second layout swaps the sin, cos and tan labels to their inverse forms and 10ˣ
            // to 2ˣ. The trig and tenX handlers read the tag, not the labels, to choose what to
            // do. Switching back also resets the sinh and cosh labels.
            case R.id.secondLayout:
                try {
                    if (toggleMode == 1) {
                        toggle.setTag(2);
                        sin.setText("sin\u207B\u00B9");
                        cos.setText("cos\u207B\u00B9");
                        tan.setText("tan\u207B\u00B9");
                        tenX.setText("2\u02E3");

                    } else {
                        toggle.setTag(1);
                        sin.setText("sin");
                        cos.setText("cos");
                        tan.setText("tan");
                        sinh.setText("sinh");
                        cosh.setText("cosh");
                        tenX.setText("10\u02E3");

                    }

                } catch (Exception ex) {

                }
                break;
            // With empty Input, the constant is shown in both fields. After a digit or ')', "*"
            // and the constant are appended and evaluated at once: "2" becomes
            // "2*2.718281828459045", with Output about 5.4366. After anything else sb stays empty,
            // so Output is cleared and Input is kept.
            case R.id.e:
                try {
                    Double e = Math.E;
                    if (Input.getText().length() == 0) {
                        Input.setText(e.toString());
                        Output.setText(e.toString());
                    } else {
                        char c = Input.getText().toString().charAt((Input.getText().toString().length()) - 1);
                        sb = new StringBuilder();
                        if ((c >= '0' && c <= '9') || c == ')') {
                            sb.append(Input.getText()).append("*").append(e);
                            temp = getResult(sb.toString());
                            Input.setText(sb);
                            sb.setLength(0);
                            sb.append(temp);
                        }
                        Output.setText(sb);
                    }
                } catch (Exception ex) {

                }
                break;

            // Uses the current input as the exponent: "2" becomes "e^2". Empty input gives "e^".
            case R.id.exponent:
                try {
                    String inp = Input.getText().toString();
                    sb = new StringBuilder();
                    sb.append("e^").append(inp);
                    Input.setText(sb.toString());
                } catch (Exception e) {

                }
                break;

            case R.id.sin:
                try {
                    // Trig keys act only on non-empty Input and put their value in Output, leaving
                    // Input as typed. With tag 1, the whole input is first evaluated and converted
                    // from degrees, so "90" becomes sin(1.5707963267948966) and shows "1". The
                    // inverse function gets the raw text under the name asind. With tag 2, the
                    // text goes unchanged inside sin( ) or asin( ).
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        double angle;
                        if (angleMode == 1) {
                            // An evaluator failure here throws past getResult to the outer catch,
                            // so Output keeps its old value instead of showing "Invalid
                            // Expression".
                            angle = Math.toRadians(new ExtendedDoubleEvaluator().evaluate(text));
                            if (toggleMode == 1) {
                                temp = getResult("sin(" + angle + ")");
                                Output.setText(temp);
                            } else {
                                temp = getResult("asind(" + text + ")");
                                Output.setText(temp);
                            }
                        } else {
                            if (toggleMode == 1) {
                                temp = getResult("sin(" + text + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("asin(" + text + ")");
                                Output.setText(temp);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.cos:
                try {
                    // Follows the same structure as sin, with cos, acosd and acos. At tag 1, "90"
                    // produces the cos value that getResult shows as "0.0".
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double angle = Math.toRadians(new ExtendedDoubleEvaluator().evaluate(text));
                            if (toggleMode == 1) {
                                temp = getResult("cos(" + angle + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("acosd(" + text + ")");
                                Output.setText(temp);
                            }
                        } else {
                            if (toggleMode == 1) {
                                temp = getResult("cos(" + text + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("acos(" + text + ")");
                                Output.setText(temp);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.tan:
                try {
                    // Follows the same structure as sin, with tan, atand and atan. At tag 1, "90"
                    // produces the value that getResult shows as "infinity".
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double angle = Math.toRadians(new ExtendedDoubleEvaluator().evaluate(text));
                            if (toggleMode == 1) {
                                temp = getResult("tan(" + angle + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("atand(" + text + ")");
                                Output.setText(temp);
                            }
                        } else {
                            if (toggleMode == 1) {
                                temp = getResult("tan(" + text + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("atan(" + text + ")");
                                Output.setText(temp);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            // sinh has no inverse branch, so toggleMode is ignored here. Hyperbolic functions take
            // no angle, so degree mode does not convert the input.
            case R.id.sinh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            // At tag 1 the input is evaluated first and its number is passed in;
                            // at tag 2 the raw text goes in. For a plain number, both tags give
                            // the same result.
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            temp = getResult("sinh(" + value + ")");
                            Output.setText(temp);

                        } else {
                            temp = getResult("sinh(" + text + ")");
                            Output.setText(temp);
                        }
                    }
                } catch (Exception ex) {

                }

                break;
            // Same inverse choice as sin, with the hyperbolic names and no degree conversion.
            case R.id.cosh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            if (toggleMode == 1) {
                                temp = getResult("cosh(" + value + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("acosdh(" + text + ")");
                                Output.setText(temp);
                            }
                        } else {
                            if (toggleMode == 1) {
                                temp = getResult("cosh(" + text + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("acosh(" + text + ")");
                                Output.setText(temp);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            // Same inverse choice as sin, with the hyperbolic names and no degree conversion.
            case R.id.tanh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            if (toggleMode == 1) {
                                temp = getResult("tanh(" + value + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("atandh(" + text + ")");
                                Output.setText(temp);
                            }
                        } else {
                            if (toggleMode == 1) {
                                temp = getResult("tanh(" + text + ")");
                                Output.setText(temp);
                            } else if (toggleMode == 2) {
                                temp = getResult("atanh(" + text + ")");
                                Output.setText(temp);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            // Appends a power-of-ten factor, or of two on the second layout: "3" becomes "3*10^".
            case R.id.tenX:
                try {

                    if (Input.length() == 0) {
                        Input.setText(toggleMode == 1 ? "10^" : "2^");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + (toggleMode == 1 ? "*10^" : "*2^"));
                    }
                } catch (Exception ex) {

                }

                break;
            // Starts a log₁₀ call, inserting '*' after any existing text, so "2" becomes
            // "2*log₁₀(". The bracket is left open; the = and operator keys work out log₁₀
            // themselves instead of passing it to the evaluator.
            case R.id.logTen:
                try {
                    if (Input.length() == 0) {
                        Input.setText("log₁₀(");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + "*log₁₀(");
                    }
                } catch (Exception ex) {

                }
                break;
            // Wraps all of Input as the base, so "2+1" becomes "(2+1)^" and the digits typed next
            // form the exponent.
            case R.id.xY:
                try {

                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^");
                    }
                } catch (Exception ex) {

                }
                break;

            // Leaves the root's degree to be typed next: "8" becomes "(8)^(1/".
            case R.id.yUnderX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^(1/");
                    }
                } catch (Exception ex) {

                }
                break;
            // Wraps the whole Input and closes the bracket at once, so "9" becomes "sqrt(9)". The
            // value appears only after =.
            case R.id.underX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("sqrt(" + text + ")");
                    }
                } catch (Exception ex) {

                }
                break;

            // Evaluates Input and drops any fraction with the int cast, so 4.7 is taken as 4. The
            // entries of fact are printed from the highest index down, with getRes() as their
            // count. Output gets the text and Input keeps what was typed.
            case R.id.xFact:
                try {
                    String str;
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        int[] fact = null;
                        try {
                            CalculateFactorial cf = new CalculateFactorial();
                            double factNum = new ExtendedDoubleEvaluator().evaluate(text);
                            fact = cf.factorial((int) factNum);
                            int resCount = cf.getRes();
                            str = "";
                            // long results are shown as the 20 leading digits in scientific notation
                            if (resCount > 20) {
                                // Takes indices resCount-1 down to resCount-20, which is twenty
                                // entries, with '.' after the first, and uses resCount-1 as the
                                // exponent. For 25 entries, the text is the first digit, '.',
                                // nineteen more digits, then "E24".
                                int range = 19;
                                int index = resCount - 1;
                                int val = index;
                                while (index >= resCount - range - 1) {
                                    if (index == resCount - 2)
                                        str += ".";
                                    str += fact[index];
                                    index--;
                                }
                                str += "E" + val;
                            } else {
                                for (int i = resCount - 1; i >= 0; i--)
                                    str += fact[i];
                            }
                             Output.setText(str);
                        } catch (Exception e) {
                            // An ArrayIndexOutOfBoundsException, detected by its name in the
                            // exception text, shows "Result too big!". Any other failure, such as
                            // an evaluator error, shows "Invalid!!".
                            if(e.toString().contains("ArrayIndexOutOfBoundsException"))
                                Output.setText("Result too big!");
                            else
                                Output.setText("Invalid!!");
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {

                }
                break;
            // Wraps the whole Input as the base in the same way as xʸ, so "2+1" becomes "(2+1)^3".
            // The square key below does the same with ^2.
            case R.id.xCube:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^3");
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.xSquare:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^2");
                    }
                } catch (Exception ex) {

                }
                break;
            // Works like the sqrt key, wrapping the whole Input in cbrt( ).
            case R.id.threeUnderX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("cbrt(" + text + ")");
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.ln:
                try {
                    // Follows the log₁₀ pattern, but the result is left to the evaluator: "2"
                    // becomes "2*ln(", and = closes the open bracket.
                    if (Input.length() == 0) {
                        Input.setText("ln(");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + "*ln(");
                    }
                } catch (Exception ex) {

                }
                break;

            case R.id.rand:
                try {
                    // Replaces all of Input with a value from Math.random, which lies in [0, 1).
                    // Output is not touched.
                    Input.setText(String.valueOf(Math.random()));
                } catch (Exception ex) {

                }

                break;
            case R.id.ee:
                try {
                    // Marks an exponent: "5" becomes "5EE". After typing "3", the = and operator
                    // keys rewrite "EE" as "*10^". Empty Input gets nothing.
                    if (Input.length() > 0) {
                        Input.setText(Input.getText().toString() + "EE");
                    }
                } catch (Exception ex) {

                }
                break;

            case R.id.oneOverX:
                try {

                    // Leaves the bracket open for = to close: "4" becomes "1/(4", which is
                    // evaluated as "1/(4)" and shown as "0.25". Empty Input gives "1/(".
                    sb = new StringBuilder();
                    sb.append("1/(").append(Input.getText().toString());
                    Input.setText(sb.toString());
                } catch (Exception e) {

                }
                break;

            // Sets isAnothertime, and resets count for the next number, before any check, so both
            // hold even when empty input returns early. One trailing operator is dropped, then the
            // value is divided by 100 in float: "50+" becomes "50", shown as 0.5.
            case R.id.percent:
                try {
                    isAnothertime= true;
                    count = 0;
                    expression = Input.getText().toString();
                    if (expression.equalsIgnoreCase(""))
                        return;

                    else {
                        if (expression.length() > 1) {
                            char c = expression.charAt((expression.length()) - 1);
                            if (c == '+' || c == '-' || c == '*' || c == '/') {
                                expression = expression.substring(0, (expression.length() - 1));
                                Input.setText(expression);
                            }
                        }
                         result = new ExtendedDoubleEvaluator().evaluate(expression);
                        String str = result.toString();
                        if (str.length() > 0 && str.contains(".0"))
                            if (str.substring(str.length() - 2).equalsIgnoreCase(".0"))
                                str = str.substring(0, str.length() - 2);
                        Output.setText(String.valueOf(Float.parseFloat(str) / 100));
                    }
                } catch (Exception e) {
                    // Any failure, including text that Float.parseFloat rejects, clears Input and
                    // expression and shows "Invalid Expression". isAnothertime was already set to
                    // true.
                    Input.setText("");
                    expression = "";
                    Output.setText("Invalid Expression");
                    e.printStackTrace();
                }
                break;


        }


        // Backspace is handled in this second switch, after the first one, which has no case for
        // its id.
        switch (v.getId()) {
            case R.id.txtClear: {
                try {
                    text = Input.getText().toString();
                    // Removes one character, or a whole bracketed group when the text ends in ')'.
                    // Removing a '.' resets count so a point can be typed again.
                    if (text.length() > 0) {
                        int len = text.length();
                        String shortText = null;
                        if (text.endsWith(".")) {
                            count = 0;
                        }
                        shortText = text.substring(0, (len - 1));
                        int length = 0;
                        // a closing bracket removes the whole bracketed group
                        if (text.endsWith(")")) {
                            // Scans left from the character before the final ')', counting
                            // nesting, until the matching '(' is found, then cuts just before it:
                            // "2*(3+4)" becomes "2*". A '.' passed inside the group also resets
                            // count. If no match is found, the cut drops two characters, so "12)"
                            // becomes "1".
                            char[] shortString = text.toCharArray();
                            length = shortString.length - 2;
                            int openCount = 1;
                            for (int i = shortString.length - 2; i >= 0; i--) {
                                if (shortString[i] == ')') {
                                    openCount = openCount + 1;
                                } else if (shortString[i] == '(') {
                                    openCount = openCount - 1;
                                } else if (shortString[i] == '.') {
                                    count = 0;
                                }
                                if (openCount == 0) {
                                    length = i;
                                    break;
                                }
                            }
                            shortText = text.substring(0, length);
                        }
                        // Runs on the cut text. A lone "-" is cleared. A text ending in one of the
                        // listed function names empties all of Input, so "2*sqrt(9)" becomes "". A
                        // trailing '^' or '/' is also dropped, so "2^3" becomes "2", and a
                        // trailing "pi" goes too, so "2pi5" becomes "2".
                        if (shortText.equals("-")) {
                            shortText = "";
                        } else if (shortText.endsWith("sqrt") || shortText.endsWith("log") || shortText.endsWith("ln")
                                || shortText.endsWith("sin") || shortText.endsWith("asin") || shortText.endsWith("asind")
                                || shortText.endsWith("sinh") || shortText.endsWith("cos") || shortText.endsWith("acos")
                                || shortText.endsWith("acosd") || shortText.endsWith("cosh") || shortText.endsWith("tan")
                                || shortText.endsWith("atan") || shortText.endsWith("atand") || shortText.endsWith("tanh")
                                || shortText.endsWith("cbrt")) {
                            shortText = "";
                        } else if (shortText.endsWith("^") || shortText.endsWith("/")) {
                            shortText = shortText.substring(0, shortText.length() - 1);
                        } else if (shortText.endsWith("pi") || shortText.endsWith("e^")) {
                            shortText = shortText.substring(0, shortText.length() - 2);
                        }
                        Input.setText(shortText);
                    }

                } catch (Exception e) {


                }
                break;
            }
        }
    }

    /**
     * Moves a pending result from Output into Input ahead of the operator, in place of what Input
     * held: Output "12" gives "12+". Resets count so the new number may take a decimal point. With
     * both fields empty, the operator is dropped.
     */
    private void operationClicked(String val) {
        try {
            // Output takes priority even when Input holds newer text. If the factorial key has
            // shown a result for Input "5", pressing + puts that result, not "5", before the '+'.
            if (Output.length() != 0) {
                String prev_val = Output.getText().toString();
                Input.setText(prev_val + val);
                Output.setText("");
                count = 0;
            } else {
                String inp = Input.getText().toString();

                // Output is empty here, so the operator goes after the typed text: "7" becomes
                // "7*".
                if (inp.length() > 0) {
                    Input.setText(inp + val);
                    count = 0;
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Evaluates an expression to display text. Any exception clears Input, marks the next digit
     * to start afresh and returns "Invalid Expression" for the caller to show. The cos(90°) case
     * returns "0.0" without trimming, and other values lose a trailing ".0", so "6.0" becomes "6".
     */
    public String getResult(String expression) {
        try {
            // Overwrites the shared result field that the = and % handlers also write.
            result = new ExtendedDoubleEvaluator().evaluate(expression);
            // floating point remainders of cos(90°) and tan(90°)
            if (String.valueOf(result).equals("6.123233995736766E-17")) {
                result = 0.0;
                return result.toString();
            } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                return "infinity";
            } else {
                String str = result.toString();
                if (str.length() > 0 && str.contains(".0"))
                    if (str.substring(str.length() - 2).equalsIgnoreCase(".0"))
                        str = str.substring(0, str.length() - 2);
                return str;
            }

        } catch (Exception ex) {
            Input.setText("");
            // As after a failed =, the next digit starts a fresh expression.
            isAnothertime = true;
            ex.printStackTrace();
            return "Invalid Expression";
        }
    }

}
