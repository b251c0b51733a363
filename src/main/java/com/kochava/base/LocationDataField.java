/*
 * Collects the device location as a JSON object, using either the Google Play fused location
 * service or the platform location manager. fetch reads accuracy, timeout, staleness and mode
 * overrides from params and checks location permission. It probes Play Services only when the mode
 * allows it. Each path first tries a last known fix and returns it when isFresh accepts it.
 * Otherwise it requests one update, blocks the calling worker thread on the collector's lock for
 * up to the timeout, and unregisters. It then returns the updated fix, else the last known fix,
 * else null.
 */
package com.kochava.base;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Looper;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiClientBuilder;
import unnamed.AsyncResult;
import unnamed.PlayServicesAvailability;

final class LocationDataField
		extends DataField
{
	/* Core */

	/**
	 * @param _key           The key under which the value is cached and reported.
	 * @param _fallbackKey   The key looked up in the include and exclude lists in place of the
	 *                       key, null to use the key.
	 * @param _maxAgeSeconds The maximum age of cached data in seconds. Specify -1 to keep it only
	 *                       while it is in the collected list.
	 * @param _isRestricted  Whether the field is off when no exclude list is given.
	 * @param _standardModes The modes for which it will always be active, null for
	 *                       no active modes
	 * @param _extendedModes The modes for which it will be active when it is in the include list,
	 *                       null for no active modes
	 */
	LocationDataField( @NonNull final String _key,
					   @Nullable final String _fallbackKey,
					   @IntRange( from = -1 ) final int _maxAgeSeconds,
					   final boolean _isRestricted,
					   @Nullable final int[] _standardModes,
					   @Nullable final int[] _extendedModes )
	{
		super( _key,
				_fallbackKey,
				_maxAgeSeconds,
				_isRestricted,
				_standardModes,
				_extendedModes );
	}

	/* Overridden */

	@Nullable
	@Override
	@WorkerThread
	final Object fetch( @NonNull final Context context,
						@Nullable final JSONObject params )
	{
		// Defaults apply when params is null or lacks a key: wait 10 seconds, accept fixes up to
		// 90 seconds old with accuracy up to 50, and let the mode choose the source automatically.
		Object value = null;
		int timeout = 10;
		int staleness = 90;
		int accuracy = 50;
		String mode = "auto";

		// Either fine or coarse permission is enough to try; without both, nothing is fetched and
		// null is returned.
		if ( ( ValueUtils.hasPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) ) ||
				( ValueUtils.hasPermission( context, android.Manifest.permission.ACCESS_COARSE_LOCATION ) ) )
		{
			if ( params != null )
			{
				if ( params.has( "accuracy" ) )
				{
					accuracy = ValueUtils.clamp( ValueUtils.asInt( params.opt( "accuracy" ),
							50 ), 0, Integer.MAX_VALUE );
				}

				if ( params.has( "timeout" ) )
				{
					// The timeout has a lower bound of 1 rather than 0, because a zero would make
					// Object.wait block with no time limit.
					timeout = ValueUtils.clamp( ValueUtils.asInt( params.opt( "timeout" ),
							10 ), 1, Integer.MAX_VALUE );
				}

				if ( params.has( "staleness" ) )
				{
					staleness = ValueUtils.clamp( ValueUtils.asInt( params.opt( "staleness" ),
							90 ), 0, Integer.MAX_VALUE );
				}

				if ( params.has( "mode" ) )
				{
					mode = ValueUtils.asString( params.opt( "mode" ),
							"auto" );
				}
			}

			Tracker.log( 4, "DLC", "get",
					"Accuracy", accuracy,
					"Timeout", timeout,
					"Staleness", staleness,
					"Mode", mode );

			int playVersion = -1;

			// Play Services is probed only in auto and googleplay modes. Any other mode leaves
			// playVersion at -1, which never equals ConnectionResult.SUCCESS.
			if ( "auto".equalsIgnoreCase( mode ) ||
					"googleplay".equalsIgnoreCase( mode ) )
			{
				try
				{
					// The catch includes NoClassDefFoundError, which covers a missing Play
					// Services library, so auto mode can still fall through to the device path.
					playVersion = PlayServicesAvailability.getInstance().isGooglePlayServicesAvailable( context );
				}
				catch ( final Exception | NoClassDefFoundError ex )
				{
					Tracker.log( 4, "DLC", "get",
							"Missing Google Play Services" );
				}
			}

			// In auto mode, Play is used when available and the device otherwise. With googleplay
			// mode and no Play Services, or with an unrecognised mode, neither branch runs and
			// null is returned. Device mode skips the probe and goes straight to the location
			// manager.
			if ( playVersion == ConnectionResult.SUCCESS )
			{
				value = fetchFromGooglePlay( context, accuracy, timeout, staleness );
			}
			else if ( "auto".equalsIgnoreCase( mode ) || "device".equalsIgnoreCase( mode ) )
			{
				value = fetchFromDevice( context, accuracy, timeout, staleness );
			}
		}
		else
		{
			Tracker.log( 3, "DLC", "get",
					"Missing Permission: " +
							android.Manifest.permission.ACCESS_FINE_LOCATION + " " +
							android.Manifest.permission.ACCESS_COARSE_LOCATION );
		}

		return value;
	}

	/* Private */

	@SuppressWarnings( "WeakerAccess" )
	@Nullable
	@WorkerThread
	private JSONObject fetchFromDevice( @NonNull final Context context,
										@IntRange( from = 10L, to = 10000L ) final int accuracy,
										@IntRange( from = 3L, to = 60L ) final int timeout,
										@IntRange( from = 15L, to = 604800L ) final int staleness )
	{
		Tracker.log( 5, "DLC", "getWithDevice" );

		// The location manager is used both to read last known fixes and to register the collector
		// for one update.
		final LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

		final LocationCollector collector = new LocationCollector( "device" );

		// Always try our last known location.

		if ( accuracy < 50 && ValueUtils.hasPermission(
				context,
				android.Manifest.permission.ACCESS_FINE_LOCATION ) )
		{
			// The GPS last known fix is read only when the caller wants accuracy finer than 50 and
			// holds fine permission, so the default of 50 skips this step.
			collector.putLocation( collector.lastKnownLocation,
					locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER ),
					collector.source );
		}

		// The network fix is tried only if nothing was stored yet and accuracy is under 10000;
		// length 0 means the earlier putLocation got a null fix.
		if ( collector.lastKnownLocation.length() == 0 && accuracy < 10000 )
		{
			collector.putLocation( collector.lastKnownLocation,
					locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER ),
					collector.source );
		}

		if ( collector.lastKnownLocation.length() == 0 )
		{
			// The passive provider is the last fallback and is tried whatever the accuracy.
			collector.putLocation( collector.lastKnownLocation,
					locationManager.getLastKnownLocation( LocationManager.PASSIVE_PROVIDER ),
					collector.source );
		}

		// Don't double up our calls if we don't need to.
		if ( collector.isFresh( collector.lastKnownLocation, accuracy, staleness ) )
		{
			// A fix that isFresh accepts is returned at once, skipping the request and the wait.
			return collector.lastKnownLocation;
		}

		try
		{
			final Criteria criteria = new Criteria();

			// Criteria tiers match the last known lookup. Finer than 50 with fine permission asks
			// for fine accuracy, high power, and altitude, bearing and speed. Under 10000 asks for
			// coarse accuracy at medium power, and anything else for coarse at low power. For
			// example, 500 gives coarse at medium power.
			if ( accuracy < 50 && ValueUtils.hasPermission(
					context,
					android.Manifest.permission.ACCESS_FINE_LOCATION ) )
			{
				criteria.setAccuracy( Criteria.ACCURACY_FINE );
				criteria.setPowerRequirement( Criteria.POWER_HIGH );
				criteria.setAltitudeRequired( true );
				criteria.setBearingRequired( true );
				criteria.setSpeedRequired( true );
			}
			else if ( accuracy < 10000 )
			{
				criteria.setAccuracy( Criteria.ACCURACY_COARSE );
				criteria.setPowerRequirement( Criteria.POWER_MEDIUM );
			}
			else
			{
				criteria.setAccuracy( Criteria.ACCURACY_COARSE );
				criteria.setPowerRequirement( Criteria.POWER_LOW );
			}

			// The single update is delivered on the main looper, because this worker thread blocks
			// in waitForLocation and could not handle the callback itself.
			criteria.setCostAllowed( true );

			// Request a single update.
			locationManager.requestSingleUpdate( criteria, collector, Looper.getMainLooper() );
		}
		catch ( final Exception ex )
		{
			Tracker.log( 4, "DLC", "getWithDevice", ex );
		}

		// Blocks for up to timeout seconds, or until onLocationChanged notifies the lock.
		collector.waitForLocation( timeout );

		// The listener is removed whether or not an update arrived, so the manager stops
		// delivering to this collector.
		locationManager.removeUpdates( collector );

		// Returns the new update if one arrived; otherwise the last known fix even if it failed
		// isFresh, or null when both are empty.
		return collector.getBestLocation();
	}

	@SuppressWarnings( "WeakerAccess" )
	@Nullable
	@WorkerThread
	private JSONObject fetchFromGooglePlay( @NonNull final Context context,
											@IntRange( from = 10L, to = 10000L ) final int accuracy,
											@IntRange( from = 3L, to = 60L ) final int timeout,
											@IntRange( from = 15L, to = 604800L ) final int staleness )
	{
		Tracker.log( 5, "DLC", "getWithGoogle" );

		ApiClient googlePlay;

		googlePlay = new ApiClientBuilder( context ).addApi( LocationServices.API ).build();
		// The connection is bounded to 2 seconds, separate from the timeout parameter. On failure,
		// null is returned and the device path is not tried.
		final ConnectionResult connectionResult = googlePlay.blockingConnect( 2L, TimeUnit.SECONDS );

		if ( !connectionResult.isSuccess() )
		{
			Tracker.log( 4, "DLC", "getWithGoogle",
					connectionResult.getErrorMessage() );
			return null;
		}

		final GooglePlayLocationCollector collector = new GooglePlayLocationCollector();

		// Always try our last known location.
		collector.putLocation( collector.lastKnownLocation,
				LocationServices.FusedLocationApi.getLastLocation( (GoogleApiClient) (Object) googlePlay ),
				collector.source );

		// Don't double up our calls if we don't need to.
		if ( collector.isFresh( collector.lastKnownLocation, accuracy, staleness ) )
		{
			// The client is disconnected before each return that follows a successful connect.
			googlePlay.disconnect();
			return collector.lastKnownLocation;
		}

		try
		{
			// Only one update is requested. Priority tiers: under 50 is high accuracy, under 1000
			// balanced, under 10000 low power, otherwise no power. So 500 gives balanced, and
			// 20000 only gets fixes that other apps request.
			final LocationRequest locationRequest = new LocationRequest().setNumUpdates( 1 );

			if ( accuracy < 50 )
			{
				locationRequest.setPriority( LocationRequest.PRIORITY_HIGH_ACCURACY );
			}
			else if ( accuracy < 1000 )
			{
				locationRequest.setPriority( LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY );
			}
			else if ( accuracy < 10000 )
			{
				locationRequest.setPriority( LocationRequest.PRIORITY_LOW_POWER );
			}
			else
			{
				locationRequest.setPriority( LocationRequest.PRIORITY_NO_POWER );
			}

			// Request updates; a failed request releases the wait early.
			( (AsyncResult) LocationServices.FusedLocationApi.requestLocationUpdates( (GoogleApiClient) (Object) googlePlay,
					locationRequest,
					collector ) ).setResultCallback(
					collector,
					timeout,
					TimeUnit.SECONDS );
		}
		catch ( final Exception ex )
		{
			// A failed request is only logged; the method still waits the full timeout and then
			// falls back to the last known fix.
			Tracker.log( 4, "DLC", "getWithGoogle", ex );
		}

		collector.waitForLocation( timeout );

		// Updates are removed and the client disconnected whether or not a fix arrived.
		LocationServices.FusedLocationApi.removeLocationUpdates( (GoogleApiClient) (Object) googlePlay, collector );

		googlePlay.disconnect();

		return collector.getBestLocation();
	}
}
