/*
 * Holds a flag word, package name, tag, uid and a set of allowed names, and answers permission
 * checks against them. The 2 bit of permissionFlags makes checkPermission return 90000 for names
 * outside the set, and DockerService.hostUid otherwise. The 4 bit makes isAllowed refuse names
 * outside the set. The set is parcelled as a count followed by each string, in the same order the
 * Parcel constructor reads it.
 */
package com.dralerio.droidplugin.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.DockerService;
import unnamed.PluginClientCreator;

public class PermissionGroup implements Parcelable {

    private long permissionFlags;
    private String packageName;
    private Set allowedNames;
    private String tag;
    private int uid;

    public PermissionGroup(long permissionFlags, String packageName, Set allowedTypes, String tag, int uid) {
        this.permissionFlags = permissionFlags;
        this.packageName = packageName;
        this.tag = tag;
        this.uid = uid;

        // A null set becomes an empty one, so contains and size never see null.
        if (allowedTypes == null) {
            allowedTypes = new HashSet<>();
        }
        this.allowedNames = allowedTypes;
    }

    public PermissionGroup(Parcel in) {
        this.permissionFlags = in.readLong();
        this.packageName = in.readString();
        this.tag = in.readString();
        this.uid = in.readInt();


        // The set is rebuilt as a fresh HashSet, so duplicate strings in the parcel collapse into
        // one.
        allowedNames = new HashSet();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String item = in.readString();
            allowedNames.add(item);
        }
    }

    /**
     * Example: with flags 2 and set {"a"}, "a" gives hostUid and "b" gives 90000; with flags 0,
     * every name gives hostUid.
     */
    public int checkPermission(String permissionName) {
        if (isSandboxed()) {
            if (!allowedNames.contains(permissionName)) {
                return 90000;
            }
        }
        return DockerService.hostUid;
    }

    public
    String getTag() {
        return tag;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Only the first array element is checked; a null or empty array yields hostUid.
     */
    public int checkPermission(String[] permissionName) {
        if (permissionName == null || permissionName.length == 0) {
            return DockerService.hostUid;
        }
        return checkPermission(permissionName[0]);
    }


    /**
     * Example: with flags 4 and an empty set, every name is refused; with flags 0, every name is
     * allowed.
     */
    public boolean isAllowed(String permName) {
        return !isRestricted() || allowedNames.contains(permName);
    }

    public boolean isRestricted() {
        return ((permissionFlags & 4) != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isSandboxed() {
        return ((permissionFlags & 2) != 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(permissionFlags);
        out.writeString(packageName);
        out.writeString(tag);
        out.writeInt(uid);
        int size = allowedNames.size();
        out.writeInt(size);
        if (size > 0) {
            Iterator iterator = allowedNames.iterator();
            String item;
            while (iterator.hasNext()) {
                item = (String) iterator.next();
                out.writeString(item);
            }
        }
    }


    public static final Parcelable.Creator CREATOR = new
            PluginClientCreator();
}
