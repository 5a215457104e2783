/*
 * DoraemonKit entry that opens TestActivity through Router when tapped, with the round launcher
 * icon and the app_module_test string as its label; app init needs no work.
 */
package com.albetra.baby.test;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.albetra.baby.R;
import com.albetra.ui.router.Router;

public final class TestKit implements IKit {
    @Override
    public void onClick(Context context) {
        Router.gotoPage(context, TestActivity.class);
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.mipmap.ic_launcher_round;
    }

    @Override
    public int getName() {
        return R.string.app_module_test;
    }
}
