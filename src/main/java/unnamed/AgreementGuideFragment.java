/*
 * Shows a guide in a ViewPager whose only page is an agreement page with two check marks, two
 * links and an agree button. onCreateView inflates the layout and builds the page list with a
 * matching row of dots. It then registers this fragment as page listener and installs a
 * GuidePagerAdapter that serves the views straight from pageViews. onPageSelected keeps the dot
 * row in step with the pager. onClick toggles the check marks, enables the agree button only when
 * both are checked, opens policy pages in a browser, or records consent and asks the host
 * AppEnterActivity to show its main page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qihoo.magic.splash.AppEnterActivity;

import info.cloneapp.mochat.in.goast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class AgreementGuideFragment extends OverlayFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Package-private so GuidePagerAdapter and LastPageClickListener can reach pager and
     * pageViews.
     */
    ViewPager pager;
    /**
     * Holds the page Views in display order; the adapter reads its size live and returns these
     * same objects as page keys.
     */
    List pageViews;
    private LinearLayout dotContainer;
    /**
     * Index of the page whose dot is selected; starts at 0 to match the dot initPages marks
     * selected.
     */
    private int currentIndex = 0;
    private ImageView checkPrivacy;
    private ImageView checkTerms;
    private Button agreeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.d0, container, false);
        // dotContainer must be found before initPages, which adds one dot per page to it, and
        // initPages must run before setAdapter because getCount reads pageViews.
        dotContainer = ((LinearLayout) inflate.findViewById(R.id.m6));
        pager = (ViewPager) inflate.findViewById(R.id.m5);
        initPages();
        pager.setOnPageChangeListener(this);
        pager.setAdapter(new GuidePagerAdapter(this));
        // With only the agreement page the list has size 1, so the dot row is hidden.
        if (pageViews.size() <= 1) {
            dotContainer.setVisibility(View.GONE);
        }
        return inflate;
    }

    private void initPages() {
        pageViews = new ArrayList();
        addAgreementPage();
        FragmentActivity context = getActivity();
        // Pixel sizes for the dots: 6 dp for the square dots and every left margin, and 4 by 7 dp
        // for the final marker.
        int dip2px = CommonUtils2.dip2px(context, 6.0f);
        int dip2px2 = CommonUtils2.dip2px(context, 4.0f);
        int dip2px3 = CommonUtils2.dip2px(context, 7.0f);
        for (int i = 0; i < pageViews.size(); i++) {
            View view;
            // Every page but the last gets a square 6 dp dot and the last gets an ImageView
            // marker; with a single page, i is 0 and 0 + 1 < 1 fails, so that one page gets the
            // marker.
            if (i + 1 < pageViews.size()) {
                view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px, dip2px);
                params.setMargins(dip2px, 0, 0, 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.bn);
            } else {
                view = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px2, dip2px3);

                params.setMargins(dip2px, 0, 0, 0);
                view.setLayoutParams(params);
                ((ImageView) view).setImageResource(R.drawable.iw);
            }
            // Only the first dot starts selected, matching currentIndex 0.
            if (i == 0) {
                view.setSelected(true);
            }
            dotContainer.addView(view);
        }
        // Tapping the second-to-last page jumps straight to the last; skipped when there are fewer
        // than two pages.
        if (pageViews.size() >= 2) {
            ((View) pageViews.get(pageViews.size() - 2)).setOnClickListener(new LastPageClickListener(this));
        }
    }

    private void addAgreementPage() {
        View inflate = View.inflate(getActivity(), R.layout.d1, null);
        this.checkPrivacy = (ImageView) inflate.findViewById(R.id.m_);
        // Both check marks start selected, so the first tap on either one clears it and disables
        // the agree button.
        checkPrivacy.setSelected(true);
        checkPrivacy.setOnClickListener(this);
        this.checkTerms = (ImageView) inflate.findViewById(R.id.mb);
        checkTerms.setSelected(true);
        checkTerms.setOnClickListener(this);
        inflate.findViewById(R.id.ma).setOnClickListener(this);
        inflate.findViewById(R.id.mc).setOnClickListener(this);
        this.agreeButton = (Button) inflate.findViewById(R.id.md);
        agreeButton.setOnClickListener(this);
        pageViews.add(inflate);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void startAnim() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Hides the dots on arriving at the last page and shows them again when leaving it, since
        // currentIndex still holds the old position here; e.g. with 3 pages, moving from 2 to 1
        // finds currentIndex 2 and makes the row visible.
        if (i == pageViews.size() - 1) {
            dotContainer.setVisibility(View.GONE);
        }
        if (currentIndex == pageViews.size() - 1) {
            dotContainer.setVisibility(View.VISIBLE);
        }
        // Relies on dotContainer holding exactly one child per page in page order, as initPages
        // builds it.
        dotContainer.getChildAt(currentIndex).setSelected(false);
        dotContainer.getChildAt(i).setSelected(true);
        currentIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_:
                // Toggles the privacy mark; the agree button ends enabled only when both marks are
                // selected, e.g. privacy off to on while terms is on gives true, and any mark off
                // gives false.
                boolean checked = true;
                if (!checkPrivacy.isSelected())
                    checked = true;
                else
                    checked = false;

                checkPrivacy.setSelected(checked);
                boolean enabled = false;
                if (checked) {
                    enabled = false;
                    if (checkTerms.isSelected()) {
                        enabled = true;
                    }
                }
                agreeButton.setEnabled(enabled);
                break;
            case R.id.mb:
                // Same toggle for the terms mark, checked against the privacy mark.
                checked = true;
                if (!checkTerms.isSelected()) {
                    checked = true;
                } else {
                    checked = false;
                }
                checkTerms.setSelected(checked);
                enabled = false;
                if (checked) {
                    enabled = false;
                    if (checkPrivacy.isSelected()) {
                        enabled = true;
                    }
                }
                agreeButton.setEnabled(enabled);
                break;
            case R.id.ma:
                // Picks the Chinese page when the locale language is "zh" and the English page for
                // any other language.
                String privacyUrl = "http://help.example/spare/agreement.html";
                if (!getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                    privacyUrl = "http://help.example/spare/agreement_en.html";
                }
                openUrl(privacyUrl);
                break;
            case R.id.mc:
                String agreementUrl = "http://help.example/spare/explain.html";
                if (!getResources().getConfiguration().locale.getLanguage().equals("zh"))
                    agreementUrl = "http://help.example/spare/explain_en.html";
                openUrl(agreementUrl);
                break;
            case R.id.md:
                // Consent is recorded first, then the cast requires the host activity to be an
                // AppEnterActivity; any other host throws ClassCastException here.
                AgreementPrefs.onAgreementConfirmed(true);
                ((AppEnterActivity)getActivity()).showMainPage();
                break;
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The catch covers startActivity failures such as no app handling the link, showing a
        // short toast instead of crashing.
        try {
            getActivity().startActivity(intent);
        } catch (Throwable th) {
            Toast.makeText(getActivity(), R.string.dy, Toast.LENGTH_SHORT).show();
        }
    }
}
