/*
 * Immutable request assembled through its Builder and turned into a JSON object by toJson. Most
 * fields travel with a has-flag that the builder's setters raise, and toJson emits a key only when
 * its flag is set, while req_id, mid and uv are written unconditionally. Each put sits in its own
 * try block, so a field whose conversion throws is dropped and the rest of the object is still
 * produced. Nested values are converted by the toJson methods of Ext, PhoneNumInfo, NetInfo,
 * CacheKeyHolder and the query types.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryRequest {
  private static final String TAG = QueryRequest.class.getSimpleName();

  public static Builder newBuilder() {
    return new Builder();
  }

  private QueryRequest(Builder builder) {
    // reqId, mid and uv are copied without a has-flag, which is why toJson writes them
    // unconditionally.
    reqId = builder.reqId;

    mid = builder.mid;

    imei = builder.imei;
    hasImei = builder.hasImei;

    imsi = builder.imsi;
    hasImsi = builder.hasImsi;

    simId = builder.simId;
    hasSimId = builder.hasSimId;

    product = builder.product;
    hasProduct = builder.hasProduct;

    combo = builder.combo;
    hasCombo = builder.hasCombo;

    ruleGroupId = builder.ruleGroupId;
    hasRuleGroupId = builder.hasRuleGroupId;

    uv = builder.uv;

    // debug is a boolean with its own flag, so after setDebug(false) the output still contains
    // "debug": false rather than omitting it.
    debug = builder.debug;
    hasDebug = builder.hasDebug;

    exts = builder.exts;
    hasExts = builder.hasExts;

    netType = builder.netType;
    hasNetType = builder.hasNetType;

    myPhoneNum = builder.myPhoneNum;
    hasMyPhoneNum = builder.hasMyPhoneNum;

    currentLocationNetInfo = builder.currentLocationNetInfo;
    hasCurrentLocationNetInfo = builder.hasCurrentLocationNetInfo;

    historyLocationNetInfo = builder.historyLocationNetInfo;
    hasHistoryLocationNetInfo = builder.hasHistoryLocationNetInfo;

    clientVersion = builder.clientVersion;
    hasClientVersion = builder.hasClientVersion;

    lastReqInfo = builder.lastReqInfo;
    hasLastReqInfo = builder.hasLastReqInfo;

    lastReqInfos = builder.lastReqInfos;
    hasLastReqInfos = builder.hasLastReqInfos;

    qid = builder.qid;
    hasQid = builder.hasQid;

    phoneCallQuery = builder.phoneCallQuery;
    hasPhoneCallQuery = builder.hasPhoneCallQuery;

    textMessageQuery = builder.textMessageQuery;
    hasTextMessageQuery = builder.hasTextMessageQuery;

    personalizedUpgradeQuery = builder.personalizedUpgradeQuery;
    hasPersonalizedUpgradeQuery = builder.hasPersonalizedUpgradeQuery;

    jointAdapterQuery = builder.jointAdapterQuery;
    hasJointAdapterQuery = builder.hasJointAdapterQuery;

    weatherQuery = builder.weatherQuery;
    hasWeatherQuery = builder.hasWeatherQuery;

    wifiApQuery = builder.wifiApQuery;
    hasWifiApQuery = builder.hasWifiApQuery;

  }

  public static JSONObject toJson(QueryRequest req) {
    JSONObject json = new JSONObject();

    try {
      // Written even if setReqId was never called, in which case the value is the int default 0;
      // uv below behaves the same way.
      json.put("req_id", req.reqId);
    }
    catch (Exception e) {
    }

    try {
      json.put("mid", req.mid);
    }
    catch (Exception e) {
    }

    try {
      // The gate is the flag, not a null check: setImei(null) still raises hasImei, so put is
      // called with a null value.
      if (req.hasImei) {
        json.put("imei", req.imei);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasImsi) {
        json.put("imsi", req.imsi);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasSimId) {
        json.put("sim_id", req.simId);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasProduct) {
        json.put("product", req.product);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasCombo) {
        json.put("combo", req.combo);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasRuleGroupId) {
        json.put("rule_group_id", req.ruleGroupId);
      }
    }
    catch (Exception e) {
    }

    try {
      json.put("uv", req.uv);
    }
    catch (Exception e) {
    }

    try {
      if (req.hasDebug) {
        json.put("debug", req.debug);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasExts) {
        JSONArray array = new JSONArray();
        // The array is put only after the loop, so an element that is not an Ext throws
        // ClassCastException, is caught below, and drops the whole "exts" key rather than just
        // that element.
        for (Iterator iter = req.exts.iterator(); iter.hasNext();) {
          Ext ext = (Ext) iter.next();
          array.put(Ext.toJson(ext));
        }
        json.put("exts", array);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasNetType) {
        // net_type is an int put directly; nothing here checks it against a set of values.
        json.put("net_type", req.netType);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasMyPhoneNum) {
        // Nested values become JSON objects through their type's own toJson; if that call throws,
        // only this key is lost.
        json.put("my_phone_num", PhoneNumInfo.toJson(req.myPhoneNum));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasCurrentLocationNetInfo) {
        json.put("current_location_net_info", NetInfo.toJson(req.currentLocationNetInfo));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasHistoryLocationNetInfo) {
        JSONArray array = new JSONArray();
        // Same whole-key behaviour as exts: one element that is not a NetInfo means no
        // "history_location_net_info" key at all.
        for (Iterator iter = req.historyLocationNetInfo.iterator(); iter.hasNext();) {
          NetInfo net = (NetInfo) iter.next();
          array.put(NetInfo.toJson(net));
        }
        json.put("history_location_net_info", array);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasClientVersion) {
        json.put("client_version", req.clientVersion);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasLastReqInfo) {
        // A single CacheKeyHolder goes under "last_reqinfo" while the list form below goes under
        // "last_reqinfos"; the two keys are independent and both can appear.
        json.put("last_reqinfo", CacheKeyHolder.toJson(req.lastReqInfo));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasLastReqInfos) {
        JSONArray array = new JSONArray();
        for (Iterator iter = req.lastReqInfos.iterator(); iter.hasNext();) {
          CacheKeyHolder info = (CacheKeyHolder) iter.next();
          array.put(CacheKeyHolder.toJson(info));
        }

        json.put("last_reqinfos", array);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasQid) {
        json.put("qid", req.qid);
      }
    }
    catch (Exception e) {
    }

    try {
      // phone_call_query and text_message_query are nested objects from their own toJson, each
      // omitted on its own if its conversion throws.
      if (req.hasPhoneCallQuery) {
        json.put("phone_call_query", PhoneCallQuery.toJson(req.phoneCallQuery));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasTextMessageQuery) {
        json.put("text_message_query", TextMessageQuery.toJson(req.textMessageQuery));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasPersonalizedUpgradeQuery) {
        json.put("personalized_upgrade_query",
            PersonalizedUpgradeQuery.toJson(req.personalizedUpgradeQuery));
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasJointAdapterQuery) {
        // Unlike the other query fields, this one and the weather and wifi queries are plain
        // strings put as they are, not nested objects.
        json.put("joint_adapter_query", req.jointAdapterQuery);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasWeatherQuery) {
        json.put("weather_query", req.weatherQuery);
      }
    }
    catch (Exception e) {
    }

    try {
      if (req.hasWifiApQuery) {
        json.put("wifi_ap_query", req.wifiApQuery);
      }
    }
    catch (Exception e) {
    }

    // A JSONObject is returned whatever failed above, so callers never get null, only an object
    // that may lack the failed keys.
    return json;
  }

  /**
   * Mutable accumulator for a QueryRequest: each setter stores its argument, raises the matching
   * has-flag and returns this so calls can be chained; build copies the current state into a new
   * request.
   */
  public static class Builder {
    private int reqId;
    private boolean hasReqId = false;
    private String mid;
    private boolean hasMid = false;
    private String imei;
    private boolean hasImei = false;
    private String imsi;
    private boolean hasImsi = false;
    private int simId;
    private boolean hasSimId = false;
    private String product;
    private boolean hasProduct = false;
    private String combo;
    private boolean hasCombo = false;
    private String ruleGroupId;
    private boolean hasRuleGroupId = false;
    private int uv;
    private boolean hasUv = false;
    private boolean debug;
    private boolean hasDebug = false;
    /**
     * A request built without setExts still has a non-null, empty exts, but hasExts stays false,
     * so toJson writes no "exts" key.
     */
    private Vector exts = new Vector();
    private boolean hasExts = false;
    private int netType;
    private boolean hasNetType = false;
    private PhoneNumInfo myPhoneNum;
    private boolean hasMyPhoneNum = false;
    private NetInfo currentLocationNetInfo;
    private boolean hasCurrentLocationNetInfo = false;
    private Vector historyLocationNetInfo = new Vector();
    private boolean hasHistoryLocationNetInfo = false;
    private String clientVersion;
    private boolean hasClientVersion = false;
    private CacheKeyHolder lastReqInfo;
    private boolean hasLastReqInfo = false;
    private Vector lastReqInfos = new Vector();
    private boolean hasLastReqInfos = false;
    private long qid;
    private boolean hasQid = false;
    private PhoneCallQuery phoneCallQuery;
    private boolean hasPhoneCallQuery = false;
    private TextMessageQuery textMessageQuery;
    private boolean hasTextMessageQuery = false;
    private PersonalizedUpgradeQuery personalizedUpgradeQuery;
    private boolean hasPersonalizedUpgradeQuery = false;
    private String jointAdapterQuery;
    private boolean hasJointAdapterQuery = false;
    private String weatherQuery;
    private boolean hasWeatherQuery = false;
    private String wifiApQuery;
    private boolean hasWifiApQuery = false;

    private Builder() {
    }

    public Builder setReqId(int reqId) {
      this.reqId = reqId;
      hasReqId = true;
      return this;
    }

    public Builder setMid(String mid) {
      this.mid = mid;
      hasMid = true;
      return this;
    }

    public Builder setImei(String imei) {
      this.imei = imei;
      hasImei = true;
      return this;
    }

    public Builder setImsi(String imsi) {
      this.imsi = imsi;
      hasImsi = true;
      return this;
    }

    public Builder setSimId(int simId) {
      this.simId = simId;
      hasSimId = true;
      return this;
    }

    public Builder setProduct(String product) {
      this.product = product;
      hasProduct = true;
      return this;
    }

    public Builder setCombo(String combo) {
      this.combo = combo;
      hasCombo = true;
      return this;
    }

    public Builder setRuleGroupId(String ruleGroupId) {
      this.ruleGroupId = ruleGroupId;
      hasRuleGroupId = true;
      return this;
    }

    public Builder setUv(int uv) {
      this.uv = uv;
      hasUv = true;
      return this;
    }

    public Builder setDebug(boolean debug) {
      this.debug = debug;
      hasDebug = true;
      return this;
    }

    public Builder setExts(Vector exts) {
      // Any call marks exts present, even with an empty Vector, so toJson then writes "exts": []
      // instead of leaving the key out.
      if (!hasExts) {
        hasExts = true;
      }
      this.exts = exts;
      return this;
    }

    public Builder setNetType(int netType) {
      this.netType = netType;
      hasNetType = true;
      return this;
    }

    /**
     * The object is stored by reference and only converted to JSON when toJson runs.
     */
    public Builder setMyPhoneNum(PhoneNumInfo myPhoneNum) {
      this.myPhoneNum = myPhoneNum;
      hasMyPhoneNum = true;
      return this;
    }

    public Builder setCurrentLocationNetInfo(NetInfo currentLocationNetInfo) {
      this.currentLocationNetInfo = currentLocationNetInfo;
      hasCurrentLocationNetInfo = true;
      return this;
    }

    public Builder setClientVersion(String clientVersion) {
      this.clientVersion = clientVersion;
      hasClientVersion = true;
      return this;
    }

    public Builder setPhoneCallQuery(PhoneCallQuery phoneCallQuery) {
      this.phoneCallQuery = phoneCallQuery;
      hasPhoneCallQuery = true;
      return this;
    }

    /**
     * The request receives the same Vector objects the builder holds, so a Vector passed to
     * setExts and modified afterwards changes the built request's exts too.
     */
    public QueryRequest build() {
      return new QueryRequest(this);
    }

  }

  /**
   * Public final fields read directly by toJson; a false has-flag means the paired value is only
   * the Java default (0, false, null or an empty Vector), not data that was set.
   */
  public final int reqId;
  public final String mid;
  public final String imei;
  public final boolean hasImei;
  public final String imsi;
  public final boolean hasImsi;
  public final int simId;
  public final boolean hasSimId;
  public final String product;
  public final boolean hasProduct;
  public final String combo;
  public final boolean hasCombo;
  public final String ruleGroupId;
  public final boolean hasRuleGroupId;
  public final int uv;
  public final boolean debug;
  public final boolean hasDebug;
  public final Vector exts;
  public final boolean hasExts;
  public final int netType;
  public final boolean hasNetType;
  public final PhoneNumInfo myPhoneNum;
  public final boolean hasMyPhoneNum;
  public final NetInfo currentLocationNetInfo;
  public final boolean hasCurrentLocationNetInfo;
  public final Vector historyLocationNetInfo;
  public final boolean hasHistoryLocationNetInfo;
  public final String clientVersion;
  public final boolean hasClientVersion;

  public final CacheKeyHolder lastReqInfo;
  public final boolean hasLastReqInfo;
  public final Vector lastReqInfos;
  public final boolean hasLastReqInfos;
  public final long qid;
  public final boolean hasQid;
  public final PhoneCallQuery phoneCallQuery;
  public final boolean hasPhoneCallQuery;
  public final TextMessageQuery textMessageQuery;
  public final boolean hasTextMessageQuery;
  public final PersonalizedUpgradeQuery personalizedUpgradeQuery;
  public final boolean hasPersonalizedUpgradeQuery;
  public final String jointAdapterQuery;
  public final boolean hasJointAdapterQuery;
  public final String weatherQuery;
  public final boolean hasWeatherQuery;
  public final String wifiApQuery;
  public final boolean hasWifiApQuery;
}
