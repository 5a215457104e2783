// Stand-in for the app server's content: home feeds, the article list and web pages, read from the content data file.
package com.albetra.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Content {

    static final int PAGE_SIZE = 20;

    /**
     * Timeline fields that the app reads as JSON strings; the data file keeps them as plain JSON.
     */
    private static final String[] TIMELINE_STRINGS = {"reading", "headStr", "widthHei", "cardPic"};

    private final List<JsonObject> homes = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonObject pages;
    /**
     * Items that a web page shows, by kind ("audio", "reading", "youpin", "cook", "article") and id.
     */
    private final Map<String, Map<String, JsonObject>> items = new HashMap<>();

    Content(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JsonObject root = new Gson().fromJson(text, JsonObject.class);
        for (JsonElement e : root.getAsJsonArray("home")) {
            JsonObject home = e.getAsJsonObject();
            JsonObject timeline = home.getAsJsonObject("timeline");
            for (JsonElement read : timeline.getAsJsonArray("reading")) {
                put("reading", "id", read.getAsJsonObject());
            }
            for (String name : TIMELINE_STRINGS) {
                timeline.addProperty(name, timeline.get(name).toString());
            }
            put("audio", "id", home.getAsJsonObject("audio"));
            putAll("youpin", home.getAsJsonArray("youpin"));
            putAll("cook", home.getAsJsonArray("cook"));
            homes.add(home);
        }
        for (JsonElement e : root.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            put("article", "articleId", article);
            // the app reads the image list as a JSON array string
            article.addProperty("image", article.get("image").toString());
            articles.add(article);
        }
        pages = root.getAsJsonObject("pages");
    }

    private void putAll(String kind, JsonArray list) {
        for (JsonElement e : list) {
            put(kind, "articleId", e.getAsJsonObject());
        }
    }

    private void put(String kind, String idField, JsonObject item) {
        items.computeIfAbsent(kind, k -> new HashMap<>()).put(item.get(idField).getAsString(), item);
    }

    /**
     * The entry of the asked role type nearest to the week-day "W-D"; entries of other types only
     * when none has that type. Null when weekday is not "W-D".
     */
    JsonObject home(String weekday, int type) {
        int day = days(weekday);
        if (day < 0) {
            return null;
        }
        JsonObject best = null;
        long bestScore = Long.MAX_VALUE;
        for (JsonObject home : homes) {
            long score = Math.abs(days(home.get("weekday").getAsString()) - day);
            if (home.get("pregType").getAsInt() != type) {
                score += Integer.MAX_VALUE;
            }
            if (score < bestScore) {
                best = home;
                bestScore = score;
            }
        }
        return best;
    }

    private static int days(String weekday) {
        String[] parts = weekday == null ? new String[0] : weekday.split("-");
        try {
            int week = Integer.parseInt(parts[0]);
            int day = Integer.parseInt(parts[1]);
            return parts.length == 2 && week >= 0 && day >= 0 ? week * 7 + day : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Page number page (0-based) of the article list; past the end it is empty.
     */
    List<JsonObject> articles(int page) {
        int from = Math.min(page * PAGE_SIZE, articles.size());
        return articles.subList(from, Math.min(from + PAGE_SIZE, articles.size()));
    }

    /**
     * The item of one of the kinds with that id, or null.
     */
    JsonObject item(String id, String... kinds) {
        for (String kind : kinds) {
            JsonObject item = items.getOrDefault(kind, new HashMap<>()).get(id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * The fixed page at that path ({title, text}), or null.
     */
    JsonObject page(String path) {
        JsonElement page = pages.get(path);
        return page == null ? null : page.getAsJsonObject();
    }
}
