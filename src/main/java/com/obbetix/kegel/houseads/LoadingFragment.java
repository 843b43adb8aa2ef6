/*
 * Fragment that only inflates the loading layout; with no parent passed, the root layout
 * parameters from the XML are not applied.
 */
package com.obbetix.kegel.houseads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obbetix.kegel.R;

public class LoadingFragment extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.loading, null);
	}
}
