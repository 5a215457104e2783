// Stand-in for DoraemonKit, the debug-tool host: a floating "Kit" button on each screen lists the installed kits.
package com.didichuxing.doraemonkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.List;

public class DoraemonKit {
    private static final String ENTRY_TAG = "doraemonkit_entry";
    private static final List<IKit> kits = new ArrayList<>();

    public static void install(Application app, List<IKit> list) {
        kits.addAll(list);
        for (IKit kit : list) {
            kit.onAppInit(app);
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                addEntry(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void disableUpload() {
        // Nothing is uploaded by this stand-in.
    }

    public static void setDebug(boolean debug) {
        // This stand-in writes no debug log, so there is nothing to switch.
    }

    /**
     * The entry is a fixed label at the right edge that cannot be dragged, unlike DoraemonKit's
     * floating icon.
     */
    private static void addEntry(final Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(ENTRY_TAG) != null) {
            return;
        }
        TextView entry = new TextView(activity);
        entry.setTag(ENTRY_TAG);
        entry.setText("Kit");
        entry.setTextColor(Color.WHITE);
        entry.setBackgroundColor(0xCC3F51B5);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        entry.setPadding(pad, pad, pad, pad);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKits(activity);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        decor.addView(entry, lp);
    }

    private static void showKits(final Activity activity) {
        // getIcon and getCategory are never read here, whereas DoraemonKit's panel shows each
        // kit's icon grouped by category.
        String[] names = new String[kits.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.getString(kits.get(i).getName());
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        kits.get(which).onClick(activity);
                    }
                })
                .show();
    }
}
