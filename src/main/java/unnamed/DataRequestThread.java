/*
 * Runs one HTTP download on its own thread and hands the text back through a weakly held
 * ExecuteCallback. startTask pulls the "url" entry out of the given map, keeps the rest as request
 * parameters, stores the callback and starts the thread. run then downloads, may swap in the
 * canned sampleData, and calls onExecuteFinish on this worker thread, so receivers must move UI
 * work elsewhere. The public type and extra fields are passed back untouched so one callback can
 * tell requests apart.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DataRequestThread extends Thread {

	/**
	 * Request parameters without the "url" key; stays null when startTask gets a null map.
	 */
	private HashMap params;
	private String url;
	/**
	 * Weak so that a pending download does not keep the receiving fragment alive; if the receiver
	 * has been collected, the result is dropped.
	 */
	private WeakReference callback = null;
	/**
	 * Caller-chosen code echoed to onExecuteFinish, e.g. 1 for the home request and 2 for a
	 * category page in RecommendFragment.
	 */
	public int type = 0;
	public boolean useSample = false;

	public DataRequestThread() {
	}

	public DataRequestThread(boolean useSample) {
		this.useSample = useSample;
	}

	public void startTask(HashMap params, WeakReference callback) {
		try {
			if (params != null) {
				url = (String) params.get("url");
				// Removing the key changes the caller's map, so the url does not also go out as a
				// request parameter.
				params.remove("url");

				if (this.params == null) {
					this.params = new HashMap();
				}

				this.params.putAll(params);
			}

			this.callback = callback;
			// A Thread can only be started once; a second startTask on the same object throws
			// IllegalThreadStateException, which is caught and printed here.
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			String result = HttpUtils2.downLoadData(url, params);

			// Only a non-empty reply is replaced, so an empty download still reaches the callback
			// as it is.
			if (TextUtils.isEmpty(result) == false && useSample) {
				result = sampleData;
			}

			if (callback != null) {
				ExecuteCallback c = (ExecuteCallback) callback.get();

				if (c != null) {
					// Called on this background thread, even when result is empty.
					c.onExecuteFinish(result, type, extra);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object extra;

	/**
	 * Fixed JSON reply in the data.list layout (url, thumb, id per entry) that parseWallpapers
	 * reads.
	 */
	public String sampleData = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"total\":0,\"count\":24,\"category_id\":108,\"category\":\"\",\"list\":[{\"url\":\"http:\\/\\/p0.qhimg.com\\/t01e6dca354c5f50912.jpg\",\"thumb\":\"http:\\/\\/p3.qhimg.com\\/t0164cf1bb40911c904.jpg\",\"id\":\"93001\"},{\"url\":\"http:\\/\\/p7.qhimg.com\\/t0142f1e0c2d1f2e345.jpg\",\"thumb\":\"http:\\/\\/p6.qhimg.com\\/t0136e9d802fb488d69.jpg\",\"id\":\"93002\"},{\"url\":\"http:\\/\\/p8.qhimg.com\\/t01a7dbedc37abf3aff.jpg\",\"thumb\":\"http:\\/\\/p6.qhimg.com\\/t017828ad0981de54c3.jpg\",\"id\":\"93003\"},{\"url\":\"http:\\/\\/p5.qhimg.com\\/t011cf43e9d16aa4fbe.jpg\",\"thumb\":\"http:\\/\\/p4.qhimg.com\\/t01da1f75b409d2342d.jpg\",\"id\":\"93004\"},{\"url\":\"http:\\/\\/p7.qhimg.com\\/t01f61f45f6f841a42f.jpg\",\"thumb\":\"http:\\/\\/p5.qhimg.com\\/t0191cafe2ac47904ab.jpg\",\"id\":\"93005\"},{\"url\":\"http:\\/\\/p7.qhimg.com\\/t01c78188eff7124906.jpg\",\"thumb\":\"http:\\/\\/p5.qhimg.com\\/t01f4eaf2e2b831305d.jpg\",\"id\":\"93006\"},{\"url\":\"http:\\/\\/p1.qhimg.com\\/t013244c78d55548acc.jpg\",\"thumb\":\"http:\\/\\/p9.qhimg.com\\/t01ad0c0513bc7c7595.jpg\",\"id\":\"93007\"},{\"url\":\"http:\\/\\/p1.qhimg.com\\/t013c1267cee7c88530.jpg\",\"thumb\":\"http:\\/\\/p8.qhimg.com\\/t015d2f8d4e3e90923e.jpg\",\"id\":\"93008\"},{\"url\":\"http:\\/\\/p6.qhimg.com\\/t01f7149ed6abce0985.jpg\",\"thumb\":\"http:\\/\\/p4.qhimg.com\\/t01b988d0282b0b9650.jpg\",\"id\":\"93009\"},{\"url\":\"http:\\/\\/p7.qhimg.com\\/t01320e02bd70d593b5.jpg\",\"thumb\":\"http:\\/\\/p9.qhimg.com\\/t01c5a39eca71bfab76.jpg\",\"id\":\"93010\"},{\"url\":\"http:\\/\\/p3.qhimg.com\\/t01287803b43af1135c.jpg\",\"thumb\":\"http:\\/\\/p9.qhimg.com\\/t01d9b5bfc7419767da.jpg\",\"id\":\"93011\"},{\"url\":\"http:\\/\\/p8.qhimg.com\\/t012395125c59a66ef2.jpg\",\"thumb\":\"http:\\/\\/p2.qhimg.com\\/t015785c267a9340131.jpg\",\"id\":\"93012\"},{\"url\":\"http:\\/\\/p2.qhimg.com\\/t01483430fbc3266b1e.jpg\",\"thumb\":\"http:\\/\\/p2.qhimg.com\\/t01f66cb66bc1e0f063.jpg\",\"id\":\"93013\"},{\"url\":\"http:\\/\\/p3.qhimg.com\\/t0168bdc96961b7260f.jpg\",\"thumb\":\"http:\\/\\/p9.qhimg.com\\/t018056f8d81d07e586.jpg\",\"id\":\"93014\"},{\"url\":\"http:\\/\\/p9.qhimg.com\\/t0137fed6468d7f4a1e.jpg\",\"thumb\":\"http:\\/\\/p3.qhimg.com\\/t017aa658397895e88d.jpg\",\"id\":\"93015\"},{\"url\":\"http:\\/\\/p0.qhimg.com\\/t01e597647d22c35904.jpg\",\"thumb\":\"http:\\/\\/p7.qhimg.com\\/t01daed212986c4c263.jpg\",\"id\":\"93016\"},{\"url\":\"http:\\/\\/p5.qhimg.com\\/t01866d2bb71cacbca6.jpg\",\"thumb\":\"http:\\/\\/p6.qhimg.com\\/t01c6e1f7ca478da1b6.jpg\",\"id\":\"93017\"},{\"url\":\"http:\\/\\/p8.qhimg.com\\/t01e34afb28c1156061.jpg\",\"thumb\":\"http:\\/\\/p7.qhimg.com\\/t016c79e704c5428efa.jpg\",\"id\":\"93018\"},{\"url\":\"http:\\/\\/p4.qhimg.com\\/t015cca67b8b6198ca9.jpg\",\"thumb\":\"http:\\/\\/p3.qhimg.com\\/t0180487a029a1db0d3.jpg\",\"id\":\"93019\"},{\"url\":\"http:\\/\\/p5.qhimg.com\\/t01b751e3328f452d66.jpg\",\"thumb\":\"http:\\/\\/p2.qhimg.com\\/t01883816df38fdcb44.jpg\",\"id\":\"93020\"},{\"url\":\"http:\\/\\/p5.qhimg.com\\/t01035f911e4684c05f.jpg\",\"thumb\":\"http:\\/\\/p7.qhimg.com\\/t01f0c3641550b956a5.jpg\",\"id\":\"93021\"},{\"url\":\"http:\\/\\/p3.qhimg.com\\/t01bf2780f912883d81.jpg\",\"thumb\":\"http:\\/\\/p6.qhimg.com\\/t015da069960317f46a.jpg\",\"id\":\"93022\"},{\"url\":\"http:\\/\\/p2.qhimg.com\\/t01dbaae7b386bd832f.jpg\",\"thumb\":\"http:\\/\\/p0.qhimg.com\\/t0158ac377cc6ab0b80.jpg\",\"id\":\"93023\"},{\"url\":\"http:\\/\\/p0.qhimg.com\\/t016bb79ac0e1d174b5.jpg\",\"thumb\":\"http:\\/\\/p4.qhimg.com\\/t01f750402a08aeef0d.jpg\",\"id\":\"93024\"}]}}";
}
