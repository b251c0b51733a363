package unnamed;

import android.net.wifi.ScanResult;
import android.telephony.CellLocation;

import java.util.List;

/**
 * Supplier of device and network data. TelephonyInfoProxy forwards every call to one
 * implementation of this interface.
 */
public interface TelephonyInfoSource{
    public String getSimOperator();

    public String getDeviceId();

    /**
     * 获取邻近基站
     * 
     * @param simCardIndex
     * @return
     */
    public String getNeighborInfo(int simCardIndex);

    /**
     * 获取小区ID及周围邻小区ID串
     * 
     * @param simCardIndex
     * @return
     */
    public String getCellInfo(int simCardIndex);

    /**
     * 判断小区ID是否发生变化
     * 
     * @param oldCellIds
     * @return
     */
    public int getCellIndex(String oldCellIds);

    /**
     * 获取网络接入点,WIFI/GPRS/2/3/4G
     * 
     * @return
     */
    public String getNetworkType();

    /**
     * 获取当前WIFI列表
     * 
     * @return
     */
    public List<ScanResult> getScanResults();

    /**
     * 获取当前小区ID及邻小区ID
     * 
     * @return
     */
    public CellLocation getCellLocation();
}
