/*
 * Retrofit endpoints for home data, the paged period list and profile updates;
 * ApiController.create builds the implementation and ApiCallback unwraps each RspModel reply.
 */
package com.albetra.baby.article.api;

import com.albetra.baby.home.home.bean.HomeDto;
import com.albetra.baby.home.home.bean.period.HomePeriod;
import com.albetra.request.RspModel;
import com.albetra.ui.biz.user.RoleEn;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeApi {

    @POST("/profile")
    Call<RspModel<String>> updateProfile(@Body RoleEn roleEn);

    @GET("/home")
    Call<RspModel<HomeDto>> getHome(@Query("weekday") String weekday, @Query("type") int type);

    @GET("/home_period")
    Call<RspModel<List<HomePeriod>>> homePeriod(@Query("page") int page);

    /**
     * Uses the same /profile path as updateProfile, but sends the map entries as URL query
     * parameters instead of a Gson-serialized body.
     */
    @POST("/profile")
    Call<RspModel<String>> updateProfileFields(@QueryMap Map<String, Object> userMap);
}
