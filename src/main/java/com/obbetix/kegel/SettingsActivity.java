package com.obbetix.kegel;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings of res/xml/preferences, kept in the default shared preferences that the workout
 * screens read.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
