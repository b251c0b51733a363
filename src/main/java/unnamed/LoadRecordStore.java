/*
 * Keeps bookkeeping for each load type in the default preferences through SharedPrefHelper: a
 * comma-separated history of recent failure times, a start timestamp, and an info string. Each
 * value lives under a key made by appending loadType to a fixed prefix, so different load types
 * never share entries.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理加载相关选项的存储
 */
public class LoadRecordStore
{
    /**
     * 获取加载失败的时间记录
     * @param loadType
     * @return
     */
    public static List<Long> getLoadFailTimes(String loadType){
        // Returns null rather than an empty list when nothing is stored. A malformed entry makes
        // Long.parseLong throw NumberFormatException, which is not caught here.
        List<Long> loadFailTimeList = null;
        String timeString = SharedPrefHelper.getString3(loadFailKey(loadType), "");
        if(!TextUtils.isEmpty(timeString)){
            String[] strTimes = timeString.split(",");
            loadFailTimeList = new ArrayList<Long>();
            for(String strTime : strTimes){
                loadFailTimeList.add(Long.parseLong(strTime));
            }
        }
        return loadFailTimeList;
    }
    
    /**
     * 加载失败时，存储失败时间点
     * @param loadType
     * @param time 
     */
    public static void addLoadFailTime(String loadType, long time){
        String strTIme = String.valueOf(time);        
        //获取以前失败的时刻
        String key = loadFailKey(loadType);
        String loadFailTime = SharedPrefHelper.getString3(key, "");
        // An empty stored string means there is no history, so the time is written alone with no
        // leading comma.
        if(TextUtils.isEmpty(loadFailTime)){
            //首次记录,直接存储
            SharedPrefHelper.putString2(key, strTIme);
        }else{
            //如果已经存了三个，去掉第一个时刻
            String[] times = loadFailTime.split(",");
            // Only the oldest time is dropped before appending, so a full list stays at three:
            // "100,200,300" plus 400 becomes "200,300,400".
            if (times.length >= 3) {
                loadFailTime = loadFailTime.substring(loadFailTime.indexOf(",") + 1);
            }
            loadFailTime = loadFailTime + "," + strTIme;
            SharedPrefHelper.putString2(key, loadFailTime);
        }
    }

    private static String loadFailKey(String loadType) {
        String key = "load_fail_time_" + loadType;
        return key;
    }


    /**
     * 获取开始加载的时刻
     *
     * @param loadType 加载类型
     * @return
     */
    public static long getLoadStartTime(String loadType, long defTime){
        // defTime comes back when the key is absent or the read fails, since getLong3 swallows
        // errors.
        return SharedPrefHelper.getLong3(loadStartKey(loadType), defTime);
    }
    
    /**
     * 加载开始
     * @param loadType
     * @param time 取当前系统开始加载的时刻
     */
    public static void putLoadStartTime(String loadType, long time){
        SharedPrefHelper.putLong2(loadStartKey(loadType), time);
    }
    
    /**
     * 移除
     * @param loadType
     */
    public static void removeLoadStartTime(String loadType){
        // Removal goes through the same default preferences that the getter reads, and a failure
        // is silently ignored.
        SharedPrefHelper.removeKey(loadStartKey(loadType));
    }

    private static String loadStartKey(String loadType) {
        String key = "load_start_time_" + loadType;
        return key;
    }
    
    /**
     * 正在加载的内容
     * @param loadType
     * @param defInfo
     * @return
     */
    public static String getLoadInfo(String loadType, String defInfo){
        return SharedPrefHelper.getString3(loadInfoKey(loadType), defInfo);
    }
    
    /**
     * 存储开始加载的信息
     * @param loadType
     * @param info
     */
    public static void putLoadInfo(String loadType, String info){
        SharedPrefHelper.putString2(loadInfoKey(loadType), info);
    }
    
    /**
     * 移除加载时的信息
     * @param loadType
     */
    public static void removeLoadInfo(String loadType){
        SharedPrefHelper.removeKey(loadInfoKey(loadType));
    }

    private static String loadInfoKey(String loadType) {
        String key = "load_info_" + loadType;
        return key;
    }
}
