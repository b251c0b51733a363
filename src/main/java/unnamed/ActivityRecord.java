/*
 * Stores one activity tracked in a task: its token, owning pid, task id and target info, plus two
 * affinities read once at construction.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.IBinder;

class ActivityRecord {

	public IBinder token;
	int taskId;
	public int pid;
	ActivityInfo info;
	String taskAffinity;
	String targetAffinity;

	//sourceinfo get the calling Acticivty info
	private ActivityInfo sourceInfo;
	private IBinder callerToken;

	/**
	 * @param sourceInfo 这个info是用来拿当前calling的affinity
	 * @param info       当前活动
	 */
	ActivityRecord(ActivityInfo sourceInfo, ActivityInfo info, int pid, IBinder token, IBinder callerToken) {
		this.sourceInfo = sourceInfo;
		this.info = info;
		this.pid = pid;
		this.token = token;
		this.callerToken = callerToken;

		// taskAffinity comes from the source (calling stub) info and targetAffinity from the
		// target info, so sourceInfo must be non-null here.
		this.taskAffinity = sourceInfo.taskAffinity;
		this.targetAffinity = info.taskAffinity;
	}

	public IBinder getToken() {
		return this.token;
	}

	public ActivityInfo getInfo() {
		return this.info;
	}

}
