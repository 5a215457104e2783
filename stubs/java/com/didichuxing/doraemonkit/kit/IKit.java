// Stand-in for DoraemonKit's IKit: one debug tool entry.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public interface IKit {
    int getCategory();

    @StringRes
    int getName();

    @DrawableRes
    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
