package unnamed;

/**
 * 公共错误日志记录辅助类（当前为空实现）
 * 
 */
public class ErrorLogger
{

	/**
	 * 错误日志
	 * 
	 * @param methodName
	 *            发生错误的方法
	 * @param comment
	 *            错误备注
	 * @param exception
	 *            异常信息
	 */
	public static void logError(String methodName, String comment, Exception exception)
	{

	}
}
