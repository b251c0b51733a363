/*
 * Callback that receives one on-or-off flag and can be called from any thread.
 */
package com.kochava.base;

import android.support.annotation.AnyThread;

interface BooleanCallback
{
	@AnyThread
	void onToggle( final boolean enabled );
}
