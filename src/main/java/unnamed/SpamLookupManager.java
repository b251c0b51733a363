/*
 * Singleton that turns the output of SpamTelLookup.lookupFields into a SpamLookupResult. On every
 * call, including empty numbers, it records whether the lookup succeeded as status 20 under the
 * callsafe report domain.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SpamLookupManager
{
	private static final String TAG = SpamLookupManager.class.getSimpleName();
	private static SpamLookupManager instance;
	
	private SpamLookupManager(){
	}
    
    public static SpamLookupManager getInstance()
    {
        if(instance==null){
        	instance = new SpamLookupManager();
        }
        return instance;
    }
    
    public SpamLookupResult lookupSpamInfo(Context context, String number)
    {
    	boolean isSuc = false;
    	SpamLookupResult lookupResult = null;
    	if(!TextUtils.isEmpty(number)){
        	try
        	{
        		//先查骚扰库
        		String[] spamInfo = SpamTelLookup.lookupFields(context, number);
        		// Fields arrive as type, markedTimes, security and action. A parseInt failure
        		// lands in the catch and leaves isSuc false.
        		if(spamInfo != null && spamInfo.length >= 4)
        		{
        			lookupResult = new SpamLookupResult();
        			lookupResult.type = spamInfo[0];
        			lookupResult.markedTimes = Integer.parseInt(spamInfo[1]);
        			lookupResult.security = Integer.parseInt(spamInfo[2]);
        			lookupResult.action = Integer.parseInt(spamInfo[3]);
        			isSuc = true;
        		}
        	}
        	catch(Throwable e)
        	{
        	}
    	}
    	
    	//记录日志，20：查询骚扰库是否成功
    	ReportJsonBuilder.recordStatus("callsafe", 20, isSuc ? 1 : 0);
    	
    	return lookupResult;
    }
    
	/**
	 * This is an inner, non-static class, so instances are created from within a SpamLookupManager
	 * instance; lookupSpamInfo leaves number unset.
	 */
	public class SpamLookupResult
	{
		public String number;
		public String type;
		public int markedTimes;
		public int security;
		public int action;
		
		@Override
		public String toString() {
			return "[" + number + " " + type + " " + markedTimes + " " + security + " " + action + "]";
		}
	}
}
