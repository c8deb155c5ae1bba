package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;

import com.bridalix.salat.Activitys.SalatActivity;
import com.bridalix.salat.Activitys.SalatSettingsActivity;
import com.bridalix.salat.Activitys.SplashActivity;
import com.bridalix.salat.Apis.ApiRequest;
import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.util.SalaatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import prayertimes.PrayerTimesServer;

/** Starts the app as a phone would; each test prints the screen that it reaches and saves its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest {

    private static Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.right_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        return Screens.next(splash);
    }

    /** Prints the screen with its title and saves it as target/<screen>.png. */
    private static void show(Activity screen) throws IOException {
        DisplayMetrics size = screen.getResources().getDisplayMetrics();
        View view = screen.getWindow().getDecorView();
        view.measure(MeasureSpec.makeMeasureSpec(size.widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size.heightPixels, MeasureSpec.EXACTLY));
        view.layout(0, 0, size.widthPixels, size.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String name = "target/" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + screen.getClass().getSimpleName() + " titled \""
                + Screens.title(screen) + "\", saved as " + name);
    }

    @Test
    public void opensHomeWhileTodayIsSaved() throws Exception {
        Screens.saveToday(RuntimeEnvironment.getApplication());
        Activity home = launch();
        assertTrue(home instanceof SalatActivity);
        show(home);
    }

    @Test
    public void firstRunFetchesTodaysTimesAndDoneOpensHome() throws Exception {
        PrayerTimesServer server = new PrayerTimesServer();
        System.setProperty(ApiRequest.BASE_URL_SETTING, server.url());
        Activity settings = launch();
        Screens.awaitFetch();
        server.stop();
        assertTrue(settings instanceof SalatSettingsActivity);
        assertEquals(List.of("/bangladesh/yearly/1.json"), server.requests);
        Items today = SalaatUtil.getTodaysSalaat(settings);
        assertTrue(today.getFajr().matches("\\d{1,2}:\\d\\d am"));
        assertEquals(today.getFajr(), Screens.text(settings, R.id.fajrTime));
        assertEquals(today.getDhuhr(), Screens.text(settings, R.id.dhuhrTime));
        assertEquals(today.getAsr(), Screens.text(settings, R.id.asrTime));
        assertEquals(today.getMaghrib(), Screens.text(settings, R.id.maghribTime));
        assertEquals(today.getIsha(), Screens.text(settings, R.id.ishaTime));
        show(settings);

        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        assertEquals("Done", Screens.text(settings, R.id.rightTextView));
        settings.findViewById(R.id.right_rl).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(Screens.next(settings) instanceof SalatActivity);
    }
}
