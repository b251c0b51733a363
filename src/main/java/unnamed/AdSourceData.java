/*
 * Serializable record of one ad's data, printed by toString and identified by getKey. The nativeAd
 * field is transient, so serialization drops it and it reads back as null after deserialization.
 */
package unnamed;

import com.facebook.ads.NativeAd;

import java.io.Serializable;

public class AdSourceData implements Serializable{
	public static final int DRAG_DEFAULT = 0;
	public static final int DRAG_SHOW_ALL = 1;

	public int sourceType = 0;
	public String adid;
	public String title;
	public String des;
	public float starLevel; // rating
	public String icon;
	public String creatives ;
	public int openType;
	public String openUrl;
	public int mid;
	public int pid;
	public int tp;
	public String btnName;
	public String btnDesc;
	public String c3;
	public String clickCallback;
	public String marketUrl;
	
	public int loadState = 0;
	
	public transient NativeAd nativeAd = null;
	
	public boolean isShown = false;
	public boolean isClicked = false;
	
	@Override
	public String toString() {
		return "AdSourceData [pid=" + pid + ", adid=" + adid + ", type=" + sourceType + ", title=" + title + ", des=" + des + ", starLevel=" + starLevel + ", icon=" + icon + ", creatives=" + creatives + ", openUrl=" + openUrl + ", openType=" + openType + ", tp=" + tp + ", btnName=" + btnName
				+ ", btnDesc=" + btnDesc + ", c3=" + c3 + ", click_callback=" + clickCallback + ", market_url=" + marketUrl + "]";
	}
	
	public String getKey(){
		// For mid 1, pid 2, sourceType 0, adid "x" and title "t" the key is "mid=1 pid=2
		// sid=0adidx title=t".
		return "mid=" + mid + " pid=" + pid + " sid=" + sourceType + "adid" + adid + " title=" + title;
	}
}
