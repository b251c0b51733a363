/*
 * Serves the user's area code from a static copy. The copy is filled from the user_city_area
 * preference when it is empty, and the result is always a non-null string.
 */
package unnamed;

import android.text.TextUtils;

public class CityAreaCache
{
    private static final String TAG = CityAreaCache.class.getSimpleName();
    
    private static String cityArea = "";
    private static boolean refreshing = false;
    private static long lastRefreshTime = 0;
    private static long lastFailTime = 0;
    
    /**
     * 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in an int; refreshInterval is 300,000 ms.
     */
    private static int failInterval = 8 * 60 * 60 *1000;  //获取区号失败后的重试间隔8小时
    private static int refreshInterval = 5 * 60 * 1000; //卡住后的重试间隔为5分钟
    
    /**
     * 获取用户所在城市的区号
     * @return 城市区号，例如0755
     */
    public static String getCityArea(){
        //校正lastRefreshTime
        if(lastRefreshTime > System.currentTimeMillis()){
            // A timestamp ahead of the clock would make the elapsed difference negative and skew
            // the interval checks until the clock catches up, so it is zeroed.
            lastRefreshTime = 0;
        }
        
        //校正lastFailTime
        if(lastFailTime > System.currentTimeMillis()){
            lastFailTime = 0;
        }
        
        // A refresh marked within the last five minutes returns the cached value at once; an older
        // mark is treated as stuck and cleared.
        if(refreshing){
            //正在刷新区号
            if(System.currentTimeMillis() - lastRefreshTime<= refreshInterval){
                //本次未卡住
                return cityArea;
            }else{
                //卡住了，重新获取
                refreshing = false;
                lastRefreshTime = 0;
            }
        } 
        refreshing = true;
        lastRefreshTime = System.currentTimeMillis();
      
        //从文件中获取，有可能之前已经存储过
        if(TextUtils.isEmpty(cityArea)){
            cityArea = SharedPrefHelper.getString3("user_city_area", null);
        }
        
        if(TextUtils.isEmpty(cityArea)){
            if(System.currentTimeMillis() - lastFailTime > failInterval){
                //获取失败，记录失败时刻并使用空区号
                lastFailTime = System.currentTimeMillis();
                cityArea = "";
            }
        }
        refreshing = false;
        lastRefreshTime = 0;
        return cityArea == null ? "" :cityArea;
    }
}
