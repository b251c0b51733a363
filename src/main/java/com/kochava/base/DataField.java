package com.kochava.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.annotation.AnyThread;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for one device value that is cached and reported under its key. Subclasses supply fetch;
 * this class decides when it runs, what is cached and what goes into results.
 */
@SuppressWarnings({"WeakerAccess", "SimplifiableIfStatement"})
abstract class DataField
{
	/* Core */

	/**
	 * Creates a data field item used to collect device data and cache it
	 *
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
	DataField( @NonNull final String _key,
			   @Nullable final String _fallbackKey,
			   @IntRange( from = -1 ) final int _maxAgeSeconds,
			   final boolean _isRestricted,
			   @Nullable final int[] _standardModes,
			   @Nullable final int[] _extendedModes )
	{
		Tracker.log( 5, "DAT", "Data",
				_key +
						"," +
						_fallbackKey +
						"," +
						_maxAgeSeconds +
						"," +
						_isRestricted );

		key = _key;
		fallbackKey = _fallbackKey;
		maxAgeSeconds = _maxAgeSeconds;
		restricted = _isRestricted;
		standardModes = _standardModes;
		extendedModes = _extendedModes;
	}

	/* Interface */

	@NonNull
	@VisibleForTesting
	final String key;

	// Returns the current value, or null when none is available. collectInto logs and skips
	// anything thrown, including errors.
	@WorkerThread
	@Nullable
	abstract Object fetch( @NonNull final Context context,
			@Nullable final JSONObject params )
			throws PackageManager.NameNotFoundException, Settings.SettingNotFoundException, JSONException;

	// Visits every entry of DataFields.all under that entry's own lock. An active field reuses a
	// valid cached value or fetches a new one. A flags value of 4 forces a refetch and reports
	// only changed or marked values.
	@WorkerThread
	static void collectInto( @NonNull final Context context,
							 @NonNull final ValueUtils schema,
							 @NonNull final JSONObject params,
							 @NonNull final List collected,
							 @Nullable final JSONArray excluded,
							 @Nullable final JSONArray fields,
							 final int flags,
							 @NonNull final JSONObject results )
	{
		final boolean forceRefresh = ( flags == 4 );

		for ( int i = 0; i < DataFields.all.length; i++ )
		{
			synchronized ( DataFields.all[i] )
			{
				final DataField field = DataFields.all[i];

				if ( isActive( field, flags, fields, excluded ) )
				{
					Tracker.log( 5, "DAT", "get",
							flags + "," + field.key );

					// For fields with max age -1, the cache counts only once the key has been
					// fetched into collected.
					final Object oldValue = getCachedValue(field, schema, forceRefresh,
							collected.contains( field.key ) );

					Object newValue = null;

					// Don't refetch if there is a cached value and the cache is not to be refreshed.
					if ( ( oldValue == null ) || forceRefresh )
					{
						try
						{
							newValue = resolve( field, context, ValueUtils.asJsonObject( params.opt( field.key ) ) );
						}
						catch ( Throwable ex )
						{
							Tracker.log( 4, "DAT", "get", ex );
						}

						if ( newValue != null )
						{
							// Recorded even when the value did not change, so -1 fields keep
							// reusing their cache afterwards.
							collected.add( field.key );

							if ( oldValue == null || !ValueUtils.isEqual( newValue, oldValue ) )
							{
								// Compare against the stored value even if it was not returned from the cache.
								final Object _oldValue = ( oldValue == null ) ? schema.get( field.key ) : oldValue;

								// cache new values
								schema.set( field.key, newValue );
								schema.set( field.key + "_ts",
										(int) ( System.currentTimeMillis() / 1000 ) );

								// Marks a change only against the stored value. An expired but
								// identical value gets a new timestamp and no _upd mark.
								if ( !ValueUtils.isEqual( newValue, _oldValue ) )
								{
									schema.set( field.key + "_upd", true );
								}
							}
						}
					}

					Tracker.log( 4, "DAT", "get",
							oldValue + "," +
									newValue + " updated: " +
									ValueUtils.asBoolean( schema.get( field.key + "_upd" ), false ) + " isEqual: " +
									ValueUtils.isEqual( newValue, oldValue ) );

					// A forced pass reports only fresh values that are marked or differ from the
					// cache. Other passes report the fresh value, else the cached one. A field
					// with no value is never reported.
					try
					{
						if ( forceRefresh && ( newValue != null ) && ( ValueUtils.asBoolean(
								schema.get( field.key + "_upd" ), false ) || !ValueUtils.isEqual(
								newValue, oldValue ) ) )
						{
							results.put( field.key, newValue );
						}
						else if ( !forceRefresh && ( newValue != null ) )
						{
							results.put( field.key, newValue );
						}
						else if ( !forceRefresh && ( oldValue != null ) )
						{
							results.put( field.key, oldValue );
						}
						else
						{
							Tracker.log( 5, "DAT", "get",
									"Skip" );
						}
					}
					catch ( final JSONException ex )
					{
						Tracker.log( 4, "DAT", "get", ex );
					}

					// Clearing the mark after reporting means a change is reported once, not on
					// every later pass.
					if ( ( flags == 1 ) || forceRefresh )
					{
						schema.set( field.key + "_upd", false );
					}
				}
			}
		}
	}

