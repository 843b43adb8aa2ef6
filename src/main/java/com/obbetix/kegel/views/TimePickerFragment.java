package com.obbetix.kegel.views;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obbetix.kegel.ProgramDetailsActivity;

public class TimePickerFragment extends DialogFragment {

    private TimePickerDialog.OnTimeSetListener callBack;
    private int hourOfDay, minute;

    public TimePickerFragment(TimePickerDialog.OnTimeSetListener callBack, int hourOfDay, int minute) {
        this.callBack = callBack;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    /**
     * The framework needs a no-argument constructor to recreate the fragment, so the time travels
     * in the arguments bundle.
     */
    public TimePickerFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Made with the three-argument constructor: its listener and time are used.
            return new TimePickerDialog(getActivity(), callBack, hourOfDay, minute, false);
        }
        // The host activity must be a ProgramDetailsActivity or the cast throws. The arguments
        // come from newInstance. false selects 12-hour display.
        return new TimePickerDialog(getActivity(), (ProgramDetailsActivity) getActivity(), bundle.getInt("hour"), bundle.getInt("minute"), false);
    }

    public static TimePickerFragment newInstance(int hour, int minute) {
        TimePickerFragment f = new TimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("hour", hour);
        bundle.putInt("minute", minute);
        f.setArguments(bundle);
        return f;
    }
}
