/*
 * Receives notice when the enlarge or toast animation has ended.
 */
package unnamed;

public interface CleanAnimListener {

	public void onEnlargeAnimFinished();

	public void onToastAnimFinished();
}
