/*
 * Runs a unit converter screen. A keypad listener edits the typed number in fromValue and handles
 * clear, backspace, sign toggle, copy and swapping of units. It uses count to allow only one
 * decimal point. Each chosen unit is kept in two places on the selector views: its name as text
 * and its list position as an integer tag. The evaluate methods convert by index in two steps,
 * first into one base unit per category (square metre, metre, kelvin, kilogram) and then out to
 * the target unit. A nested dialog lists one category's units from a string array, writes the
 * picked name and position into the from or to selector, and clears both values. It may then ask
 * the application to show an interstitial. Helpers also build a rotated drawable and size an
 * adaptive banner to the screen width.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.adapters.UnitAdapter;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.ConvertingUnits;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.VerticalSpaceItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

public class UnitConverterActivity extends AppCompatActivity {

    /**
     * fromValue holds the typed number and toValue the result; selectFrom and selectTo show unit
     * names and carry the unit's list position as an Integer tag, which the flip key casts back to
     * int.
     */
    TextView fromValue, toValue, selectFrom, selectTo;
    /**
     * Digit keys carry their digit as the view tag, which the keypad listener appends to
     * fromValue.
     */
    FrameLayout num0, num1,num2,num3,num4,num5,num6,num7,num8,num9,dot, posneg,clear,backSpace,copy,flip;
    FrameLayout uLength,uWeight,uTemperature,uArea;

    private ScrollView scroller;
    private String  selectedUnit = null;
    /**
     * Decimal-point flag for the current number: 0 means no point typed yet. The dot key only acts
     * while it is 0 and then raises it; clear, backspacing over a '.', and picking a unit reset it
     * to 0.
     */
    private int count = 0;

    /**
     * Starts null, so it must refer to an AdView before loadBanner runs, because loadBanner calls
     * methods on it directly.
     */
    private AdView adView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and installs the toolbar as the action bar with an up arrow and the
        // converter's title.
        setContentView(R.layout.activity_unit_converter);

        final Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked before use because it is declared nullable.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.tab_unit_converter));
        }
    }

    private View.OnClickListener UnitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Dispatches on the clicked view's id. Any exception thrown inside a branch, such as a missing
     * tag or a null view, is caught and ignored, so the display keeps whatever changes were made
     * before the throw.
     */
    private View.OnClickListener calculatorClick = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            try {
                int id = v.getId();
                switch (id) {
                    // All ten digit keys share one branch because the digit comes from the tag;
                    // for example "12" with a key tagged "3" becomes "123".
                    case R.id.num0:
                    case R.id.num7:
                    case R.id.num1:
                    case R.id.num8:
                    case R.id.num2:
                    case R.id.num9:
                    case R.id.num3:
                    case R.id.num4:
                    case R.id.num5:
                    case R.id.num6:
                        fromValue.setText(fromValue.getText() + v.getTag().toString());
                        break;

                    // Resetting count along with both fields lets the next dot press add a decimal
                    // point again.
                    case R.id.clear:
                        fromValue.setText("");
                        toValue.setText("");
                        count = 0;
                        break;


                    // Only acts on non-empty text. If the removed character is '.', count is reset
                    // so a point may be typed again.
                    case R.id.backSpace:
                        if (fromValue.getText().toString().length() > 0) {
                            String s = fromValue.getText().toString();
                            if (s.endsWith(".")) {
                                count = 0;
                            }
                            String s1 = s.substring(0, s.length() - 1);
                            // Text ending in ')' loses its last two characters instead of one, so
                            // "ab)" becomes "a". Once the text is empty, the result is cleared as
                            // well.
                            if (s.endsWith(")")) {
                                s1 = s.substring(0, (s.toCharArray().length - 2));
                            }
                            fromValue.setText(s1);
                            if (s1.equalsIgnoreCase("")) {
                                toValue.setText("");
                            }
                        }
                        break;


                    // Empty input is left alone. A leading '-' is removed with replace, which
                    // drops every '-' in the text; otherwise one '-' is prepended, so "5" becomes
                    // "-5".
                    case R.id.posneg:

                        if (fromValue.getText().toString().length() == 0) {
                        } else {
                            String numPad = fromValue.getText().toString();
                            StringBuilder stringBuilder = new StringBuilder();
                            if (numPad.charAt(0) == '-') {
                                numPad = numPad.replace("-", "");
                                fromValue.setText(numPad);
                            } else {
                                stringBuilder.append("-");
                                stringBuilder.append(numPad);
                                fromValue.setText(stringBuilder);
                            }
                        }
                        break;


                    // Adds at most one decimal point per number. Empty input becomes "0." so the
                    // value never starts with a bare point; "12" becomes "12.".
                    case R.id.dot:
                        if (count == 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (fromValue.getText().toString().equalsIgnoreCase("")) {
                                stringBuilder.append("0");
                                stringBuilder.append(".");
                            } else {
                                stringBuilder.append(fromValue.getText());
                                stringBuilder.append(".");
                            }
                            fromValue.setText(stringBuilder);
                            count++;
                        }
                        break;

                    // Copies text shaped like "<value> <fromUnit>  = <result> <toUnit>". The toast
                    // appears even when the clipboard service is null and nothing was copied.
                    case R.id.copy:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", fromValue.getText() + " " + selectFrom.getText().toString() + "  = " + toValue.getText() + " " + selectTo.getText().toString());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        Toast.makeText(UnitConverterActivity.this, "Copied", Toast.LENGTH_SHORT).show();
                        break;


                    // Swaps the unit names and their index tags together, so each tag keeps
                    // matching the name shown beside it.
                    case R.id.flip:

                        String stFrom = selectFrom.getText().toString();
                        int idFrom = (int) selectFrom.getTag();
                        String stTo = selectTo.getText().toString();
                        int idTo = (int) selectTo.getTag();

                        selectFrom.setTag(idTo);
                        selectTo.setTag(idFrom);
                        selectFrom.setText(stTo);
                        selectTo.setText(stFrom);

                        // Setting fromValue to its own text fires any TextWatcher attached to it,
                        // so a listener on the input can recompute the result for the swapped
                        // units.
                        fromValue.setText(fromValue.getText());
                        break;

                }
            } catch (Exception e) {
            }
        }
    };

    //Image Rotate
    private Drawable getRotateDrawable(final Bitmap b, final float angle) {
        // Wraps the bitmap in a drawable that rotates the canvas by angle degrees about the
        // bitmap's centre. The centre uses integer division, so a 101-pixel width pivots at 50.
        // save and restore keep the rotation from affecting later drawing on the same canvas.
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
     * Converts area in two steps through square metres, which is index 2, so that index is passed
     * through unchanged on both sides. Equal indices return the input untouched. A from index
     * outside 0 to 5 leaves result at 0, and a to index outside that range returns the
     * square-metre value; for example from 3 to 5 calls sqKiloToMeter and then sqMeterToHectare.
     */
    public double evaluateArea(int fromIndex, int toIndex, double input) {

        double result = 0;
        ConvertingUnits.Area area = new ConvertingUnits.Area();

        if (fromIndex == toIndex) {
            return input;
        }

        switch (fromIndex) {
            case 0:
                result = area.sqMilliToMeter(input);
                break;

            case 1:
                result = area.sqCentiToMeter(input);
                break;


            case 2:
                result = input;
                break;

            case 3:
                result = area.sqKiloToMeter(input);
                break;

            case 4:
                result = area.AcreToMeter(input);
                break;

            case 5:
                result = area.HectareToMeter(input);
                break;

        }



        switch (toIndex) {
            case 0:
                result = area.sqMeterToMilli(result);
                break;

            case 1:
                result = area.sqMeterToCenti(result);
                break;

            case 2:
                break;


            case 3:
                result = area.sqMeterToKilo(result);
                break;

            case 4:
                result = area.sqMeterToAcre(result);
                break;

            case 5:
                result = area.sqMeterToHectare(result);
                break;
        }
        return result;
    }



    /**
     * Converts length through metres, which is index 3 of 0 to 8. The second switch has no case 3,
     * so a metre target keeps the base value; for example from 6 to 3 only calls FootToMeter.
     */
    private double evaluateLength(int fromIndex, int toIndex, double input) {

        double result = 0;
        ConvertingUnits.Length length = new ConvertingUnits.Length();

        if (fromIndex == toIndex) {
            return input;
        }

        switch (fromIndex) {
            case 0:
                result = length.NanoToMeter(input);
                break;

            case 1:
                result = length.MilliToMeter(input);
                break;


            case 2:
                result = length.CentiToMeter(input);
                break;

            case 3:
                result = input;
                break;

            case 4:
                result = length.KiloToMeter(input);
                break;

            case 5:
                result = length.InchToMeter(input);
                break;

            case 6:
                result = length.FootToMeter(input);
                break;

            case 7:
                result = length.YardToMeter(input);
                break;

            case 8:
                result = length.MileToMeter(input);
                break;
        }



        switch (toIndex) {
            case 0:
                result = length.MeterToNano(result);
                break;

            case 1:
                result = length.MeterToMilli(result);
                break;

            case 2:
                result = length.MeterToCenti(result);
                break;


            case 4:
                result = length.MeterToKilo(result);
                break;

            case 5:
                result = length.MeterToInch(result);
                break;

            case 6:
                result = length.MeterToFoot(result);
                break;

            case 7:
                result = length.MeterToYard(result);
                break;

            case 8:
                result = length.MeterToMile(result);
                break;
        }
        return result;
    }


    /**
     * Converts temperature through kelvin at index 2. Converting from 0 to 1 calls CelsiTokelvin
     * and then KelvinToFer. A to index of 2 has no case, so the value stays in kelvin.
     */
    public double evaluateTemperature(int fromIndex, int toIndex, double input) {

        double result = 0;
        ConvertingUnits.Temperature temperature = new ConvertingUnits.Temperature();

        if (fromIndex == toIndex) {
            return input;
        }

        switch (fromIndex) {
            case 0:
                result = temperature.CelsiTokelvin(input);
                break;

            case 1:
                result = temperature.FerToKelvin(input);
                break;

            case 2:
                result = input;
                break;
        }



        switch (toIndex) {
            case 0:
                result = temperature.KelvinToCelsi(result);
                break;

            case 1:
                result = temperature.KelvinToFer(result);
                break;

        }
        return result;
    }




    /**
     * Converts weight through kilograms at index 4, covering indices 0 to 7. The second switch
     * skips 4, so a kilogram target returns the base value. An unmatched from index leaves result
     * at 0.
     */
    public double evaluateWeight(int fromIndex, int toIndex, double input) {

        double result = 0;
        ConvertingUnits.Weight weight = new ConvertingUnits.Weight();

        if (fromIndex == toIndex) {
            return input;
        }

        switch (fromIndex) {
            case 0:
                result = weight.MilliToKilo(input);
                break;

            case 1:
                result = weight.CentiToKilo(input);
                break;

            case 2:
                result = weight.DeciToKilo(input);
                break;

            case 3:
                result = weight.GramToKilo(input);
                break;

            case 4:
                result = input;
                break;

            case 5:
                result = weight.MetricTonnesToKilo(input);
                break;

            case 6:
                result = weight.PoundsToKilo(input);
                break;

            case 7:
                result = weight.OuncesToKilo(input);
                break;
        }



        switch (toIndex) {
            case 0:
                result = weight.KiloToMilli(result);
                break;

            case 1:
                result = weight.KiloToCenti(result);
                break;

            case 2:
                result = weight.KiloToDeci(result);
                break;

            case 3:
                result = weight.KiloToGram(result);
                break;

            case 5:
                result = weight.KiloToMetricTonnes(result);
                break;

            case 6:
                result = weight.KiloToPounds(result);
                break;

            case 7:
                result = weight.KiloToOunces(result);
                break;
        }
        return result;
    }


    private void loadBanner() {
        // The ad size is set on the view before loadAd, because an AdView needs a size before it
        // can load.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units for the adaptive
        // size; for example 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

     /**
      * An inner, non-static class, so its click handler can write the activity's selectors, values
      * and count directly. MainUnit picks the category and title. A from value equal to "from",
      * ignoring case, targets selectFrom; any other string targets selectTo.
      */
     public class MyThemeDialog extends Dialog {

        MyThemeDialog(@NonNull Context context , String MainUnit, String from) {
            super(context);
            setContentView(R.layout.sub_units_dark);
            // Stretches the dialog to full width while its height follows the list content.
            if (getWindow() != null)
                this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView txt_title = findViewById(R.id.txt_title);
            txt_title.setText(MainUnit);

            RecyclerView rv = findViewById(R.id.rvSubUnits);

            UnitAdapter adapter = null;



            List<String> strSingleUnit;

            // "Length", "Temperature" and "Weight" pick their own arrays; every other name, "Area"
            // included, falls to the area array. A null MainUnit makes the string switch throw a
            // NullPointerException.
            switch (MainUnit) {
                case "Length":
                    strSingleUnit = Arrays.asList(getResources().getStringArray(R.array.length));
                    adapter = new UnitAdapter(context, strSingleUnit);
                    break;


                case "Temperature":
                        strSingleUnit = Arrays.asList(getResources().getStringArray(R.array.temperature));
                        adapter = new UnitAdapter(context, strSingleUnit);
                        break;

                case "Weight":
                        strSingleUnit = Arrays.asList(getResources().getStringArray(R.array.weight));
                        adapter = new UnitAdapter(context, strSingleUnit);
                        break;

                default:
                        strSingleUnit = Arrays.asList(getResources().getStringArray(R.array.area));
                        adapter = new UnitAdapter(context, strSingleUnit);
                        break;
            }
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.addItemDecoration(new VerticalSpaceItemDecoration(10));
            rv.setAdapter(adapter);

            // The click handler reloads the same array that fed the adapter, so position indexes
            // the list the user saw. The position is stored as the tag that the flip key later
            // reads.
            adapter.setClickListener(new UnitAdapter.ItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    List<String> listSingleUnit = null;
                    switch (MainUnit) {
                        case "Length":
                            listSingleUnit = Arrays.asList(getResources().getStringArray(R.array.length));
                            break;

                        case "Temperature":
                            listSingleUnit = Arrays.asList(getResources().getStringArray(R.array.temperature));
                            break;

                        case "Weight":
                            listSingleUnit = Arrays.asList(getResources().getStringArray(R.array.weight));
                            break;

                        default:
                            listSingleUnit = Arrays.asList(getResources().getStringArray(R.array.area));

                            break;
                    }

                    if (from.equalsIgnoreCase("from")) {
                        selectFrom.setText((listSingleUnit.get(position)));
                        selectFrom.setTag((position));
                    } else {
                        selectTo.setText((listSingleUnit.get(position)));
                        selectTo.setTag((position));
                    }

                    // Clears both values, and the decimal-point counter with them, so an old
                    // number is never shown against the newly chosen unit.
                    fromValue.setText("");
                    toValue.setText("");
                    count = 0;
                    // The dialog is dismissed before any interstitial is requested.
                    dismiss();
                    // The interstitial is requested only when a network connection is available
                    // and the IAP preference is false; the preference is read as false when it is
                    // unset.
                    if (Constants.isNetworkConnectionAvailable(UnitConverterActivity.this)) {
                        if (!PreferenceUtils.getInstance(UnitConverterActivity.this).getBoolanValue(Constants.IAP, false)) {
                            // The cast requires the application object to be a CalculatorApp; any
                            // other type throws a ClassCastException here.
                            CalculatorApp calculatorApp = (CalculatorApp) getApplicationContext();
                            calculatorApp.showIntersitial(UnitConverterActivity.this);
                        }
                    }



                }
            });
        }
    }
}
