/*
 * Two-level string cache. A written value goes into an in-memory JSONObject, keyed first by
 * preferences file name and then by key, and into the SharedPreferences file of that name. A read
 * checks memory first, falls back to preferences and caches the result. The JSON helpers store
 * serialized text through the same path. putMemoryJson and getMemoryJson keep values in memory
 * only, at the top level of the same map. The static memory map exists only after getInstance has
 * run.
 */
package com.yi.sport.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * String and JSON store backed by SharedPreferences with an in-memory cache.
 */
public class CacheStore {
    private static JSONObject memoryCache;
    public static CacheStore instance;
    public static HashMap<String, ArrayList<String>> cache;

    /**
     * The first call creates the memory map, the instance and the cache map together; later calls
     * return the same instance.
     */
    public static CacheStore getInstance() {
        if (instance == null) {
            memoryCache=new JSONObject();
            instance = new CacheStore();
            cache = new HashMap();
        }
        return instance;
    }

    /**
     * Returns the previous in-memory value, not the stored one; a key never read in this process
     * returns null even if it exists on disk.
     */
    public String saveString(Context context, String shareName, String key, String value) {
        String oldValue=putMemoryString(context,shareName,key,value);
        SharedPreferences sp = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before the method returns.
        editor.commit();
        return oldValue;
    }

    /**
     * A memory hit returns without touching preferences.
     */
    public String getString(Context context, String shareName, String key,String defaultValue) {
        String value=getMemoryString(context,shareName,key,null);
        if (value!=null){
            return value;
        }
        SharedPreferences sp = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        value = sp.getString(key, defaultValue);
        // Caches whatever was read, including the default for a missing key; getString(..,"a") and
        // then getString(..,"b") both return "a".
        putMemoryString(context,shareName,key,value);
        return value;
    }


    /**
     * Returns the previous value parsed as JSON, or null when that text does not parse.
     */
    public JSON saveJson(Context context, String shareName, String key, JSON jsonObject){
        String s= saveString(context, shareName,key, jsonObject.toJSONString());
        try{
            return (JSON) JSON.parse(s);
        }catch (JSONException e){
            return null;
        }
    }
    public JSON getJson(Context context, String shareName, String key, JSON defaultValue) {
        // defaultValue must be non-null, because its text is produced before the lookup.
        String value=getString(context,shareName,key,defaultValue.toJSONString());
        try{
            return (JSON) JSON.parse(value);
        }catch (JSONException e){
            return null;
        }
    }

    /**
     * The old value is captured before the write; a JSONException leaves memory unchanged but the
     * old value is still returned.
     */
    public String putMemoryString(Context context, String shareName, String key, String value) {
        String oldValue=peekMemoryString(context,shareName,key);
        try{
            JSONObject cacheItem=memoryCache.getJSONObject(shareName);
            if (cacheItem==null){
                cacheItem=new JSONObject();
                memoryCache.put(shareName,cacheItem);
            }
            cacheItem.put(key,value);
        }catch (JSONException e){
        }
        return oldValue;
    }


    /**
     * These names share the top-level map with the shareName entries, so a name must not equal a
     * preferences file name.
     */
    public JSON putMemoryJson(Context context, String name, JSON jsonObject){
        JSON oldValue = null;
        try{
            oldValue=(JSON) memoryCache.get(name);
            memoryCache.put(name,jsonObject);
        }catch (JSONException e){
        }
        return oldValue;
    }

    public JSON getMemoryJson(Context context, String name, JSON defaultValue) {
        JSON json;
        try{
            json = (JSON) memoryCache.get(name);
        }catch (JSONException e){
            json = defaultValue;
        }
        return json == null ? defaultValue : json;
    }

    public String peekMemoryString(Context context, String shareName, String key) {
        return getMemoryString(context, shareName, key, null);
    }

    public String getMemoryString(Context context, String shareName, String key, String defaultValue) {
        try{
            JSONObject cacheItem=memoryCache.getJSONObject(shareName);
            if (cacheItem==null){
                cacheItem=new JSONObject();
                memoryCache.put(shareName,cacheItem);
                return defaultValue;
            }else {
                // An empty store returns the default without looking up the key.
                if (cacheItem.size()==0){
                    return defaultValue;
                }else {
                    Object value=cacheItem.get(key);
                    // Non-string values come back as their toString form.
                    return value==null?defaultValue:value.toString();
                }
            }
        }catch (JSONException e){
            return defaultValue;
        }
    }

}
