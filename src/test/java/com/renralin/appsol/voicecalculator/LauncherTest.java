/*
 * Checks that the main screen starts on the simple calculator tab and that each tab button swaps
 * the fragment held in the container. The formulas button instead opens a separate activity. A
 * second test draws the launched window into a bitmap and writes it as a PNG, checking only that
 * the file is not empty.
 */
package com.renralin.appsol.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renralin.appsol.voicecalculator.activities.FormulaActivity;
import com.renralin.appsol.voicecalculator.activities.MainActivity;
import com.renralin.appsol.voicecalculator.fragments.ScientificCalculatorFragment;
import com.renralin.appsol.voicecalculator.fragments.SimpleCalculatorFragment;
import com.renralin.appsol.voicecalculator.fragments.UnitConverterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends AppTestCase {

    private static Class<?> shownTab(Activity main) {
        // Reads the fragment now held in R.id.container; getClass throws a NullPointerException if
        // nothing is attached there.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void launcherOpensEachScreenFromItsButtons() throws Exception {
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(SimpleCalculatorFragment.class, shownTab(main));

        press(main, R.id.tabScientific);
        assertEquals(ScientificCalculatorFragment.class, shownTab(main));
        press(main, R.id.tabUnitConverter);
        assertEquals(UnitConverterFragment.class, shownTab(main));
        press(main, R.id.tabSimple);
        assertEquals(SimpleCalculatorFragment.class, shownTab(main));
        press(main, R.id.tabFormulas);
        // Unlike the other tabs, formulas is its own activity, so it is found with next(main)
        // rather than in the container.
        assertEquals(FormulaActivity.class, next(main).getClass());
    }

    /**
     * The README's start command: the launcher's screen, drawn to target/launcher.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsTheLauncherScreen() throws Exception {
        // The native graphics mode on this test makes Robolectric really draw, so the Canvas below
        // fills the bitmap with the screen's pixels.
        View screen = launch().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw, so the window must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
