/*
 * Fragment that inflates the shop menu layout and, once its activity exists, takes the
 * ShopSenseInterface callback from the application object, which must be an App or the cast
 * throws.
 */
package com.obbetix.kegel.houseads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obbetix.kegel.App;
import com.obbetix.kegel.R;

public class ShopMenuFragment extends Fragment {

	ShopSenseInterface callback;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		App app = (App) getActivity().getApplication();
		callback = app.getShopSenseCallback();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ssmenu, null);
	}
}
