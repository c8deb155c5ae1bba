package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.view.*;

import com.bridalix.salat.Activitys.*;
import com.bridalix.salat.Apis.ApiRequest;
import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.util.SalaatUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.*;
import java.time.Duration;
import java.util.List;

import prayertimes.PrayerTimesServer;

/** Starts the app as a phone would, printing the screen that it reaches and saving its picture. */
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
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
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
        assertEquals(String.join(" ", today.getFajr(), today.getDhuhr(), today.getAsr(), today.getMaghrib(),
                today.getIsha()), Screens.times(settings));
        show(settings);

        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        assertEquals("Done", Screens.text(settings, R.id.rightTextView));
        settings.findViewById(R.id.right_rl).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(Screens.next(settings) instanceof SalatActivity);
    }
}
