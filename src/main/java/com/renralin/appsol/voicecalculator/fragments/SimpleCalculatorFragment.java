/*
 * Runs a button-driven calculator screen. onCreateView inflates the keypad, shows a banner ad only
 * when the network is up and the purchase preference is false, and restores an expression and
 * result passed in as a HistoryModel argument. It then routes every key to onClick. onClick edits
 * the expression text in txtInput and keeps the fields count, posnegFlag, isAnothertime and
 * mComposing in step with that text. The equal and percent keys evaluate the text with
 * ExtendedDoubleEvaluator and show the value in txtOutput; equal also writes a history row through
 * SQLiteManager. Operator keys go through operationClicked, which lets the next calculation
 * continue from a result still on screen.
 */
package com.renralin.appsol.voicecalculator.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.activities.FancyThemeCalculator;
import com.renralin.appsol.voicecalculator.activities.HistoryActivity;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ExtendedDoubleEvaluator;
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

public class SimpleCalculatorFragment extends Fragment {

    /**
     * txtInput holds the expression being typed, and txtOutput holds the last result or is empty.
     * operationClicked and the posneg key test whether txtOutput is non-empty to decide whether to
     * continue from that result.
     */
    private TextView txtInput, txtOutput;
    /**
     * This field is 0 while the current number has no decimal point and non-zero after one was
     * typed; the dot key only acts when it is 0. Operators, equal, percent and clear reset it, and
     * so does backspace when it removes a '.'.
     */
    private int count = 0;
    /**
     * Collects characters typed since the last operator. Each operator, clear, and backspace
     * outside the after-result state empty it.
     */
    private StringBuilder mComposing = new StringBuilder();
    /**
     * Tells whether the posneg key last added a '-' in front of the current number, so the next
     * press removes it instead. operationClicked resets it to false for each new operand.
     */
    private boolean posnegFlag = false;
    private ScrollView scroller = null;
    private AdView adView = null;
    /**
     * Scratch copy of the input text, used by backspace and the operator-replace branches.
     */
    private String text = "";
    /**
     * The string last handed to the evaluator by equal or percent; it is reset to empty on clear
     * and on evaluation failure.
     */
    private String expression = "";
    private Double result = 0d;
    /**
     * Set to true by equal and percent. While it is set, a digit key replaces the input instead of
     * appending to it and clears txtOutput. An operator key clears the input, so operationClicked
     * rebuilds it from the result in txtOutput.
     */
    private boolean isAnothertime = false;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them, for
     * example after a configuration change.
     */
    public SimpleCalculatorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_simple_calculator, container, false);
        // Any exception during ad setup is caught and ignored here, so the keypad below is still
        // wired up.
        try {
            final FrameLayout adContainerView = view.findViewById(R.id.banner_container);
            // Create an AdView and set the ad unit ID on it.
            if (Constants.isNetworkConnectionAvailable(getActivity()) &&
                    !PreferenceUtils.getInstance(getActivity()).getBoolanValue(Constants.IAP, false)) {
                // The runnable initializes the Mobile Ads SDK, creates a banner AdView inside
                // banner_container, and requests an ad through loadBanner.
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The completion listener is empty, and loadBanner is called right after
                        // initialize without waiting for that callback.
                        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        adView = new AdView(getActivity());
                        adView.setAdUnitId(getString(R.string.admob_banner));
                        adContainerView.addView(adView);
                        loadBanner();
                    }
                });
                thread.run();
            } else {
                // With no network, or with the purchase flag set, the container is set to GONE, so
                // it takes no space in the layout.
                adContainerView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {

        }
        scroller = view.findViewById(R.id.scroller);
        txtInput = view.findViewById(R.id.txtInput);
        txtOutput = view.findViewById(R.id.txtOuput);
        // Lets a long expression scroll inside the TextView instead of being clipped.
        txtInput.setMovementMethod(new ScrollingMovementMethod());
        // Restores a calculation picked from history. Any '=' in the stored result is removed
        // before display, so a stored "=12" shows as "12".
        if (getArguments() != null && getArguments().get(Constants.HistoryModel) != null) {
            HistoryModel historyModel = ((HistoryModel) getArguments().get(Constants.HistoryModel));
            if (historyModel != null) {
                txtInput.setText(historyModel.get_expression());
                txtOutput.setText(historyModel.get_result().replace("=", ""));
            }
        }

        // Posting defers the scroll until after layout, so fullScroll sees the final content
        // height and lands on the bottom.
        scroller.post(new Runnable() {
            public void run() {
                scroller.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // Every keypad button shares onClick, which switches on the view id. History and
        // fancyTheme open other activities instead.
        view.findViewById(R.id.clear).setOnClickListener(this::onClick);
        view.findViewById(R.id.openBracket).setOnClickListener(this::onClick);
        view.findViewById(R.id.closeBracket).setOnClickListener(this::onClick);
        view.findViewById(R.id.dot).setOnClickListener(this::onClick);
        view.findViewById(R.id.posneg).setOnClickListener(this::onClick);
        view.findViewById(R.id.num0).setOnClickListener(this::onClick);
        view.findViewById(R.id.num1).setOnClickListener(this::onClick);
        view.findViewById(R.id.num2).setOnClickListener(this::onClick);
        view.findViewById(R.id.num3).setOnClickListener(this::onClick);
        view.findViewById(R.id.num4).setOnClickListener(this::onClick);
        view.findViewById(R.id.num5).setOnClickListener(this::onClick);
        view.findViewById(R.id.num6).setOnClickListener(this::onClick);
        view.findViewById(R.id.num7).setOnClickListener(this::onClick);
        view.findViewById(R.id.num8).setOnClickListener(this::onClick);
        view.findViewById(R.id.num9).setOnClickListener(this::onClick);
        view.findViewById(R.id.backSpace).setOnClickListener(this::onClick);
        view.findViewById(R.id.percent).setOnClickListener(this::onClick);
        view.findViewById(R.id.plus).setOnClickListener(this::onClick);
        view.findViewById(R.id.minus).setOnClickListener(this::onClick);
        view.findViewById(R.id.multiply).setOnClickListener(this::onClick);
        view.findViewById(R.id.divide).setOnClickListener(this::onClick);
        view.findViewById(R.id.equal).setOnClickListener(this::onClick);
        view.findViewById(R.id.history).setOnClickListener(this::showHistory);
        view.findViewById(R.id.fancyTheme).setOnClickListener(this::showFancyTheme);

        return view;
    }

    /**
     * Handles one key press by editing txtInput and txtOutput and the shared state fields. Any
     * exception is swallowed, so a failing key leaves the views as they were at the point of
     * failure. Keys that reach the end of the switch scroll the view down. Clear, a successful or
     * failed equal, and a refused dot return before that scroll.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backSpace:
                    text = txtInput.getText().toString();
                    if (text.length() > 0) {
                        // Outside the after-result state, the composing buffer is emptied on each
                        // deletion.
                        if (!isAnothertime) {
                            String temp[] = text.split("[-+*/]");
                            mComposing.setLength(0);
                        }
                        // Deleting a '.' lets the current number take a new decimal point.
                        if (text.endsWith(".")) {
                            count = 0;
                        }
                        // By default only the last character goes, so "12+3" becomes "12+".
                        String op = text.substring(0, text.length() - 1);

                        // Remove the whole bracketed group that ends with ')'
                        if (text.endsWith(")")) {
                            // Scans backwards for the '(' that matches the trailing ')'. For
                            // "2*(3+4)" the scan starts at index 5, meets '(' at index 2 where the
                            // counter hits 0, and leaves "2*". For "(1+(2))" the inner ')' raises
                            // the counter to 2, and the outer '(' at index 0 brings it back to 0,
                            // so the input becomes empty.
                            char[] ar = text.toCharArray();
                            int arrSize = ar.length;
                            // The local count shadows the field and counts unmatched ')' starting
                            // from the trailing one. If no matching '(' is found, chr stays at
                            // arrSize - 2, or 0, and the last two characters are dropped.
                            int chr = Math.max(arrSize - 2, 0);
                            int count = 1;

                            for (int i = arrSize - 2; i >= 0; i--) {
                                if (ar[i] == ')') {
                                    count++;
                                } else if (ar[i] == '(') {
                                    count--;
                                } else if (ar[i] == '.') {
                                    // A '.' inside the group being removed resets the decimal
                                    // guard held in the field, not the local counter.
                                    this.count = 0;
                                }

                                if (count == 0) {
                                    chr = i;
                                    break;
                                }
                            }
                            // Cuts the input just before the matching '(', so the whole group goes
                            // in one press.
                            op = text.substring(0, chr);
                        }
                        // If what remains is only "-" or ends in "sqrt", the whole input is
                        // cleared, and a trailing '^' is dropped along with the deleted character.
                        if (op.equals("-") || op.endsWith("sqrt")) {
                            op = "";
                        } else if (op.endsWith("^")) {
                            op = op.substring(0, op.length() - 1);
                        }
                        txtInput.setText(op);
                    }
                    break;
                case R.id.openBracket:
                    // After a digit or ')', an opening bracket is written as "*(" so that implicit
                    // multiplication evaluates. For example, "3" becomes "3*(" and "(2)" becomes
                    // "(2)*(", while "3+" becomes "3+(".
                    txtInput.setText(txtInput.length() > 0 && ((txtInput.getText().toString().charAt(txtInput.getText().toString().length() - 1) >= '0' && txtInput.getText().toString().charAt(txtInput.getText().toString().length() - 1) <= '9') || txtInput.getText().toString().charAt(txtInput.getText().toString().length() - 1) == ')') ? txtInput.getText() + "*(" : txtInput.getText() + "(");
                    break;
                case R.id.closeBracket:
                    // Appends ')' without checking balance; equal adds only missing ')'
                    // characters.
                    txtInput.setText(txtInput.getText() + ")");
                    break;
                case R.id.posneg:
                    // A shown result is moved into the input first, so the next keys continue
                    // from it, and the flag follows that result's sign.
                    if (txtOutput.getText().toString().length() > 0) {
                        txtInput.setText(txtOutput.getText());
                        txtOutput.setText("");
                        isAnothertime = false;
                        posnegFlag = txtInput.getText().toString().charAt(0) == '-';
                    }
                    // Toggles the sign of the last operand by inserting or removing a '-' right
                    // after the last operator. With the flag clear, "12+5" has its last operator
                    // at index 2 and becomes "12+-5". Pressed again, the last operator is now the
                    // '-' at index 3, which is deleted, giving back "12+5".
                    if (txtInput.length() != 0) {
                        String val = txtInput.getText().toString();
                        // With no operator, indexVal is -1, so "25" becomes "-25". The next press
                        // finds that '-' at index 0 and removes it.
                        if (val.length() > 1) {
                            int plusIndex = -1, minusIndex = -1, mulIndex = -1, divIndex = -1, indexVal;
                            if (val.contains("+")) {
                                plusIndex = val.lastIndexOf("+");
                            }
                            if (val.contains("-")) {
                                minusIndex = val.lastIndexOf("-");
                            }
                            if (val.contains("*")) {
                                mulIndex = val.lastIndexOf("*");
                            }
                            if (val.contains("/")) {
                                divIndex = val.lastIndexOf("/");
                            }
                            // The result is the largest index among the four operators, or -1 when
                            // none is present.
                            indexVal = max(plusIndex, minusIndex, mulIndex, divIndex);
                            StringBuilder sb = new StringBuilder(val.substring(0, indexVal + 1));
                            if (!posnegFlag) {
                                sb.append("-");
                                mComposing.append("-");
                            } else {
                                // Deletes the character at indexVal, which after a previous toggle
                                // is the '-' that the toggle inserted.
                                sb.replace(indexVal, indexVal + 1, "");
                            }
                            sb.append(val.substring(indexVal + 1));
                            txtInput.setText(sb);
                            posnegFlag = !posnegFlag;
                        } else {
                            // A single-character input such as "7" gets a "-" or a "+" prefix
                            // depending on the flag, giving "-7" or "+7".
                            StringBuilder sb = new StringBuilder();
                            if (!posnegFlag) {
                                sb.append("-");
                                sb.append(val);
                            } else {
                                sb.append("+");
                                sb.append(val);
                            }
                            txtInput.setText(sb);
                            posnegFlag = !posnegFlag;
                        }
                    }
                    break;
                // Needs a non-empty input. After a result, the input is cleared, so
                // operationClicked builds "5+" from a shown "5". A trailing operator is replaced
                // rather than doubled, so "5*" becomes "5+".
                case R.id.plus:
                    if (txtInput.getText().length() > 0) {
                        if (isAnothertime) {
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 0) {
                            char ch = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                                text = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "+";
                                txtInput.setText(text);
                            } else {
                                operationClicked("+");
                                String temp[] = mComposing.toString().split("[-+*/]");
                                mComposing.setLength(0);
                            }
                        } else {
                            operationClicked("+");
                            String temp[] = mComposing.toString().split("[-+*/]");
                            mComposing.setLength(0);
                        }
                    }
                    break;
                case R.id.minus:
                    // Works like plus, but the replace check needs at least two characters. A
                    // one-character input is passed straight to operationClicked instead of having
                    // its last character replaced.
                    if (txtInput.getText().length() > 0) {
                        if (isAnothertime) {
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char ch = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                                text = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "-";
                                txtInput.setText(text);
                            } else {
                                operationClicked("-");
                                String temp[] = mComposing.toString().split("[-+*/]");
                                mComposing.setLength(0);
                            }
                        } else {
                            operationClicked("-");
                            String temp[] = mComposing.toString().split("[-+*/]");
                            mComposing.setLength(0);
                        }
                    }
                    break;
                case R.id.multiply:

                    // Same flow as minus, with '*' appended or replacing a trailing operator.
                    if (txtInput.getText().length() > 0) {
                        if (isAnothertime) {
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char ch = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                                text = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "*";
                                txtInput.setText(text);
                            } else {
                                operationClicked("*");
                                String temp[] = mComposing.toString().split("[-+*/]");
                                mComposing.setLength(0);
                            }
                        } else {
                            operationClicked("*");
                            String temp[] = mComposing.toString().split("[-+*/]");
                            mComposing.setLength(0);
                        }
                    }
                    break;
                case R.id.divide:

                    // Same flow as minus, with '/' appended or replacing a trailing operator.
                    if (txtInput.getText().length() > 0) {
                        if (isAnothertime) {
                            txtInput.setText("");
                        }
                        isAnothertime = false;
                        if (txtInput.getText().length() > 1) {
                            char ch = txtInput.getText().charAt(txtInput.getText().length() - 1);
                            if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                                text = txtInput.getText().toString().substring(0, txtInput.getText().length() - 1) + "/";
                                txtInput.setText(text);
                            } else {
                                mComposing.append("/");
                                operationClicked("/");
                                String temp[] = mComposing.toString().split("[-+*/]");
                                mComposing.setLength(0);
                            }
                        } else {
                            mComposing.append("/");
                            operationClicked("/");
                            String temp[] = mComposing.toString().split("[-+*/]");
                            mComposing.setLength(0);
                        }
                    }
                    break;
                case R.id.percent:
                    try {
                        // Marked like equal, so the next digit starts a new input, which may
                        // take its own '.'.
                        isAnothertime = true;
                        count = 0;
                        expression = txtInput.getText().toString();
                        // Comparing against "" while ignoring case is just an emptiness test.
                        if (!expression.equalsIgnoreCase("")) {
                            // A trailing operator is trimmed from both the expression and the
                            // input before evaluation, so "50+" is evaluated as "50".
                            if (expression.length() > 1) {
                                char ch = expression.charAt(expression.length() - 1);
                                if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                                    expression = expression.substring(0, expression.length() - 1);
                                    txtInput.setText(expression);
                                }
                            }
                            // The result is not written to history, and the input keeps the
                            // expression.
                            result = new ExtendedDoubleEvaluator().evaluate(expression);
                            String resultVal = result.toString();
                            // Strips a trailing ".0" only, so "12.0" becomes "12" while "12.05" is
                            // kept, because its last two characters are "05".
                            if (resultVal.length() > 0 && resultVal.contains(".0")) {
                                if (resultVal.substring(resultVal.length() - 2).equalsIgnoreCase(".0")) {
                                    resultVal = resultVal.substring(0, resultVal.length() - 2);
                                }
                            }
                            // Divides as a float, so "50+25" gives 75.0, then "75", then "0.75".
                            // The shown value has float precision rather than double precision.
                            resultVal = String.valueOf(Float.parseFloat(resultVal) / 100);
                            txtOutput.setText(resultVal);
                        }
                    } catch (Exception exception) {
                        // On failure, the input is cleared and the message replaces the result.
                        txtInput.setText("");
                        expression = "";
                        txtOutput.setText("Invalid Expression");
                        exception.printStackTrace();
                    }

                    break;
                // Resets every piece of shared state and returns before the scroll step.
                case R.id.clear:
                    txtInput.setText("");
                    txtOutput.setText("");
                    count = 0;
                    expression = "";
                    mComposing.setLength(0);
                    isAnothertime = false;
                    posnegFlag = false;
                    return;
                // The flags are set before any checks, so even when evaluation is skipped below,
                // the next digit starts a new input.
                case R.id.equal:
                    isAnothertime = true;
                    count = 0;
                    if (txtInput.getText().length() != 0) {
                        int len = txtInput.getText().toString().length();
                        String str = txtInput.getText().toString().substring(len - 1);
                        if (str.equalsIgnoreCase("+") || str.equalsIgnoreCase("-") || str.equalsIgnoreCase("*") || str.equalsIgnoreCase("/") || str.equalsIgnoreCase("(") || str.equalsIgnoreCase(")")) {
                            expression = txtInput.getText().toString().substring(0, len - 1);
                        }
                    }
                    // The whole input becomes the expression; a result still shown in txtOutput
                    // is not part of it.
                    expression = txtInput.getText().toString();

                    // For a trailing operator, the input is trimmed and nothing is evaluated: "8*"
                    // becomes "8", and break still runs the scroll.
                    if (expression.length() > 1) {
                        char ch = expression.charAt(expression.length() - 1);
                        if (ch == '+' || ch == '-' || ch == '*' || ch == '/') {
                            txtInput.setText(txtInput.getText().toString().substring(0, txtInput.getText().length() - 1));
                            break;
                        }
                    }
                    DoubleEvaluator evaluator = new DoubleEvaluator();
                    // Counts brackets to find how many ')' are missing.
                    int openCount = 0;
                    int closeCount = 0;
                    try {
                        for (int i = 0; i < expression.length(); i++) {
                            if (expression.charAt(i) == '(') {
                                openCount++;
                            } else if (expression.charAt(i) == ')') {
                                closeCount++;
                            }
                        }

                        // Close any brackets left open
                        if (openCount > closeCount) {
                            // "2*(3+4" gets one ')' and becomes "2*(3+4)". This balanced form is
                            // written back to the input, so the history row and the display both
                            // show it.
                            StringBuilder builder = new StringBuilder();
                            builder.append(expression);
                            for (int i = 0; i < openCount - closeCount; i++) {
                                builder.append(")");
                            }
                            expression = builder.toString();
                            txtInput.setText(expression);
                        }

                        // Any evaluator exception, including an unbalanced or malformed
                        // expression, falls through to the catch below.
                        result = new ExtendedDoubleEvaluator().evaluate(expression);
                        String resultValue = result.toString();

                        // Same ".0" trimming as percent, so 14.0 is shown as "14".
                        if (resultValue.length() > 0 && resultValue.contains(".0")) {
                            if (resultValue.substring(resultValue.length() - 2).equalsIgnoreCase(".0")) {
                                resultValue = resultValue.substring(0, resultValue.length() - 2);
                            }
                        }

                        // Only a successful evaluation is saved, tagged 2, together with the input
                        // text and the trimmed result, before the result is shown.
                        SQLiteManager.getInstance(getActivity()).addHistory(new HistoryModel(2, txtInput.getText().toString(), resultValue));
                        txtOutput.setText(resultValue);
                        return;
                    } catch (Exception exception) {
                        // A failure shows a toast, clears the input and leaves txtOutput
                        // unchanged.
                        Toast.makeText(getActivity(), "Invalid Expression", Toast.LENGTH_LONG).show();
                        txtInput.setText("");
                        expression = "";
                        exception.printStackTrace();
                        return;
                    }
                // Each digit key works the same way. After a result, the digit starts a new input
                // and clears the output, so pressing 3 after "=5" leaves input "3" and no result.
                // Otherwise the digit is appended to both the input and the composing buffer.
                case R.id.num0:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("0");
                    }
                    txtInput.setText(isAnothertime ? "0" : txtInput.getText() + "0");
                    isAnothertime = false;
                    break;
                case R.id.num1:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("1");
                    }
                    txtInput.setText(isAnothertime ? "1" : txtInput.getText() + "1");
                    isAnothertime = false;
                    break;
                case R.id.num2:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("2");
                    }
                    txtInput.setText(isAnothertime ? "2" : txtInput.getText() + "2");
                    isAnothertime = false;
                    break;
                case R.id.num3:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("3");
                    }
                    txtInput.setText(isAnothertime ? "3" : txtInput.getText() + "3");
                    isAnothertime = false;
                    break;
                case R.id.num4:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("4");
                    }
                    txtInput.setText(isAnothertime ? "4" : txtInput.getText() + "4");
                    isAnothertime = false;
                    break;
                case R.id.num5:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("5");
                    }
                    txtInput.setText(isAnothertime ? "5" : txtInput.getText() + "5");
                    isAnothertime = false;
                    break;
                case R.id.num6:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("6");
                    }
                    txtInput.setText(isAnothertime ? "6" : txtInput.getText() + "6");
                    isAnothertime = false;
                    break;
                case R.id.num7:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("7");
                    }
                    txtInput.setText(isAnothertime ? "7" : txtInput.getText() + "7");
                    isAnothertime = false;
                    break;
                case R.id.num8:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("8");
                    }
                    txtInput.setText(isAnothertime ? "8" : txtInput.getText() + "8");
                    isAnothertime = false;
                    break;
                case R.id.num9:
                    if (isAnothertime) {
                        txtOutput.setText("");
                    } else {
                        mComposing.append("9");
                    }
                    txtInput.setText(isAnothertime ? "9" : txtInput.getText() + "9");
                    isAnothertime = false;
                    break;
                // The dot is added only when the current number has none yet. Empty input becomes
                // "0.", and other input simply gets '.', so "5+" becomes "5+.". A second dot in
                // the same number returns without scrolling.
                case R.id.dot:
                    if (count == 0) {
                        if (txtInput.length() == 0) {
                            String temp;
                            temp = "0" + ".";
                            txtInput.setText(temp);
                            count++;
                            mComposing.append(temp);
                        } else {
                            txtInput.setText(txtInput.getText().toString() + ".");
                            count++;
                            mComposing.append(".");
                        }
                    } else {
                        return;
                    }
                    break;
            }
            // Scrolls by the viewport height so the newest part of the expression stays visible.
            scroller.smoothScrollBy(0, scroller.getHeight());
        } catch (Exception ex) {
        }
    }

    /**
     * Appends an operator. If a result is shown, it replaces the input first: with "5" shown, "+"
     * gives "5+" and clears the result. The decimal and sign flags are reset for the next number.
     * Nothing happens when both views are empty.
     */
    private void operationClicked(String str) {
        try {
            posnegFlag = false;
            // A shown result takes precedence: it replaces the current input text rather than
            // being appended to it.
            if (txtOutput.length() != 0) {
                String temp = txtOutput.getText().toString();
                txtInput.setText(temp + str);
                txtOutput.setText("");
                count = 0;
            } else {
                // With empty input and no result, nothing is appended, so an operator cannot start
                // an expression.
                String op = txtInput.getText().toString();
                if (op.length() > 0) {
                    txtInput.setText(op + str);
                    count = 0;
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Opens the alternate-theme calculator as a new task; the current expression is not passed
     * along.
     */
    public void showFancyTheme(View view) {
        startActivity(new Intent(getActivity(), FancyThemeCalculator.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the history screen as a new task; entries picked there come back as a HistoryModel
     * argument, which onCreateView reads.
     */
    public void showHistory(View view) {
        startActivity(new Intent(getActivity(), HistoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Must run after adView has been created and while the fragment is attached to its activity,
     * because getAdSize reads the activity's display.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for an anchored adaptive
     * banner. For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The full display width is used because the banner container spans the screen.
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        // The returned size follows the current orientation, so a rotation that re-creates the
        // view requests a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);

    }

    /**
     * Item spacing for a RecyclerView: each item gets the same space on its left, right and
     * bottom, and only the first item also gets it on top. With space 8, adjacent rows are 8 apart
     * instead of 16.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        /**
         * The space is in pixels, because it is written straight into the offset rectangle.
         */
        SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.top = space;
            else
                outRect.top = 0;
        }
    }

    /**
     * Returns the largest of four indexes. Absent operators are passed as -1, so the result is -1
     * only when none was found; for example (2, -1, 5, -1) gives 5.
     */
    public static int max(int a, int b, int c, int d) {


        if (a == b && a == c && a == d) // if all are equal then return any (say a)

            return a;

        // Reduces pairwise: first the larger of a and b, then against c, then against d.
        int max = a > b ? a : b;

        max = max > c ? max : c;

        max = max > d ? max : d;


        return max;

    }
}
