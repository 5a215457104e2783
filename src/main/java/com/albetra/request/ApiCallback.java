/*
 * Retrofit callback that unwraps the RspModel envelope: a code of 0 hands the data to success,
 * while any other code, a missing body or a transport error goes to failed, which by default shows
 * the message through ToastUtil.
 */
package com.albetra.request;

import com.lorretix.baf.util.toast.ToastUtil;
import com.albetra.ui.utils.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<RspModel<T>> {

    private static final String TAG = "ApiCallback";

    @Override
    public void onResponse(Call<RspModel<T>> call, Response<RspModel<T>> response) {
        RspModel<T> rspModel = response.body();
        if (rspModel != null) {
            if (rspModel.getCode() == 0) {
                success(rspModel.getData());
            } else {
                failed(rspModel.getMessage());
            }
        } else {
            // Retrofit leaves the body null for non-2xx responses, so those responses end up here
            // too.
            failed("rspModel == null");
        }
    }

    @Override
    public void onFailure(Call<RspModel<T>> call, Throwable t) {
        failed(t.getMessage());
    }

    protected abstract void success(T data);

    protected void failed(String msg){
        ToastUtil.show(AppUtil.getContext(), msg);
    }
}
