/*
 * Holds one ad's fields as a plain mutable bean: each getter returns its field and each setter
 * overwrites it, with no checks, so unset fields keep Java's defaults of zero for numbers and null
 * for references.
 */
package unnamed;

import java.util.ArrayList;

public class AdItemData {
    private String pvUrl;
    private String clickUrl;
    /**
     * maxAge is read and written through getMa and setMa rather than through accessors named after
     * the field.
     */
    private long maxAge;
    private int appId;
    private String md5;
    private String asin;
    private String adTitle;
    private String subTitle;
    private String button;
    private String adDesc;
    private String rule;
    /**
     * Raw ArrayList with no element type; it is null until setImgUrls runs.
     */
    private ArrayList imgUrls;
    private String appVer;
    /**
     * pkgSize, download and ratingNum are plain ints; no range or unit is enforced, so negative
     * values are stored as given.
     */
    private int pkgSize;
    private String pkgName;
    private int download;
    private int ratingNum;
    private String showUrl;
    private String targetUrl;
    private int urlType;
    private String retargetUrl;
    /**
     * extend is an int, read by isExtend and written by setIsExtend; despite the isX name it is
     * not a boolean, and any int value is passed through.
     */
    private int extend;
    /**
     * rankScore and appScore are doubles kept exactly as set, including NaN or negative values.
     */
    private double rankScore;
    private double appScore;
    private int apkId;
    private int promoteType;
    private int adStyle;
    /**
     * adSizeWidth is reached through getAsw and setAsw, and adSizeHeight through getAsh and
     * setAsh.
     */
    private int adSizeWidth;
    private int adSizeHeight;

    public String getPvUrl() {
        return this.pvUrl;
    }

    public void setPvUrl(String pvUrl) {
        this.pvUrl = pvUrl;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public long getMa() {
        return this.maxAge;
    }

    public void setMa(long maxAge) {
        this.maxAge = maxAge;
    }

    public int getAppId() {
        return this.appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getAsin() {
        return this.asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getAdTitle() {
        return this.adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getButton() {
        return this.button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getAdDesc() {
        return this.adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getRule() {
        return this.rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Returns the stored list object itself, so a caller's changes to it are seen by every other
     * holder of this bean.
     */
    public ArrayList getImgUrls() {
        return this.imgUrls;
    }

    /**
     * Stores the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show up here.
     */
    public void setImgUrls(ArrayList imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getAppVer() {
        return this.appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public int getPkgSize() {
        return this.pkgSize;
    }

    public void setPkgSize(int pkgSize) {
        this.pkgSize = pkgSize;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public int getDownload() {
        return this.download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getRatingNum() {
        return this.ratingNum;
    }

    public void setRatingNum(int ratingNum) {
        this.ratingNum = ratingNum;
    }

    public String getShowUrl() {
        return this.showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getUrlType() {
        return this.urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getRetargetUrl() {
        return this.retargetUrl;
    }

    public void setRetargetUrl(String retargetUrl) {
        this.retargetUrl = retargetUrl;
    }

    /**
     * Returns the raw int, so callers must compare values themselves instead of treating the
     * result as true or false.
     */
    public int isExtend() {
        return this.extend;
    }

    public void setIsExtend(int extend) {
        this.extend = extend;
    }

    public double getRankScore() {
        return this.rankScore;
    }

    public void setRankScore(double rankScore) {
        this.rankScore = rankScore;
    }

    public double getAppScore() {
        return this.appScore;
    }

    public void setAppScore(double appScore) {
        this.appScore = appScore;
    }

    public int getApkId() {
        return this.apkId;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public int getPromoteType() {
        return this.promoteType;
    }

    public void setPromoteType(int promoteType) {
        this.promoteType = promoteType;
    }

    public int getAdStyle() {
        return this.adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAsw() {
        return this.adSizeWidth;
    }

    public void setAsw(int adSizeWidth) {
        this.adSizeWidth = adSizeWidth;
    }

    public int getAsh() {
        return this.adSizeHeight;
    }

    public void setAsh(int adSizeHeight) {
        this.adSizeHeight = adSizeHeight;
    }
}
