/*
 * Maps ad slot ids to placement ids for two ad networks and builds the Android view that shows an
 * ad. createViewByAdvType picks a layout from the slot id in the ad's source data: one layout for
 * the four lock slots, another for the clean and boost slots, and null for any other slot.
 * inflateAdView inflates that layout only when the ad has a bitmap, a title and a description. It
 * then fills in the image, icon, title, summary and button, and wires two click listeners that
 * report the click and hide the view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.view.ShimmerTextView;

import info.cloneapp.mochat.in.goast.R;

import java.util.HashMap;

public class AdViewFactory{
	
	public static final int MID_LOCK_1 = 1;
	public static final int MID_LOCK_2 = 2;
	public static final int MID_CLEAN_1 = 3;
	public static final int MID_CLEAN_2 = 4;
	public static final int MID_BOOST_1 = 5;
	public static final int MID_BOOST_2 = 6;
	public static final int MID_PLUGIN1 = 7;
	public static final int MID_PLUGIN2 = 8;
	public static final int MID_PLUGIN3 = 9;
	public static final int MID_PLUGIN4 = 10;
	public static final int MID_PLUGIN1_1 = 11;
	public static final int MID_PLUGIN2_2 = 12;
	public static final int MID_LOCK_3 = 13; 
	public static final int MID_LOCK_4 = 14;
	
	/**
	 * Raw maps keyed by autoboxed Integer slot ids; the getters cast values back to String and
	 * return null for a slot with no entry.
	 */
	public static final HashMap FB_AD_PLACE = new HashMap();
	public static final HashMap AM_AD_PLACE = new HashMap();
	static{
		FB_AD_PLACE.put(MID_LOCK_1, "YOUR_FB_PLACEMENT_ID_1");
		FB_AD_PLACE.put(MID_LOCK_2, "YOUR_FB_PLACEMENT_ID_2");
		FB_AD_PLACE.put(MID_LOCK_3, "YOUR_FB_PLACEMENT_ID_3");
		FB_AD_PLACE.put(MID_LOCK_4, "YOUR_FB_PLACEMENT_ID_4");
		
		FB_AD_PLACE.put(MID_CLEAN_1, "YOUR_FB_PLACEMENT_ID_5");
		FB_AD_PLACE.put(MID_CLEAN_2, "YOUR_FB_PLACEMENT_ID_6");
		
		FB_AD_PLACE.put(MID_BOOST_1, "YOUR_FB_PLACEMENT_ID_7");
		FB_AD_PLACE.put(MID_BOOST_2, "YOUR_FB_PLACEMENT_ID_8");
		
		FB_AD_PLACE.put(MID_PLUGIN1, "YOUR_FB_PLACEMENT_ID_9");
		FB_AD_PLACE.put(MID_PLUGIN2, "YOUR_FB_PLACEMENT_ID_10");
		FB_AD_PLACE.put(MID_PLUGIN1, "YOUR_FB_PLACEMENT_ID_9");
		FB_AD_PLACE.put(MID_PLUGIN2, "YOUR_FB_PLACEMENT_ID_10");
		
		FB_AD_PLACE.put(MID_PLUGIN1_1, "YOUR_FB_PLACEMENT_ID_11");
		FB_AD_PLACE.put(MID_PLUGIN2_2, "YOUR_FB_PLACEMENT_ID_12");

		AM_AD_PLACE.put(MID_LOCK_1, "YOUR_ADMOB_AD_UNIT_ID_1");
		AM_AD_PLACE.put(MID_LOCK_2, "YOUR_ADMOB_AD_UNIT_ID_2");
		// Lock slots 3 and 4 reuse the same unit ids as slots 1 and 2.
		AM_AD_PLACE.put(MID_LOCK_3, "YOUR_ADMOB_AD_UNIT_ID_1");
		AM_AD_PLACE.put(MID_LOCK_4, "YOUR_ADMOB_AD_UNIT_ID_2");

		AM_AD_PLACE.put(MID_CLEAN_1, "YOUR_ADMOB_AD_UNIT_ID_3");
		AM_AD_PLACE.put(MID_CLEAN_2, "YOUR_ADMOB_AD_UNIT_ID_4");

		AM_AD_PLACE.put(MID_BOOST_1, "YOUR_ADMOB_AD_UNIT_ID_5");
		AM_AD_PLACE.put(MID_BOOST_2, "YOUR_ADMOB_AD_UNIT_ID_6");

		// Only the AdMob map has PLUGIN3 and PLUGIN4, while PLUGIN1, PLUGIN2, PLUGIN1_1 and
		// PLUGIN2_2 appear only in the Facebook map, so getAdmobAd(7) and getFBAd(9) both return
		// null.
		AM_AD_PLACE.put(MID_PLUGIN3, "YOUR_ADMOB_AD_UNIT_ID_7");
		AM_AD_PLACE.put(MID_PLUGIN4, "YOUR_ADMOB_AD_UNIT_ID_8");
	}
	
	
	public static String getFBAd(int mid){
		return (String) FB_AD_PLACE.get(mid);
	}
	
	public static String getAdmobAd(int mid){
		return (String) AM_AD_PLACE.get(mid);
	}
	
	
	public static View createViewByAdvType(AdViewData adElement)
	{
		View viewRet = null;
		// The source item is read without a null check, so callers must pass an AdViewData whose
		// getFBAdInfoItem is non-null; plugin slots reach the default branch and yield null.
		switch (adElement.getFBAdInfoItem().mid) {
			case MID_LOCK_1:
			case MID_LOCK_2:
			case MID_LOCK_3:
			case MID_LOCK_4:
			{
				viewRet = inflateAdView(adElement, R.layout.an);
				break;
			}
	
			case MID_CLEAN_1:
			case MID_CLEAN_2:
			case MID_BOOST_1:
			case MID_BOOST_2: 
			{
				viewRet = inflateAdView(adElement, R.layout.ao);
				break;
			}
	
			default:
				break;
		}
		return viewRet;
	}
	
	/**
	 * Valid means a non-null bitmap drawable plus a non-empty title and description; a null source
	 * item counts as invalid.
	 */
	private static boolean isAdDataValid(AdViewData adElement)
	{
		if(adElement.getAdBitmapDrawable()==null)
		{
			return false;
		}else
		{
			AdSourceData adItem = adElement.getFBAdInfoItem();
			if(adItem!=null){
				if(!TextUtils.isEmpty(adItem.title) && !TextUtils.isEmpty(adItem.des)){
					return true;
				}else
				{
					return false;
				}
			}
		}
		return false;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static View inflateAdView(AdViewData adElement, int resIdLayout)
	{
		View adView = null;
		if(isAdDataValid(adElement))
		{
			adView = View.inflate(DockerApplication.getAppContext(), resIdLayout, null);
			
			ImageView adIV =  (ImageView) adView.findViewById(R.id.gd);
			// Catching Throwable rather than Exception is what lets a NoSuchMethodError from
			// setBackground reach the fallback.
			try{
				adIV.setBackground(adElement.getAdBitmapDrawable());
			}catch(Throwable e)
			{
				// For API <= 15, deal with this.
				adIV.setBackgroundDrawable(adElement.getAdBitmapDrawable());
			}
			
			//icon
			ImageView appIconIV =  (ImageView) adView.findViewById(R.id.bo);
			appIconIV.setImageDrawable(adElement.getAppIconDrawable());
			
			//title
			TextView titleTV = (TextView) adView.findViewById(R.id.gf);
			TextView summaryTV = (TextView)adView.findViewById(R.id.gg);
			ShimmerTextView installTV = (ShimmerTextView) adView.findViewById(R.id.ge);
			
			installTV.setMaxLines(1);
			installTV.setPadding(0, 0, 0, 0);
			
			AdSourceData adItem = adElement.getFBAdInfoItem();
			titleTV.setText(adItem.title);
			summaryTV.setText(adItem.des);
			// An empty button label is replaced by a default string resource and written back into
			// the shared source item, so later uses of this item see the default too.
			if(TextUtils.isEmpty(adItem.btnName)){
				adItem.btnName = DockerApplication.getAppContext().getString(R.string.f0);
			}
			installTV.setText(adItem.btnName);
			
			// The button hides the ad with INVISIBLE and the cs view removes it with GONE; both
			// listeners read the Integer tag of the root adView, not of the clicked child.
			installTV.setOnClickListener(new AdInvisibleClickListener(adView));
			adView.findViewById(R.id.cs).setOnClickListener(new AdGoneClickListener(adView));
			
			adView.invalidate();
		}else
		{
			// Invalid data logs an error and returns null, so callers must handle a null view.
			Log.e("ADManager", "ad data illegal");
		}
		
		return adView;
	}
}
