/*
 * Receives a finished request's text, its type code and extra object.
 */
package unnamed;

public  interface ExecuteCallback {
	public void onExecuteFinish(String result, int type, Object extra);
}
