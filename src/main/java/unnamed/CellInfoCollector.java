/*
 * Reads the device's cell list through reflection and writes the first entry's identity fields,
 * plus filtered neighbour entries, into a JSON object the caller supplies. getPhoneInfo is the
 * only entry point. The three validity helpers gate neighbour entries only, so the first entry is
 * written even when its identifier is unavailable. The result is true once a non-empty list has
 * been read. Any exception is swallowed and yields false, possibly after some keys were already
 * put into outJson.
 */
package unnamed;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoCollector {

	/**
	 * A CDMA identity is usable only when it exists and its base station id is not
	 * CellInfo.UNAVAILABLE.
	 */
	private static boolean isValidCdmaCell(CellIdentityCdma cc) {
		return ((cc != null) && (cc.getBasestationId() != CellInfo.UNAVAILABLE));
	}

	/**
	 * A GSM identity is usable only when it exists and its cell id is not CellInfo.UNAVAILABLE.
	 */
	private static boolean isValidGsmCell(CellIdentityGsm cg) {
		return ((cg != null) && (cg.getCid() != CellInfo.UNAVAILABLE));
	}

	/**
	 * An LTE identity is usable only when it exists and its cell identity is not
	 * CellInfo.UNAVAILABLE.
	 */
	private static boolean isValidLteCell(CellIdentityLte cl) {
		return ((cl != null) && (cl.getCi() != CellInfo.UNAVAILABLE));
	}

	/**
	 * Which keys get written depends on the radio type of each entry. A null or empty list leaves
	 * outJson untouched and returns false.
	 */
	public static final boolean getPhoneInfo(TelephonyManager telMgr,
			JSONObject outJson) {
		boolean IsGetCid = false;

		// getAllCellInfo exists from API 17 on, so older releases return false without touching
		// outJson.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			try {
				// getMethod throws NoSuchMethodException rather than returning null when the
				// method is absent, and the catch below absorbs that case.
				Method m = TelephonyManager.class
						.getMethod("getAllCellInfo");
				if (m != null) {
					List<CellInfo> cellInfos = (List<CellInfo>) m.invoke(telMgr);

					if ((null != cellInfos) && (cellInfos.size() != 0)) {
						// Index 0 is written with no validity check. A type other than CDMA, GSM
						// or LTE adds no keys but still leads to a true result.
						CellInfo cellInfo = cellInfos.get(0);

						if (cellInfo instanceof CellInfoCdma) {
							CellInfoCdma cellinfocdma = (CellInfoCdma) cellInfo;

							CellIdentityCdma cellidcdma = cellinfocdma.getCellIdentity();
							outJson.put("BaseStationId",cellidcdma.getBasestationId());
							outJson.put("BaseStationLongitude",cellidcdma.getLongitude());
							outJson.put("BaseStationLatitude", cellidcdma.getLatitude());
							outJson.put("NetworkId",cellidcdma.getNetworkId());
							outJson.put("SystemId",cellidcdma.getSystemId());
						} else if (cellInfo instanceof CellInfoGsm) {
							CellInfoGsm cellinfogsm = (CellInfoGsm) cellInfo;
							CellIdentityGsm cellidgsm = cellinfogsm.getCellIdentity();
							outJson.put("Cid",cellidgsm.getCid());
							outJson.put("Lac", cellidgsm.getLac());
						} else if (cellInfo instanceof CellInfoLte) {
							CellInfoLte cellinfolte = (CellInfoLte) cellInfo;
							CellIdentityLte cellidlte = cellinfolte.getCellIdentity();
							// The first LTE entry uses the key "Ci", while LTE neighbours below
							// use "Cid" for the same value.
							outJson.put("Ci",cellidlte.getCi());
							outJson.put("Tac", cellidlte.getTac());
						}
						
						//The neighboring cell information
						if( cellInfos.size() > 1 )
						{
							JSONArray jsonNeigCellInfo = new JSONArray();
							// Starts at 1 to skip the entry already written. Invalid or unknown
							// entries hit continue and are never added. For example, a list of 3
							// whose middle GSM entry has an UNAVAILABLE cid yields an array of one
							// element.
							for(int i=1; i<cellInfos.size(); ++i)
							{
								CellInfo cellInfoTemp = cellInfos.get(i);
								JSONObject neigcellinfo = new JSONObject();
								if (cellInfoTemp instanceof CellInfoCdma) {
									CellInfoCdma tmpcellinfocdma = (CellInfoCdma) cellInfoTemp;
									CellIdentityCdma tmpcellidcdma = tmpcellinfocdma
											.getCellIdentity();
									if (!isValidCdmaCell(tmpcellidcdma)) {
										continue;
									}
									neigcellinfo.put("BaseStationId",tmpcellidcdma.getBasestationId());
									neigcellinfo.put("NetworkId",tmpcellidcdma.getNetworkId());
									// "Rssi" holds the ASU level from getAsuLevel, not a dBm
									// value.
									neigcellinfo.put("Rssi", tmpcellinfocdma.getCellSignalStrength().getAsuLevel());
								} else if (cellInfoTemp instanceof CellInfoGsm) {
									CellInfoGsm tmpcellinfogsm = (CellInfoGsm) cellInfoTemp;
									CellIdentityGsm tmpcellidgsm = tmpcellinfogsm
											.getCellIdentity();
									if (!isValidGsmCell(tmpcellidgsm)) {
										continue;
									}
									neigcellinfo.put("Cid",tmpcellidgsm.getCid());
									neigcellinfo.put("Lac", tmpcellidgsm.getLac());
									neigcellinfo.put("Rssi", tmpcellinfogsm.getCellSignalStrength().getAsuLevel());
								} else if (cellInfoTemp instanceof CellInfoLte) {
									CellInfoLte tmpcellinfolte = (CellInfoLte) cellInfoTemp;
									CellIdentityLte tmpcellidlte = tmpcellinfolte.getCellIdentity();
									if (!isValidLteCell(tmpcellidlte)) {
										continue;
									}
									neigcellinfo.put("Cid",tmpcellidlte.getCi());
									neigcellinfo.put("Tac", tmpcellidlte.getTac());
									neigcellinfo.put("Rssi", tmpcellinfolte.getCellSignalStrength().getAsuLevel());
								} else {
									continue;
								}
								
								jsonNeigCellInfo.put(neigcellinfo);
							}
							// The key is attached only when at least one neighbour survived
							// filtering, so its absence means no valid neighbours.
							if( jsonNeigCellInfo.length() > 0 )
							{
								outJson.put("NeighboringCellInfo",jsonNeigCellInfo);
							}
						}
						// Reached only after every put succeeded, so a mid-way exception leaves
						// partial keys with a false result.
						IsGetCid = true;
				    }
				}
			} catch (Exception e) {

			}

		}
		return IsGetCid;
	}
}
