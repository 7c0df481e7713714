/*
 * Runs a scientific calculator on two text views: Input holds the expression being typed and
 * Output holds a result. onCreateView routes every button to the single onClick, which switches on
 * the view id. Most cases only edit Input's text, while equal, percent, the trig and hyperbolic
 * keys and factorial evaluate text with ExtendedDoubleEvaluator, often through getResult, and
 * write Output. State carried between clicks includes count, which gates the decimal point, and
 * isAnothertime, which makes the next digit or operator start afresh after a result; expression
 * keeps the last evaluated text, and the tags on the mode and toggle buttons hold the angle and
 * layout modes. Most equal results go to history through SQLiteManager, and the memory keys keep a
 * running value in PreferenceUtils.
 */
package com.renralin.appsol.voicecalculator.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.CalculateFactorial;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ExtendedDoubleEvaluator;
import com.renralin.appsol.voicecalculator.utils.HistoryModel;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;
import com.google.android.gms.ads.AdView;

/**
 * Created with no arguments; a HistoryModel passed in the arguments under Constants.HistoryModel
 * pre-fills Input and Output when the view is built.
 */
public class ScientificCalculatorFragment extends Fragment {

    /**
     * 0 means the current number may still take a '.', and the dot key sets it to 1. Operators,
     * equal, percent and clear set it back to 0, and so does deleting a '.'.
     */
    private int count = 0;
    /**
     * Text last taken up by equal or percent; equal evaluates it again when Input is empty, so
     * pressing = twice repeats the last calculation.
     */
    private String expression = "";
    /**
     * Input is the editable expression line; Output shows results and error messages and is what
     * M+, M- and the operator keys read.
     */
    private TextView Input, Output;
    /**
     * Scratch copy of Input's text that many cases overwrite; several cases declare a local of the
     * same name instead, which leaves this field untouched.
     */
    private String text = "";
    /**
     * Button references kept so the second-layout and angle-mode keys can relabel them; the toggle
     * and mode tags carry the real state.
     */
    private Button cos, mode, sin, tan, toggle, sinh, cosh, tenX;
    /**
     * Last evaluated value, overwritten by equal, percent and every getResult call.
     */
    private Double result = 0.0;
    /**
     * 1 is the first layout and 2 the second, which switches trig keys to their inverse forms and
     * 10ˣ to 2ˣ; it is re-read from the toggle tag at the start of each click.
     */
    private int toggleMode = 1;
    /**
     * 1 makes sin, cos and tan evaluate the input and convert it with Math.toRadians before the
     * call; 2 passes the typed text unchanged. Re-read from the mode tag on each click.
     */
    private int angleMode = 1;
    private AdView adView = null;
    /**
     * Set after equal, percent or a failed getResult. The next digit or pi then clears both
     * fields, and the next operator clears Input so operationClicked continues from Output: after
     * = shows 14, pressing + gives Input "14+".
     */
    private boolean isAnothertime = false;
    /**
     * Preference store holding the memory value under Constants.MEMORY as a string.
     */
    private PreferenceUtils utils;

    /**
     * Android recreates fragments through a public no-argument constructor, so setup needing a
     * view happens in onCreateView instead.
     */
    public ScientificCalculatorFragment() {
        expression = "";
        sb = new StringBuilder();
    }

