// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformNname;
    private String token;
    private String tokenSecret;
    private String userId;
    private String userName;
    private String userIcon;
    private String userGender;

    PlatformDb(String platformNname) {
        this.platformNname = platformNname;
    }

    void set(String token, String userId, String userName) {
        this.token = token;
        this.tokenSecret = "";
        this.userId = userId;
        this.userName = userName;
        // Icon and gender are always empty in this stub; ShareSDK fills them from the platform's
        // profile.
        this.userIcon = "";
        this.userGender = "";
    }

    void clear() {
        token = null;
        tokenSecret = null;
        userId = null;
        userName = null;
        userIcon = null;
        userGender = null;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getPlatformNname() {
        return platformNname;
    }
}
