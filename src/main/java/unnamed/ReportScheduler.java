/*
 * A process-wide singleton that, once initialised, listens for connectivity and screen-on
 * broadcasts and decides whether to send usage records through QDASClient. init2 stores the app
 * settings, creates the handler and registers ConnectivityReceiver, which posts messages back to
 * that handler. tryReport checks the network, a sr.dat marker file and the last report time kept
 * by SamplingPrefs. reportNow loads records through RecordParser, passes counts and statuses to
 * QDASClient, and uploads.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.support.report.QDASClient;

import java.io.File;
import java.util.List;

/**
 * 上报调度入口，监听网络切换与屏幕点亮事件
 */
public class ReportScheduler {

	private static final String logTag = ReportScheduler.class.getSimpleName();

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile ReportScheduler instance = null;

	private Context context = null;

	// 两次上报的间隔，单位小时
	private int reportIntervalHours;

	// 已有上报记录时使用的时间间隔，单位小时
	private static final int REPORT_INTERVAL_HOURS = 24;

	private String appId = null;
	private String appKey = null;
	private String channel = null;
	private int versionCode = 0;

	public static ReportScheduler getInstance() {
		if (instance == null) {
			synchronized (ReportScheduler.class) {
				if (instance == null) {
					instance = new ReportScheduler();
				}
			}
		}
		return instance;
	}

	public void init2(final Context context, final int reportIntervalHours, final String appId, final String appKey,
			final String channel, final int versionCode) {
		// handler doubles as the initialised flag: a second init2 call returns at once and keeps
		// the first call's settings and receiver.
		if (handler != null) {
			return;
		}
		this.context = context;
		this.reportIntervalHours = reportIntervalHours;
		this.appId = appId;
		this.appKey = appKey;
		this.channel = channel;
		this.versionCode = versionCode;

		// Created without a Looper argument, the handler binds to the looper of the thread calling
		// init2, which must have one; broadcast-driven tryReport calls then run on that thread.
		handler = new ReportHandler();
		// 监测网络切换->监测屏幕亮->tryReport
		registerReceiver(context);
	}

	ReportHandler handler = null;

	/**
	 * The receiver reads the handler field when a broadcast arrives, so it is registered only in
	 * init2, after that field is set.
	 */
	private final BroadcastReceiver receiver = new ConnectivityReceiver(this);

	private void registerReceiver(Context context) {
		try {
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			filter.addAction("android.intent.action.SCREEN_ON"); // 亮屏
			filter.setPriority(Integer.MAX_VALUE);
			// A registration failure is swallowed, leaving the scheduler with no broadcast
			// triggers.
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
		}
	}

	public void tryReport() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}

		// With the marker file present, or with an interval of 0, only the 24-hour check runs, and
		// it leads to BlockConfig.isBlocked; otherwise reportNow runs once more than
		// reportIntervalHours have passed since the stored time.
		if (hasRunBefore(context, reportIntervalHours)) {
			if (isIntervalElapsed(REPORT_INTERVAL_HOURS)) {
				BlockConfig.isBlocked(context);
			}
		} else {
			if (isIntervalElapsed(reportIntervalHours)) {
				reportNow();
			}
		}

	}

	private boolean isIntervalElapsed(int intervalHours) {

		long report = SamplingPrefs.getLastReportTime(context);
		long now = System.currentTimeMillis();
		// Math.abs treats a stored time in the future, e.g. after a clock change, like a past one.
		// The product is computed in int: 24 hours gives 86400000 ms, and it stays exact only up
		// to 596 hours.
		return Math.abs(now - report) > intervalHours * 60 * 60 * 1000;
	}

	private boolean hasRunBefore(Context context, int reportIntervalHours) {
		// getFileStreamPath resolves the name inside the app's private files directory; only
		// whether the file exists is checked.
		File file = context.getFileStreamPath("sr.dat");
		boolean hasRun = file != null && file.exists();
		return hasRun || reportIntervalHours == 0;
	}

	private void reportNow() {
		QDASClient.getInstance().init(context, appId, appKey, channel, versionCode);

		// update last-report-time
		SamplingPrefs.setLastReportTime(context, System.currentTimeMillis());

		// The last-report time is already stored above, so a failure from here on still starts a
		// new full interval before the next attempt.
		Records config = RecordParser.loadRecords(context);
		handleConfig(config);
		QDASClient.getInstance().upload();
	}

	private void handleConfig(Records config) {
		if (config != null) {
			reportCounts(config.countRecords);
			reportStatuses(config.statusRecords);
			reportEvents(config.structRecords);
		}
		BlockConfig.isBlocked(context);

	}

	private void reportEvents(List<StructRecord> list) {
	}

	private void reportStatuses(List<StatusItem> statusItems) {
		if (statusItems != null && !statusItems.isEmpty()) {
			for (StatusItem statusItem : statusItems) {
				// Null entries and entries that isInvalid rejects are skipped, so one bad record
				// does not stop the rest.
				if (statusItem == null || statusItem.isInvalid()) {
					continue;
				}

				QDASClient.getInstance().statusReport(statusItem.name, statusItem.id, statusItem.value);
			}
		}
	}

	private void reportCounts(List<CountRecord> countRecords) {
		if (countRecords == null || countRecords.isEmpty()) {
			return;
		}
		for (CountRecord countRecord : countRecords) {
			if (countRecord == null || countRecord.isInvalid()) {
				continue;
			}
			QDASClient.getInstance().countReport(countRecord.name, countRecord.id, countRecord.count);
		}
	}

	class ReportHandler extends Handler {
		private ReportHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			// Case 1 falls through into case 2, so both messages run the same code.
			switch (msg.what) {
			// 网络的
			case 1:
				// 亮屏的
			case 2: {
				// Clearing the pending delayed connectivity messages first means one tryReport
				// absorbs a burst of queued checks.
				handler.removeMessages(1);
				tryReport();
			}
				break;
			default:
				break;
			}
		}
	}

}
