/*
 * Runs real Retrofit calls built by ApiController against the test server and checks how
 * ApiCallback hands results back. ProfileApi is a small service for the test that posts fields as
 * query parameters to /profile. call enqueues a request with a Result as its callback and blocks
 * in TestApp.await until the callback marks it done. The single test shows that the same request
 * is refused before a user is saved and accepted after a phone login saves one.
 */
package com.albetra.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.albetra.TestApp;
import com.albetra.ui.biz.user.UserEn;
import com.albetra.ui.biz.user.login.LoginService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

@RunWith(RobolectricTestRunner.class)
public class ApiControllerTest {

    interface ProfileApi {
        @POST("/profile")
        Call<RspModel<String>> profile(@QueryMap Map<String, String> fields);
    }

    /**
     * Records what ApiCallback delivers: success receives the reply's data, failed receives a
     * message, and each sets done for the waiting test.
     */
    static class Result<T> extends ApiCallback<T> {
        T data;
        String failure;
        boolean done;

        @Override
        protected void success(T data) {
            this.data = data;
            done = true;
        }

        @Override
        protected void failed(String msg) {
            failure = msg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.server();
    }

    /**
     * Blocks the test thread until one of the callbacks has run, so the test reads data or failure
     * only after the reply has been delivered.
     */
    private <T> Result<T> call(Call<RspModel<T>> call) throws InterruptedException {
        Result<T> result = new Result<>();
        call.enqueue(result);
        TestApp.await(() -> result.done);
        return result;
    }

    @Test
    public void callsReachTheHostWithTheCommonParams() throws Exception {
        ProfileApi profile = ApiController.getInstance().create(ProfileApi.class);
        Map<String, String> fields = Collections.singletonMap("height", "170");
        // no signed-in user in the common params yet: the server refuses, failed gets its message
        Result<String> refused = call(profile.profile(fields));
        assertNull(refused.data);
        assertNotNull(refused.failure);

        Result<UserEn> login = call(ApiController.getInstance().create(LoginService.class).loginPhone("13800000001"));
        assertNull(login.failure);
        // Saving the user is what puts it into the common params for the next call.
        login.data.save();

        Result<String> saved = call(profile.profile(fields));
        assertNull(saved.failure);
        // The same fields are now accepted, and the data is the server's reply text.
        assertEquals("profile saved", saved.data);
    }
}
