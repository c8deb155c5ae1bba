package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.bridalix.salat.util.PrefUtil;

import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;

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
        views.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.include_actionbar_center_text)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String times(Activity settings) {
        return String.join(" ", text(settings, R.id.fajrTime), text(settings, R.id.dhuhrTime),
                text(settings, R.id.asrTime), text(settings, R.id.maghribTime), text(settings, R.id.ishaTime));
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main thread until the settings' fetch has ended. */
    static void awaitFetch() throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
