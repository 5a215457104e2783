// Stand-in for the app server's accounts: users kept in memory, with the UserEn field names.
package com.albetra.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Users {

    /**
     * The UserEn fields that /profile may set (RoleEn's fields, and the profile form's).
     */
    static final String[] PROFILE_FIELDS = {"roleType", "duration", "circle", "lastPeriod",
            "babyGender", "babyBirthday", "dueDate", "height", "birthday"};

    private final Map<String, JsonObject> byLogin = new HashMap<>();
    private final Map<String, JsonObject> byUid = new HashMap<>();
    private int nextUid = 10001;

    /**
     * The user that logs in under that key ("phone:...", "third:..."), made on the first login.
     */
    JsonObject login(String key) {
        JsonObject user = byLogin.get(key);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(nextUid++));
            user.addProperty("sessionToken", UUID.randomUUID().toString());
            byLogin.put(key, user);
            byUid.put(user.get("uid").getAsString(), user);
        }
        return user;
    }

    /**
     * The user with that uid whose session token is token, or null.
     */
    JsonObject find(String uid, String token) {
        JsonObject user = uid == null ? null : byUid.get(uid);
        return user != null && user.get("sessionToken").getAsString().equals(token) ? user : null;
    }

    /**
     * Copies the profile fields that fields has onto the user; false, and nothing copied, when one
     * of them is not a number.
     */
    static boolean setProfile(JsonObject user, JsonObject fields) {
        JsonObject profile = new JsonObject();
        for (String name : PROFILE_FIELDS) {
            JsonElement value = fields.get(name);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
                return false;
            }
            profile.add(name, value);
        }
        for (Map.Entry<String, JsonElement> field : profile.entrySet()) {
            user.add(field.getKey(), field.getValue());
        }
        return true;
    }
}
