package com.cyrotor.compassforandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the manifest's launcher activity with location granted, then each screen it opens
 * (main, and from the compass tab the theme chooser, map compass and distance screens), each saved as
 * a PNG in target/screens. Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Screens.installLifecycleProvider();
        Screens.grantLocation();
        Screens.addSensors();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(splash, "1-splash");
        Activity main = Screens.follow(splash);
        // The device reports a fix and, flat on a table, a heading of 200° (SW).
        Screens.fix(Screens.LAT, Screens.LNG);
        for (int i = 0; i < 100; i++) {
            Screens.sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
            Screens.sense(Sensor.TYPE_MAGNETIC_FIELD, 10.3f, -28.2f, -40);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(main, "2-main");
        int n = 3;
        for (int opener : new int[] {R.id.ll_theme, R.id.ll_map, R.id.ll_distance}) {
            main.findViewById(opener).performClick();
            Activity screen = Screens.follow(main);
            save(screen, n++ + "-" + screen.getClass().getSimpleName());
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file);
    }
}
