/*
 * Lazily created singleton whose isAllowed returns whatever PluginProcessManager.hasApplication
 * reports for the package.
 */
package unnamed;

public class HookFilter {

	private static HookFilter instance;
	
	private HookFilter() {}

	public static void create() {
		if (instance == null)
			instance = new HookFilter();
	}
	
	public static HookFilter getInstance() {
		return instance;
	}
	
	/**
	 * 返回包名是否被允许
	 * 
	 * @param pkgName 包名
	 */
	public final boolean isAllowed(String pkgName) {
		return PluginProcessManager.hasApplication(pkgName);
	}
}
