/*
 * Declares the Retrofit calls used for login and user setup. setRole, setUser and loginThird send
 * their object as the request body through the configured converter. loginPhone sends the phone
 * number as a form field. Each call yields a Call wrapping RspModel<UserEn>.
 */
package com.albetra.ui.biz.user.login;

import com.albetra.request.RspModel;
import com.albetra.ui.biz.user.RoleEn;
import com.albetra.ui.biz.user.UserEn;
import com.albetra.ui.biz.user.third.PlatformEn;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @POST("/setRole")
    Call<RspModel<UserEn>> setRole(@Body RoleEn en);

    @POST("/setUser")
    Call<RspModel<UserEn>> setUser(@Body UserEn en);

    @POST("/loginThird")
    Call<RspModel<UserEn>> loginThird(@Body PlatformEn en);

    @FormUrlEncoded
    @POST("/loginPhone")
    Call<RspModel<UserEn>> loginPhone(@Field("phone") String phone);
}
