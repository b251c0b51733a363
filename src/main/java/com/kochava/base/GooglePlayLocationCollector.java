/*
 * Location collector used with the Google Play fused location service; it also receives the status
 * of the location request. A failed status wakes any thread waiting on the shared lock, so that
 * thread does not wait out the full timeout.
 */
package com.kochava.base;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;

import unnamed.Result;
import unnamed.ResultCallback;

@VisibleForTesting
final class GooglePlayLocationCollector
		extends LocationCollector
		implements LocationListener, ResultCallback
{
	GooglePlayLocationCollector()
	{
		super( "googleplay" );
	}

	@AnyThread
	public final void handleStatus( @NonNull final Status _status )
	{
		// A successful status leaves the waiter alone; it wakes on a location update or at the
		// timeout.
		if ( !_status.isSuccess() )
		{
			synchronized ( lock )
			{
				lock.notifyAll();
			}
		}
	}

	@AnyThread
	@Override
	public void onResult( @NonNull final Result result ) { handleStatus( (Status) result ); }
}
