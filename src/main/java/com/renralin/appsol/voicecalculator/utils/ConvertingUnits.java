/*
 * Converts between units of area, length, temperature and weight by going through one base unit
 * per category: converting unit A to unit B is AToBase followed by BaseToB. For example, 1 mile to
 * feet is MileToMeter(1) = 1609.344, and MeterToFoot then gives 1609.344 / 0.3048 = 5280. Each
 * nested class holds only stateless instance methods, so any instance of it works.
 */
package com.renralin.appsol.voicecalculator.utils;

/**
 * Unit factors. Each category converts to and from one pivot unit: square metres, metres, kelvin
 * and kilograms.
 */
public class ConvertingUnits {

    /**
     * Area in square metres. The metric factors are the squares of the length factors: a square
     * kilometre is (1e3)² = 1e6 m² and a square centimetre is (1e-2)² = 1e-4 m².
     */
    public static class Area {
        /**
         * Square metres in one international acre, so 2 acres give 8093.7128448 m².
         */
        private static final double ACRE = 4046.8564224;

        public double sqMilliToMeter(double value) {
            return value / 1e6;
        }

        public double sqCentiToMeter(double value) {
            return value / 1e4;
        }

        public double sqKiloToMeter(double value) {
            return value * 1e6;
        }

        public double AcreToMeter(double value) {
            return value * ACRE;
        }

        /**
         * A hectare is 100 m × 100 m, hence 1e4.
         */
        public double HectareToMeter(double value) {
            return value * 1e4;
        }

        public double sqMeterToMilli(double value) {
            return value * 1e6;
        }

        public double sqMeterToCenti(double value) {
            return value * 1e4;
        }

        public double sqMeterToKilo(double value) {
            return value / 1e6;
        }

        public double sqMeterToAcre(double value) {
            return value / ACRE;
        }

        public double sqMeterToHectare(double value) {
            return value / 1e4;
        }
    }

    /**
     * Length in metres. INCH, FOOT, YARD and MILE are the exact international definitions in
     * metres; 12 inches give 12 × 0.0254 = 0.3048, the same as one FOOT.
     */
    public static class Length {
        private static final double INCH = 0.0254;
        private static final double FOOT = 0.3048;
        private static final double YARD = 0.9144;
        private static final double MILE = 1609.344;

        public double NanoToMeter(double value) {
            return value / 1e9;
        }

        public double MilliToMeter(double value) {
            return value / 1e3;
        }

        public double CentiToMeter(double value) {
            return value / 1e2;
        }

        public double KiloToMeter(double value) {
            return value * 1e3;
        }

        public double InchToMeter(double value) {
            return value * INCH;
        }

        public double FootToMeter(double value) {
            return value * FOOT;
        }

        public double YardToMeter(double value) {
            return value * YARD;
        }

        public double MileToMeter(double value) {
            return value * MILE;
        }

        public double MeterToNano(double value) {
            return value * 1e9;
        }

        public double MeterToMilli(double value) {
            return value * 1e3;
        }

        public double MeterToCenti(double value) {
            return value * 1e2;
        }

        public double MeterToKilo(double value) {
            return value / 1e3;
        }

        public double MeterToInch(double value) {
            return value / INCH;
        }

        public double MeterToFoot(double value) {
            return value / FOOT;
        }

        public double MeterToYard(double value) {
            return value / YARD;
        }

        public double MeterToMile(double value) {
            return value / MILE;
        }
    }

    /**
     * Temperature in kelvin, using offsets rather than plain factors, so an input of 0 does not
     * map to 0. Fahrenheit goes through Celsius: 212 °F gives (212 − 32) × 5 / 9 + 273.15 = 373.15
     * K, and KelvinToFer(373.15) returns 212 up to double rounding.
     */
    public static class Temperature {
        public double CelsiTokelvin(double value) {
            return value + 273.15;
        }

        public double FerToKelvin(double value) {
            return (value - 32) * 5 / 9 + 273.15;
        }

        public double KelvinToCelsi(double value) {
            return value - 273.15;
        }

        public double KelvinToFer(double value) {
            return (value - 273.15) * 9 / 5 + 32;
        }
    }

    /**
     * Weight in kilograms. The metric methods take gram prefixes: a milligram is 1e-6 kg, a
     * centigram 1e-5 kg and a decigram 1e-4 kg.
     */
    public static class Weight {
        private static final double POUND = 0.45359237;
        /**
         * There are sixteen ounces to the pound, so one ounce is 0.45359237 / 16 = 0.028349523125
         * kg.
         */
        private static final double OUNCE = POUND / 16;

        public double MilliToKilo(double value) {
            return value / 1e6;
        }

        public double CentiToKilo(double value) {
            return value / 1e5;
        }

        public double DeciToKilo(double value) {
            return value / 1e4;
        }

        public double GramToKilo(double value) {
            return value / 1e3;
        }

        public double MetricTonnesToKilo(double value) {
            return value * 1e3;
        }

        public double PoundsToKilo(double value) {
            return value * POUND;
        }

        public double OuncesToKilo(double value) {
            return value * OUNCE;
        }

        public double KiloToMilli(double value) {
            return value * 1e6;
        }

        public double KiloToCenti(double value) {
            return value * 1e5;
        }

        public double KiloToDeci(double value) {
            return value * 1e4;
        }

        public double KiloToGram(double value) {
            return value * 1e3;
        }

        public double KiloToMetricTonnes(double value) {
            return value / 1e3;
        }

        public double KiloToPounds(double value) {
            return value / POUND;
        }

        public double KiloToOunces(double value) {
            return value / OUNCE;
        }
    }
}
