package com.albetra.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AppServerTest {

    private static final Gson GSON = new Gson();
    private static String host;

    @BeforeClass
    public static void start() throws IOException {
        host = "http://localhost:" + AppServer.start(0);
    }

    @AfterClass
    public static void stop() {
        AppServer.stop();
    }

    @Test
    public void homePicksTheNearestEntryOfTheRoleType() throws IOException {
        JsonObject home = data(call("GET", "/home?weekday=19-3&type=2", null, null)).getAsJsonObject();
        assertEquals("20-0", home.get("weekday").getAsString());
        JsonObject timeline = home.getAsJsonObject("timeline");
        JsonArray reading = GSON.fromJson(timeline.get("reading").getAsString(), JsonArray.class);
        assertTrue(reading.get(0).getAsJsonObject().get("rcUrl").getAsString().startsWith(host + "/img/"));

        home = data(call("GET", "/home?weekday=19-3&type=3", null, null)).getAsJsonObject();
        assertEquals("26-0", home.get("weekday").getAsString());
        assertEquals(3, home.get("pregType").getAsInt());

        assertEquals(AppServer.BAD_PARAMS, call("GET", "/home?weekday=today&type=2", null, null).get("code").getAsInt());
    }

    @Test
    public void homePeriodPagesByTwentyAndEndsWithAShortPage() throws IOException {
        assertEquals(20, data(call("GET", "/home_period?page=0", null, null)).getAsJsonArray().size());
        JsonArray second = data(call("GET", "/home_period?page=1", null, null)).getAsJsonArray();
        assertEquals("p021", second.get(0).getAsJsonObject().get("articleId").getAsString());
        assertEquals(5, data(call("GET", "/home_period?page=2", null, null)).getAsJsonArray().size());
    }

    @Test
    public void loginMakesAUserOnceAndThenFindsIt() throws IOException {
        JsonObject first = login("13800000001");
        JsonObject again = login("13800000001");
        assertEquals(first.get("uid"), again.get("uid"));
        assertEquals(first.get("sessionToken"), again.get("sessionToken"));
        assertNotEquals(first.get("uid"), login("13800000002").get("uid"));

        String platform = "{\"userId\":\"qq-1\",\"platformNname\":\"QQ\",\"userName\":\"Anan\"}";
        JsonObject third = data(call("POST", "/loginThird", "application/json", platform)).getAsJsonObject();
        JsonObject thirdAgain = data(call("POST", "/loginThird", "application/json", platform)).getAsJsonObject();
        assertEquals(third.get("uid"), thirdAgain.get("uid"));
        assertNotEquals(first.get("uid"), third.get("uid"));
    }

    @Test
    public void profileStoresOnTheUserThatTheParamsName() throws IOException {
        JsonObject user = login("13800000003");
        String params = "uid=" + user.get("uid").getAsString() + "&token=" + user.get("sessionToken").getAsString();
        data(call("POST", "/profile?" + params, "application/json", "{\"roleType\":2,\"dueDate\":1720000000000}"));
        data(call("POST", "/profile?babyGender=1&height=170&birthday=631152000000&" + params, null, null));

        user = login("13800000003");
        assertEquals(2, user.get("roleType").getAsInt());
        assertEquals(1720000000000L, user.get("dueDate").getAsLong());
        assertEquals(170, user.get("height").getAsInt());
        assertEquals(AppServer.UNKNOWN_USER, call("POST", "/profile?uid=1&token=x", "application/json", "{\"roleType\":1}")
                .get("code").getAsInt());
    }

    private static JsonObject login(String phone) throws IOException {
        return data(call("POST", "/loginPhone", "application/x-www-form-urlencoded", "phone=" + phone)).getAsJsonObject();
    }

    private static com.google.gson.JsonElement data(JsonObject rsp) {
        assertEquals(rsp.toString(), 0, rsp.get("code").getAsInt());
        return rsp.get("data");
    }

    private static JsonObject call(String method, String path, String type, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, JsonObject.class);
        }
    }
}
