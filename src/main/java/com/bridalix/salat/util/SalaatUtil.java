package com.bridalix.salat.util;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Spinner;

import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.Apis.Model.SalaatTime;
import com.bridalix.salat.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salat.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SalaatUtil {

    /**
     * Set when the home screen opens the settings.
     */
    public static boolean gotoSettings = false;

    /**
     * Today's entry of the saved timetable, or null.
     */
    public static Items getTodaysSalaat(Context context) {
        String json = PrefUtil.getYearlySalat(context);
        if (json == null) {
            return null;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (Items items : new Gson().fromJson(json, SalaatTime.class).getItems()) {
            if (today.equals(items.getDate_for())) {
                return items;
            }
        }
        return null;
    }

    /**
     * Sets an alarm at dateTime, such as "2026-12-12 5:10 am", or a day later once that is past.
     */
    public static void setAlarm(Context context, AlarmManager manager, PendingIntent pendingIntent,
                                String dateTime) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US).parse(dateTime));
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } catch (ParseException e) {
            Log.e("SalaatUtil", "No alarm set for " + dateTime, e);
        }
    }

    /**
     * The alarm receiver, which also hears the boot, is enabled while any prayer's alarm is on.
     */
    public static void enableOrDisableBroadCastReceiver(Context context) {
        boolean anyOn = PrefUtil.getFajrSalat(context) || PrefUtil.getZuhrSalat(context)
                || PrefUtil.getAsrSalat(context) || PrefUtil.getMaghribSalat(context)
                || PrefUtil.getIshaSalat(context);
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, SalaatAlarmReceiver.class),
                anyOn ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoNetworkDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.no_network)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Colours the spinner's drop-down triangle as the action bar.
     */
    public static void changeTriangleColorOfSpinner(Spinner spinner, Context context) {
        spinner.getBackground().setColorFilter(context.getResources().getColor(R.color.primary),
                PorterDuff.Mode.SRC_ATOP);
    }
}
