// Stand-in for SMSSDK: sends no SMS; a code request completes, a non-empty code is accepted.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Registers a handler for the events that follow. */
    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    /** Unregisters a handler. */
    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /** Asks for a code to be sent to the phone. */
    public static void getVerificationCode(String country, String phone) {
        // No SMS is sent and the request always completes; in SMSSDK the server sends the code and
        // can report RESULT_ERROR.
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phoneData(country, phone));
    }

    /** Submits the code the user typed for the phone. */
    public static void submitVerificationCode(String country, String phone, String code) {
        if (TextUtils.isEmpty(code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("empty verification code"));
        } else {
            // Any non-empty code passes here; SMSSDK checks it against the code that was sent.
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phoneData(country, phone));
        }
    }

    private static HashMap<String, Object> phoneData(String country, String phone) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        return data;
    }

    private static void deliver(final int event, final int result, final Object data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<EventHandler> targets;
                synchronized (handlers) {
                    targets = new ArrayList<>(handlers);
                }
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
