/*
 * Shows a full-screen alarm that wakes the device, turns off the keyguard, plays a sound and
 * vibrates until the user taps to stop it, then re-arms the same prayer's alarm. The caller passes
 * "alarm_type" 0 to 4 for Fajr to Isha. That number is also the PendingIntent request code, so the
 * broadcast built here matches the one SalatSettingsActivity sets and cancels. onViewClicked stops
 * sound, vibration and wake lock, and onDestroy releases whatever is still held and restores the
 * keyguard.
 */
package com.bridalix.salat.Activitys;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;

import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salat.R;
import com.bridalix.salat.util.PrefUtil;
import com.bridalix.salat.util.SalaatUtil;

public class AlarmActivity extends Activity {

    PowerManager.WakeLock wakeLock;
    KeyguardManager.KeyguardLock keyguardLock;
    public static final String ALARMLOCK = "alarm_lock";


    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        PowerManager pm = (PowerManager)getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock =
                pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |PowerManager.ACQUIRE_CAUSES_WAKEUP,ALARMLOCK);
        // Held until onViewClicked or onDestroy.
        wakeLock.acquire();

        KeyguardManager km = (KeyguardManager)getApplicationContext().getSystemService(KEYGUARD_SERVICE);
        keyguardLock = km.newKeyguardLock(ALARMLOCK);
        keyguardLock.disableKeyguard();

        mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // Starts at once, vibrates for 1000 ms, then pauses 2000 ms. The repeat index 0 passed to
        // vibrate loops the whole pattern until cancel().
        long pattern[] = {0, 1000, 2000};
        mMediaPlayer = MediaPlayer.create(this, R.raw.salat_alarm);

        mMediaPlayer.start();

        mVibrator.vibrate(pattern, 0);

        // With no type, or no stored row for today, the alarm still rings, but nothing is re-armed
        // and enableOrDisableBroadCastReceiver is not called.
        int alarm_type = getIntent().getIntExtra("alarm_type", -1);
        if(alarm_type == -1)
            return;
        Items todaysSalaat = SalaatUtil.getTodaysSalaat(AlarmActivity.this);
        if(todaysSalaat == null)
            return;
        Intent intent = new Intent(AlarmActivity.this,SalaatAlarmReceiver.class);
        intent.putExtra("alarm_type", alarm_type);
        AlarmManager alrm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        // Each case re-arms only if that prayer's alarm is still switched on. It passes today's
        // date and that prayer's time, joined by a space.
        switch (alarm_type){
            case 0:
                if(PrefUtil.getFajrSalat(AlarmActivity.this)){
                    pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 0, intent, 0);
                    SalaatUtil.setAlarm(AlarmActivity.this,alrm,pendingIntent,todaysSalaat.getDate_for() + " " + todaysSalaat.getFajr());
                }
                break;
            case 1:
                if(PrefUtil.getZuhrSalat(AlarmActivity.this)){
                    pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 1, intent, 0);
                    SalaatUtil.setAlarm(AlarmActivity.this,alrm,pendingIntent,todaysSalaat.getDate_for() + " " + todaysSalaat.getDhuhr());
                }
                break;
            case 2:
                if(PrefUtil.getAsrSalat(AlarmActivity.this)){
                    pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 2, intent, 0);
                    SalaatUtil.setAlarm(AlarmActivity.this,alrm,pendingIntent,todaysSalaat.getDate_for() + " " + todaysSalaat.getAsr());
                }
                break;
            case 3:
                if(PrefUtil.getMaghribSalat(AlarmActivity.this)){
                    pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 3, intent, 0);
                    SalaatUtil.setAlarm(AlarmActivity.this,alrm,pendingIntent,todaysSalaat.getDate_for() + " " + todaysSalaat.getMaghrib());
                }
                break;
            case 4:
                if(PrefUtil.getIshaSalat(AlarmActivity.this)){
                    pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 4, intent, 0);
                    SalaatUtil.setAlarm(AlarmActivity.this,alrm,pendingIntent,todaysSalaat.getDate_for() + " " + todaysSalaat.getIsha());
                }
                break;
        }
        SalaatUtil.enableOrDisableBroadCastReceiver(AlarmActivity.this);
    }

    /**
     * Stops everything the alarm started and closes the screen. The player is set to null so
     * onDestroy does not release it a second time. The keyguard is left for onDestroy to restore.
     */
    public void onViewClicked(View view) {
        wakeLock.release();
        mVibrator.cancel();
        try {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyguardLock.reenableKeyguard();
        // onViewClicked may already have released the lock, and releasing a wake lock that is not
        // held throws.
        if (wakeLock.isHeld())
            wakeLock.release();
        mVibrator.cancel();
        if (mMediaPlayer != null)
            mMediaPlayer.release();
    }

    /**
     * Back does nothing, which leaves onViewClicked as this screen's own way to stop the alarm.
     */
    @Override
    public void onBackPressed() {
        // Don't allowing going back
    }

}
