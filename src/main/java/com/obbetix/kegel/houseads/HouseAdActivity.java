/*
 * Full-screen activity that renders the HTML passed in the "content" intent extra, in a WebView
 * that fills a RelativeLayout.
 */
package com.obbetix.kegel.houseads;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class HouseAdActivity extends Activity {

	WebView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		view = new WebView(this);
		initWebView();
		relativeLayout.setLayoutParams(params);
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		webViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		relativeLayout.addView(view, webViewParams);
		// getExtras returns null when the intent carries no extras, so callers must supply
		// "content"; showAppWall does.
		Bundle bundle = getIntent().getExtras();
		String data = bundle.getString("content");
		// Loads the string directly as UTF-8 HTML instead of fetching a page.
		view.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

		setContentView(relativeLayout);

	}

	private void initWebView() {
	}
}
