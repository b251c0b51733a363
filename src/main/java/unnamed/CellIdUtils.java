/*
 * Extracts the cell identifier from a CellLocation into a Vector holding zero or one Integer: the
 * cid for GSM, the base station id for CDMA.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Vector;

public class CellIdUtils {


    public static Vector<Integer> getCellIds(CellLocation cellLocation) {
        Vector<Integer> cellIds = new Vector<Integer>();


        if (cellLocation == null) {
            return cellIds;
        }


        try {
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLoc = (GsmCellLocation) cellLocation;
                // A GSM cid is kept only when its lac is also known (not -1). Any other
                // CellLocation type, a -1 value, or a thrown exception leaves the vector empty.
                if (gsmCellLoc.getLac() != -1 && gsmCellLoc.getCid() != -1) {
                    cellIds.add(gsmCellLoc.getCid());
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLoc = (CdmaCellLocation) cellLocation;

                if (cdmaCellLoc.getBaseStationId() != -1) {
                    cellIds.add(cdmaCellLoc.getBaseStationId());
                }
            }
        } catch (Exception e) {
        }




        return cellIds;
    }
}
