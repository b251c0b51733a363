/*
 * Cleans a number with NumberUtils.clean, then prepends an area code to numbers judged local. The
 * area code is taken from preferences or from CityAreaCache.
 */
package unnamed;

import android.text.TextUtils;

public class PhoneNumberNormalizer
{
	public static final String TAG = PhoneNumberNormalizer.class.getSimpleName();
	
	//匹配规则：本地号码（7-8位且不以9、1开头，或96开头的5-8位号码）前加上区号
	//以“+”、“400”、“800”、“0”开头的号码不加区号
	public static String normalize(String number)
	{
		if (TextUtils.isEmpty(number))
			return "";

		String result = NumberUtils.clean(number);
		if(result.startsWith("+")){
		}else{
			//过滤特殊号码
			boolean isSpecial = false;
			// This flag is set first because 96 numbers also start with 9 and would otherwise stay
			// unchanged; 96123 with area 010 becomes 01096123.
			boolean isSpecialNumber = result.length()>=5 && result.length()<=8 && result.startsWith("96");
			if(isSpecialNumber){
				isSpecial = true;
			}
			
			if (result.startsWith("400") || result.startsWith("800") || result.startsWith("0")) {
			} else if ((result.length() < 7 || result.length() > 8 || result.startsWith("9") || result.startsWith("1"))
					&& !isSpecial) {
			} else {
				String areaVal = SharedPrefHelper.getString3("user_city_area", null);
				// A stored value counts only if it is 3 or 4 digits starting with 0. Otherwise
				// CityAreaCache supplies one, which may be empty.
				if(!isAreaCode(areaVal)){
					areaVal = CityAreaCache.getCityArea();
				}
				if(areaVal != null){
					result = areaVal + result;
				}
			}
		}
		return result;
	}
	
	private static boolean isAreaCode(String area){
		if(area == null)
			return false;
		if (!area.startsWith("0"))
			return false;
		if (area.length() != 4 && area.length() != 3)
			return false;
		char[] chs = area.toCharArray();
		for (int i = 0; i < chs.length; i++) {
			if (!Character.isDigit(chs[i]))
				return false;
		}
		return true;
	}
}
