/*
 * Gathers location fixes into JSON and lets a worker thread wait for a fresh one. A caller fills
 * lastKnownLocation through putLocation and checks it with isFresh. If it is not fresh, the caller
 * registers the collector as a listener and calls waitForLocation. onLocationChanged writes
 * updatedLocation and notifies lock, which wakes the waiter early. getBestLocation then prefers
 * the updated fix over the last known one. Provider status callbacks are ignored.
 */
package com.kochava.base;

import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.AnyThread;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import org.jetbrains.annotations.Contract;
import org.json.JSONException;
import org.json.JSONObject;

@VisibleForTesting
class LocationCollector
		implements LocationListener
{
	/* Core */

	LocationCollector( @NonNull final String _source )
	{
		source = _source;
	}

	/* Public */

	@AnyThread
	static void putLocation( @NonNull final JSONObject target,
							 @Nullable final Location source,
							 @NonNull final String sourceType )
	{
		// A null location leaves target untouched, so an empty object later means no fix; a JSON
		// error after some puts leaves it partly filled.
		if ( source != null )
		{
			try
			{
				target.put( "latitude", source.getLatitude() );
				target.put( "longitude", source.getLongitude() );
				target.put( "accuracy", Math.round( source.getAccuracy() ) );
				// Location time is in milliseconds and is stored as whole seconds, which matches
				// the seconds arithmetic in isFresh.
				target.put( "time", (int) ( source.getTime() / 1000 ) );

				if ( source.hasAltitude() )
				{
					target.put( "altitude", source.getAltitude() );
				}
				if ( source.hasBearing() )
				{
					target.put( "direction", source.getBearing() );
				}
				if ( source.hasSpeed() )
				{
					target.put( "speed", source.getSpeed() );
				}

				target.put( "mode", sourceType );
				target.put( "provider", source.getProvider() );

				// isFromMockProvider exists only from API 18, so older devices omit the mock key.
				if ( Build.VERSION.SDK_INT >= 18 )
				{
					target.put( "mock", source.isFromMockProvider() );
				}
			}
			catch ( final JSONException ex )
			{
				Tracker.log( 4, "DLC", "toJson", ex );
			}
		}
	}

	@Contract( "null, _, _ -> false" )
	@AnyThread
	static boolean isFresh( @Nullable final JSONObject location,
							@IntRange( from = 10L, to = 10000L ) final int accuracy,
							@IntRange( from = 15L, to = 604800L ) final int staleness )
	{
		// A missing time reads as 0, so its age is huge and the fix is rejected; a missing
		// accuracy reads as 0 and passes. Example: with staleness 90 and accuracy 50, a fix 60
		// seconds old with accuracy 30 is fresh, but the same fix at 120 seconds old is not.
		return ( location != null ) &&
				( ( System.currentTimeMillis() / 1000 ) - location.optInt( "time" ) <= staleness ) &&
				( location.optInt( "accuracy" ) <= accuracy );
	}

	@Override
	public void onLocationChanged( final Location location )
	{
		putLocation( updatedLocation, location, source );

		synchronized ( lock )
		{
			lock.notifyAll( );
		}
	}

	@AnyThread
	@Override
	public final void onProviderDisabled( @Nullable final String s )
	{
		// Do not care.
	}

	@AnyThread
	@Override
	public final void onProviderEnabled( @Nullable final String s )
	{
		// Do not care.
	}

	@AnyThread
	@Override
	public final void onStatusChanged( @Nullable final String s, final int i, @Nullable final Bundle bundle )
	{
		// Do not care.
	}

	final void waitForLocation( final int timeout )
	{
		try
		{
			synchronized ( lock )
			{
				// The timeout is in seconds and is converted to milliseconds. The wait ends on
				// notify or on timeout; an interrupt is logged and also ends it.
				lock.wait( timeout * 1000 );
			}
		}
		catch ( final InterruptedException ex )
		{
			Tracker.log( 4, "DLC", "waitOnLock", ex );
		}
	}

	@SuppressWarnings( "ConstantConditions" )
	@Nullable
	final JSONObject getBestLocation()
	{
		// An empty object means putLocation never stored a fix, so length decides which source to
		// return.
		if ( updatedLocation.length() != 0 )
		{
			return updatedLocation;
		}

		if ( lastKnownLocation.length() != 0 )
		{
			return lastKnownLocation;
		}

		return null;
	}

	/* Computed */

	@NonNull
	final JSONObject lastKnownLocation = new JSONObject();
	@NonNull
	final JSONObject updatedLocation = new JSONObject();
	@NonNull
	final Object lock = new Object();
	@NonNull
	final String source;
}
