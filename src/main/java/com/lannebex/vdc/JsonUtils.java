package com.lannebex.vdc;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Conversions between the stored JSON text and event properties.
 */
final class JsonUtils {
    private static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    static JSONObject mapToJson(Map<String, Object> map) {
        return new JSONObject(map);
    }

    /**
     * @return the object's members; an empty map when the text is not a JSON object
     */
    static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Not a JSON object: " + json, e);
        }
        return map;
    }

    static JSONArray stringArrayToJson(String[] array) {
        JSONArray json = new JSONArray();
        for (String value : array) {
            json.put(value);
        }
        return json;
    }

    /**
     * @return the array's items as strings; an empty array when the text is not a JSON array
     */
    static String[] jsonToStringArray(String json) {
        try {
            JSONArray array = new JSONArray(json);
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.getString(i);
            }
            return result;
        } catch (JSONException e) {
            Log.e(TAG, "Not a JSON array: " + json, e);
            return new String[0];
        }
    }
}
