/*
 * Provides a unit converter screen for area, length, temperature and weight, with its own digit
 * keypad and an optional banner ad. The spinner picks the category and resets the two unit labels,
 * whose integer tags hold the chosen positions in that category's string array. The dialog picks a
 * single unit for either side and stores its position in the same tags. Each keypad press edits
 * the input text, and a text watcher reads the category and both tags on every change. It then
 * calls the matching evaluate method, which converts through one pivot unit per category.
 */
package com.renralin.appsol.voicecalculator.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.activities.CalculatorApp;
import com.renralin.appsol.voicecalculator.adapters.UnitAdapter;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ConvertingUnits;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.VerticalSpaceItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public class UnitConverterFragment extends Fragment {
    /**
     * The two select views show the chosen unit names and carry the chosen unit indexes as Integer
     * tags, which the watcher and the flip button cast back to int; fromValue holds the typed
     * number and toValue the converted result.
     */
    TextView selectFrom, selectTo, fromValue, toValue;
    /**
     * Keypad buttons; all share calculatorClick, which tells them apart by view id, and digit
     * buttons also carry the digit text as their tag.
     */
    FrameLayout num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, dot, posneg, backSpace, flip, clear, copy;
    private ScrollView scroller;
    /**
     * Category name ("Area", "Length", "Temperature" or "Weight") that selects both the evaluator
     * in the text watcher and the unit list shown in the dialog.
     */
    private String selectedUnit = null;
    /**
     * Decimal-point guard: 0 means the input has no dot yet, so the dot key may add one; it goes
     * back to 0 when the input is cleared, becomes empty, or loses its trailing dot to backspace.
     */
    private int count = 0;
    /**
     * Stays null unless the ad branch below runs; loadBanner expects it to be set before it is
     * called.
     */
    private AdView adView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_unit_converter, container, false);

        // Any failure while setting up the banner is caught and ignored, so the rest of the screen
        // is still built.
        try {
            FrameLayout adContainerView = root.findViewById(R.id.banner_container);
            FrameLayout finalAdContainerView = adContainerView;
            // Ads are shown only when a network connection is available and the stored IAP flag is
            // false; otherwise the container is hidden.
            if (Constants.isNetworkConnectionAvailable(getActivity()) && !PreferenceUtils.getInstance(getActivity()).getBoolanValue(Constants.IAP, false)) {
                Thread bannerAds = new Thread(() -> {
                    MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });

                    adView = new AdView(getActivity());

                    adView.setAdUnitId(getString(R.string.admob_banner));
                    finalAdContainerView.addView(adView);
                    loadBanner();
                });
                // Calling run() rather than start() executes the lambda on the calling thread, so
                // the AdView is created, added to the container and asked to load before
                // onCreateView continues.
                bannerAds.run();

            } else {
                adContainerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        LinearLayout from = root.findViewById(R.id.leftUnit);
        LinearLayout to = root.findViewById(R.id.rightUnit);

        // The "from" argument makes a pick in the dialog update selectFrom; the listener below
        // passes "to" so a pick updates selectTo instead.
        from.setOnClickListener(view -> {
            try {
                MyThemeDialog dialog = new MyThemeDialog(getActivity(), selectedUnit, "from");
                dialog.show();
            } catch (Exception o) {
                o.printStackTrace();
            }
        });

        to.setOnClickListener(view -> {
            try {
                MyThemeDialog dialog = new MyThemeDialog(getActivity(), selectedUnit, "to");
                dialog.show();
            } catch (Exception e) {
            }
        });

        selectFrom = root.findViewById(R.id.select_u_from);
        selectTo = root.findViewById(R.id.select_unit_to);
        fromValue = root.findViewById(R.id.txt_from_value);
        toValue = root.findViewById(R.id.txt_to_value);

        num0 = root.findViewById(R.id.num0);
        num1 = root.findViewById(R.id.num1);
        num2 = root.findViewById(R.id.num2);
        num3 = root.findViewById(R.id.num3);
        num4 = root.findViewById(R.id.num4);
        num5 = root.findViewById(R.id.num5);
        num6 = root.findViewById(R.id.num6);
        num7 = root.findViewById(R.id.num7);
        num8 = root.findViewById(R.id.num8);
        num9 = root.findViewById(R.id.num9);
        dot = root.findViewById(R.id.dot);
        posneg = root.findViewById(R.id.posneg);
        backSpace = root.findViewById(R.id.backSpace);
        copy = root.findViewById(R.id.copy);
        flip = root.findViewById(R.id.flip);
        clear = root.findViewById(R.id.clear);

        num0.setOnClickListener(calculatorClick);
        num1.setOnClickListener(calculatorClick);
        num2.setOnClickListener(calculatorClick);
        num3.setOnClickListener(calculatorClick);
        num4.setOnClickListener(calculatorClick);
        num5.setOnClickListener(calculatorClick);
        num6.setOnClickListener(calculatorClick);
        num7.setOnClickListener(calculatorClick);
        num8.setOnClickListener(calculatorClick);
        num9.setOnClickListener(calculatorClick);
        dot.setOnClickListener(calculatorClick);
        posneg.setOnClickListener(calculatorClick);
        backSpace.setOnClickListener(calculatorClick);
        copy.setOnClickListener(calculatorClick);
        flip.setOnClickListener(calculatorClick);
        clear.setOnClickListener(calculatorClick);

        // Recomputing inside onTextChanged means every path that sets fromValue text, including
        // the keypad, unit picks and flip, refreshes toValue without calling the converters
        // directly.
        fromValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    try {
                        // An empty input resets the decimal guard so the next dot press is
                        // accepted again, and no conversion is attempted.
                        int i = s.toString().length();
                        if (i == 0) {
                            UnitConverterFragment.this.count = 0;
                        } else {
                            // Category names map to evaluator ids that differ from the spinner
                            // positions: Length 0, Temperature 1, Weight 2, Area 3; an unknown
                            // name leaves -1, which matches no case and changes nothing.
                            int selectedId = -1;
                            switch (selectedUnit) {
                                case "Area":
                                    selectedId = 3;
                                    break;
                                case "Length":
                                    selectedId = 0;
                                    break;
                                case "Temperature":
                                    selectedId = 1;
                                    break;
                                case "Weight":
                                    selectedId = 2;
                                    break;
                            }
                            switch (selectedId) {
                                case 0:
                                    int fromLen = (Integer) selectFrom.getTag();
                                    int toLen = (Integer) selectTo.getTag();
                                    // Parsing uses the whole field text, so "0." gives 0.0, while
                                    // a lone "-" throws NumberFormatException; the catch below
                                    // then leaves toValue showing its previous result.
                                    double getLen = Double.parseDouble(fromValue.getText().toString());
                                    double lengthConv = evaluateLength(fromLen, toLen, getLen);
                                    // The result is shown through String.valueOf, so doubles
                                    // appear in Java's default form, for example 1.0E-4 for small
                                    // values.
                                    toValue.setText(String.valueOf(lengthConv));
                                    break;
                                case 1:
                                    int fromTemp = (Integer) selectFrom.getTag();
                                    int toTemp = (Integer) selectTo.getTag();
                                    double getTemp = Double.parseDouble(fromValue.getText().toString());
                                    double tempConv = evaluateTemperature(fromTemp, toTemp, getTemp);
                                    toValue.setText(String.valueOf(tempConv));
                                    break;
                                case 2:
                                    //weight
                                    int fromWg = (Integer) selectFrom.getTag();
                                    int toWt = (Integer) selectTo.getTag();
                                    double getWt = Double.parseDouble(fromValue.getText().toString());
                                    double wtConv = evaluateWeight(fromWg, toWt, getWt);
                                    toValue.setText(String.valueOf(wtConv));
                                    break;
                                case 3:
                                    int fromAr = (Integer) selectFrom.getTag();
                                    int toAr = (Integer) selectTo.getTag();
                                    double getArV = Double.parseDouble(fromValue.getText().toString());
                                    double arConv = evaluateArea(fromAr, toAr, getArV);
                                    toValue.setText(String.valueOf(arConv));
                                    break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Spinner positions are 0 Length, 1 Area, 2 Temperature, 3 Weight. Each selection clears
        // both values, fills the labels with the first two units of that category and sets the
        // tags to 0 and 1 to match.
        Spinner selectUnit = root.findViewById(R.id.select_unit);
        selectUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing the input goes through the text watcher, which also resets the decimal
                // guard.
                fromValue.setText("");
                toValue.setText("");

                switch (position) {

                    case 0:
                        List<String> lenString = Arrays.asList(getResources().getStringArray(R.array.length));
                        selectFrom.setText(lenString.get(0));
                        selectTo.setText(lenString.get(1));

                        selectedUnit = "Length";
                        selectTo.setTag(1);
                        selectFrom.setTag(0);
                        break;
                    case 1:
                        List<String> area = Arrays.asList(getResources().getStringArray(R.array.area));
                        selectFrom.setText(area.get(0));
                        selectTo.setText(area.get(1));

                        selectedUnit = "Area";
                        selectTo.setTag(1);
                        selectFrom.setTag(0);
                        break;
                    case 2:
                        List<String> arrayTemp = Arrays.asList(getResources().getStringArray(R.array.temperature));
                        selectFrom.setText(arrayTemp.get(0));
                        selectTo.setText(arrayTemp.get(1));

                        selectedUnit = "Temperature";
                        selectTo.setTag(1);
                        selectFrom.setTag(0);
                        break;
                    case 3:
                        List<String> arrayWeight = Arrays.asList(getResources().getStringArray(R.array.weight));
                        selectFrom.setText(arrayWeight.get(0));
                        selectTo.setText(arrayWeight.get(1));

                        selectedUnit = "Weight";
                        selectTo.setTag(1);
                        selectFrom.setTag(0);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initial state before any spinner callback: the Area category with its first two unit
        // names shown and both tags set to 0.
        List<String> area = Arrays.asList(getResources().getStringArray(R.array.area));
        selectFrom.setText(area.get(0));
        selectTo.setText(area.get(1));

        selectedUnit = "Area";
        selectTo.setTag(0);
        selectFrom.setTag(0);

        return root;
    }

    /**
     * Each branch edits the text of fromValue, and the text watcher then recomputes toValue. Any
     * exception, such as a missing tag, is caught and ignored.
     */
    private View.OnClickListener calculatorClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                switch (view.getId()) {
                    case R.id.num0:
                    case R.id.num1:
                    case R.id.num2:
                    case R.id.num3:
                    case R.id.num4:
                    case R.id.num5:
                    case R.id.num6:
                    case R.id.num7:
                    case R.id.num8:
                    case R.id.num9:
                        // A lone "0" is replaced rather than extended, so pressing 5 after it
                        // gives "5", not "05".
                        if (fromValue.getText().toString().equalsIgnoreCase("0")) {
                            fromValue.setText("");
                        }
                        // The new digit comes from the pressed button's tag, appended to the
                        // current input.
                        StringBuilder builder = new StringBuilder(fromValue.getText())
                                .append(view.getTag().toString());
                        fromValue.setText(builder);
                        break;

                    case R.id.posneg:
                        // Sign toggling needs a non-empty input. "-12" becomes "12" and "12"
                        // becomes "-12"; replace removes every minus sign in the text, not only
                        // the leading one.
                        if (fromValue.getText().toString().length() != 0) {
                            String strpos = fromValue.getText().toString();
                            StringBuilder sb = new StringBuilder();
                            if (strpos.charAt(0) == '-') {
                                sb.append(strpos.replace("-", ""));
                            } else {
                                sb.append("-");
                                sb.append(strpos);
                            }
                            fromValue.setText(sb);
                        }
                        break;

                    // Clearing both fields also resets the decimal guard directly, in addition to
                    // the watcher's reset on empty text.
                    case R.id.clear:
                        fromValue.setText("");
                        toValue.setText("");
                        count = 0;
                        break;

                    case R.id.dot:
                        // Only the first dot per number is accepted; an empty input gets a leading
                        // zero, so "" becomes "0." and "12" becomes "12.".
                        if (count == 0) {
                            StringBuilder b = new StringBuilder();
                            if (fromValue.getText().toString().equalsIgnoreCase("")) {
                                b.append("0");
                                b.append(".");
                            } else {
                                b.append(fromValue.getText());
                                b.append(".");
                            }
                            fromValue.setText(b);
                            count++;
                        }
                        break;

                    case R.id.backSpace:
                        if (fromValue.getText().toString().length() > 0) {
                            String text = fromValue.getText().toString();
                            // Deleting a trailing dot re-enables the dot key, so "12." becomes
                            // "12" with count back to 0; deleting a digit after the dot, as in
                            // "1.5", leaves count at 1.
                            if (text.endsWith(".")) {
                                count = 0;
                            }
                            int removed = 1;
                            String trimmed = text.substring(0, text.length() - removed);

                            // A trailing ")" drops two characters instead of one, so "ab)" becomes
                            // "a".
                            if (text.endsWith(")")) {
                                trimmed = text.substring(0, text.toCharArray().length - 2);
                            }
                            fromValue.setText(trimmed);

                            // When the input becomes empty the watcher skips conversion, so the
                            // old result is cleared here.
                            if (trimmed.equalsIgnoreCase("")) {
                                toValue.setText("");
                            }
                        }
                        break;


                    case R.id.copy:
                        ClipboardManager clipboard = (ClipboardManager)
                                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text has the form "value fromUnit  = result toUnit", for
                        // example "5 Meter  = 500.0 Centimeter" if those are the selected names.
                        ClipData clip = ClipData.newPlainText("text", fromValue.getText() + " " + selectFrom.getText().toString() + "  = " + toValue.getText() + " " + selectTo.getText().toString());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        // The toast is shown even when the clipboard service is null and nothing
                        // was copied.
                        Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
                        break;

                    // Swapping both names and tags keeps each label paired with its index. With
                    // from tag 0 and to tag 1, the tags become 1 and 0.
                    case R.id.flip:
                        String fromText = selectFrom.getText().toString();
                        int fromTag = (Integer) selectFrom.getTag();
                        String toText = selectTo.getText().toString();
                        int toTag = (Integer) selectTo.getTag();

                        selectFrom.setTag(toTag);
                        selectTo.setTag(fromTag);

                        selectFrom.setText(toText);
                        selectTo.setText(fromText);

                        // Setting the same text again fires the text watcher, so the result is
                        // recomputed with the swapped direction.
                        fromValue.setText(fromValue.getText());
                        break;
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * The returned drawable rotates the canvas by angle degrees around the bitmap's centre before
     * drawing and restores it afterwards, so the rotation does not leak into later drawing. The
     * centre coordinates use integer division, so a 101-pixel width pivots at 50.
     */
    private Drawable getRotateDrawable(final Bitmap b, final float angle) {
        final BitmapDrawable drawable = new BitmapDrawable(getResources(), b) {
            @Override
            public void draw(final Canvas canvas) {
                canvas.save();
                canvas.rotate(angle, b.getWidth() / 2, b.getHeight() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
        return drawable;
    }


    /**
     * Converts in two steps through a pivot unit at index 2, which both switches pass through
     * unchanged: first fromUnit to the pivot, then the pivot to toUnit. Equal indexes return the
     * value untouched. An unmatched fromUnit leaves 0.0, and an unmatched toUnit returns the pivot
     * value.
     */
    public double evaluateArea(int fromUnit, int toUnit, double value) {

        ConvertingUnits.Area area = new ConvertingUnits.Area();
        double converted = 0.0;
        if (fromUnit == toUnit) {
            converted = value;
        } else {
            switch (fromUnit) {
                case 0:
                    converted = area.sqMilliToMeter(value);
                    break;

                case 1:
                    converted = area.sqCentiToMeter(value);
                    break;

                case 2:
                    converted = value;
                    break;

                case 3:
                    converted = area.sqKiloToMeter(value);
                    break;


                case 4:
                    converted = area.AcreToMeter(value);
                    break;

                case 5:
                    converted = area.HectareToMeter(value);
                    break;
            }
            // Example: from 2 to 5 sets converted to value in the first switch, and
            // sqMeterToHectare then gives the final result.
            switch (toUnit) {
                case 0:
                    converted = area.sqMeterToMilli(converted);
                    break;

                case 1:
                    converted = area.sqMeterToCenti(converted);
                    break;

                case 2:
                    converted = converted;
                    break;

                case 3:
                    converted = area.sqMeterToKilo(converted);
                    break;


                case 4:
                    converted = area.sqMeterToAcre(converted);
                    break;

                case 5:
                    converted = area.sqMeterToHectare(converted);
                    break;
            }

        }
        return converted;
    }

    /**
     * Converts in two steps like evaluateArea, with the pivot at index 3. Example: from 2 to 5
     * applies CentiToMeter and then MeterToInch, while from 3 to 3 returns the input directly.
     */
    private double evaluateLength(int fromUnit, int toUnit, double value) {

        ConvertingUnits.Length length = new ConvertingUnits.Length();

        double converted = 0.0;
        if (fromUnit == toUnit) {
            converted = value;
        } else {
            switch (fromUnit) {
                case 0:
                    converted = length.NanoToMeter(value);
                    break;

                case 1:
                    converted = length.MilliToMeter(value);
                    break;

                case 2:
                    converted = length.CentiToMeter(value);
                    break;

                case 3:
                    converted = value;
                    break;

                case 4:
                    converted = length.KiloToMeter(value);
                    break;

                case 5:
                    converted = length.InchToMeter(value);
                    break;

                case 6:
                    converted = length.FootToMeter(value);
                    break;

                case 7:
                    converted = length.YardToMeter(value);
                    break;

                case 8:
                    converted = length.MileToMeter(value);
                    break;

            }
            switch (toUnit) {
                case 0:
                    converted = length.MeterToNano(converted);
                    break;

                case 1:
                    converted = length.MeterToMilli(converted);
                    break;

                case 2:
                    converted = length.MeterToCenti(converted);
                    break;

                case 3:
                    converted = converted;
                    break;

                case 4:
                    converted = length.MeterToKilo(converted);
                    break;

                case 5:
                    converted = length.MeterToInch(converted);
                    break;

                case 6:
                    converted = length.MeterToFoot(converted);
                    break;

                case 7:
                    converted = length.MeterToYard(converted);
                    break;

                case 8:
                    converted = length.MeterToMile(converted);
                    break;

            }
        }
        return converted;
    }

    /**
     * Converts through the pivot at index 2: from 0 to 1 applies CelsiTokelvin and then
     * KelvinToFer, and from 2 to 0 applies only KelvinToCelsi. An index outside 0 to 2 in the
     * first switch leaves 0.0 to be converted.
     */
    public double evaluateTemperature(int fromUnit, int toUnit, double value) {

        ConvertingUnits.Temperature temperature = new ConvertingUnits.Temperature();

        double converted = 0.0;
        if (fromUnit == toUnit) {
            converted = value;
        } else {

            switch (fromUnit) {
                case 0:
                    converted = temperature.CelsiTokelvin(value);
                    break;

                case 1:
                    converted = temperature.FerToKelvin(value);
                    break;

                case 2:
                    converted = value;
                    break;
            }
            switch (toUnit) {
                case 0:
                    converted = temperature.KelvinToCelsi(converted);
                    break;

                case 1:
                    converted = temperature.KelvinToFer(converted);
                    break;

                case 2:
                    converted = converted;
                    break;


            }
        }
        return converted;
    }


    /**
     * Converts through the pivot at index 4, covering eight unit indexes from 0 to 7. Example:
     * from 6 to 3 applies PoundsToKilo and then KiloToGram, and equal indexes skip both switches.
     */
    public double evaluateWeight(int fromUnit, int toUnit, double value) {

        ConvertingUnits.Weight weight = new ConvertingUnits.Weight();

        double converted = 0.0;
        if (fromUnit == toUnit) {
            converted = value;
        } else {

            switch (fromUnit) {
                case 0:
                    converted = weight.MilliToKilo(value);
                    break;

                case 1:
                    converted = weight.CentiToKilo(value);
                    break;

                case 2:
                    converted = weight.DeciToKilo(value);
                    break;

                case 3:
                    converted = weight.GramToKilo(value);
                    break;

                case 4:
                    converted = value;
                    break;

                case 5:
                    converted = weight.MetricTonnesToKilo(value);
                    break;

                case 6:
                    converted = weight.PoundsToKilo(value);
                    break;

                case 7:
                    converted = weight.OuncesToKilo(value);
                    break;


            }

            switch (toUnit) {
                case 0:
                    converted = weight.KiloToMilli(converted);
                    break;

                case 1:
                    converted = weight.KiloToCenti(converted);
                    break;

                case 2:
                    converted = weight.KiloToDeci(converted);
                    break;

                case 3:
                    converted = weight.KiloToGram(converted);
                    break;

                case 4:
                    converted = converted;
                    break;

                case 5:
                    converted = weight.KiloToMetricTonnes(converted);
                    break;

                case 6:
                    converted = weight.KiloToPounds(converted);
                    break;

                case 7:
                    converted = weight.KiloToOunces(converted);
                    break;


            }
        }
        return converted;
    }

    /**
     * The dialog lists the units of the current category. A pick stores the unit's name and
     * position on the "from" or "to" label, according to the third argument, and clears both
     * values.
     */
    public class MyThemeDialog extends Dialog {
        MyThemeDialog(Context context, String mainUnit, String from) {
            super(context);

            // The content view must be set before findViewById below, or the title and list
            // lookups would find nothing.
            setContentView(R.layout.sub_units_dark);

            Window window = getWindow();
            if (window != null) {
                // Widens the dialog to the full screen width, while its height follows the
                // content.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            TextView title = findViewById(R.id.txt_title);
            title.setText(mainUnit);

            UnitAdapter adapter;

            RecyclerView rvSubUnits = findViewById(R.id.rvSubUnits);
            // Any category other than Length, Temperature or Weight falls back to the area list;
            // the click handler below uses the same fallback, so positions always index the list
            // that was shown.
            switch (mainUnit) {
                case "Length":
                    adapter = new UnitAdapter(context, Arrays.asList(getResources().getStringArray(R.array.length)));
                    break;
                case "Temperature":
                    adapter = new UnitAdapter(context, Arrays.asList(getResources().getStringArray(R.array.temperature)));
                    break;
                case "Weight":
                    adapter = new UnitAdapter(context, Arrays.asList(getResources().getStringArray(R.array.weight)));
                    break;
                default:
                    adapter = new UnitAdapter(context, Arrays.asList(getResources().getStringArray(R.array.area)));

            }

            rvSubUnits.setLayoutManager(new LinearLayoutManager(context));
            // Adds 10 of spacing between rows through VerticalSpaceItemDecoration; the unit
            // depends on that class.
            rvSubUnits.addItemDecoration(new VerticalSpaceItemDecoration(10));
            rvSubUnits.setAdapter(adapter);
            adapter.setClickListener(new UnitAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reloads the same array the adapter was built from, so the clicked position
                    // maps to the same unit name.
                    List<String> arrayThink = null;
                    switch (mainUnit) {
                        case "Length":
                            arrayThink = Arrays.asList(getResources().getStringArray(R.array.length));
                            break;
                        case "Temperature":
                            arrayThink = Arrays.asList(getResources().getStringArray(R.array.temperature));
                            break;
                        case "Weight":
                            arrayThink = Arrays.asList(getResources().getStringArray(R.array.weight));
                            break;
                        default:
                            arrayThink = Arrays.asList(getResources().getStringArray(R.array.area));

                    }
                            // Any argument other than "from", compared case-insensitively, updates
                            // the "to" side.
                            if(from.equalsIgnoreCase("from")) {
                                selectFrom.setText(arrayThink.get(position));
                                selectFrom.setTag(position);
                            }else{
                                selectTo.setText(arrayThink.get(position));
                                selectTo.setTag(position);
                            }
                            // Clearing the input after a unit change avoids showing a result
                            // computed for the old unit; the watcher resets the decimal guard on
                            // the empty text.
                            fromValue.setText("");
                            toValue.setText("");
                            dismiss();
                    // The interstitial is shown under the same network and IAP conditions as the
                    // banner, after the dialog is dismissed.
                    if (Constants.isNetworkConnectionAvailable(getActivity()) && !PreferenceUtils.getInstance(getActivity()).getBoolanValue(Constants.IAP, false)) {
                    ((CalculatorApp) getActivity().getApplicationContext()).showIntersitial((AppCompatActivity) getActivity());
                    }
                }
            });
        }
    }

    /**
     * Needs adView to exist already, since it is only called right after the AdView is created in
     * onCreateView.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 pixels at density 2.75 gives 392.7, which the cast truncates to 392.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
