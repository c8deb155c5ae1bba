package com.bridalix.salat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.widget.*;

import com.bridalix.salat.Activitys.AlarmActivity;
import com.bridalix.salat.Activitys.SalatSettingsActivity;
import com.bridalix.salat.Apis.ApiRequest;
import com.bridalix.salat.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salat.util.PrefUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.util.DataSource;

import java.time.*;
import java.util.*;

import prayertimes.PrayerTimesServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
    private PrayerTimesServer server;

    @Before
    public void startServer() throws Exception {
        server = new PrayerTimesServer();
        System.setProperty(ApiRequest.BASE_URL_SETTING, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity open(boolean firstRun) {
        return Robolectric.buildActivity(SalatSettingsActivity.class,
                new Intent(app, SalatSettingsActivity.class).putExtra("show_done", firstRun)).setup().get();
    }

    /** Each alarm's type by its time, which is to come. */
    private TreeMap<Long, Integer> scheduled() {
        TreeMap<Long, Integer> types = new TreeMap<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            types.put(alarm.getTriggerAtMs(), shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_type", -1));
        }
        return types;
    }

    /** Fajr and Isha ticked, then the phone boots. */
    private void boot() {
        Activity settings = open(false);
        settings.findViewById(R.id.fajrAlarm).performClick();
        settings.findViewById(R.id.ishaAlarm).performClick();
        shadowOf(alarms).getScheduledAlarms().forEach(alarm -> alarms.cancel(alarm.operation));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void failedFetchKeepsTheSavedTimetableAndShowsNoError() throws Exception {
        Screens.saveToday(app);
        String saved = PrefUtil.getYearlySalat(app);
        PrefUtil.setUserCountry(app, "Atlantis");
        Activity settings = open(true);
        Screens.awaitFetch();
        assertEquals(List.of("/atlantis/yearly/1.json"), server.requests);
        assertEquals(saved, PrefUtil.getYearlySalat(app));
        assertEquals(Screens.FAJR, Screens.text(settings, R.id.fajrTime));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkTheDialogShowsAndNothingIsFetched() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_network), shadowOf(dialog).getMessage());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void choosingAStandardOrACountrySavesItAndFetchesAgain() throws Exception {
        Screens.saveToday(app);
        Activity settings = open(false);
        assertNull(ShadowDialog.getLatestDialog());
        String before = Screens.times(settings);
        ((Spinner) settings.findViewById(R.id.standardSpinner)).setSelection(5, false);
        shadowOf(getMainLooper()).idle();
        Screens.awaitFetch();
        assertEquals(5, PrefUtil.getSelectStandard(app));
        String ummAlQura = Screens.times(settings);
        assertNotEquals(before, ummAlQura);
        ((Spinner) settings.findViewById(R.id.countrySpinner)).setSelection(2, false);
        shadowOf(getMainLooper()).idle();
        Screens.awaitFetch();
        assertEquals("Saudi Arabia", PrefUtil.getUserCountry(app));
        assertEquals(List.of("/bangladesh/yearly/6.json", "/saudiarabia/yearly/6.json"), server.requests);
        assertNotEquals(ummAlQura, Screens.times(settings));
    }

    @Test
    public void fajrTickSetsItsAlarmWithItsTypeAndUntickCancelsIt() {
        Screens.saveToday(app);
        Activity settings = open(false);
        ComponentName receiver = new ComponentName(app, SalaatAlarmReceiver.class);
        settings.findViewById(R.id.fajrAlarm).performClick();
        assertEquals(R.drawable.tik, Screens.image(settings, R.id.fajrAlarm));
        LocalDateTime fajr = LocalDate.now().atTime(5, 10);
        fajr = fajr.isBefore(LocalDateTime.now()) ? fajr.plusDays(1) : fajr;
        assertEquals(Map.of(fajr.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 0), scheduled());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));

        settings.findViewById(R.id.fajrAlarm).performClick();
        assertEquals(R.drawable.tik_box, Screens.image(settings, R.id.fajrAlarm));
        assertTrue(scheduled().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void bootSetsAnAlarmForEachTickedPrayerOnly() {
        Screens.saveToday(app);
        boot();
        assertEquals(List.of(0, 4), scheduled().values().stream().sorted().toList());
    }

    @Test
    public void firedAlarmRingsUntilStoppedAndSetsThatPrayersNextAlarm() {
        Screens.saveToday(app);
        boot();
        TreeMap<Long, Integer> before = scheduled();
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().stream()
                .filter(alarm -> shadowOf(alarm.operation).getRequestCode() == 0).findFirst().get());
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("alarm_type", -1));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.bridalix.salat/"
                + R.raw.salat_alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        var alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup();
        assertTrue(player[0].isPlaying());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(before, scheduled());

        alarm.get().onBackPressed();
        assertFalse(alarm.get().isFinishing());
        Screens.click(alarm.get(), R.string.stop);
        assertTrue(alarm.get().isFinishing());
        alarm.destroy();
        assertStopped(player[0]);
        Robolectric.buildActivity(AlarmActivity.class, started).setup().destroy();
        assertStopped(player[0]);
    }

    private void assertStopped(MediaPlayer player) {
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("")).isEnabled());
    }

    @Test
    public void turningTheFirstRunScreenWhileItFetchesClosesItsDialog() {
        ShadowPausedAsyncTask.overrideExecutor(slowNetwork -> {});
        Activity settings = open(true);
        Dialog fetching = ShadowDialog.getLatestDialog();
        settings.recreate();
        shadowOf(getMainLooper()).idle();
        assertFalse(fetching.isShowing());
    }
}
