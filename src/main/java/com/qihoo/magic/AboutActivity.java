/*
 * Shows an about screen with a coloured immersive status bar and a version line. Taps on four
 * views are routed through one click handler: close the screen, open either of two web pages in
 * another app, or log an analytics event and then open the thanks screen.
 */
package com.qihoo.magic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo.magic.activity.SpecialThanksActivity;

import info.cloneapp.mochat.in.goast.R;

import unnamed.AnalyticsEvents;
import unnamed.ImmersiveActivity;
import unnamed.CommonUtils2;

public class AboutActivity extends ImmersiveActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));
        CommonUtils2.enableImmersiveStatusBar(this);
        versionText = (TextView) findViewById(R.id.co);
        // Formats as the string resource, a space, "V", then the fixed version literal.
        versionText.setText(String.format("%s V%s", getString(R.string.az), "2.1.3"));
        findViewById(R.id.cn).setOnClickListener(this);
        findViewById(R.id.cp).setOnClickListener(this);
        findViewById(R.id.cq).setOnClickListener(this);
        findViewById(R.id.cr).setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cn:
			finish();
			break;
		case R.id.cp:
			// ACTION_VIEW with an http URI hands the page to whichever installed app handles web
			// links; this screen stays underneath.
			final Intent privateIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/privacy-policy.html"));
			startActivity(privateIntent);
			break;
		case R.id.cq:
			final Intent termsIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/terms-of-service.html"));
			startActivity(termsIntent);
			break;
		case R.id.cr:
			// The event is logged before startActivity is called, so it is recorded even when the
			// user leaves the thanks screen at once.
			AnalyticsEvents.logEventReport("about_special_thanks");
			startActivity(new Intent(this, SpecialThanksActivity.class));
			break;
		default:
			break;
		}
	}

    TextView versionText;
}
