/*
 * Multicast event dispatcher: listeners register here, and request wraps the event code and
 * arguments in a DispatchTask handed to ThreadUtils for delivery.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * [消息转发器]
 * 功能：使用多播代理模式来处理绑定消息，转发消息。
 */
public class EventDispatcher {
	/**
	 * Raw list of MessageListener2; each shown access synchronizes on the list itself.
	 */
	List listeners = new ArrayList();

	/**
	 * 分发并通知listener
	 */
	public void request(int what, Object... args) {
		ThreadUtils.post2Thread(new DispatchTask(this, what, args));
	}

	/**
	 * 注册listener
	 */
	public void register(MessageListener2 listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * 反注册listener
	 */
	public void unregister(MessageListener2 listener) {
		synchronized (listeners) {
			if (listeners.indexOf(listener) >= 0) {
				listeners.remove(listener);
			}
		}
	}
}
