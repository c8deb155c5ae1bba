/*
 * Settings screen for the calculation standard, the country, the tasbih method and an on/off alarm
 * for each of the five prayers, all kept through PrefUtil. Changing the standard or country saves
 * the choice and runs GetSalaatTime. That task fetches a yearly timetable, stores it as JSON and
 * reloads today's row into todaysSalat, and populateView then shows the times and ticks. Alarm
 * ticks use todaysSalat's times to set or cancel broadcasts to SalaatAlarmReceiver. When started
 * with "show_done", a fetch runs at once, a Done label replaces the back button, and the back key
 * is ignored.
 */
package com.bridalix.salat.Activitys;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridalix.salat.Apis.Model.Items;
import com.bridalix.salat.Apis.Model.SalaatTime;
import com.bridalix.salat.Apis.SalaatApis;
import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salat.R;
import com.bridalix.salat.util.PrefUtil;
import com.bridalix.salat.util.SalaatUtil;
import com.google.gson.Gson;

import java.util.Arrays;

public class SalatSettingsActivity extends BaseActionBarActivity  {

    /**
     * Today's row from the stored timetable. It stays null until a timetable has been stored;
     * while it is null, the alarm ticks do nothing and the times are not shown.
     */
    private Items todaysSalat = null;
    /**
     * A template that is copied for each alarm, so the extra added per alarm never sticks to this
     * shared intent.
     */
    private Intent alarmIntent;
    private boolean showDone = false;
    private ProgressDialog progressDialog;

