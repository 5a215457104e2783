package com.lorretix.apps.pregnancy.calendar.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lorretix.apps.pregnancy.CalendarDbManager;
import com.lorretix.apps.pregnancy.calendar.list.CalendarItem;
import com.lorretix.apps.pregnancy.calendar.list.CalendarListManager;

/**
 * 日历cell
 */

public abstract class CalendarCell {
    /**
     * item对应日历数据
     */
    public CalendarItem item;
    /**
     * item对应位置
     */
    public int position;
    /**
     * 对应日期
     */
    public String date;
    /**
     * Context
     */
    public Context context = CalendarDbManager.getInstance().appContext;
    public View rootView;

    /**
     * Constructor
     *
     * @param layoutId id of layout xml
     */
    public CalendarCell(int layoutId) {
        // context is already set here, since this class's field initializers run before its
        // constructor body.
        rootView = View.inflate(context, layoutId, null);
        // initView runs before any subclass field initializers; a subclass field with an
        // initializer would overwrite a value initView gave it.
        initView(rootView);
    }

    /**
     * Get Activity
     *
     * @return
     */
    public static Activity getActivity() {
        // Returns null when no activity reference was set or the reference has been cleared.
        Activity activity = null;
        CalendarListManager calendarListManager = CalendarListManager.getInstance();
        if (calendarListManager.activityRef != null) {
            activity = calendarListManager.activityRef.get();
        }
        return activity;
    }

    /**
     * 绑定数据并返回视图
     *
     * @param position item对应位置
     */
    public View bind(CalendarItem item, int position) {
        // Exceptions thrown while binding are printed and not rethrown; the view is returned as
        // far as binding got.
        try {
            this.item = item;
            this.date = item.date;
            this.position = position;
            this.bindData(item);
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * @return 是否为月经期
     */
    public final boolean isMenstruation() {
        // Only dayType 1 counts here, though FutureCell labels both 1 and 2 as 经期.
        return item.dayType == 1;
    }

    /**
     * @param view 初始化视图
     */
    public abstract void initView(View view);

    /**
     * @param item 绑定数据
     */
    public abstract void bindData(CalendarItem item);
}
