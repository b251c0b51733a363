/*
 * Runnable that reports the end of the toast animation to the float view's listener, if one is
 * set.
 */
package unnamed;

class NotifyFinishRunnable implements Runnable {
	
	final ProgressAnimationCallback owner;
	
	NotifyFinishRunnable( ProgressAnimationCallback callback ){
		this.owner  = callback;
	}
	
	@Override
	public void run() {
		if (owner.owner.animListener != null)
			owner.owner.animListener.onToastAnimFinished();
	}
}
