package unnamed;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.SoftReference;

// This Drawable contains a reference to the actual worker task, so that it can be stopped if a new binding is
// required, and makes sure that only the last started worker task can bind its result
class TaskDrawable extends ColorDrawable {
	
	/**
	 * A soft reference lets the task be collected under memory pressure. The view then counts as
	 * having no pending task.
	 */
	private final SoftReference taskRef;

	public TaskDrawable(ImageTask task) {
		taskRef = new SoftReference(task);
	}
	
	public ImageTask getTask() {
		return (ImageTask) taskRef.get();
	}
}
