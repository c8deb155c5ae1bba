package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridalix.salat.util.PrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;

/** What the tests do as a user would: save a timetable that holds today, tap a button, see a title. */
class Screens {

    static final String FAJR = "5:10 am";

    static void saveToday(Context context) {
        PrefUtil.setYearlySalat(context, "{\"items\":[{\"date_for\":\"" + LocalDate.now()
                + "\",\"fajr\":\"" + FAJR + "\",\"dhuhr\":\"12:05 pm\",\"asr\":\"3:20 pm\","
                + "\"maghrib\":\"5:15 pm\",\"isha\":\"6:35 pm\"}]}");
    }

    static void click(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        fail("no button " + activity.getString(text));
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.include_actionbar_center_text)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started, started in turn. */
    static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Waits, as the phone's main thread would, until the fetch that settings started has ended. */
    static void awaitFetch() throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
