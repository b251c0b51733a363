/*
 * A Parcelable record describing one update item: where to download it, its sizes, timing,
 * checksums, version data and current status or error. writeToParcel() and the Parcel constructor
 * must handle the same 21 values in the same order, because Parcel data is positional. The copy
 * constructor copies every field, but the extras map is shared rather than duplicated.
 */
package com.qihoo360.mobilesafe.update.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.UpdateInfoCreator;

/**
 * 升级信息数据结构
 */
public class UpdateInfo implements Parcelable {
    /**
     * Candidate values for updateType.
     */
    public static final int TYPE_UPDATE_FILE = 1;
    public static final int TYPE_UPDATE_PACKAGE = 2;

    /**
     * Status-style codes: success steps are zero or positive, failures are negative.
     */
    public static final int UPDATE_INIT = 0;
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int REPLACE_SUCCESS = 2;
    public static final int MERGE_SUCCESS = 3;

    public static final int MERGE_FAIL = -1;
    public static final int REPLACE_FAIL = -2;
    public static final int DOWNLOAD_FAIL = -3;
    public static final int SD_NOT_ENOUGH_SPACE = -4;
    public static final int SD_NOT_AVAIL = -5;

    /**
     * CREATOR is declared with the raw Parcelable.Creator type, so unparceling through it is not
     * type-checked.
     */
    public static final Parcelable.Creator CREATOR = new UpdateInfoCreator();
    public int status;// 状态
    public String packageName;// 包名
    public String versionName;// 版本名
    public String filePath;// 文件路径
    public long fileSize;// 文件大小
    public long downloadedSize;// 文件下载保存大小
    public int updateType;// 更新类型
    public String url;// 文件下载地址
    public long startTime;// 开始时间
    public long endTime;// 结束时间
    public String md5;// 文件md5
    public int versionCode;// 版本号
    public int updateMode;// 升级方式
    public String sessionId;// sessionId
    public String title;// 标题
    public String description;// 描述
    public int errorCode;// 错误码
    /**
     * Starts as an empty map so the Parcel constructor's readMap has a target to fill; the long
     * constructor replaces it with the passed map.
     */
    public HashMap extras = new HashMap();// 额外的信息
    public String patchMd5;// 增量包md5
    public long patchSize;// 增量包大小
    public long patchDownloadedSize;// 增量包下载保存大小

    /**
     * patchMd5, patchSize and patchDownloadedSize are not parameters, so they stay null or 0 after
     * this constructor.
     */
    public UpdateInfo(int status, String packageName, String versionName,
            String filePath, long fileSize, long downloadedSize,
            int updateType, String url, long startTime, long endTime,
            String md5, int versionCode, int updateMode, String sessionId,
            String title, String description, int errorCode, HashMap extras) {
        this.status = status;
        this.packageName = packageName;
        this.versionName = versionName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.updateType = updateType;
        this.url = url;
        this.startTime = startTime;
        this.endTime = endTime;
        this.md5 = md5;
        this.versionCode = versionCode;
        this.updateMode = updateMode;
        this.sessionId = sessionId;
        this.title = title;
        this.description = description;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    /**
     * Reads the 21 values in exactly the order writeToParcel writes them; adding a field means
     * inserting it at the same position in both methods.
     */
    public UpdateInfo(Parcel p) {
        this.status = p.readInt();
        this.packageName = p.readString();
        this.versionName = p.readString();
        this.filePath = p.readString();
        this.fileSize = p.readLong();
        this.downloadedSize = p.readLong();
        this.updateType = p.readInt();
        this.url = p.readString();
        this.startTime = p.readLong();
        this.endTime = p.readLong();
        this.md5 = p.readString();
        this.versionCode = p.readInt();
        this.updateMode = p.readInt();
        this.sessionId = p.readString();
        this.title = p.readString();
        this.description = p.readString();
        this.errorCode = p.readInt();
        // Entries are added into the empty map created by the field initializer; the null argument
        // means no specific class loader is supplied.
        p.readMap(extras, null);
        this.patchMd5 = p.readString();
        this.patchSize = p.readLong();
        this.patchDownloadedSize = p.readLong();
    }

    /**
     * Strings and primitives copy directly, but extras is the same HashMap object, so changing
     * extras on one instance changes it on the other.
     */
    public UpdateInfo(UpdateInfo that) {
        this.status = that.status;
        this.packageName = that.packageName;
        this.versionName = that.versionName;
        this.filePath = that.filePath;
        this.fileSize = that.fileSize;
        this.downloadedSize = that.downloadedSize;
        this.updateType = that.updateType;
        this.url = that.url;
        this.startTime = that.startTime;
        this.endTime = that.endTime;
        this.md5 = that.md5;
        this.versionCode = that.versionCode;
        this.updateMode = that.updateMode;
        this.sessionId = that.sessionId;
        this.title = that.title;
        this.description = that.description;
        this.errorCode = that.errorCode;
        this.extras = that.extras;
        this.patchMd5 = that.patchMd5;
        this.patchSize = that.patchSize;
        this.patchDownloadedSize = that.patchDownloadedSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is part of the format that the Parcel constructor relies on.
        dest.writeInt(this.status);
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.downloadedSize);
        dest.writeInt(this.updateType);
        dest.writeString(this.url);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.md5);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.updateMode);
        dest.writeString(this.sessionId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.errorCode);
        dest.writeMap(this.extras);
        dest.writeString(this.patchMd5);
        dest.writeLong(this.patchSize);
        dest.writeLong(this.patchDownloadedSize);
    }

    @Override
    public String toString() {
        // Delegates to Object.toString(), so the result shows the class name and hash code, not
        // the field values.
        return super.toString();
    }
}
