/*
 * Mirrors the tasks of target activities that run behind stub activities, so that launch flags can
 * be computed and the system's running-task list can show targets instead of stubs. A launch first
 * passes through resolveLaunchMode or onActivityLaunch. These return flags, record a PairedTask
 * and may queue a PendingBinding for the target component. When the target later reports creation,
 * addNodeToStack pops that record and places an ActivityRecord in an existing or new TaskRecord.
 * It also turns the matching pending binding into a binderMap entry that links the new activity to
 * its result target. removeNodeFromStack and removeActivitiesByPid undo this, and the launch, add
 * and remove methods are synchronized on this instance.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import msdocker.PluginIntentInfo;

class ActivityStack{
	
	private final Context context;
	private final StubProcessManager processManager;
	/**
	 * Holds TaskRecord objects; push puts a newly created task at index 0, so every scan by index
	 * or iterator visits the newest task first.
	 */
	private final LinkedList taskStack = new LinkedList();
	/**
	 * Maps the token of an activity in the stack to the BinderRecord of the activity that gets its
	 * result (that caller's token plus the int carried by its PendingBinding); only
	 * bindPendingBinding adds entries.
	 */
	private final Map binderMap = new HashMap(1);
	/**
	 * Holds the stub source and target of the latest onActivityLaunch; filterRunningTasks uses it
	 * to relabel system tasks until addNodeToStack clears it.
	 */
	private ActivityPair currentPair;
	/**
	 * Result links waiting for an activity of their component to be added; bindPendingBinding
	 * matches them by ComponentName equality.
	 */
	private final List pendingBindings = new ArrayList(1);
	/**
	 * Task that most recently received an activity in addNodeToStack; findTaskByToken and
	 * findTaskForLaunch search it before the rest of the stack.
	 */
	private TaskRecord currentTask;
	/**
	 * Fallback result target for one token, set by setForwardResultTarget and read by
	 * recordForwardRelation when that token's own link no longer resolves.
	 */
	private ForwardRelation forwardResultTarget;
	/**
	 * Maps a target component to the token and intent of the launch that asked for it; the first
	 * record per component is kept until addNodeToStack pops it.
	 */
	private Map lastPairTasks = new HashMap(1);
	private int userId;

	ActivityStack(StubProcessManager processManager, Context context,
				  int userId) {
		this.context = context;
		this.processManager = processManager;
		this.userId = userId;
	}

	/**
	 * Null until the first addNodeToStack; after that it is the package of the current task's
	 * base, which TaskRecord.removeActivity can replace.
	 */
	String getPackageName() {
		return currentTask == null ? null :
				currentTask.baseActivity.getPackageName();
	}

	/**
	 * Nothing is matched yet; the binding waits until addNodeToStack adds an activity whose
	 * component equals cn.
	 */
	private void addPendingBinding(IBinder token, ComponentName cn, int pid) {
		PendingBinding pendingBinding = new PendingBinding(token, cn, pid);
		pendingBindings.add(pendingBinding);
	}


	/**
	 *
	 * @param token the ActivityRecord token
	 */
	//application active pending Binding take action
	private void bindPendingBinding(IBinder token, ComponentName cn) {

		//empty
		if (pendingBindings.size() == 0) return;


		// Only the oldest binding for cn is consumed; the return right after remove means the
		// iterator is never advanced over the changed list, and later bindings for the same
		// component wait for the next activity of that component.
		for (Iterator iterator = this.pendingBindings.iterator();
			 iterator.hasNext(); ) {
			PendingBinding pendingBinding = (PendingBinding) iterator.next();
			if (pendingBinding.component.equals(cn)) {
				// The newly added activity's token now maps to the caller token and int held by
				// the pending binding.
				this.binderMap.put(token, new BinderRecord
						(pendingBinding.token, pendingBinding.pid));
				this.pendingBindings.remove(pendingBinding);
				return;
			}
		}
	}

	//移除对应的result_code
	/**
	 * @param binder the key is ActivityRecord token ...
	 */
	void removeBinder(IBinder binder) {
		// Drops the result link owned by this token; an unknown token leaves the map unchanged.
		if (this.binderMap.containsKey(binder)) {
			this.binderMap.remove(binder);
		}
		// If the removed token is the result target held by the fallback, the fallback is cleared,
		// so later FORWARD_RESULT launches no longer reach it.
		if (this.forwardResultTarget != null &&
				this.forwardResultTarget.binderRecord.token == binder) {
			this.forwardResultTarget = null;
		}
	}

	//获取对应ActivityRecord Token ComponentName
	synchronized ComponentName getComponentName(IBinder token) {
		// Two hops: token to BinderRecord, then that record's caller token is searched by identity
		// in every task; null when either hop fails, such as when the caller has already left the
		// stack.
		BinderRecord record = (BinderRecord) binderMap.get(token);
		if (record == null) return null;
		IBinder t_token = record.token;
		if (t_token == null) return null;
		int size = this.taskStack.size();
		for (int i = 0; i < size; i++) {
			TaskRecord taskRecord = (TaskRecord) this.taskStack.get(i);
			for (Iterator iterator = taskRecord.activities.iterator();
				 iterator.hasNext(); ) {
				ActivityRecord activityRecord =
						(ActivityRecord) iterator.next();
				if (t_token == activityRecord.token) {
					return new ComponentName(activityRecord.info.packageName,
							activityRecord.info.name);
				}
			}
		}
		return null;
	}

	//获取对应ActivityRecord Token ActivityInfo
	synchronized ActivityInfo getActivityInfo(IBinder token) {
		// Same two-hop lookup as getComponentName, but returns the caller record's own
		// ActivityInfo instead of building a ComponentName.
		BinderRecord record = (BinderRecord) binderMap.get(token);
		if (record == null) return null;

		IBinder t_token = record.token;

		if (t_token == null) return null;
		int size = this.taskStack.size();

		for (int i = 0; i < size; i++) {
			TaskRecord taskRecord = (TaskRecord) this.taskStack.get(i);
			for (Iterator iterator = taskRecord.activities.iterator();
				 iterator.hasNext(); ) {
				ActivityRecord activityRecord =
						(ActivityRecord) iterator.next();
				if (t_token == activityRecord.token) {
					return activityRecord.info;
				}
			}
		}
		return null;
	}

	BinderRecord getBinderRecord(IBinder token) {
		return (BinderRecord) this.binderMap.get(token);
	}

	void setForwardResultTarget(IBinder token) {

		// Only a token that already has a result link can become the fallback; otherwise a warning
		// is logged and any earlier fallback stays as it was.
		BinderRecord record = getBinderRecord(token);

		if (record != null) {
			this.forwardResultTarget = new ForwardRelation(record, token);
		} else {
			Logger.w("ActivityStack", "setPreventForwardResult fail");
		}
	}

	//onActivityLaunch handle 不会进入process onCreate 方法所以进行记录(lastTask)
	//activityInfo form target activity
	synchronized int onActivityLaunch(ActivityInfo sourceInfo,
								  Intent intent,
								  ActivityInfo activityInfo,
								  IBinder currentToken, int requestCode) {


		//设置中用来匹配系统task 与actity
		this.currentPair = new ActivityPair(sourceInfo, activityInfo);

		//notice class name 与 target pkg name
		recordLastPairTask(currentToken, intent, activityInfo);

		// No task is looked up on this path, so the result link is always recorded and no
		// SINGLE_TOP or launch-mode NEW_TASK is added.
		recordForwardRelation(requestCode, currentToken, intent, activityInfo);

		// Returns only the flags addIntentFlags copies from the caller's intent; an intent with
		// NEW_TASK and CLEAR_TOP yields NEW_TASK alone.
		return addIntentFlags(intent, 0);
	}


	//根据plugin hack onGetTasks to get PluginIntentInfo  handle ...
	synchronized PluginIntentInfo filterRunningTasks(PluginIntentInfo intentInfo) {
		// Edits the RunningTaskInfo objects of the list in place and returns the same intentInfo;
		// the outer while(true) runs once because the inner loop always ends at the return.
		Iterator iterator = intentInfo.getRunningTasks().iterator();
		//handle包含在runningTask有限制
		while (true) {
			while (iterator.hasNext()) {

				//获取到所有的task , 不算taskSliceStub gap the activity count
				ActivityManager.RunningTaskInfo runningTask =
						(ActivityManager.RunningTaskInfo) iterator.next();

				// A tracked task with the same system id wins: its recorded base and top replace
				// what the system reported, and the currentPair rewrite is skipped.
				Iterator idIterator = this.taskStack.iterator();
				boolean tokenFound = false;

				//看有没有taskId的结果
				while (idIterator.hasNext()) {
					TaskRecord taskRecord = (TaskRecord) idIterator.next();
					if (taskRecord.taskId == runningTask.id) {
						runningTask.baseActivity = taskRecord.baseActivity;
						runningTask.topActivity = taskRecord.topActivity;
						tokenFound = true;
						break;
					}
				}

				//如果没有，比较是否对应stub
				if (!tokenFound && this.currentPair != null) {

					//比较base 和 activity 的info
					if (runningTask.baseActivity.getPackageName().
							equalsIgnoreCase(currentPair.source.packageName) &&
							runningTask.baseActivity.getClassName().
									equalsIgnoreCase(currentPair.source.name) &&
							runningTask.numActivities == 1) {

						//image 这个平铺出来的base 为target
						runningTask.baseActivity =
								new ComponentName(currentPair.target.packageName,
										currentPair.target.name);
						// Case one: base is the stub source and the task holds one activity, so
						// base and top both show the target. Otherwise only a top equal to the
						// source becomes the target; package and class comparisons ignore case.
						runningTask.topActivity = runningTask.baseActivity;

					} else if (runningTask.topActivity.getPackageName().
							equalsIgnoreCase(currentPair.source.packageName)
							&&
							runningTask.topActivity.getClassName()
									.equalsIgnoreCase(currentPair.source.name)) {
						//image top activity 为 target
						runningTask.topActivity =
								new ComponentName(currentPair.target.packageName,
										currentPair.target.name);
					}
				}
			}

			// Tasks with no tracked id pass unchanged when no currentPair is pending, as after
			// addNodeToStack has cleared it.
			return intentInfo;
		}
	}


	/**
	 * activity stack 计算activity launch 返回code
	 *
	 * @param activityInfo 目标Activity
	 * @param sourceInfo 当前进入的stub Activity 加载proxy 需要原类名
	 * @param token current Token is icoming target token
	 */
	synchronized int resolveLaunchMode(Intent intent,
												  ActivityInfo activityInfo,
												  ActivityInfo sourceInfo,
												  IBinder token,
												  int requestCode) {
		// Runs before recordLastPairTask; a null result means no tracked task fits the launch, so
		// the activity is handled as the start of a task of its own.
		TaskRecord sourceTask =
				this.findTaskForLaunch(activityInfo, sourceInfo, token, intent);

		recordLastPairTask(token, intent, activityInfo);
		// Flags start from the bits copied out of the caller's intent; launch-mode bits are ORed
		// in below.
		int result_flags = this.addIntentFlags(intent, 0);

		//返回空代表这个task 栈未创建
		if (sourceTask == null) {
			// singleInstance: with no task on record, FLAG_ACTIVITY_NEW_TASK is
			// added.
			if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
				result_flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
			}
			// With no task on record there is no existing instance, so the result link is always
			// recorded.
			this.recordForwardRelation(requestCode, token, intent, activityInfo);
		} else {

			// True for standard, and for singleTop when the intent has neither CLEAR_TOP nor
			// SINGLE_TOP, unless the intent is a MAIN launch with the LAUNCHER category (action
			// compared ignoring case). singleTask, singleInstance, singleTop with either flag, and
			// launcher intents take the else branch.
			if (activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK && activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE &&
					(activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags()
							& Intent.FLAG_ACTIVITY_CLEAR_TOP)
							== 0) && (activityInfo.launchMode == ActivityInfo.LAUNCH_MULTIPLE ||
							(intent.getFlags() &
									Intent.FLAG_ACTIVITY_SINGLE_TOP)
									== 0) && (
					intent.getAction() == null || !intent.getAction().
							equalsIgnoreCase("android.intent.action.MAIN")
							|| intent.getCategories() == null ||
							!intent.getCategories()
									.contains("android.intent.category.LAUNCHER"))
					) {
			/*
			1.standard模式关于ClearTop处理
			2.single ClearTop处理
			 */
				if (activityInfo.launchMode == ActivityInfo.LAUNCH_MULTIPLE &&
						(intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 &&
						(intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {

					// Standard with CLEAR_TOP and SINGLE_TOP: SINGLE_TOP is returned when a live
					// record sits above an existing record of the target's class.
					if (clearTopActivities(sourceTask, activityInfo)) {
						result_flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
					}

				} else if (activityInfo.launchMode == ActivityInfo.LAUNCH_MULTIPLE &&
						(intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {

					// Standard with SINGLE_TOP only: SINGLE_TOP is returned when the task's top
					// record has the target's class name.
					if (this.isTopActivityMatch(sourceTask, activityInfo)) {
						result_flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
					}

				} else if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {

					// singleTop reaches this branch without either flag, so only a top match adds
					// SINGLE_TOP.
					if (this.isTopActivityMatch(sourceTask, activityInfo)) {
						result_flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
					}

				} else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ||
						(intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {


					// Only standard reaches here, with CLEAR_TOP but no SINGLE_TOP, or with
					// REORDER_TO_FRONT: dead records from the top down to the target are pruned
					// and no flag is added.
					this.clearTopActivitiesIncludeSelf(sourceTask, activityInfo);
				}

			} else {

				// The top check runs only when clearTopActivities returns false. For a task [B
				// top, A] with target B, clearTopActivities finds B at index 0 with nothing above
				// it and returns false; the top check matches, so SINGLE_TOP is set.
				if (clearTopActivities(sourceTask, activityInfo) ||
						this.isTopActivityMatch(sourceTask, activityInfo)) {
					//FLAG_ACTIVITY_SINGLE_TOP
					result_flags |= Intent.FLAG_ACTIVITY_SINGLE_TOP;
				}
			}

			// May add NEW_TASK for a singleInstance target whose found task is not the current
			// one.
			result_flags = applySingleInstanceFlag(result_flags, sourceTask,
					activityInfo);


			// SINGLE_TOP here means the target already has a record in the task, so no link
			// waiting for a new record of that component is queued.
			if ((result_flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
				this.recordForwardRelation(requestCode, token, intent, activityInfo);
			}


			Logger.i("ActivityStack", "tryUpdateMatchStack  activityInfo.launchMode=%s   result_flags=%s   token=%s",
					activityInfo.launchMode, result_flags, token != null ?
							token.toString() : "null");
		}

		return result_flags;
	}

	/**
	 * singleInstance 且不在当前task时加 FLAG_ACTIVITY_NEW_TASK
	 *
	 * @param result_flags "0x10000000"
	 * @return result_flags
	 */
	private int applySingleInstanceFlag(int result_flags, TaskRecord sourceTask,
										ActivityInfo activityInfo) {
		// If a singleInstance target is found in task T while currentTask is U, NEW_TASK is added.
		// The same task, a null task or any other launch mode leaves the flags unchanged.
		boolean sourceTaskActive = sourceTask != null;
		boolean have_other_packageTask = this.currentTask != null;
		if (have_other_packageTask && sourceTaskActive) {
			boolean cmpTask = sourceTask != this.currentTask;
			if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE && cmpTask) {          //新的intent
				result_flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
			}
		}

		return result_flags;
	}

	//修改 intent flags
	private int addIntentFlags(Intent intent, int flags) {

		// Copies just NEW_TASK, FORWARD_RESULT, NO_HISTORY, NO_USER_ACTION and CLEAR_TASK from the
		// intent into flags; every other intent flag, such as CLEAR_TOP, stays out of the result.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
			flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
			flags |= Intent.FLAG_ACTIVITY_FORWARD_RESULT;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
			flags |= Intent.FLAG_ACTIVITY_NO_HISTORY;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_USER_ACTION) != 0) {
			flags |= Intent.FLAG_ACTIVITY_NO_USER_ACTION;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			flags |= Intent.FLAG_ACTIVITY_CLEAR_TASK;
		}
		return flags;
	}

	//addLastPairTask

	/**
	 * @param info   这个info计算的目标pkgname??
	 */
	private void recordLastPairTask(IBinder token, Intent intent,
									ActivityInfo info) {
		// Null info records nothing. An existing entry for the component is kept, so when a
		// component is launched twice before being added, the first token and intent are the ones
		// popped.
		if (info != null) {
			ComponentName cn = new ComponentName(info.packageName, info.name);
			Logger.i("ActivityStack", "addLastPairTask cn=" + cn.toString());
			if (!lastPairTasks.containsKey(cn)) {
				lastPairTasks.put(new ComponentName(info.packageName, info.name),
						new PairedTask(token, intent));
			}
		}
	}

	private void recordForwardRelation(int requestCode, IBinder token, @NonNull Intent intent,
									   @NonNull ActivityInfo activityInfo) {
		Logger.i("ActivityStack", "dealForwardRelation  requestCode=%s  token=%s targetIntent=%s  activityInfo=%s",
				requestCode, token != null ? token.toString() : "null",
				intent.toString(), activityInfo.toString());

		//可能是代理
		if (requestCode >= 0) {
			// A non-negative requestCode means the caller wants a result: the caller token is
			// queued for the target component, with requestCode stored in the binding's pid slot.
			addPendingBinding(token, new ComponentName(activityInfo.packageName,
							activityInfo.name),
					requestCode);
			return;
		}

		// With FORWARD_RESULT the new activity takes over its caller's result target instead of
		// linking to the caller.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {

			// This resolves only when the token's result target is still in the stack; that
			// BinderRecord's token and int are then queued for the new component.
			ComponentName cn = getComponentName(token);
			Logger.i("ActivityStack", "dealForwardRelation  getCallingActivity:" +
					(cn != null ? cn.toString() : "null"));

			if (cn != null) {
				BinderRecord record = (BinderRecord) binderMap.get(token);

				//compont 不是cn...
				addPendingBinding(record.token, new ComponentName(activityInfo.packageName, activityInfo.name), record.pid);


			} else if (this.forwardResultTarget != null && this.forwardResultTarget.token == token) {
				// Fallback when the caller's own link does not resolve: the target saved by
				// setForwardResultTarget, used only if it was saved for this same token.
				addPendingBinding(this.forwardResultTarget.binderRecord.token,
						new ComponentName(activityInfo.packageName, activityInfo.name),
						this.forwardResultTarget.binderRecord.pid);
			}
		}
	}

	/**
	 * Index 0 is the top because TaskRecord.addActivity pushes to the front; only class names are
	 * compared, ignoring case and package.
	 */
	private boolean isTopActivityMatch(TaskRecord sourceTask, ActivityInfo activityInfo) {
		return sourceTask.getActivityCount() > 0 && sourceTask.getActivity(0).getInfo().name.equalsIgnoreCase(activityInfo.name);
	}

	private boolean clearTopActivities(TaskRecord sourceTask, ActivityInfo activityInfo) {

		// Returns true when, above the first record with the target's class name, at least one
		// record's stub process answers getUidByToken; no record is removed. For [C, B, A] with
		// target A, index 2 is found and C and B are probed; with target C, index 0 is found and
		// the result is false.
		boolean isCleanTop = false;
		int id = -1;
		int i;
		int count;

		//遍历这个栈
		for (i = 0, count = sourceTask.getActivityCount();
			 i < count; ++i) {
			if (sourceTask.getActivity(i).getInfo().name.equalsIgnoreCase(activityInfo.name)) {
				id = i;      //找到 token所在的array
				break;
			}
		}

		if (id != -1) {
			for (i = 0; i < id; ++i) {
				ActivityRecord activityRecord = sourceTask.getActivity(i);
				// A record whose process is gone, or whose bridge call throws, does not set the
				// result.
				StubProcessRecord stubProcess = this.processManager.
						findByPid(activityRecord.pid);
				boolean exists = stubProcess != null;

				if (exists) {
					IProcessBridge processBridge =
							IProcessBridge.Stub.asInterface(
									stubProcess.getBinder());
					try {
						processBridge.getUidByToken(activityRecord.token);
						isCleanTop = true;
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		}

		Logger.i("ActivityStack",
				"clearActivity  activityInfo.launchMode=%s   isCleanTop=%s",
				activityInfo.launchMode,
				isCleanTop);
		return isCleanTop;
	}


	//TaskRecord TopActivity is tag
	private boolean clearTopActivitiesIncludeSelf(TaskRecord sourceTask,
												  ActivityInfo activityInfo) {

		// Unlike clearTopActivities, the target itself is included, and records whose process is
		// gone or whose bridge call throws are removed from the task; the result is true when any
		// of them had a live process.
		boolean isCleanTop = false;
		int isCleanTopCount = -1;
		List removeTask = null;
		int i;
		int count;


		//遍历栈 找到同一个flag
		for (i = 0, count = sourceTask.getActivityCount();
			 i < count; ++i) {
			if (sourceTask.getActivity(i).getInfo().name.equalsIgnoreCase(activityInfo.name)) {
				isCleanTopCount = i;
				break;
			}
		}


		//if equals
		if (isCleanTopCount != -1) {
			// Dead records are collected first and removed after the loop, because removing while
			// indexing would shift later positions.
			removeTask = new ArrayList();

			//从0 到目标 Activity 的位置(含)
			for (i = 0; i <= isCleanTopCount; ++i) {

				ActivityRecord activityRecord =
						sourceTask.getActivity(i);

				StubProcessRecord stubProcess =
						this.processManager.findByPid(activityRecord.pid);

				if (stubProcess == null) {
					removeTask.add(activityRecord);
				} else {
					IProcessBridge processBridge =
							IProcessBridge.Stub.asInterface(stubProcess.getBinder());
					try {
						processBridge.getUidByToken(activityRecord.token);
					} catch (RemoteException e) {
						e.printStackTrace();
						removeTask.add(activityRecord);
					}

					// Set even when the call failed, since only the process lookup decides it.
					isCleanTop = true;
				}
			}

			//handle removeTask
			if (removeTask.size() > 0) {
				for (i = 0, count = removeTask.size();
					 i < count; ++i) {
					// Removal goes by token identity through TaskRecord, which also replaces the
					// base if the last record is removed.
					sourceTask.removeActivity(((ActivityRecord) removeTask.get(i)).token);
				}
			}
		}

		Logger.i("ActivityStack",
				"clearActivityIncludeSelf  activityInfo.launchMode=%s   isCleanTop=%s",
				activityInfo.launchMode, isCleanTop);

		return isCleanTop;
	}

	/**
	 * @param packageName 目标 package
	 * @param className target activityInfo name
	 * @return last PairTask or null
	 */
	private PairedTask popLastPairTask(String packageName, String className) {
		// The entry is removed so that each recorded launch pairs with one added activity; null
		// when the component was never recorded or was already popped.
		ComponentName componentName = new ComponentName(packageName, className);
		Logger.i("ActivityStack",
				"popLastPairTask  cn:" + componentName.toString());

		PairedTask pairedTask = null;
		if (lastPairTasks.containsKey(componentName)) {
			pairedTask = (PairedTask) this.lastPairTasks.remove(componentName);
		} else {
			Logger.i("ActivityStack", "popLastPairTask  not found task");
		}

		return pairedTask;
	}

	//stack 确定正式的父亲Token
	synchronized void addNodeToStack(ActivityInfo sourceInfo,
						ActivityInfo activityInfo,
						int pid,
						IBinder token, int taskId) {

		//这个代表当前进入的class+pkgName参数在这个map中有
		PairedTask pairedTask =
				popLastPairTask(activityInfo.packageName, activityInfo.name);

		//这个代表对应添加上去的
		ActivityRecord activityRecord =
				new ActivityRecord(sourceInfo, activityInfo, pid, token, pairedTask != null ? pairedTask.token : null);

		//匹配sourceTask
		//维护TaskRecord stack
		//pairedTask用于根据class名拿token,其实这个token是由另一个有关参数存下来的
		TaskRecord sourceTask = null;

		//通过taskId 拿回original task
		if (pairedTask != null) {
			// A recorded launch joins the task the system reported by taskId; without a record, or
			// with no tracked task of that id, a new task is created.
			sourceTask = findTaskById(taskId);
		}

		//匹配找到的sourcetask
		if (sourceTask != null) {
			if (taskId != sourceTask.taskId) {
				Logger.e("ActivityStack", "addNodeToStack: taskId is ERROR!!! -- is " + taskId + " -> but not " + sourceTask.taskId);
				sourceTask.taskId = taskId;
			}

			// The record goes on top of the existing task and becomes its top component; the base
			// is left unchanged.
			activityRecord.taskId = taskId;
			sourceTask.addActivity(activityRecord);
			sourceTask.topActivity =
					new ComponentName(activityInfo.packageName, activityInfo.name);

		} else {

			//新建的task 以当前活动为baseActivity
			sourceTask = new TaskRecord(activityRecord.taskAffinity, activityRecord.targetAffinity);

			// The new task takes the stub caller's affinity as taskAffinity and the target's as
			// intentAffinity; findTaskForLaunch matches on the first and findTaskByAffinity on the
			// second.
			sourceTask.baseActivity = new ComponentName(activityInfo.packageName,
					activityInfo.name);

			//这个在第一次与baseActivity表现一致
			sourceTask.topActivity =
					new ComponentName(activityInfo.packageName,
							activityInfo.name);

			// The system task id is stored on both the task and the record.
			sourceTask.taskId = taskId;

			activityRecord.taskId = sourceTask.taskId;

			//把这个对象加入taskRecord, 维护stack
			sourceTask.addActivity(activityRecord);
			// push places the new task at index 0 of taskStack.
			this.taskStack.push(sourceTask);
		}

		// The pending currentPair is used up here, so filterRunningTasks stops rewriting stub
		// entries; after that, any pending result link for this component is bound to the new
		// token.
		this.currentTask = sourceTask;
		if (this.currentPair != null) {
			this.currentPair = null;
		}

		//searchPendingBinding
		//binding 来自result,对应component,这一活动没有被拦截下来需要修改它
		bindPendingBinding(token, new ComponentName(activityInfo.packageName, activityInfo.name));
		Logger.i("ActivityStack",
				"addNodeToStack  activityInfo=%s   activityToken=%s  pid=%s",
				activityInfo.toString(), token.toString(), pid);
	}

	//通过token 找到对应的TaskRecord
	private TaskRecord findTaskByToken(IBinder token) {
		int i;
		int size;

		// currentTask is checked first, then every task in stack order; tokens are compared by
		// identity, and null is returned when no task holds the token.
		if (this.currentTask != null && this.currentTask.getActivityCount() > 0) {
			for (int i1 = 0; i1 < this.currentTask.getActivityCount(); i1++) {
				if (currentTask.getActivity(i1).getToken() == token) {
					return currentTask;
				}
			}
		}

		size = this.taskStack.size();
		if (size == 0) {
			return null;
		} else {
			for (i = 0; i < size; ++i) {
				TaskRecord taskRecord = (TaskRecord) this.taskStack.get(i);

				//record -> token
				for (int j = 0; j < taskRecord.getActivityCount(); j++) {
					if (taskRecord.getActivity(j).token == token) {
						return taskRecord;
					}
				}
			}

			return null;
		}
	}

	synchronized void removeNodeFromStack(ActivityInfo sourceInfo,
										  ActivityInfo currentInfo,
										  int pid, IBinder token) {

		//根据token 找到了TaskRecord
		//这是当前Activity所属的task
		TaskRecord sourceTask = this.findTaskByToken(token);

		// An unknown token only skips the task removal; its binderMap entry is still dropped.
		if (sourceTask != null) {
			sourceTask.removeActivity(token);
		}

		this.removeBinder(token);
		Logger.i("ActivityStack",
				"removeNodeFromStack  activityInfo=%s   activityToken=%s  pid=%s",
				currentInfo.toString(), token.toString(), pid);
	}

	private TaskRecord findTaskById(int taskId) {
		TaskRecord taskRecord;
		Iterator iterator = this.taskStack.iterator();

		// Returns the first task with this id in stack order, newest first, or null when none has
		// it.
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			taskRecord = (TaskRecord) iterator.next();
		} while (taskRecord.taskId != taskId);

		return taskRecord;
	}


	/**
	 * @param activityInfo taget ActivityInfo
	 * @param sourceInfo   这个是stub
	 * @param token        calling Activity token
	 */
	private TaskRecord findTaskForLaunch(ActivityInfo activityInfo,
										 ActivityInfo sourceInfo, IBinder token,
										 Intent intent) {
		// For a singleInstance target, any task already holding the same package and class is
		// taken first. With NEW_TASK, the first task whose taskAffinity equals the stub source's
		// affinity is taken. Without it, the current task, then any task holding the calling token
		// and passing matchesTaskOwner, then the same affinity match.
		int stackSize = this.taskStack.size();
		if (stackSize == 0) {
			return null;
		} else {
			TaskRecord taskRecord;
			int i;
			int j;

			if (activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
				for (i = 0; i < stackSize; ++i) {

					taskRecord = (TaskRecord) this.taskStack.get(i);
					for (j = 0; j < taskRecord.getActivityCount(); ++j) {
						ActivityRecord activityRecord =
								taskRecord.getActivity(j);

						//包名与类名缺一不行
						if (TextUtils.equals(activityRecord.info.packageName,
								activityInfo.packageName) &&
								TextUtils.equals(activityRecord.info.name,
										activityInfo.name)) {
							return taskRecord;
						}
					}
				}
			}

			// A singleInstance target with no existing instance also reaches this point.
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
				String taskAffinity = sourceInfo.taskAffinity;

				for (j = 0; j < stackSize; ++j) {
					taskRecord = (TaskRecord) this.taskStack.get(j);
					if (taskRecord.taskAffinity.
							equalsIgnoreCase(taskAffinity)) {
						return taskRecord;
					}
				}

			} else {
				// Fast path: the calling token is looked for in currentTask before the whole
				// stack.
				if (this.currentTask != null &&
						this.currentTask.getActivityCount() > 0) {

					if (this.matchesTaskOwner(this.currentTask, activityInfo)) {
						for (i = 0;
							 i < this.currentTask.getActivityCount(); ++i) {
							if (this.currentTask.getActivity(i).getToken() == token) {
								return this.currentTask;
							}
						}
					}
				}

				for (j = 0; j < stackSize; ++j) {
					taskRecord = (TaskRecord) this.taskStack.get(j);
					if (this.matchesTaskOwner(taskRecord, activityInfo)) {
						for (i = 0;
							 i < taskRecord.getActivityCount(); ++i) {
							if (taskRecord.getActivity(i).getToken() == token) {
								return taskRecord;
							}
						}
					}
				}

				// The caller was found in no task that fits, so the source affinity decides, as in
				// the NEW_TASK case.
				for (j = 0; j < stackSize; ++j) {
					taskRecord = (TaskRecord) this.taskStack.get(j);
					if (taskRecord.taskAffinity.
							equalsIgnoreCase(sourceInfo.taskAffinity)) {
						return taskRecord;
					}
				}
			}

			return null;
		}
	}

	//判断这个task 是否允许被委托
	private boolean matchesTaskOwner(TaskRecord sourceTask, ActivityInfo activityInfo) {
		// Every non-singleInstance target matches; a singleInstance target matches only a task
		// whose base package equals its own, ignoring case.
		return activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE || sourceTask.
				baseActivity.getPackageName()
				.equalsIgnoreCase(activityInfo.packageName);
	}

	private TaskRecord findTaskByAffinity(Intent intent, ActivityInfo activityInfo) {
		// Compares the target's affinity with each task's intentAffinity, which is the creating
		// target's affinity or that of a later base, and takes the first match in stack order.
		int stackSize = this.taskStack.size();

		for (int i = 0; i < stackSize; ++i) {
			TaskRecord taskRecord = (TaskRecord) this.taskStack.get(i);
			if (taskRecord.intentAffinity.
					equalsIgnoreCase(activityInfo.taskAffinity)) {
				return taskRecord;
			}
		}
		return null;
	}

	/*
	 * to move task to position top, if target activityInfo is already inside
	 * plugin current running activityInfo list.
	 *
	 * @param intent Original want to start target activity.
	 * @param activityInfo Want to start target activity info.
	 * @return Return true means match inside list and move it to front.
	 * Return false means no match inside.
	 */
	boolean tryMoveTaskToFront(Intent intent,
							   ActivityInfo activityInfo) {


		TaskRecord activityTask = this.findTaskByAffinity(intent, activityInfo);
		if (activityTask != null && activityTask.getActivityCount() > 0) {

			ActivityManager activityManager = (ActivityManager)
					context.getSystemService("activity");

			StubProcessRecord stubProcess =
					processManager.findByActivity(activityInfo);


			// Looks at no more than 30 running tasks; when the target has no stub process the loop
			// runs to the end and returns false.
			Iterator iterator =
					activityManager.getRunningTasks(30).iterator();

			ActivityManager.RunningTaskInfo runningTaskInfo;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				runningTaskInfo = (ActivityManager.RunningTaskInfo) iterator.next();
			} while (runningTaskInfo.id != activityTask.taskId ||
					stubProcess == null);

			if (runningTaskInfo.id != -1) {

				Logger.i("ActivityStack",
						"tryMoveTaskToFront  runningTask.id=%s   activityTask.taskId =%s  runningTask" +
								".baseActivity.getPackageName()=%s  activityInfo.packageName=%s",
						runningTaskInfo.id, activityTask.taskId,
						runningTaskInfo.baseActivity.getPackageName(),
						activityInfo.packageName);

				activityManager.moveTaskToFront(runningTaskInfo.id, 0);
				return true;
			}

			return false;
		} else {
			return false;
		}
	}


	synchronized void removeActivitiesByPid(int pid, int whichUid) {
		int stackSize = this.taskStack.size();
		List removeRecords = null;
		// removeRecords is reused and cleared for each task; this local taskStack collects the
		// tasks left empty and hides the field of the same name.
		LinkedList taskStack = null;

		int i;

		//这里只清空对应taskRecord
		for (i = 0; i < stackSize; ++i) {
			TaskRecord taskRecord = (TaskRecord) this.taskStack.get(i);
			int activityCount = taskRecord.getActivityCount();

			if (removeRecords != null) {
				removeRecords.clear();
			}

			int j;
			for (j = 0; j < activityCount; ++j) {

				ActivityRecord activityRecord =
						taskRecord.getActivity(j);


				// Tokens are collected first and removed afterwards, so the index loop bounded by
				// activityCount is not disturbed by removal.
				if (activityRecord.pid == pid) {
					if (removeRecords == null) {
						removeRecords = new ArrayList();
					}

					removeRecords.add(activityRecord.token);
				}
			}

			int size =
					removeRecords != null ? removeRecords.size() : 0;

			for (j = 0; j < size; ++j) {
				taskRecord.removeActivity((IBinder)
						removeRecords.get(j));
			}

			if (taskRecord.getActivityCount() == 0) {
				if (taskStack == null) {
					taskStack = new LinkedList();
				}

				taskStack.add(taskRecord);
			}
		}

		// Emptied tasks leave the field only after the scan, which keeps stackSize and the indexes
		// valid during the loop.
		if (taskStack != null && taskStack.size() > 0) {
			for (i = 0; i < taskStack.size(); ++i) {
				this.taskStack.remove(taskStack.get(i));
			}
		}


	}


}
