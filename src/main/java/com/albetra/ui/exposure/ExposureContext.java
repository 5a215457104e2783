package com.albetra.ui.exposure;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Contract shared by the exposure views and their delegate, visible only within this package. For
 * list views, exposure is reported on every bind; for other views, it is reported once per
 * hidden-to-exposed change.
 */
interface ExposureContext<T> {

    /**
     * Attaching enables exposure checks; if data is already bound, a check runs 500 ms later.
     */
    void onAttachedToWindow();

    /**
     * Detaching stops attach-driven checks but keeps the exposure state.
     */
    void onDetachedFromWindow();

    /**
     * <p>ImageView
     * 初始化
     * @param small 曝光区域起始坐标
     * @param large 曝光区域结束坐标
     * @param isVertical 是否竖直方向
     */
    @Deprecated
    void init(int small, int large, boolean isVertical);

    /**
     * <p>ImageView
     * 初始化
     * @param small 曝光区域起始坐标
     * @param large 曝光区域结束坐标
     * @param position 数据的位置
     * @param isVertical 是否竖直方向
     * @param t 数据
     */
    @Deprecated
    void init(int small, int large, int position, boolean isVertical, @Nullable T t);

    /**
     * <p>ListView
     * 数据绑定
     * @param t 数据
     * @param position 数据的位置
     * @param callback 如果为ConstraintLayout则不需要
     */
    void bindListData(@Nullable T t, int position, @Nullable ExposureCallback<T> callback);

    /**
     * <p>ImageView
     * 数据绑定
     * @param t 数据
     * @param position 数据的位置
     */
    void bindData(@Nullable T t, int position);

    /**
     * <p>ConstraintLayout
     * 数据绑定
     * @param t 数据
     * @param position 数据的位置
     * @param callback 回调
     */
    void bindData(@Nullable T t, int position, Rect rect, @Nullable ExposureCallback<T> callback);

    /**
     * 设置曝光回调
     * @param callback 回调方法
     */
    void setExposureCallback(ExposureCallback<T> callback);

    /**
     * 设置曝光区域
     * @param rect "左" "上" "右" "下"
     */
    void setExposureRect(@NonNull Rect rect);

    /**
     * viewStub等形式view可见性变化事件
     */
    void onWindowVisibilityChanged(int visibility);

    /**
     * fragment隐藏事件
     */
    void onHiddenChanged(boolean hidden);

    /**
     * 滚动事件
     */
    void onScrollChange();

    /**
     * 设置可见性变化的时候是否需要处理曝光事件
     */
    void setExposureWhenVisibleChanged(boolean isExposureWhenVisibleChanged);

    /**
     * 是否已经曝光
     */
    boolean isShowViewState();

    /**
     * 曝光事件
     * @param t 数据
     * @param position 数据的位置
     */
    void onExposure(@Nullable T t, int position);

    /**
     * 曝光状态变化事件
     * @param isShow 是否处于曝光状态
     */
    void onViewStateChange(boolean isShow);
}
