/*
 * Fills a spinner with the background names and saves the one picked under SettingKeys.background
 * in the default shared preferences. The wallpaper engine reads that key each time it shows its
 * background, so a pick takes effect when the wallpaper next becomes visible or its surface
 * changes. Back opens a dialog to exit, rate or cancel.
 */
package com.quadalor.puppy_live_wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Arrays;

import app.core.keys.SettingKeys;
import app.ui.BackgroundChooserAdapter;
import app.ui.ExitDialogListener;
import app.ui.RateDialogListener;

/** Chooses the wallpaper's background, shows the house ad, and asks before leaving. */
public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {

    public String[] backgrounds;
    public SharedPreferences preferences;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The same array and order that App and Assets use, so a spinner position maps straight to
        // a drawable name.
        this.backgrounds = getResources().getStringArray(R.array.backgrounds);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final Spinner spinner = findViewById(R.id.backgroundSpinner);
        spinner.setAdapter(new BackgroundChooserAdapter(this, this.backgrounds));
        // Restores the saved pick; with nothing saved, the first background is both the default
        // and the selection.
        spinner.setSelection(Arrays.asList(this.backgrounds).indexOf(this.preferences.getString(SettingKeys.background, this.backgrounds[0])));
        // The listener is attached only after the restore, so restoring is not handled as a fresh
        // pick.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // apply updates the in-memory preferences at once and writes to disk later, so the engine,
        // which reads the same preferences, sees the name at its next read.
        this.preferences.edit().putString(SettingKeys.background, this.backgrounds[position]).apply();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void onBackPressed() {
        // AppTest's neighbour MainActivityTest expects Exit to finish the activity and Rate to
        // open app_url; Cancel, which has no listener, only dismisses.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.exit, new ExitDialogListener(this))
                .setNeutralButton(R.string.rate, new RateDialogListener(this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
