package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridalix.salat.Activitys.SalatActivity;
import com.bridalix.salat.Activitys.SalatSettingsActivity;
import com.bridalix.salat.Activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertEquals(R.anim.right_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsWhenTodayIsSaved() {
        Today.save(RuntimeEnvironment.getApplication());
        assertEquals(SalatActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void splashOpensFirstRunSettingsWhileNothingIsSaved() {
        Intent next = launch();
        assertEquals(SalatSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_done", false));
    }
}