	@Nullable
	@VisibleForTesting
	@WorkerThread
	static Object resolve( @NonNull final DataField field,
							@NonNull final Context context,
							@Nullable final JSONObject params )
			throws PackageManager.NameNotFoundException, Settings.SettingNotFoundException, JSONException
	{
		return field.fetch( context, params );
	}

	// Returns the stored value unless it is stale. With forceRefresh any stored value comes back
	// as the base for comparison. Example: _ts 1000 and max age 60 stay valid through second 1060
	// and are null from 1061. A missing _ts also counts as stale.
	@AnyThread
	@Nullable
	static Object getCachedValue( @NonNull final DataField field,
								  @NonNull final ValueUtils schema,
								  final boolean forceRefresh,
								  final boolean isCollected )
	{
		Object value = schema.get( field.key );

		if ( value == null )
		{
			return null;
		}

		if ( !forceRefresh )
		{
			if ( field.maxAgeSeconds == -1 )
			{
				if ( !isCollected )
				{
					value = null;
				}
			}
			else
			{
				final Integer timestamp = ValueUtils.asInteger(
						schema.get( field.key + "_ts" ) );

				if ( ( timestamp == null ) || ( timestamp + field.maxAgeSeconds < System.currentTimeMillis() /
						1000 ) )
				{
					value = null;
				}
			}
		}

		return value;
	}

	// An exclude list wins. Without one, restricted fields are off. Standard modes need only a
	// matching flags value, while extended modes also need the key in fields. Both lists are
	// matched on fallbackKey when it is set.
	@AnyThread
	static boolean isActive( @NonNull final DataField field,
							 final int flags,
							 @Nullable final JSONArray fields,
							 @Nullable final JSONArray excluded )
	{
		if ( excluded != null )
		{
			if ( ValueUtils.contains( excluded, field.fallbackKey != null ? field.fallbackKey : field.key ) )
			{
				return false;
			}
		}
		else if ( field.restricted )
		{
			return false;
		}

		if ( field.standardModes != null )
		{
			for ( final int activeMode : field.standardModes )
			{
				if ( activeMode == flags )
				{
					return true;
				}
			}
		}

		if ( ( fields != null ) && ( field.extendedModes != null ) )
		{
			for ( final int activeMode : field.extendedModes )
			{
				if ( activeMode == flags &&
						ValueUtils.contains( fields, field.fallbackKey != null ? field.fallbackKey : field.key ) )
				{
					return true;
				}
			}
		}

		return false;
	}

	/* Computed */

	@IntRange( from = -1 )
	private final int maxAgeSeconds;
	private final boolean restricted;
	@Nullable
	private final int[] standardModes;
	@Nullable
	private final int[] extendedModes;
	@Nullable
	private final String fallbackKey;
}
