/*
 * Reads a raw resource by id and parses its whole content as one fastjson object, using a single
 * lazily created instance. MApp's app context must be set before loadJson is called.
 */
package com.yi.sport.shop.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yi.sport.shop.application.MApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled raw JSON files through the application context.
 */
public class DataLoader {
    private static DataLoader instance;

    public static DataLoader getInstance() {
        if (instance == null) {
            instance = new DataLoader();
        }
        return instance;
    }

    public JSONObject loadJson(int rawId) {
        try (InputStream in = MApp.getAppContext().getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads is not broken. Any read failure surfaces as an unchecked
            // IllegalStateException.
            return JSON.parseObject(out.toString("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
