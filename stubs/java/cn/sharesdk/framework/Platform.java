// Stand-in for a ShareSDK platform: no remote sign-in; showUser completes with a local account of this device.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener platformActionListener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * removeCookie is ignored and only the stored account is cleared; in ShareSDK, true also
     * clears the platform's web cookies.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
        // There is no client app to sign in through, so either choice signs in the same way.
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /** Signs in with the local account and reports its profile to the listener on the main thread. */
    public void showUser(String account) {
        // account is ignored and no request is made; ShareSDK's showUser fetches the profile from
        // the platform itself.
        final String userId = deviceUserId();
        final String userName = "User " + userId.substring(0, 6);
        db.set(UUID.randomUUID().toString(), userId, userName);
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        res.put("nickname", userName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platformActionListener != null) {
                    platformActionListener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /** One id per device and platform, kept in preferences so that every sign-in gives the same user. */
    private String deviceUserId() {
        SharedPreferences sp = MobSDK.getContext().getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE);
        String key = "user_id_" + name;
        String id = sp.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, id).apply();
        }
        return id;
    }
}
