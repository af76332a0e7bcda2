/*
 * Loads bundled asset files as UTF-8 text. readAsset is the shared loader, and readQuestionBank
 * also maps the text onto QuestionBank with Gson. Both public readers return null when the asset
 * cannot be opened or read, so callers must check the result before using it.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;

import com.dalvalia.wpsoffice.mode.OneCumpterType;
import com.dalvalia.wpsoffice.mode.OneLevelExam;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the data files shipped in assets.
 */
public class LocalDataReader {

    /**
     * Content of assets/question_bank.json: the categories and their questions.
     */
    public static class QuestionBank {
        public List<OneCumpterType> types;
        public List<OneLevelExam> questions;
    }

    /**
     * The JSON array of ZhtMode rows in assets/zht_mode.json, or null when it cannot be read.
     */
    public static String readZhtModeJson(Context context) {
        return readAsset(context, "zht_mode.json");
    }

    /**
     * The question bank in assets/question_bank.json, or null when it cannot be read.
     */
    public static QuestionBank readQuestionBank(Context context) {
        String json = readAsset(context, "question_bank.json");
        // Gson maps the JSON keys types and questions onto the fields of the same name. A key
        // missing from the file leaves that list null. A new Gson is built on every call.
        return json == null ? null : new Gson().fromJson(json, QuestionBank.class);
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1, writing only the count actually
            // read. For example, a 10000-byte file takes two reads: 8192 bytes, then 1808.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The whole byte array is decoded at once, so a multibyte UTF-8 character split across
            // two chunks still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any IOException, including a missing asset, becomes null; try-with-resources has
            // already closed the stream.
            return null;
        }
    }
}
