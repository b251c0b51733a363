package com.dralerio.droidplugin.service.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.FileNotFoundException;
import java.util.List;

import com.dralerio.droidplugin.PluginApplication;

import unnamed.Logger;
import unnamed.PluginServiceClient;
import unnamed.ProviderHolder;

/**
 * The host's provider for a clone's content uris handed to other apps (UriRewriter): the system
 * knows no clone authority, so such a uri is written as one of this provider, with the user (pid),
 * the clone's process and its authority in front of the path. Each call goes on to the stub
 * provider that the plugin manager selects for the clone's provider, with the target authority and
 * virtual uid in the query, as a clone's own provider calls do (UriAuthorityHook).
 */
public class ContentProviderProxy extends ContentProvider {
    private static final String TAG = "ContentProviderProxy";

    public static String authority(String hostPackage) {
        return hostPackage + ".proxy";
    }

    /** The uri of this provider that stands for the clone's uri of the given authority. */
    public static Uri proxyUri(int pid, String authority, Uri uri, String process) {
        return uri.buildUpon().authority(authority(PluginApplication.getAppContext().getPackageName()))
                .path(null).appendPath(String.valueOf(pid)).appendPath(process).appendPath(authority)
                .appendEncodedPath(uri.getEncodedPath() == null ? "" : uri.getEncodedPath().replaceFirst("^/", ""))
                .build();
    }

    /** The clone's provider and the stub uri that a call on this provider's uri goes to; null when none. */
    ProviderHolder holder(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3) {
            return null;
        }
        try {
            int pid = Integer.parseInt(segments.get(0));
            String authority = segments.get(2);
            PluginServiceClient client = PluginServiceClient.getInstance();
            ProviderInfo info = client.resolveContentProvider(0, authority, pid, pid);
            ProviderInfo stub = info == null ? null : client.selectStubProviderInfo(info, segments.get(1), pid);
            if (stub == null) {
                return null;
            }
            Uri.Builder target = uri.buildUpon().authority(stub.authority).path(null);
            for (String segment : segments.subList(3, segments.size())) {
                target.appendPath(segment);
            }
            target.appendQueryParameter("TargetAuthority", authority)
                    .appendQueryParameter("target_vuid", String.valueOf(client.getVirtualUid(info.packageName, -1, pid)));
            return new ProviderHolder(this, pid, info, target.build());
        } catch (NumberFormatException | RemoteException e) {
            Logger.e(TAG, "holder " + uri, e);
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ProviderHolder holder = holder(uri);
        return holder == null ? null : getContext().getContentResolver().query(holder.uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        ProviderHolder holder = holder(uri);
        return holder == null ? null : getContext().getContentResolver().getType(holder.uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ProviderHolder holder = holder(uri);
        return holder == null ? null : getContext().getContentResolver().insert(holder.uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ProviderHolder holder = holder(uri);
        return holder == null ? 0 : getContext().getContentResolver().delete(holder.uri, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ProviderHolder holder = holder(uri);
        return holder == null ? 0 : getContext().getContentResolver().update(holder.uri, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ProviderHolder holder = holder(uri);
        if (holder == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return getContext().getContentResolver().openFileDescriptor(holder.uri, mode);
    }
}
