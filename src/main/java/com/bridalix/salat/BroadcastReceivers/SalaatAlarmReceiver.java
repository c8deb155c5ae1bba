/*
 * On boot, schedules alarms for each prayer enabled in preferences, using today's stored
 * timetable. Any other broadcast, including those alarms firing, opens AlarmActivity with the
 * alarm type. The five prayers use request codes and "alarm_type" values 0 to 4 (Fajr, Dhuhr, Asr,
 * Maghrib, Isha), so their PendingIntents stay distinct and a fired alarm identifies its prayer.
 */
package com.bridalix.salat.BroadcastReceivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.util.PrefUtil;
import com.bridalix.salat.util.SalaatUtil;

public class SalaatAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the boot action takes this branch. The alarm intents built below carry no action,
		// so when they fire they fall through to the else branch.
		if (action != null && !action.isEmpty()
				&& action.equals("android.intent.action.BOOT_COMPLETED")) {
			Items todaysSalat = SalaatUtil.getTodaysSalaat(context);
			Intent alarmIntent = new Intent(context,
					SalaatAlarmReceiver.class);
			AlarmManager manager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pendingIntent;

			if (PrefUtil.getFajrSalat(context)) {
				pendingIntent = PendingIntent.getBroadcast(context, 0,
						new Intent(alarmIntent).putExtra("alarm_type", 0), 0);
				SalaatUtil.setAlarm(context, manager, pendingIntent,
						todaysSalat.getDate_for() + " " + todaysSalat.getFajr());

			}
			if (PrefUtil.getZuhrSalat(context)) {
				pendingIntent = PendingIntent.getBroadcast(context, 1,
						new Intent(alarmIntent).putExtra("alarm_type", 1), 0);
				SalaatUtil.setAlarm(context, manager, pendingIntent,
						todaysSalat.getDate_for() + " " + todaysSalat.getDhuhr());
			}
			if (PrefUtil.getAsrSalat(context)) {
				pendingIntent = PendingIntent.getBroadcast(context, 2,
						new Intent(alarmIntent).putExtra("alarm_type", 2), 0);
				SalaatUtil.setAlarm(context, manager, pendingIntent,
						todaysSalat.getDate_for() + " " + todaysSalat.getAsr());
			}
			if (PrefUtil.getMaghribSalat(context)) {
				pendingIntent = PendingIntent.getBroadcast(context, 3,
						new Intent(alarmIntent).putExtra("alarm_type", 3), 0);
				SalaatUtil.setAlarm(context, manager, pendingIntent,
						todaysSalat.getDate_for() + " " + todaysSalat.getMaghrib());
			}
			if (PrefUtil.getIshaSalat(context)) {
				pendingIntent = PendingIntent.getBroadcast(context, 4,
						new Intent(alarmIntent).putExtra("alarm_type", 4), 0);
				SalaatUtil.setAlarm(context, manager, pendingIntent,
						todaysSalat.getDate_for() + " " + todaysSalat.getIsha());
			}
			SalaatUtil.enableOrDisableBroadCastReceiver(context);
		} else {
			Intent i = new Intent();
			// Passes the fired alarm's type on, or -1 if the broadcast carries none.
			i.putExtra("alarm_type", intent.getIntExtra("alarm_type", -1));
			i.setClassName(context.getPackageName(), context.getPackageName()
					+ ".Activitys.AlarmActivity");
			// A receiver's Context is not an activity, so starting an activity from here needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