    /**
     * A position in this list is saved as the standard, and the request uses position + 1. For
     * example, "Muslim World League" at position 4 asks for ".../yearly/5.json".
     */
    private String[] standardArray = new String[]{
            "Egyptian General Authority of Survey",
            "University Of Islamic Sciences, Karachi (Shafi)",
            "University Of Islamic Sciences, Karachi (Hanafi)",
            "Islamic Circle of North America", "Muslim World League",
            "Umm Al-Qura", "Fixed Isha"};
    /**
     * Set by a spinner choice and cleared only when a fetch starts. With no network they stay set,
     * and the next choice retries the fetch.
     */
    private boolean standardChanged = false;
    private boolean countryChanged = false;
    /**
     * Both start true to swallow the callback each spinner sends for its initial selection, so
     * opening the screen neither saves nor fetches.
     */
    protected boolean autoStandardSelected = true;
    protected boolean autoCountrySelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salat_settings);
        super.onCreate(savedInstanceState);

        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.salatsettings_title));

        showDone = getIntent().getBooleanExtra("show_done", false);
        if (showDone) {
            setRightTextView(getString(R.string.done));
            if (SalaatUtil.isNetworkAvailable(this)) {
                new GetSalaatTime().execute();
            } else {
                SalaatUtil.showNoNetworkDialog(SalatSettingsActivity.this);
            }
        } else {
            setLeftImageButton(R.drawable.back);
        }

        // Clears all four boxes first so that at most one tick shows. A stored value outside 0 to
        // 3 leaves all four boxes empty.
        resetTasbihMethod();
        switch (PrefUtil.getTasbihSettings(SalatSettingsActivity.this)) {
            case 0:
                ((ImageView)findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik);
                break;
            case 1:
                ((ImageView)findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik);
                break;
            case 2:
                ((ImageView)findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik);
                break;
            case 3:
                ((ImageView)findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik);
                break;
        }

        initSpinner(R.id.standardSpinner, standardArray, PrefUtil.getSelectStandard(this));
        String[] countries = getResources().getStringArray(R.array.country_array);
        // Bangladesh, the default, is the first country, so an unsaved country selects it.
        initSpinner(R.id.countrySpinner, countries,
                Math.max(0, Arrays.asList(countries).indexOf(PrefUtil.getUserCountry(this))));

        alarmIntent = new Intent(SalatSettingsActivity.this, SalaatAlarmReceiver.class);

        // Read after the spinners are set up. If a fetch was started above, its result replaces
        // this row when the fetch finishes.
        todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
        populateView();
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {
        // Done starts the home screen and closes this one, since back is ignored while "show_done"
        // is set.
        startActivity(new Intent(this, SalatActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!showDone) {
            super.onBackPressed();
        }
    }

    /**
     * Saves generalMethod as 0, allahuakbarMethod as 1, alhamdulliahMethod as 2 and
     * subhanallahMethod as 3, and ticks only the tapped box. These values must agree with the
     * switch in initContentsArea.
     */
    public void onTasbihMethodClicked(View view) {
        resetTasbihMethod();
        switch (view.getId()) {
            case R.id.subhanallahMethod:
                PrefUtil.setTasbihSettings(SalatSettingsActivity.this, 3);
                ((ImageView)findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.alhamdulliahMethod:
                PrefUtil.setTasbihSettings(SalatSettingsActivity.this, 2);
                ((ImageView)findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.allahuakbarMethod:
                PrefUtil.setTasbihSettings(SalatSettingsActivity.this, 1);
                ((ImageView)findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.generalMethod:
                PrefUtil.setTasbihSettings(SalatSettingsActivity.this, 0);
                ((ImageView)findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik);
                break;
        }
    }

    private void resetTasbihMethod(){
        ((ImageView)findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView)findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView)findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView)findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik_box);
    }

    /**
     * The selection is applied before the listener is attached, yet the spinner still reports it
     * once after layout. The autoStandardSelected and autoCountrySelected flags absorb that call.
     */
    private void initSpinner(int id, String[] entries, int selection) {
        Spinner spinner = findViewById(id);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, entries);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
        SalaatUtil.changeTriangleColorOfSpinner(spinner, this);
        spinner.setOnItemSelectedListener(onChoice);
    }

    /**
     * Skips each spinner's first call, from its first layout; saves a choice and fetches again.
     */
    private final AdapterView.OnItemSelectedListener onChoice = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Any spinner other than the standard one is treated as the country spinner.
            if (adapterView.getId() == R.id.standardSpinner) {
                if (autoStandardSelected) {
                    autoStandardSelected = false;
                    return;
                }
                PrefUtil.setSelectStandard(SalatSettingsActivity.this, position);
                standardChanged = true;
            } else {
                if (autoCountrySelected) {
                    autoCountrySelected = false;
                    return;
                }
                // The country is saved as its displayed name. GetSalaatTime later lowercases it
                // and strips its spaces to build the request path.
                PrefUtil.setUserCountry(SalatSettingsActivity.this,
                        (String) adapterView.getItemAtPosition(position));
                countryChanged = true;
            }
            callApi();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * A tick flips its prayer's alarm. Types and request codes 0 to 4 are Fajr to Isha.
     */
    public void onSalatAlarmClicked(View view) {
        // Nothing can be scheduled without today's times, so the tap is ignored and the preference
        // stays unchanged.
        if (todaysSalat == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fajrAlarm:
                // The preference is flipped first and then read back, so updateAlarm receives the
                // new state.
                PrefUtil.setFajrSalat(this, !PrefUtil.getFajrSalat(this));
                updateAlarm(0, PrefUtil.getFajrSalat(this), todaysSalat.getFajr());
                break;
            case R.id.dhuhrAlarm:
                PrefUtil.setZuhrSalat(this, !PrefUtil.getZuhrSalat(this));
                updateAlarm(1, PrefUtil.getZuhrSalat(this), todaysSalat.getDhuhr());
                break;
            case R.id.asrAlarm:
                PrefUtil.setAsrSalat(this, !PrefUtil.getAsrSalat(this));
                updateAlarm(2, PrefUtil.getAsrSalat(this), todaysSalat.getAsr());
                break;
            case R.id.maghribAlarm:
                PrefUtil.setMaghribSalat(this, !PrefUtil.getMaghribSalat(this));
                updateAlarm(3, PrefUtil.getMaghribSalat(this), todaysSalat.getMaghrib());
                break;
            case R.id.ishaAlarm:
                PrefUtil.setIshaSalat(this, !PrefUtil.getIshaSalat(this));
                updateAlarm(4, PrefUtil.getIshaSalat(this), todaysSalat.getIsha());
                break;
        }
        // Runs after the preference change. populateView then redraws every tick from the
        // preferences, so the tapped box reflects the new state.
        SalaatUtil.enableOrDisableBroadCastReceiver(this);
        populateView();
    }

    /**
     * Builds the broadcast with the alarm type as request code. PendingIntent matching ignores
     * extras, so the cancel branch finds the one set earlier here or by AlarmActivity for the same
     * type. With flags 0, an existing PendingIntent is reused as it is.
     */
    private void updateAlarm(int type, boolean on, String time) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, type,
                new Intent(alarmIntent).putExtra("alarm_type", type), 0);
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (on) {
            SalaatUtil.setAlarm(this, manager, pendingIntent, todaysSalat.getDate_for() + " " + time);
        } else {
            manager.cancel(pendingIntent);
        }
    }

    /**
     * Does nothing without today's row, leaving the layout's own texts and ticks in place.
     */
    private void populateView() {
        if (todaysSalat == null) {
            return;
        }
        ((TextView) findViewById(R.id.fajrTime)).setText(todaysSalat.getFajr());
        ((TextView) findViewById(R.id.dhuhrTime)).setText(todaysSalat.getDhuhr());
        ((TextView) findViewById(R.id.asrTime)).setText(todaysSalat.getAsr());
        ((TextView) findViewById(R.id.maghribTime)).setText(todaysSalat.getMaghrib());
        ((TextView) findViewById(R.id.ishaTime)).setText(todaysSalat.getIsha());
        showTick(R.id.fajrAlarm, PrefUtil.getFajrSalat(this));
        showTick(R.id.dhuhrAlarm, PrefUtil.getZuhrSalat(this));
        showTick(R.id.asrAlarm, PrefUtil.getAsrSalat(this));
        showTick(R.id.maghribAlarm, PrefUtil.getMaghribSalat(this));
        showTick(R.id.ishaAlarm, PrefUtil.getIshaSalat(this));
    }

    private void showTick(int id, boolean on) {
        ((ImageView) findViewById(id)).setImageResource(on ? R.drawable.tik : R.drawable.tik_box);
    }


    /**
     * Fetches only when a spinner actually changed. The flags are cleared as soon as the task
     * starts, not when it succeeds, so a fetch that returns nothing is not retried until the next
     * choice.
     */
    private void callApi() {
        if (standardChanged || countryChanged) {
            if (SalaatUtil.isNetworkAvailable(this)) {
                new GetSalaatTime().execute();
                countryChanged = false;
                standardChanged = false;
            } else {
                SalaatUtil.showNoNetworkDialog(SalatSettingsActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen is destroyed would outlive its window, so it is
        // dismissed here first.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    public void givequranClicked(View view) {
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.givequran_title));
        i.putExtra("URL", getResources().getString(R.string.give_a_quran_url));
        startActivity(i);
    }



    /**
     * Fetches the yearly timetable off the main thread for the saved standard and country. The
     * result travels in the salaatTime field, not in the returned string.
     */
    private class GetSalaatTime extends AsyncTask<String, Void, String> {

        SalaatTime salaatTime = null;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SalatSettingsActivity.this, "", "Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            int standard = PrefUtil
                    .getSelectStandard(SalatSettingsActivity.this);
            String selectedCountry = PrefUtil
                    .getUserCountry(SalatSettingsActivity.this);
            // With no saved country, the request uses "bangladesh". Otherwise a name like "New
            // Zealand" becomes "newzealand", giving for example "newzealand/yearly/3.json" for
            // standard 2.
            if (selectedCountry == null) {
                selectedCountry = "bangladesh";
            } else {
                selectedCountry = selectedCountry.toLowerCase().replaceAll(" ",
                        "");
            }
            salaatTime = SalaatApis.getInstance().getSalaatTime(
                    selectedCountry + "/yearly/" + (standard+1)+ ".json");

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // When nothing was fetched, the stored timetable and the shown times stay as they
            // were. On success, the JSON replaces the stored timetable and today's row is read
            // back from it.
            progressDialog.dismiss();
            if (salaatTime != null) {
                PrefUtil.setYearlySalat(SalatSettingsActivity.this, new Gson()
                        .toJson(salaatTime));
                todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
                populateView();
            }
        }
    }
}
