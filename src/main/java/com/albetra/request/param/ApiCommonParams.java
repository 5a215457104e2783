/*
 * Keeps one shared map of request parameters that describe the app and the device. The static
 * initializer fills the map once, from values read through the util helpers and the context
 * captured from ApiController. After that, the map changes in three ways: the coordinate setters
 * rewrite latitude and longitude, appendCommonParams merges in caller entries, and getParam
 * restamps local_ts. getParam returns the map itself, not a copy, so every caller sees and shares
 * the same entries.
 */
package com.albetra.request.param;

import android.content.Context;
import android.text.TextUtils;

import com.lorretix.baf.util.app.AppInfoUtil;
import com.lorretix.baf.util.device.DeviceUtil;
import com.albetra.request.ApiController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiCommonParams {

    /**
     * This is the only map getParam hands out, so a caller that edits the returned map also
     * changes what later callers get.
     */
    static HashMap<String, String> param = new HashMap<>();

    /**
     * This value is captured once, when the class initializes. It sits above the static block so
     * that it is already set when the block uses it, and a later change to ApiController.mContext
     * is not seen here.
     */
    private static Context mContext = ApiController.mContext;

    /**
     * 定死的参数
     */
    private static String mAppName = null;

    private static String mMac = null;

    private static String mVersion = null;

    /**
     * 会更新
     */
    private static double mLatitude = 0d;
    private static double mLongitude = 0d;


    private static String mImei = null;

    private static String mAndroidId = null;
    private static String mBuildSerial = null;

    private static String mChannel = null;

    private static String mPhoneModel = null;

    private static String mManufacturer = null;

    //static {}在上面的声明之后执行，会覆盖前面的初始值
    static {
        mAppName = "1";
        mVersion = AppInfoUtil.getVersionName(mContext);
        mAndroidId = DeviceUtil.getAndroidId(mContext);
        mBuildSerial = DeviceUtil.getBuildSerial();
        mPhoneModel = DeviceUtil.getPhoneModel();
        mManufacturer = DeviceUtil.getManufacturer();
        // Runs after the fields above are assigned, because fetchCommonsParams reads them. The
        // setters below refresh latitude and longitude, and getParam refreshes local_ts.
        param.putAll(fetchCommonsParams());
    }



    /**
     * Builds a fresh map on each call. The keys client_type, mac, imei, latitude, longitude and
     * local_ts are always present. Every other key is added only when its value passes
     * TextUtils.isEmpty, which means it is neither null nor of length zero.
     */
    private static ConcurrentHashMap<String, String> fetchCommonsParams() {
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>();
        // 加入客户端类型 android/ios android
        params.put("client_type", "android");
        // 加入MAC地址，可能为空
        params.put("mac", mMac == null ? "" : mMac);

        // 加入IMEI，可能为空
        params.put("imei", mImei == null ? "" : mImei);


        if (!TextUtils.isEmpty(mAndroidId)) {
            params.put("android_id", mAndroidId);
        }

        if (!TextUtils.isEmpty(mBuildSerial)) {
            params.put("build_serial", mBuildSerial);
        }

        if (!TextUtils.isEmpty(mAppName)) {
            params.put("app_id", mAppName);
        }


        // 加入版本信息,可能为空
        if (!TextUtils.isEmpty(mVersion)) {
            params.put("version", mVersion);
        }

        // 纬度
        params.put("latitude", coordinateParam(mLatitude));

        // 经度
        params.put("longitude", coordinateParam(mLongitude));


        // 加入渠道号
        if (!TextUtils.isEmpty(mChannel)) {
            params.put("source_channel", mChannel);
        }

        if (!TextUtils.isEmpty(mManufacturer)) {
            params.put("device_brand", mManufacturer);
        }

        if (!TextUtils.isEmpty(mPhoneModel)) {
            params.put("device_model", mPhoneModel);
        }

        // This is milliseconds since the epoch, written as a decimal string. The value goes stale
        // once the map is built, which is why getParam writes it again.
        params.put("local_ts", System.currentTimeMillis() + "");

        return params;
    }

    /** 0.0 counts as unknown and gives "". */
    private static String coordinateParam(double value) {
        // For example, 31.23 gives "31.23". The value -0.0 compares equal to 0.0, so it also gives
        // "".
        return value == 0.0 ? "" : String.valueOf(value);
    }


    /**
     * Updates the field and its value in param, in the form fetchCommonsParams gives it.
     */
    public static void setmLatitude(double mLatitude) {
        ApiCommonParams.mLatitude = mLatitude;
        param.put("latitude", coordinateParam(mLatitude));
    }

    public static void setmLongitude(double mLongitude) {
        ApiCommonParams.mLongitude = mLongitude;
        param.put("longitude", coordinateParam(mLongitude));
    }

    /**
     * A key that is already present, for example latitude, is overwritten by the caller's value,
     * and a null map is ignored.
     */
    public static void appendCommonParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        param.putAll(params);
    }

    /**
     * Stamps local_ts again on every call, then returns the shared map, not a copy.
     */
    public static Map<String,String> getParam() {
        param.put("local_ts", System.currentTimeMillis() + "");
        return param;
    }
}
