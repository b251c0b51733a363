/*
 * Singleton that turns call records into number-label lookups. A caller runs setContext first,
 * which initialises the services and keeps the context; queryNumbers then converts each QueryNum
 * into a NumberQuery.CallNumber and passes the list, the stored context and a parameter map from
 * buildParams to NumberLabelHelper.query. Both public methods are synchronized, so a query and a
 * context change never overlap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.filtrator.call.NumberInfo;
import com.qihoo360.mobilesafe.identify.number.QueryNum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FiltratorNumberService {

    private static boolean DEBUG = false;
    private static String TAG = DEBUG ? "FiltratorNumberService" : FiltratorNumberService.class.getSimpleName();

    private static volatile FiltratorNumberService instance;

    private Context context;

    public static FiltratorNumberService getInstance() {
        if (instance == null) {
            synchronized (FiltratorNumberService.class) {
                if (instance == null) {
                    instance = new FiltratorNumberService();
                }
            }
        }
        return instance;
    }

    /**
     * ServiceInitializer.init runs before the context is stored, so a query can only see a context
     * whose services are already initialised.
     */
    public synchronized boolean setContext(Context context) {
        ServiceInitializer.init(context);
        this.context = context;
        return true;
    }

    /**
     * Returns null, not an empty list, when vec is null or empty, and NumberLabelHelper is not
     * called in that case.
     */
    public synchronized List<NumberInfo> queryNumbers(List<QueryNum> vec) {
        List<NumberInfo> list = null;
        if (vec != null && vec.size() > 0) {
            List<NumberQuery.CallNumber> arraylist = new ArrayList<NumberQuery.CallNumber>();
            for (QueryNum qn : vec) {
                NumberQuery.CallNumber callNumber = new NumberQuery.CallNumber();
                callNumber.phoneNumber = qn.number;
                callNumber.simId = qn.simId;
                // The contact flag comes from TelephonyInfoProxy, not from the QueryNum, and it is
                // true only when the proxy returns exactly 1 for the number.
                callNumber.isContact = TelephonyInfoProxy.getInstance().getContactFlag(qn.number) == 1;
                callNumber.contactName = qn.contactName;
                callNumber.date = qn.date;
                callNumber.callType = qn.callType;
                callNumber.date = qn.date;
                callNumber.during = qn.during;
                callNumber.callLogType = qn.callLogType;
                callNumber.contactNameMd5 = qn.contactNameMd5;
                arraylist.add(callNumber);
            }

            list = NumberLabelHelper.query(context, arraylist, -1, false, NumberQuery.QueryMode.SDK, buildParams());
        }
        return list;
    }

    /**
     * Builds the device and product parameters sent with each query; a new map is made on every
     * call.
     */
    private Map<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Joins the product id and plugin version code with "_v", so id "100" and version 7 give
        // "100_v7".
        map.put("pi", SdkPrefs.productId + "_v" + PluginFileUtils.getPluginVersionCode());
        String lc = null;
        try {
            // Language and country are joined by "&", for example "en&US"; if reading the locale
            // throws, lc stays null and the "lc" key is left out.
            lc = Locale.getDefault().getLanguage() + "&" + Locale.getDefault().getCountry();
        } catch (Exception e) {
            if (DEBUG) {
                ErrorLogger.logError(TAG, "", e);
            }
        }
        if (!TextUtils.isEmpty(lc)) {
            map.put("lc", lc);
        }
        map.put("brand", DeviceInfo.brand);
        map.put("model", DeviceInfo.model);
        map.put("rom", TelephonyInfoProxy.getInstance().getRom());
        return map;
    }

}