    /**
     * Shared builder that most cases replace with a new instance before use; the e case clears and
     * refills it.
     */
    private StringBuilder sb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.activity_scientific_calculator, container, false);
        // Obtained from the hosting activity; the memory keys read and write through it.
        utils = PreferenceUtils.getInstance(getActivity());
        Input = root.findViewById(R.id.txtInput);
        Output = root.findViewById(R.id.txtOutput);
        mode = root.findViewById(R.id.rad);
        toggle = root.findViewById(R.id.secondLayout);
        sin = root.findViewById(R.id.sin);
        cos = root.findViewById(R.id.cos);
        tan = root.findViewById(R.id.tan);
        sinh = root.findViewById(R.id.sinh);
        cosh = root.findViewById(R.id.cosh);
        tenX = root.findViewById(R.id.tenX);
        // onClick casts both tags to int before any try block, so they must hold a value before
        // the first click; each new view starts in angle mode 1 and layout 1 regardless of the
        // labels in the layout.
        mode.setTag(1);
        toggle.setTag(1);

        // Both fields scroll vertically so long expressions and results remain readable.
        Input.setVerticalScrollBarEnabled(true);
        Input.setMovementMethod(new ScrollingMovementMethod());

        Output.setVerticalScrollBarEnabled(true);
        Output.setMovementMethod(new ScrollingMovementMethod());

        // Restores a saved calculation from history; the leading "=" stored with the result is
        // dropped, so "=14" shows as "14". Only the two fields are filled, leaving expression and
        // isAnothertime as they were.
        if (getArguments() != null && getArguments().get(Constants.HistoryModel) != null) {
            HistoryModel model = (HistoryModel) getArguments().get(Constants.HistoryModel);
            if (model != null) {
                Input.setText(model.get_expression());
                String eq = model.get_result().replace("=", "");
                Output.setText(eq);
            }
        }
        // Every key goes to the one onClick; a new button needs both a listener here and a
        // matching case there.
        root.findViewById(R.id.openBracket).setOnClickListener(this::onClick);
        root.findViewById(R.id.closeBracket).setOnClickListener(this::onClick);
        root.findViewById(R.id.mc).setOnClickListener(this::onClick);
        root.findViewById(R.id.mPlus).setOnClickListener(this::onClick);
        root.findViewById(R.id.mMinus).setOnClickListener(this::onClick);
        root.findViewById(R.id.mr).setOnClickListener(this::onClick);
        root.findViewById(R.id.secondLayout).setOnClickListener(this::onClick);
        root.findViewById(R.id.threeUnderX).setOnClickListener(this::onClick);
        root.findViewById(R.id.yUnderX).setOnClickListener(this::onClick);
        root.findViewById(R.id.xSquare).setOnClickListener(this::onClick);
        root.findViewById(R.id.xCube).setOnClickListener(this::onClick);
        root.findViewById(R.id.xY).setOnClickListener(this::onClick);
        root.findViewById(R.id.rad).setOnClickListener(this::onClick);
        root.findViewById(R.id.sin).setOnClickListener(this::onClick);
        root.findViewById(R.id.cos).setOnClickListener(this::onClick);
        root.findViewById(R.id.tan).setOnClickListener(this::onClick);
        root.findViewById(R.id.exponent).setOnClickListener(this::onClick);
        root.findViewById(R.id.underX).setOnClickListener(this::onClick);
        root.findViewById(R.id.rand).setOnClickListener(this::onClick);
        root.findViewById(R.id.sinh).setOnClickListener(this::onClick);
        root.findViewById(R.id.cosh).setOnClickListener(this::onClick);
        root.findViewById(R.id.tanh).setOnClickListener(this::onClick);
        root.findViewById(R.id.ee).setOnClickListener(this::onClick);
        root.findViewById(R.id.e).setOnClickListener(this::onClick);
        root.findViewById(R.id.ln).setOnClickListener(this::onClick);
        root.findViewById(R.id.tenX).setOnClickListener(this::onClick);
        root.findViewById(R.id.logTen).setOnClickListener(this::onClick);
        root.findViewById(R.id.pie).setOnClickListener(this::onClick);
        root.findViewById(R.id.xFact).setOnClickListener(this::onClick);
        root.findViewById(R.id.oneOverX).setOnClickListener(this::onClick);
        root.findViewById(R.id.dot).setOnClickListener(this::onClick);
        root.findViewById(R.id.num0).setOnClickListener(this::onClick);
        root.findViewById(R.id.num1).setOnClickListener(this::onClick);
        root.findViewById(R.id.num2).setOnClickListener(this::onClick);
        root.findViewById(R.id.num3).setOnClickListener(this::onClick);
        root.findViewById(R.id.num4).setOnClickListener(this::onClick);
        root.findViewById(R.id.num5).setOnClickListener(this::onClick);
        root.findViewById(R.id.num6).setOnClickListener(this::onClick);
        root.findViewById(R.id.num7).setOnClickListener(this::onClick);
        root.findViewById(R.id.num8).setOnClickListener(this::onClick);
        root.findViewById(R.id.num9).setOnClickListener(this::onClick);
        root.findViewById(R.id.posneg).setOnClickListener(this::onClick);
        root.findViewById(R.id.plus).setOnClickListener(this::onClick);
        root.findViewById(R.id.minus).setOnClickListener(this::onClick);
        root.findViewById(R.id.multiply).setOnClickListener(this::onClick);
        root.findViewById(R.id.txtClear).setOnClickListener(this::onClick);
        root.findViewById(R.id.clear).setOnClickListener(this::onClick);
        root.findViewById(R.id.percent).setOnClickListener(this::onClick);
        root.findViewById(R.id.divide).setOnClickListener(this::onClick);
        root.findViewById(R.id.equal).setOnClickListener(this::onClick);

        // Tints the image black with SRC_IN, which keeps the image's shape and replaces its
        // colours.
        ImageView imgColor = root.findViewById(R.id.imgColor);
        imgColor.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        return root;
    }

    /**
     * Each case runs inside its own try whose catch mostly does nothing, so a failure part-way
     * leaves whatever fields were already changed. The two tag reads come first and sit outside
     * any try.
     */
    public void onClick(View v) {
        // Modes live in the button tags and are copied into fields here, so the rad and
        // secondLayout cases below act on the value from before this click.
        toggleMode = (int) toggle.getTag();
        angleMode = (int) mode.getTag();
        switch (v.getId()) {
            // An empty Input starts with "ln("; otherwise "*ln(" is appended as an implied
            // product, so "2" becomes "2*ln(". The closing bracket is left to the user or to
            // equal's auto-closing.
            case R.id.ln:
                try {

                    if (Input.length() == 0) {
                        Input.setText("ln(");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + "*ln(");
                    }

                } catch (Exception e) {
                }
                break;
            // Same pattern as ln, with "log₁₀(". Equal and the operator keys detect this marker
            // and compute the logarithm in Java before evaluating the rest.
            case R.id.logTen:
                try {
                    if (Input.length() == 0) {
                        Input.setText("log₁₀(");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + "*log₁₀(");
                    }
                } catch (Exception e) {
                }
                break;
            // Wraps the whole input so the square applies to all of it: "3+1" becomes "(3+1)^2".
            // Empty input is ignored.
            case R.id.xSquare:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^2");
                    }
                } catch (Exception e) {
                }
                break;
            // The trig keys evaluate at once and write Output, leaving Input as typed. In angle
            // mode 1 on the first layout, "30" is evaluated to 30, converted to about 0.5236
            // radians, and that number is placed inside "sin(...)".
            case R.id.sin:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            // The whole input is evaluated before conversion, so "45+45" is taken
                            // as 90 degrees; a bad input throws here and the case's catch leaves
                            // Output unchanged.
                            double deg = new ExtendedDoubleEvaluator().evaluate(text);
                            double rad = Math.toRadians(deg);
                            if (toggleMode == 1) {
                                String result = getResult("sin" + "(" + rad + ")");
                                Output.setText(result);
                            } else {
                                // On the second layout in angle mode 1 the raw text is passed to
                                // asind without conversion.
                                String result = getResult("asind" + "(" + text + ")");
                                Output.setText(result);
                            }
                        } else {
                            // In angle mode 2 the text goes in brackets as typed, so "1+1" is one
                            // argument, sin(1+1).
                            if (toggleMode == 1) {
                                String result = getResult("sin" + "(" + text + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("asin" + "(" + text + ")");
                                Output.setText(result);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Same structure as sin, with tan and its inverse forms.
            case R.id.tan:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double deg = new ExtendedDoubleEvaluator().evaluate(text);
                            double rad = Math.toRadians(deg);
                            if (toggleMode == 1) {
                                String result = getResult("tan" + "(" + rad + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("atand" + "(" + text + ")");
                                Output.setText(result);
                            }
                        } else {
                            if (toggleMode == 1) {
                                String result = getResult("tan" + "(" + text + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("atan" + "(" + text + ")");
                                Output.setText(result);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Evaluates the expression and shows the result. Text with log₁₀ or EE takes a special
            // path; anything else gets its brackets auto-closed, is evaluated, and has a trailing
            // ".0" trimmed.
            case R.id.equal:
                try {
                    // Set before evaluation, so even when it fails the next digit starts a fresh
                    // expression.
                    isAnothertime = true;
                    count = 0;
                    if (Input.length() == 0) {

                    } else {
                        text = Input.getText().toString();
                        // Only Input is evaluated; a value left in Output is not part of it.
                        // With Input empty, expression keeps whatever the last equal, percent or
                        // clear left in it.
                        expression = text;
                    }
                    // Splits on the marker: the text before it is kept as is, and the text after
                    // it has its brackets stripped, is parsed as a double, and has log10 taken in
                    // Java. "2*log₁₀(100)" gives v1 "2*" and v2 "2.0", so getResult("2*2.0")
                    // returns "4". A part that does not parse throws into the outer catch, and
                    // nothing changes.
                    if (expression.contains("log₁₀")) {
                        String v1 = expression.split("log₁₀")[0];
                        String v2 = String.valueOf(Math.log10(Double.parseDouble(expression.split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", ""))));
                        String result = getResult(v1 + v2);
                        // History stores the rewritten text, such as "2*2.0", rather than the
                        // typed log form.
                        SQLiteManager.getInstance(getActivity()).addHistory(new HistoryModel(3, v1 + v2, result));
                        Output.setText(result);
                        Input.setText("");
                    } else if (Input.getText().toString().contains("EE")) {
                        String eval = Input.getText().toString().replace("EE", "*10^");
                        Output.setText(getResult(eval));
                        SQLiteManager.getInstance(getActivity()).addHistory(new HistoryModel(3, eval, Output.getText().toString()));
                        Input.setText("");
                    } else {
                        // Output is cleared first, so a value still there is not mixed into this
                        // result.
                        Output.setText("");
                        // Reached with empty text only after clear or a failed evaluation emptied
                        // expression; the result then shows as "0".
                        if (expression.length() == 0) {
                            expression = "0.0";
                        }
                        try {
                            // Counts brackets and appends one ')' per unmatched '(': "(2+3*(4" has
                            // two open and none closed, so it becomes "(2+3*(4))" and Input is
                            // updated to show it. Surplus ')' are left for the evaluator.
                            int countClose = 0;
                            int countOpen = 0;
                            for (int i = 0; i < expression.length(); i++) {
                                if (expression.charAt(i) == '(') {
                                    countOpen++;
                                } else if (expression.charAt(i) == ')') {
                                    countClose++;
                                }
                            }

                            if (countOpen > countClose) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(expression);
                                for (int i = 0; i < countOpen - countClose; i++) {
                                    sb.append(")");
                                }
                                expression = sb.toString();
                                Input.setText(expression);
                            }

                            // Evaluates the possibly auto-closed text; a parse error jumps to the
                            // inner catch.
                            result = new ExtendedDoubleEvaluator().evaluate(expression);
                            // A result whose string form equals this exact value is shown as 0.0
                            // and saved to history. The match is on text, so any other value
                            // passes through unchanged.
                            if (String.valueOf(result).equals("6.123233995736766E-17")) {
                                result = 0.0;
                                Output.setText(result + "");
                                SQLiteManager.getInstance(getActivity()).addHistory(new HistoryModel(3, expression, Output.getText().toString()));
                            } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                                Output.setText("infinity");
                            } else {
                                // A trailing ".0" is trimmed only when it ends the string: "14.0"
                                // becomes "14", while "2.05" and "1.0E10" are kept as they are,
                                // because their last two characters are "05" and "10".
                                String _eq = result.toString();
                                if (_eq.length() > 0) {
                                    if (_eq.contains(".0")) {
                                        String zeroCheck = _eq.substring(_eq.length() - 2);
                                        if (zeroCheck.equalsIgnoreCase(".0"))
                                            _eq = _eq.substring(0, _eq.length() - 2);
                                    }
                                }
                                Output.setText(_eq);
                                // History records the auto-closed expression with the trimmed
                                // result.
                                SQLiteManager.getInstance(getActivity()).addHistory(new HistoryModel(3, expression, Output.getText().toString()));
                            }
                        } catch (Exception e) {
                            // After a failed evaluation Input and expression are emptied, so a
                            // following = with empty Input evaluates "0.0".
                            Output.setText("Invalid Expression");
                            Input.setText("");
                            expression = "";
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Same structure as sin, with cos and its inverse forms.
            case R.id.cos:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            double deg = new ExtendedDoubleEvaluator().evaluate(text);
                            double rad = Math.toRadians(deg);
                            if (toggleMode == 1) {
                                String result = getResult("cos" + "(" + rad + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("acosd" + "(" + text + ")");
                                Output.setText(result);
                            }
                        } else {
                            if (toggleMode == 1) {
                                String result = getResult("cos" + "(" + text + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("acos" + "(" + text + ")");
                                Output.setText(result);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // The whole input goes under the cube root: "8" becomes "cbrt(8)" = 2.
            case R.id.threeUnderX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("cbrt(" + text + ")");
                    }
                } catch (Exception e) {
                }
                break;
            // On the first layout, angle mode 1 evaluates the input and embeds the resulting
            // number; the second layout in that mode passes the raw text to acosdh.
            case R.id.cosh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            // A hyperbolic function takes no angle, so the value is not
                            // converted from degrees.
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            if (toggleMode == 1) {
                                String result = getResult("cosh" + "(" + value + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("acosdh" + "(" + text + ")");
                                Output.setText(result);
                            }
                        } else {
                            if (toggleMode == 1) {
                                String result = getResult("cosh" + "(" + text + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("acosh" + "(" + text + ")");
                                Output.setText(result);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // After a result both fields clear first. "pi" is appended with no '*', so "2" becomes
            // "2pi", and the evaluator is left to read it.
            case R.id.pie:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString()).append("pi");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            // Unlike cosh and tanh, there is no toggleMode branch here, so sinh is computed on
            // either layout.
            case R.id.sinh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            // A hyperbolic function takes no angle, so the value is not
                            // converted from degrees.
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            String result = getResult("sinh" + "(" + value + ")");
                            Output.setText(result);
                        } else {
                            String result = getResult("sinh" + "(" + text + ")");
                            Output.setText(result);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Same structure as cosh, using tanh and, on the second layout, atandh or atanh.
            case R.id.tanh:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        if (angleMode == 1) {
                            // A hyperbolic function takes no angle, so the value is not
                            // converted from degrees.
                            double value = new ExtendedDoubleEvaluator().evaluate(text);
                            if (toggleMode == 1) {
                                String result = getResult("tanh" + "(" + value + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("atandh" + "(" + text + ")");
                                Output.setText(result);
                            }
                        } else {
                            if (toggleMode == 1) {
                                String result = getResult("tanh" + "(" + text + ")");
                                Output.setText(result);
                            } else if (toggleMode == 2) {
                                String result = getResult("atanh" + "(" + text + ")");
                                Output.setText(result);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // The whole input goes under the square root: "9" becomes "sqrt(9)".
            case R.id.underX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("sqrt(" + text + ")");
                    }
                } catch (Exception e) {
                }
                break;
            // Since && binds tighter than ||, the test reads "last char is a digit, or is ')'". In
            // that case "*(" is added as an implied product: "2" becomes "2*(" and "(1)" becomes
            // "(1)*(". After an operator such as "2+", a plain "(" is added.
            case R.id.openBracket:
                try {
                    if (Input.length() > 0) {
                        if (Input.getText().toString().charAt(Input.getText().toString().length() - 1) >= '0' && Input.getText().toString().charAt(Input.getText().toString().length() - 1) <= '9' || Input.getText().toString().charAt(Input.getText().toString().length() - 1) == ')') {
                            Input.setText(Input.getText() + "*(");
                        } else {
                            Input.setText(Input.getText() + "(");
                        }
                    } else {
                        Input.setText(Input.getText() + "(");
                    }
                } catch (Exception e) {
                }
                break;
            // Adds ')' only to non-empty input; there is no balance check, so surplus closers
            // reach the evaluator.
            case R.id.closeBracket:
                try {
                    if (Input.getText().toString().length() == 0) {
                    } else {
                        Input.setText(Input.getText() + ")");
                    }
                } catch (Exception ignored) {
                }
                break;
            // The operator keys share a pattern. After a result Input is cleared, so
            // operationClicked takes Output. Text with log₁₀ or EE is evaluated at once into
            // Output, and the pressed operator is not added: "2*log₁₀(100)" then "-" shows 4 with
            // Input empty, and a second "-" gives "4-".
            case R.id.minus:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1 && Input.getText().toString().contains("log₁₀")) {
                        String eval = Input.getText().toString().split("log₁₀")[0];
                        double res = Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")));
                        eval += res;
                        String result = getResult(eval);
                        Output.setText(result);
                        Input.setText("");
                    } else if (Input.getText().toString().contains("EE")) {
                        String eval = Input.getText().toString().replace("EE", "*10^");
                        Output.setText(getResult(eval));
                        Input.setText("");
                    } else {
                        // A trailing operator is replaced rather than doubled: "5+" then "-" gives
                        // "5-". The length check means a one-character input always goes to
                        // operationClicked.
                        if (Input.getText().length() > 1) {
                            char co = Input.getText().charAt(Input.getText().length() - 1);
                            if (co != '+' && co != '-' && co != '*' && co != '/') {

                            } else {
                                String text = Input.getText().toString().substring(0, Input.getText().length() - 1) + "-";
                                Input.setText(text);
                                // Leaves the switch so operationClicked does not append a second
                                // operator.
                                break;
                            }
                        }
                        operationClicked("-");
                    }
                } catch (Exception Ex) {
                }
                break;
            // Same as minus, appending or substituting '*'.
            case R.id.multiply:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1 && Input.getText().toString().contains("log₁₀")) {
                        String eval = Input.getText().toString().split("log₁₀")[0];
                        double res = Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")));
                        eval += res;
                        String result = getResult(eval);
                        Output.setText(result);
                        Input.setText("");
                    } else if (Input.getText().toString().contains("EE")) {
                        String eval = Input.getText().toString().replace("EE", "*10^");
                        Output.setText(getResult(eval));
                        Input.setText("");
                    } else {
                        if (Input.getText().length() > 1) {
                            char co = Input.getText().charAt(Input.getText().length() - 1);
                            if (co != '+' && co != '-' && co != '*' && co != '/') {

                            } else {
                                String text = Input.getText().toString().substring(0, Input.getText().length() - 1) + "*";
                                Input.setText(text);
                                break;
                            }
                        }
                        operationClicked("*");
                    }
                } catch (Exception Ex) {
                }
                break;
            // Same as minus, appending or substituting '/'.
            case R.id.divide:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1 && Input.getText().toString().contains("log₁₀")) {
                        String eval = Input.getText().toString().split("log₁₀")[0];
                        double res = Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")));
                        eval += res;
                        String result = getResult(eval);
                        Output.setText(result);
                        Input.setText("");
                    } else if (Input.getText().toString().contains("EE")) {
                        String eval = Input.getText().toString().replace("EE", "*10^");
                        Output.setText(getResult(eval));
                        Input.setText("");
                    } else {
                        if (Input.getText().length() > 1) {
                            char co = Input.getText().charAt(Input.getText().length() - 1);
                            if (co != '+' && co != '-' && co != '*' && co != '/') {

                            } else {
                                String text = Input.getText().toString().substring(0, Input.getText().length() - 1) + "/";
                                Input.setText(text);
                                break;
                            }
                        }
                        operationClicked("/");
                    }

                } catch (Exception Ex) {
                }
                break;
            // Same result as minus, but the log₁₀ and EE checks run only when Input has more than
            // one character, and each branch leaves the switch itself.
            case R.id.plus:
                try {
                    if (isAnothertime) {
                        Input.setText("");
                        isAnothertime = false;
                    }
                    if (Input.getText().length() > 1) {
                        if (Input.getText().toString().contains("log₁₀")) {
                            String eval = Input.getText().toString().split("log₁₀")[0];
                            double res = Math.log10(Double.parseDouble(Input.getText().toString().split("log₁₀")[1].replaceAll("\\(", "").replaceAll("\\)", "")));
                            eval += res;
                            String result = getResult(eval);
                            Output.setText(result);
                            Input.setText("");
                            break;
                        } else if (Input.getText().toString().contains("EE")) {
                            String eval = Input.getText().toString().replace("EE", "*10^");
                            Output.setText(getResult(eval));
                            Input.setText("");
                            break;
                        } else {
                            char co = Input.getText().charAt(Input.getText().length() - 1);
                            if (co != '+' && co != '-' && co != '*' && co != '/') {

                            } else {
                                String text = Input.getText().toString().substring(0, Input.getText().length() - 1) + "+";
                                Input.setText(text);
                                break;
                            }
                        }
                    }
                    operationClicked("+");
                } catch (Exception Ex) {
                }
                break;
            // With empty Input, e's value, 2.718281828459045, goes into both fields. After a digit
            // or ')', "*" and e are appended and the product is evaluated: "2" becomes
            // "2*2.718281828459045", and Output shows about 5.4366.
            case R.id.e:
                try {
                    Double EulerNo = Math.E;

                    if (Input.getText().length() == 0) {
                        Input.setText(EulerNo.toString());
                        Output.setText(EulerNo.toString());
                    } else {
                        char inputTextLastChar = Input.getText().toString().charAt(Input.getText().toString().length() - 1);

                        sb = new StringBuilder();

                        // Same digit-or-')' test as the open bracket key; after an operator the
                        // builder stays empty.
                        if (inputTextLastChar >= '0' && inputTextLastChar <= '9' || inputTextLastChar == ')') {
                            sb.append(Input.getText()).append("*").append(EulerNo);

                            String result = getResult(sb.toString());

                            Input.setText(sb);

                            // re-use the sb
                            sb.setLength(0);
                            sb.append(result);
                        }

                        // When the last character was an operator, sb is empty here, so Output is
                        // blanked and Input stays unchanged: "2+" leaves Input as is and clears
                        // Output.
                        Output.setText(sb);

                    }
                } catch (Exception ignored) {
                }
                break;
            // The input becomes the exponent: "2" becomes "e^2".
            case R.id.exponent:
                try {
                    // Empty input gives just "e^", leaving the exponent to be typed.
                    String text = Input.getText().toString();
                    sb = new StringBuilder();
                    sb.append("e^").append(text);
                    Input.setText(sb.toString());
                } catch (Exception ex) {
                }
                break;
            // Backspace. It removes the last character, or a whole bracketed group when the text
            // ends in ')', then tidies what is left.
            case R.id.txtClear:
                try {
                    text = Input.getText().toString();
                    if (text.length() > 0) {
                        String afterDelete = "";
                        // Deleting a '.' lets the current number take a new one.
                        if (text.endsWith(".")) {
                            count = 0;
                        }
                        // Default case: one character off, "123" becomes "12".
                        afterDelete = text.substring(0, text.length() - 1);
                        if (text.endsWith(")")) {
                            // remove the whole bracketed group ending at the last character
                            char[] charArray = text.toCharArray();
                            // Scans back from the second-last character, counting ')' up and '('
                            // down, until the ')' at the end is matched. In "2*sqrt(9)" the match
                            // is at index 6, leaving "2*sqrt", which the function-name check below
                            // then empties entirely.
                            int countClose = 1;
                            // If no matching '(' is found, index stays at length-2, so the last
                            // two characters go: "5)" becomes "". For a lone ")" the substring
                            // throws, and the catch leaves Input unchanged.
                            int index = charArray.length - 2;
                            for (int i = charArray.length - 2; i >= 0; i--) {
                                if (charArray[i] == ')') {
                                    countClose++;
                                } else if (charArray[i] == '(') {
                                    countClose--;
                                } else if (charArray[i] == '.') {
                                    // A '.' inside the removed group also frees the current number
                                    // to take a new point.
                                    count = 0;
                                }
                                if (countClose == 0) {
                                    index = i;
                                    break;
                                }
                            }
                            afterDelete = text.substring(0, index);
                        }
                        // A remainder that is just "-" or ends in one of these function names
                        // would be a dangling fragment, so the whole input is cleared instead.
                        if (!afterDelete.equals("-") && !afterDelete.endsWith("sqrt") && !afterDelete.endsWith("log") &&
                                !afterDelete.endsWith("ln") && !afterDelete.endsWith("sin") && !afterDelete.endsWith("asin") &&
                                !afterDelete.endsWith("asind") && !afterDelete.endsWith("sinh") && !afterDelete.endsWith("cos")
                                && !afterDelete.endsWith("acos") && !afterDelete.endsWith("acosd") && !afterDelete.endsWith("cosh")
                                && !afterDelete.endsWith("tan") && !afterDelete.endsWith("atan") && !afterDelete.endsWith("atand")
                                && !afterDelete.endsWith("tanh") && !afterDelete.endsWith("cbrt")) {
                            // A trailing '^' or '/' is also removed, so deleting from "(3+1)^2"
                            // leaves "(3+1)". "pi" at the end goes as two characters.
                            if (afterDelete.endsWith("^") || afterDelete.endsWith("/")) {
                                afterDelete = afterDelete.substring(0, afterDelete.length() - 1);
                            } else if (afterDelete.endsWith("pi") || afterDelete.endsWith("e^")) {
                                afterDelete = afterDelete.substring(0, afterDelete.length() - 2);
                            }
                        } else {
                            afterDelete = "";
                        }
                        Input.setText(afterDelete);
                    }
                } catch (Exception e) {
                }
                break;
            // Resets both fields, expression, the decimal gate and the after-result flag; memory
            // and the two mode tags are kept.
            case R.id.clear:
                try {
                    Input.setText("");
                    Output.setText("");
                    count = 0;
                    expression = "";
                    isAnothertime = false;

                } catch (Exception e) {
                }
                break;
            // At most one point per number: count stays 1 until an operator, equal, percent, clear
            // or deletion resets it. Empty input starts with "0.".
            case R.id.dot:
                try {

                    if (count == 0) {
                        if (Input.length() == 0) {
                            Input.setText("0.");
                        } else {
                            String IP1 = Input.getText().toString() + ".";
                            Input.setText(IP1);
                        }
                        count++;
                    }
                } catch (Exception e) {
                }
                break;
            // The digit keys share this pattern. Right after a result both fields clear, so typing
            // starts a new expression; otherwise the digit is appended to Input.
            case R.id.num1:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("1");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            // Same as num1, appending 2.
            case R.id.num2:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("2");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num3:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("3");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num4:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("4");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num5:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("5");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num6:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("6");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num7:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("7");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num8:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("8");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.num9:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("9");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            // Same as num1, appending 0; leading zeros are kept as typed.
            case R.id.num0:
                try {
                    if (isAnothertime) {
                        Output.setText("");
                        Input.setText("");
                        isAnothertime = false;
                    }
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append("0");
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            // Evaluates Input and shows it divided by 100. A trailing operator is dropped first,
            // so "50+" becomes "50", evaluates to 50.0, is trimmed to "50", and shows 0.5. Empty
            // input changes nothing, though expression becomes "" and the after-result flag is
            // set.
            case R.id.percent:
                try {
                    isAnothertime = true;
                    count = 0;
                    expression = Input.getText().toString();
                    if (expression.equalsIgnoreCase("")) {

                    } else {
                        if (expression.length() > 1) {
                            char co = expression.charAt(expression.length() - 1);
                            if (co != '+' && co != '-' && co != '*' && co != '/') {

                            } else {
                                expression = expression.substring(0, expression.length() - 1);
                                Input.setText(expression);
                            }
                        }
                        result = new ExtendedDoubleEvaluator().evaluate(expression);
                        String _per = result.toString();
                        if (_per.length() > 0) {
                            if (_per.contains(".0")) {
                                String zeroCheck = _per.substring(_per.length() - 2);
                                if (zeroCheck.equalsIgnoreCase(".0"))
                                    _per = _per.substring(0, _per.length() - 2);
                            }
                        }
                        // The value is parsed as a float, so results keep about seven significant
                        // digits.
                        float percent = Float.parseFloat(_per) / 100.0F;
                        Output.setText(String.valueOf(percent));
                    }
                } catch (Exception ex) {
                    // A failed evaluation or parse empties Input and expression and shows the
                    // error text.
                    Input.setText("");
                    expression = "";
                    Output.setText("Invalid Expression");
                    ex.printStackTrace();
                }
                break;
            // Appends "EE" only to non-empty input; equal and the operator keys later replace it
            // with "*10^".
            case R.id.ee:
                try {
                    if (Input.length() > 0) {
                        Input.setText(Input.getText().toString() + "EE");
                    }
                } catch (Exception e) {
                }
                break;
            // No closing bracket is added; equal's auto-closing completes it, so "4" becomes
            // "1/(4" and then "1/(4)", which shows 0.25.
            case R.id.oneOverX:
                try {
                    sb = new StringBuilder();
                    sb.append("1/(").append(Input.getText().toString());
                    Input.setText(sb.toString());
                } catch (Exception e) {
                }
                break;
            // Computes the factorial of the input's integer part: "5.7" evaluates to 5.7, and
            // intValue gives 5. The digits come back in r with res as the digit count, and the
            // loops read r[res-1] as the leading digit.
            case R.id.xFact:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        try {
                            String str = "";
                            int num = new ExtendedDoubleEvaluator().evaluate(text).intValue();
                            CalculateFactorial cf = new CalculateFactorial();
                            int r[] = cf.factorial(num);
                            int res = cf.getRes();
                            // Above 20 digits only the leading 20 are shown, with a point after
                            // the first and E set to the digit count minus one. 25! has 26 digits,
                            // so the result is "1.5511210043330985984E25".
                            if (res > 20) {
                                // show the leading 20 digits in scientific notation
                                int p = res - 1;
                                for (int i = p; i >= res - 20; i--) {
                                    if (i == res - 2) {
                                        str += ".";
                                    }
                                    str += r[i];
                                }
                                str += "E" + p;
                            } else {
                                for (int i = res - 1; i >= 0; i--) {
                                    str += r[i];
                                }
                            }
                            Output.setText(str);
                        } catch (Exception ex) {
                            // The exception is told apart by its class name in toString: an index
                            // overflow is reported as too big, and anything else, such as an
                            // unparsable input, as invalid.
                            if (ex.toString().contains("ArrayIndexOutOfBoundsException")) {
                                Output.setText("Result too big!");
                            } else {
                                Output.setText("Invalid!!");
                            }
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Replaces Input with a random double in [0, 1); Output and the flags are left as they
            // are.
            case R.id.rand:
                try {
                    Input.setText(String.valueOf(Math.random()));
                } catch (Exception e) {
                }
                break;
            // Leaves the root's degree to be typed next: "8" becomes "(8)^(1/".
            case R.id.yUnderX:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^(1/");
                    }
                } catch (Exception e) {
                }
                break;
            // Inserts "10^", or "2^" on the second layout, with '*' when input exists: "2"
            // becomes "2*10^".
            case R.id.tenX:
                try {
                    if (Input.length() == 0) {
                        Input.setText(toggleMode == 1 ? "10^" : "2^");
                    } else {
                        text = Input.getText().toString();
                        Input.setText(text + (toggleMode == 1 ? "*10^" : "*2^"));
                    }
                } catch (Exception e) {
                }
                break;
            // Leaves the exponent to be typed: "2" becomes "(2)^".
            case R.id.xY:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^");
                    }
                } catch (Exception e) {
                }
                break;
            // Wraps the whole input: "3" becomes "(3)^3".
            case R.id.xCube:
                try {
                    if (Input.length() != 0) {
                        text = Input.getText().toString();
                        Input.setText("(" + text + ")^3");
                    }
                } catch (Exception e) {
                }
                break;
            // Flips the mode tag between 1 and 2; the label reads "Deg" when the tag is 2 and
            // "Rad" when it is 1. The new value takes effect on the next click, when onClick reads
            // the tag.
            case R.id.rad:
                try {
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
            // Moving to layout 2 relabels sin, cos, tan and tenX; returning to 1 also resets the
            // sinh and cosh labels. Trig and tenX behaviour follows the tag, not the labels.
            case R.id.secondLayout:
                try {
                    if (toggleMode == 1) {
                        toggle.setTag(2);
                        sin.setText("sin⁻¹");
                        cos.setText("cos⁻¹");
                        tan.setText("tan⁻¹");
                        tenX.setText("2ˣ");
                    } else {
                        toggle.setTag(1);
                        sin.setText("sin");
                        cos.setText("cos");
                        tan.setText("tan");
                        sinh.setText("sinh");
                        cosh.setText("cosh");
                        tenX.setText("10ˣ");
                    }
                } catch (Exception e) {
                }
                break;
            // Toggles one leading '-' on the whole text, so "3+4" becomes "-3+4" and pressing
            // again gives back "3+4".
            case R.id.posneg:
                try {
                    if (Input.length() != 0) {
                        String memory = Input.getText().toString();
                        char[] ch = memory.toCharArray();
                        if (ch[0] == '-') {
                            Input.setText(memory.substring(1));
                        } else {
                            Input.setText("-" + memory);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.mPlus:
                try {
                    // Works only when Output has text; Output such as "Invalid Expression" or
                    // "infinity" fails to parse, the inner catch logs it, and memory stays as it
                    // was.
                    if (Output.getText().toString().length() > 0) {
                        try {
                            String oldM = utils.getStringValue(Constants.MEMORY, "0");
                            // If the stored memory or Output contains '.', float is used;
                            // otherwise int. With memory "0" and Output "2.5", memory becomes
                            // "2.5". With memory "1.5" and Output "2", memory becomes "3.5".
                            if (oldM.contains(".") || Output.getText().toString().contains(".")) {
                                float mem = Float.parseFloat(oldM) + Float.parseFloat(Output.getText().toString());
                                utils.setValue(Constants.MEMORY, String.valueOf(mem));
                            } else {
                                int mem = Integer.parseInt(oldM) + Integer.parseInt(Output.getText().toString());
                                utils.setValue(Constants.MEMORY, String.valueOf(mem));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.mMinus:
                try {
                    if (Output.getText().toString().length() > 0) {
                        String oldM = utils.getStringValue(Constants.MEMORY, "0");
                        // The same type rule as M+ applies. Output that is not a number throws
                        // into the outer catch, so memory is unchanged.
                        if (oldM.contains(".") || Output.getText().toString().contains(".")) {
                            float mem = Float.parseFloat(oldM) - Float.parseFloat(Output.getText().toString());
                            utils.setValue(Constants.MEMORY, String.valueOf(mem));
                        } else {
                            int mem = Integer.parseInt(oldM) - Integer.parseInt(Output.getText().toString());
                            utils.setValue(Constants.MEMORY, String.valueOf(mem));
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Appends the stored memory string to Input with no operator: "2+" with memory "3"
            // gives "2+3". With nothing stored, the default "" leaves Input as it was.
            case R.id.mr:
                try {
                    sb = new StringBuilder();
                    sb.append(Input.getText().toString());
                    sb.append(utils.getStringValue(Constants.MEMORY, ""));
                    Input.setText(sb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Resets memory to "0", which M+ and M- then read as an int.
            case R.id.mc:
                try {
                    utils.setValue(Constants.MEMORY, "0");
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Appends op and resets count so the next number may take a '.'. When Output holds a value,
     * Output + op replaces Input. For example, after = shows 14, "+" gives "14+" and empties
     * Output. With both fields empty nothing is added, so an operator cannot start the input.
     */
    private void operationClicked(String op) {
        try {
            if (Output.length() != 0) {
                String text = Output.getText().toString();
                Input.setText(text + op);
                Output.setText("");
                count = 0;
            } else {
                String text = Input.getText().toString();
                if (text.length() > 0) {
                    text += op;
                    Input.setText(text);
                    count = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared by the trig cases, the operator shortcuts, e and equal's log₁₀ and EE paths. It
     * overwrites the result field. On failure it clears Input, marks the next digit to start
     * afresh and returns "Invalid Expression", which callers place in Output.
     */
    public String getResult(String eval) {
        try {
            // Result is a shared field, so each call here replaces the value from any earlier
            // equal or percent.
            result = new ExtendedDoubleEvaluator().evaluate(eval);
            // Same exact-text match as equal: a result whose string form equals this value is
            // returned as "0.0".
            if (String.valueOf(result).equals("6.123233995736766E-17")) {
                result = 0.0;
                return result.toString();
            } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                return "infinity";
            } else {
                // Trims a trailing ".0" as equal does: "-3.0" becomes "-3", and "0.05" stays as it
                // is.
                String _eq = result.toString();
                if (_eq.length() > 0) {
                    if (_eq.contains(".0")) {
                        String zeroCheck = _eq.substring(_eq.length() - 2);
                        if (zeroCheck.equalsIgnoreCase(".0")) _eq = _eq.substring(0, _eq.length() - 2);
                    }
                }
                return _eq;
            }
        } catch (Exception e) {
            Input.setText("");
            // As after a failed equal, the next digit starts a fresh expression.
            isAnothertime = true;
            e.printStackTrace();
            return "Invalid Expression";
        }
    }
}
