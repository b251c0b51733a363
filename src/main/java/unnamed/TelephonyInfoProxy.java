/*
 * Singleton that forwards every TelephonyInfoSource call to a delegate supplied through
 * setDelegate or the public delegate field. Until one is set, each method returns null, and
 * getCellIndex returns -1.
 */
package unnamed;

import android.net.wifi.ScanResult;
import android.telephony.CellLocation;

import java.util.List;

public class TelephonyInfoProxy implements TelephonyInfoSource
{
    private static final String TAG = TelephonyInfoProxy.class.getSimpleName();
    private static TelephonyInfoProxy instance;
    
    /**
     * Read on every call, so replacing it redirects later calls at once; setting it to null brings
     * back the fallback returns.
     */
    public TelephonyInfoSource delegate = null;
    
    private TelephonyInfoProxy(){
    }
  
    public static TelephonyInfoProxy getInstance() {
        if(instance == null){
            instance = new TelephonyInfoProxy();
        }
        return instance;
    }
    
    public void setDelegate(TelephonyInfoSource delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public String getNetworkType() {
        return delegate != null ? delegate.getNetworkType() : null ; 
    }

    @Override
    public String getCellInfo(int simCardIndex) {
        return delegate != null ?  delegate.getCellInfo(simCardIndex)  : null ;
    }

    @Override
    public int getCellIndex(String oldCellIds) {
        // -1 is the fallback here because the return type is int and cannot hold null.
        return delegate != null ? delegate.getCellIndex(oldCellIds) :  -1;
    }

    @Override
    public String getNeighborInfo(int simCardIndex) {
        return delegate != null ? delegate.getNeighborInfo(simCardIndex) : null ;
    }

    @Override
    public String getDeviceId() {
        return delegate != null ? delegate.getDeviceId() : null ;
    }

    @Override
    public List<ScanResult> getScanResults() {
        return delegate != null ? delegate.getScanResults() : null ;
    }

    @Override
    public CellLocation getCellLocation() {
        return delegate != null ? delegate.getCellLocation() : null ;
    }

    @Override
    public String getSimOperator() {
        return delegate != null ? delegate.getSimOperator() : null ;
    }
}
