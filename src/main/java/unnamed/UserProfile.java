/*
 * Mutable record of one user on one platform. It stores a platform id, a display name, a gender, a
 * user id and a time. The platform, user id and time are set at construction, and every field has
 * a plain getter and setter with no validation.
 */
package unnamed;

/**
 * @description: 保存当前用户的微博的uid,userid,nickName,sex,平台
 */
public class UserProfile {
    private String weiboId;
    private String name;
    private Gender gender;
    private String userId;
    private Platform platform;

    /**
     * Milliseconds since the epoch, taken when the profile is created. setTime can replace it
     * later.
     */
    private long time;

    /**
     * The weibo id, name and gender stay null until their setters are called.
     */
    public UserProfile(Platform platform, String userId) {
        this.userId = userId;
        this.platform = platform;
        this.time = System.currentTimeMillis();
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(final String weiboId) {
        this.weiboId = weiboId;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(final Gender gender) {
        this.gender = gender;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(final Platform platform) {
        this.platform = platform;
    }

    public long getTime() {
        return time;
    }

    public void setTime(final long time) {
        this.time = time;
    }

}
