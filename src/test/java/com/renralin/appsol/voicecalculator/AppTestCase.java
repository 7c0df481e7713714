package com.renralin.appsol.voicecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.renralin.appsol.voicecalculator.utils.FacebookAdsInterstitialAd;
import com.renralin.appsol.voicecalculator.utils.PreferenceUtils;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Starts the app as its launcher does, presses keys and reads screens. The app's singletons and
 * the billing stand-in outlive a test in Robolectric's sandbox, so each test ends by resetting
 * them.
 */
public abstract class AppTestCase {

    @After
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{PreferenceUtils.class, SQLiteManager.class, FacebookAdsInterstitialAd.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BillingClient.setPaidForTesting(false);
    }

    /**
     * The activity the manifest names as launcher, created, started and resumed.
     */
    protected static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Builds and resumes the activity that the given one asked to start last.
     */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Builds and resumes the given activity, as history does when it reopens a calculation.
     */
    protected static Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return idle(Robolectric.buildActivity(type, intent).setup().get());
    }

    protected static void press(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            idle(activity);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T> T idle(T value) {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return value;
    }
}
