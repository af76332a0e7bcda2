/*
 * Stores and reads the app's settings, membership flags, exam history and cached server values in
 * the private SharedPreferences file "userdata", while the logged-in user's JSON sits alone in a
 * second file named "user". Every setter opens an editor, writes its keys and calls apply(), so
 * the in-memory value changes at once and the disk write finishes in the background. Lists and
 * objects are kept as JSON strings, written with Gson and read back through a TypeToken or through
 * JsonUtils for single objects. Most membership checks first read the stored level (default 2),
 * then consult the key with the Ms suffix for level 1 or the Wps suffix for level 2, and give
 * false for any other level; isAnyVip and its siblings combine those checks.
 */
package com.dalvalia.wpsoffice.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.wpsoffice.config.UrlConfig;
import com.dalvalia.wpsoffice.mode.Computer;
import com.dalvalia.wpsoffice.mode.ExamRecord;
import com.dalvalia.wpsoffice.mode.Product;
import com.dalvalia.wpsoffice.mode.VideoTime;
import com.dalvalia.wpsoffice.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static and the class keeps no fields, so every call reaches the preferences
 * through the Context it is given, and two callers with any Context of the same app see the same
 * stored values.
 */
public class UserPrefs {
    /**
     * Defaults to true until setCheck writes the key; isPayOpen negates this value, so purchasing
     * stays closed on a fresh install until setCheck(false) is called.
     */
    public static boolean isCheck(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isCheck", true);
    }

    public static boolean isMonikao(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("monikao", false);
    }

    public static void setMonikao(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("monikao", flag);
        editor.apply();
    }

    public static void setCheck(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isCheck", flag);
        editor.apply();
    }

    /**
     * Falls back to 2 when no level was saved, so on a fresh install every level-switched check
     * (isLiveVip, isVideoVip, isExcelVip, isPptVip, isWordVip, isMultipleChoiceVip) consults the
     * Wps keys and hasComputerVip reads "computerVip2". Changing this default changes which key
     * set all of them use.
     */
    public static int getLevel2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("level", 2);
    }

    /**
     * Any int is accepted; a value other than 1 or 2 makes every level-switched membership check
     * return false, while isComputerVip, via hasComputerVip, still builds its key from the value,
     * for example 3 gives "computerVip3".
     */
    public static void setLevel(Context context, int level) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("level", level);
        editor.apply();
    }

    /**
     * 记录用户使用的模式
     *
     * @param context
     * @return
     */
    public static int getMode(Context context) {
        // getMode and setMode share the key spelled "mdoe", and the default here is 2; a rename
        // applied to only one of them would make saved modes unreadable.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("mdoe", 2);
    }

    public static void setMode(int mode, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("mdoe", mode);
        editor.apply();
    }

    /**
     * 显示考试记录
     *
     * @param context
     * @return
     */
    public static List<ExamRecord> getGrades(Context context) {
        // Reads the whole exam history in one step; when no history was saved the default empty
        // string makes Gson return null rather than an empty list, so callers must check for null,
        // as addExamRecord does.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String json = sp.getString("grade", "");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ArrayList<ExamRecord>>() {
        }.getType());
    }

    /**
     * 添加缓存
     *
     * @param context
     * @param level
     */
    public static void addExamRecord(int level, Context context, int score, int time) {
        // Read, append and write back the full list: records keep insertion order, a new record is
        // never merged with an older one of the same level, and the stored JSON grows with each
        // exam.
        List<ExamRecord> grades = UserPrefs.getGrades(context);
        if (grades == null)
            grades = new ArrayList<>();
        Gson gson = new Gson();
        // "HH" is the 24-hour field, so 13:05:09 formats as 13时05分09秒. The default locale and
        // time zone of the device apply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒"); // 格式化时间

        // The readable timestamp and the Date passed next are built from two separate new Date()
        // calls; the string is meant for display, the Date object is stored as its own field.
        String date = sdf.format(new Date());
        // The constructor order is date string, level, score, Date, time, which differs from this
        // method's parameter order (level, context, score, time), so arguments must be placed with
        // care.
        ExamRecord examRecord = new ExamRecord(date, level, score, new Date(), time);
        grades.add(examRecord);
        String json = gson.toJson(grades);
        // The whole list replaces the "grade" value; any other writer to "grade" between the read
        // above and this apply would be overwritten.
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("grade", json);
        editor.apply();
    }

    /**
     * Deletes every exam record whose level equals the given one and rewrites the rest; for
     * example, with records at levels 1, 2, 1 and level 1 given, only the level-2 record remains.
     */
    public static void removeGradeByLevel(Context context, int level) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String json = sp.getString("grade", "");
        Gson gson = new Gson();
        List<ExamRecord> grades = gson.fromJson(json, new TypeToken<ArrayList<ExamRecord>>() {
        }.getType());
        List<ExamRecord> recordsToRemove = new ArrayList<>();
        // An absent or empty history returns here without writing anything, so no empty "[]" is
        // stored for a user who never had records.
        if (grades == null || grades.size() == 0)
            return;
        // Matches are gathered in a second list instead of being removed inside this index loop,
        // because removing by index while counting up would shift later items and skip the element
        // after each removal.
        for (int i = 0; i < grades.size(); i++) {
            if (grades.get(i).getLevel() == level) {
                recordsToRemove.add(grades.get(i));
            }
        }
        grades.removeAll(recordsToRemove);
        // The list is rewritten even when no record matched, which leaves the stored content
        // unchanged apart from reserialization.
        json = gson.toJson(grades);
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("grade", json);
        editor.apply();
    }

    /**
     * 是否会员
     *
     * @param context
     * @return
     */
    public static boolean isAnyVip(Context context) {
        // True if any membership flag holds; the live, video, Excel, PPT and Word checks depend on
        // the stored level, but isSingleChoiceVip reads one key shared by all levels, so a
        // single-choice member counts at either level.
        return isLiveVip(context) || isVideoVip(context) || isExcelVip(context) ||
                isPptVip(context) || isWordVip(context) || isSingleChoiceVip(context);
    }

    /**
     * Same as isAnyVip except the single-choice flag is left out, so a user whose only membership
     * is single choice gets false here.
     */
    public static boolean hasAnyVipExceptSingle(Context context) {
        return isLiveVip(context) || isVideoVip(context) || isExcelVip(context) ||
                isPptVip(context) || isWordVip(context);
    }

    /**
     * The computer flag is read for the currently stored level, so with the default level 2 this
     * consults "computerVip2"; live or video membership for that level also counts.
     */
    public static boolean hasComputerVip(Context context) {
        return isLiveVip(context) || isVideoVip(context) ||
                isComputerVip(context, getLevel2(context));
    }

    /**
     * 是否直播会员
     *
     * @param context
     * @return
     */
    public static boolean isLiveVip(Context context) {
        // Level 1 reads "LiveVipMs", level 2 reads "LiveVipWps", any other value yields false; the
        // video, Excel, PPT, Word and multiple-choice checks below repeat this same dispatch with
        // their own keys.
        int level = getLevel2(context);
        boolean liveVip;
        switch (level) {
            case 1:
                liveVip = isLiveVipMs(context);
                break;
            case 2:
                liveVip = isLiveVipWps(context);
                break;
            default:
                liveVip = false;
        }
        return liveVip;
    }

    public static boolean isLiveVipWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("LiveVipWps", false);
    }

    /**
     * Granting live membership for Wps also grants video, multiple choice, Word, Excel and PPT for
     * Wps, but revoking it (flag false) clears only the live flag and leaves those five as they
     * were.
     */
    public static void setLiveVipWps(boolean flag, Context context) {
        if (flag) {
            setVideoVipWps(true, context);
            setMultipleChoiceWps(true, context);
            setWordVipWps(true, context);
            setExcelVipWps(true, context);
            setPPTVipWps(true, context);
        }
        // The live flag is written last, through its own editor; each call above applies its own
        // single-key edit, so the six writes are separate and not one atomic change.
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("LiveVipWps", flag);
        editor.apply();
    }

    public static boolean isLiveVipMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("LiveVipMs", false);
    }

    /**
     * Mirrors setLiveVipWps for the Ms keys: true cascades to video, multiple choice, Word, Excel
     * and PPT for Ms, false clears only "LiveVipMs".
     */
    public static void setLiveVipMs(boolean flag, Context context) {
        if (flag) {
            setVideoVipMs(true, context);
            setMultipleChoiceMs(true, context);
            setWordVipMs(true, context);
            setExcelVipMs(true, context);
            setPptVipMs(true, context);
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("LiveVipMs", flag);
        editor.apply();
    }

    /**
     * 是否视频会员
     *
     * @param context
     * @return
     */
    public static boolean isVideoVip(Context context) {
        // Same level dispatch as isLiveVip, reading "VideoVipMs" for level 1 and "VideoVipWps" for
        // level 2.
        int level = getLevel2(context);
        boolean videoVip;
        switch (level) {
            case 1:
                videoVip = isVideoVipMs(context);
                break;
            case 2:
                videoVip = isVideoVipWps(context);
                break;
            default:
                videoVip = false;
        }
        return videoVip;
    }

    public static boolean isVideoVipWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("VideoVipWps", false);
    }

    /**
     * Written directly by callers or as part of the setLiveVipWps cascade; clearing it here does
     * not touch the live flag, so isLiveVip can stay true while this is false.
     */
    public static void setVideoVipWps(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("VideoVipWps", flag);
        editor.apply();
    }

    public static boolean isVideoVipMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("VideoVipMs", false);
    }

    public static void setVideoVipMs(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("VideoVipMs", flag);
        editor.apply();
    }

    /**
     * 是否保存错题
     *
     * @param context
     * @return
     */
    public static boolean isSaveCuoti(Context context) {
        // Defaults to true, so saving is on until setSaveCuoti(false) is stored.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isSaveCuoti", true);
    }

    public static void setSaveCuoti(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSaveCuoti", flag);
        editor.apply();
    }

    public static boolean isNext(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("next", false);
    }

    public static void setNext(Context context, boolean next) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("next", next);
        editor.apply();
    }

    /**
     * 文字大小
     */
    public static int getFontSize(Context context) {
        // Falls back to 2 when unset; the value is only stored and returned here, and any mapping
        // to an actual size lives with the callers.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("fontSize", 2);
    }

    public static void setFontSize(int fontSize, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("fontSize", fontSize);
        editor.apply();
    }

    public static boolean isJeep(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isJeep", false);
    }

    public static void setJeep(boolean jeep, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isJeep", jeep);
        editor.apply();
    }

    public static int getXxts(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("xxts", 0);
    }

    public static void setXxts(int xxts, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("xxts", xxts);
        editor.apply();
    }

    /**
     * 当前课程
     *
     * @param context
     * @return
     */
    public static String getCourseJson(Context context) {
        // The course is kept as raw JSON text and handed back unparsed; the empty string default
        // means callers must handle "" before parsing.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("courseJson", "");
    }

    public static void setCourseJson(String json, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("courseJson", json);
        editor.apply();
    }

    /**
     * 存放信息
     *
     * @param context
     * @return
     */
    public static String getInformation(Context context) {
        // Returns "" when nothing was saved, unlike getInformation1, whose key falls back to a
        // fixed non-empty string.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("information", "");
    }

    public static void setInformation(Context context, String information) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("information", information);
        editor.apply();
    }

    /**
     * 存放信息
     *
     * @param context
     * @return
     */
    public static String getInformation1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Key "information1" is separate from "information" above, so the two setters never
        // overwrite each other.
        return sp.getString("information1", "dkbd");
    }

    public static void setInformation1(Context context, String information1) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("information1", information1);
        editor.apply();
    }

    /**
     * This flag and isThird1, isFourth and isFive all default to true and only become false once
     * their setter stores false.
     */
    public static boolean isSecond2(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isSecond2", true);
    }

    public static void setSecond2(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isSecond2", flag);
        editor.apply();
    }

    public static boolean isThird1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isThird1", true);
    }

    public static void setThird1(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isThird1", flag);
        editor.apply();
    }

    public static boolean isFourth(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isFourth", true);
    }

    public static void setFourth(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFourth", flag);
        editor.apply();
    }

    public static boolean isFive(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isFive", true);
    }

    public static void setFive(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isFive", flag);
        editor.apply();
    }

    /**
     * Defaults to false; it is independent of getOpenComment and isPraiseDisabled, which use the
     * int key "openComment".
     */
    public static boolean isComment(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isComment", false);
    }

    public static void setComment(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isComment", flag);
        editor.apply();
    }

    /**
     * 上次开始时间
     *
     * @param context
     * @return
     */
    public static int getOpenTime(Context context) {
        // Stored as an int with default 0; the unit is whatever the caller writes, since this
        // class does no conversion.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("openTime", 0);
    }

    public static void setOpenTime(int openTime, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("openTime", openTime);
        editor.apply();
    }

    public static int getCommentTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("commentTime", 0);
    }

    public static void setCommentTime(int commentTime, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("commentTime", commentTime);
        editor.apply();
    }

    /**
     * Stored as an int defaulting to 0; isPraiseDisabled treats only the value 1 as enabled, so 0,
     * 2 or any other value keeps praise disabled.
     */
    public static int getOpenComment(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("openComment", 0);
    }

    public static void setOpenComment(int openComment, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("openComment", openComment);
        editor.apply();
    }

    /**
     * 节点获取list
     *
     * @param position
     * @param context
     * @return
     */
    public static List<Integer> getPosList(Context context, int position) {
        // Each position has its own key, for example position 3 reads "posList3"; an unset key
        // gives Gson an empty string and this returns null, not an empty list.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String posList = sp.getString("posList" + position, "");
        Gson gson = new Gson();
        return gson.fromJson(posList, new TypeToken<ArrayList<Integer>>() {
        }.getType());
    }

    /**
     * 节点添加
     *
     * @param posList
     * @param context
     * @param position
     */
    public static void savePosList(List<Integer> posList, Context context, int position) {
        // Overwrites the list for that position only; a null list is serialized by Gson as the
        // text "null", which getPosList then parses back to null.
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String s = gson.toJson(posList);
        editor.putString("posList" + position, s);
        editor.apply();
    }

    /**
     * 视频时长
     *
     * @param context
     * @return
     */
    public static List<VideoTime> getVideoTimes(Context context, int level) {
        // The key uses the level argument, not the stored level, so "videoTime1" and "videoTime2"
        // are independent lists; an unset key returns null.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String list = sp.getString("videoTime" + level, "");
        Gson gson = new Gson();
        return gson.fromJson(list, new TypeToken<ArrayList<VideoTime>>() {
        }.getType());
    }

    /**
     * Replaces the stored list for that level as a whole; callers that add one entry must read,
     * modify and save the full list.
     */
    public static void saveVideoTime(Context context, List<VideoTime> list, int level) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString("videoTime" + level, json);
        editor.apply();
    }

    /**
     * Excel会员
     *
     * @param context
     * @return
     */
    public static boolean isExcelVip(Context context) {
        // Level 1 reads "ExcelVipMs", level 2 reads "ExcelVipWps", anything else gives false.
        int level = getLevel2(context);
        boolean excelVip;
        switch (level) {
            case 1:
                excelVip = isExcelVipMs(context);
                break;
            case 2:
                excelVip = isExcelVipWps(context);
                break;
            default:
                excelVip = false;
        }
        return excelVip;
    }

    public static boolean isExcelVipWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("ExcelVipWps", false);
    }

    public static void setExcelVipWps(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ExcelVipWps", flag);
        editor.apply();
    }

    public static boolean isExcelVipMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("ExcelVipMs", false);
    }

    public static void setExcelVipMs(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("ExcelVipMs", flag);
        editor.apply();
    }

    /**
     * PPT会员
     *
     * @param context
     * @return
     */
    public static boolean isPptVip(Context context) {
        // Level 1 reads "PPTVipMs", level 2 reads "PPTVipWps", anything else gives false.
        int level = getLevel2(context);
        boolean pptVip;
        switch (level) {
            case 1:
                pptVip = isPptVipMs(context);
                break;
            case 2:
                pptVip = isPptVipWps(context);
                break;
            default:
                pptVip = false;
        }
        return pptVip;
    }

    /**
     * Writes the same "PPTVipWps" key that isPptVipWps reads; the differing capitalization of the
     * method names does not affect the key.
     */
    public static void setPPTVipWps(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PPTVipWps", flag);
        editor.apply();
    }

    public static boolean isPptVipWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("PPTVipWps", false);
    }

    public static boolean isPptVipMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("PPTVipMs", false);
    }

    public static void setPptVipMs(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PPTVipMs", flag);
        editor.apply();
    }

    /**
     * word会员
     *
     * @param context
     * @return
     */
    public static boolean isWordVip(Context context) {
        // Level 1 reads "WordVipMs", level 2 reads "WordVipWps", anything else gives false.
        int level = getLevel2(context);
        boolean wordVip;
        switch (level) {
            case 1:
                wordVip = isWordVipMs(context);
                break;
            case 2:
                wordVip = isWordVipWps(context);
                break;
            default:
                wordVip = false;
        }
        return wordVip;
    }

    public static boolean isWordVipWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("WordVipWps", false);
    }

    public static void setWordVipWps(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("WordVipWps", flag);
        editor.apply();
    }

    public static boolean isWordVipMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("WordVipMs", false);
    }

    public static void setWordVipMs(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("WordVipMs", flag);
        editor.apply();
    }

    /**
     * 是否计算机会员
     *
     * @param context
     * @return
     */
    public static boolean isComputerVip(Context context, int level) {
        // Unlike the other membership checks, the level comes from the caller and is appended to
        // the key, so level 1 reads "computerVip1"; there is no Ms/Wps split and no restriction to
        // levels 1 and 2.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("computerVip" + level, false);
    }

    /**
     * Not set by either live-membership cascade, so computer membership must be granted through
     * this method on its own.
     */
    public static void setComputerVip(boolean flag, Context context, int level) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("computerVip" + level, flag);
        editor.apply();
    }

    /**
     * 公众号
     *
     * @param context
     * @return
     */
    public static String getOfficialAccount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns a fixed default name until a value is stored with setOfficialAccount.
        return sp.getString("officialAccount", "示例公众号");
    }

    public static void setOfficialAccount(Context context, String officialAccount) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("officialAccount", officialAccount);
        editor.apply();
    }

    public static boolean isOpenComputer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isOpenComputer", false);
    }

    public static void setOpenComputer(boolean computer, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpenComputer", computer);
        editor.apply();
    }

    /**
     * 是否是单选会员
     *
     * @param context
     * @return
     */
    public static boolean isSingleChoiceVip(Context context) {
        // A single key shared by all levels, so changing the stored level never changes this
        // result.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("singleChoiceVip", false);
    }

    public static void setSingleChoiceVip(Context context, boolean vip) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("singleChoiceVip", vip);
        editor.apply();
    }

    /**
     * 是否多选会员
     *
     * @param context
     * @return
     */
    public static boolean isMultipleChoiceVip(Context context) {
        // Level 1 reads "MultipleChoiceMs", level 2 reads "MultipleChoiceWps", anything else gives
        // false; isAnyVip does not include this check, although the live cascades set both keys.
        int level = getLevel2(context);
        boolean multipleChoiceVip;
        switch (level) {
            case 1:
                multipleChoiceVip = isMultipleChoiceMs(context);
                break;
            case 2:
                multipleChoiceVip = isMultipleChoiceWps(context);
                break;
            default:
                multipleChoiceVip = false;
        }
        return multipleChoiceVip;
    }

    public static boolean isMultipleChoiceWps(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("MultipleChoiceWps", false);
    }

    public static void setMultipleChoiceWps(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("MultipleChoiceWps", flag);
        editor.apply();
    }

    public static boolean isMultipleChoiceMs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("MultipleChoiceMs", false);
    }

    public static void setMultipleChoiceMs(boolean flag, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("MultipleChoiceMs", flag);
        editor.apply();
    }

    /**
     * 存goodCommment
     *
     * @param context
     * @return
     */
    public static boolean isGoodComment(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("goodComment", false);
    }

    public static void setGoodComment(boolean goodComment, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("goodComment", goodComment);
        editor.apply();
    }

    public static boolean isTaobao(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("IsTaobao", false);
    }

    public static void setTaobao(boolean taobao, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("IsTaobao", taobao);
        editor.apply();
    }

    /**
     * Defaults to true, so the alert is considered shown-enabled until setShowComputerAlert(false)
     * is stored.
     */
    public static boolean isShowComputerAlert(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isShowComputerAlert", true);
    }

    public static void setShowComputerAlert(boolean showComputer, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isShowComputerAlert", showComputer);
        editor.apply();
    }

    /**
     * 夜间模式
     *
     * @param context
     * @return
     */
    public static boolean isNightMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("nightMode", false);
    }

    public static void setNightMode(boolean nightMode, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("nightMode", nightMode);
        editor.apply();
    }

    public static boolean isLimit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("isLimit", false);
    }

    public static void setLimit(boolean limit, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isLimit", limit);
        editor.apply();
    }

    public static boolean isAddLimit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // The key is spelled "addlimt" in both getter and setter, and it defaults to true, unlike
        // "isLimit" above, which defaults to false.
        return sp.getBoolean("addlimt", true);
    }

    public static void setAddLimit(boolean addlimt, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("addlimt", addlimt);
        editor.apply();
    }

    /**
     * 限制答题时间
     *
     * @param context
     * @return
     */
    public static int getLimitTimes(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Falls back to 60 when unset; the value is returned as stored, so its unit is defined by
        // the callers.
        return sp.getInt("limitTimes", 60);
    }

    public static void setLimitTimes(int limitTimes, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("limitTimes", limitTimes);
        editor.apply();
    }

    public static String getNotice1(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("notice1", "");
    }

    public static void setNotice1(String notice1, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("notice1", notice1);
        editor.apply();
    }

    public static Product getProduct(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // The product is stored as raw JSON text under "product1num" by setProduct1Num and parsed
        // here into a Product; with nothing stored, JsonUtils receives the empty string.
        String product1 = sp.getString("product1num", "");
        return JsonUtils.fromJson(product1, Product.class);
    }

    /**
     * Stores the text as given without validation, so it must be JSON that JsonUtils can map onto
     * Product for getProduct to succeed.
     */
    public static void setProduct1Num(String product1, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("product1num", product1);
        editor.apply();
    }

    public static String getMessage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("message", "");
    }

    public static void setMessage(Context context, String message) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("message", message);
        editor.apply();
    }


    /**
     * The stored key is the given key with "level" appended, for example "word" becomes
     * "wordlevel"; an empty key maps to "level", which setLevel holds as an int, and
     * SharedPreferences throws ClassCastException when a key is read or overwritten with a
     * different type.
     */
    public static void setLevelOf(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString(key + "level", value);
        editor.apply();
    }

    /**
     * Reads the same suffixed key as setLevelOf and returns "" when it is absent.
     */
    public static String getLevelOf(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return settings.getString(key + "level", "");
    }

    /**
     * 存储flag
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setFlag(Context context, String key, Boolean value) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException
        // instead of storing anything.
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false for an absent key; if the key already holds a non-boolean value,
     * SharedPreferences throws ClassCastException.
     */
    public static Boolean getFlag(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static String getCommentRate(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("commentRate", "");
    }

    public static void setCommentRate(String rate, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("commentRate", rate);
        editor.apply();
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }

    public static void setToken(String token, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Unlike getGrades and getPosList, an absent or empty value yields a new empty list here, so
     * callers get a list they can add to rather than null.
     */
    public static List<String> getDtIdsDz(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String json = sp.getString("dt_ids_dz", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Takes already-serialized text and stores it unchanged; it must be a JSON array of strings
     * for getDtIdsDz to parse it back.
     */
    public static void setDtIdsDz(Context context, String dtIds) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("dt_ids_dz", dtIds);
        editor.apply();
    }

    /**
     * userInfo
     *
     * @param context
     */
    public static UserInfo getUser(Context context) {
        // Kept in the separate "user" file with a null default; getUserId2 relies on this
        // returning null when no user was stored.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String user = sp.getString("user", null);
        return JsonUtils.fromJson(user, UserInfo.class);
    }

    /**
     * userInfo
     *
     * @param context
     */
    public static void setUser(String user, Context context) {
        // Stores the JSON text as given; it must match UserInfo's fields for getUser to rebuild
        // the object.
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.putString("user", user);
        editor.apply();
    }

    /**
     * 是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLoginState(Context context) {
        // The key is "Loginstate" in both methods; it is kept in "userdata", not in the "user"
        // file that holds the user JSON.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getBoolean("Loginstate", false);
    }

    public static void setLoginState(boolean loginState, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("Loginstate", loginState);
        editor.apply();
    }

    public static String getUserDesc(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns a fixed default motto until a description is stored.
        return sp.getString("userDesc", "书山有路勤为径，学海无涯苦作舟");
    }

    public static void setUserDesc(String userDesc, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("userDesc", userDesc);
        editor.apply();
    }

    /**
     * Parses the stored user twice, once for the null check and once to read the id; with no
     * stored user it returns "", otherwise the id converted with String.valueOf.
     */
    public static String getUserId2(Context context) {
        String userId = "";
        if (getUser(context) != null) {
            userId = String.valueOf(getUser(context).getUserId());
        }
        return userId;
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("userName", "");
    }

    public static void setUserName(String userName, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("userName", userName);
        editor.apply();
    }

    public static String getUserImg(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("userImg", "");
    }

    public static void setUserImg(String userImg, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("userImg", userImg);
        editor.apply();
    }

    /**
     * Writes the same "computerDesc" key that getComputer parses, so the text must be JSON mapping
     * onto Computer.
     */
    public static void setComputerDesc(Context context, String computerDesc) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("computerDesc", computerDesc);
        editor.apply();
    }

    public static String getCertificateUrl(Context context) {
        // The certificate, score, report and download URL getters below all follow the pattern
        // described here, each with its own key and UrlConfig constant.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // When no URL has been saved, the matching UrlConfig constant is returned. The other
        // URL getters below follow the same rule with their own constants.
        return sp.getString("certificateUrl", UrlConfig.zscx2Url);
    }

    public static void setCertificateUrl(Context context, String certificateUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("certificateUrl", certificateUrl);
        editor.apply();
    }

    public static String getCertificatePost(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("certificatePost", UrlConfig.zszy2Url);
    }

    public static void setCertificatePost(Context context, String certificatePost) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("certificatePost", certificatePost);
        editor.apply();
    }

    public static String getScoreUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("scoreUrl", UrlConfig.scoreQuery2Url);
    }

    public static void setScoreUrl(Context context, String scoreUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("scoreUrl", scoreUrl);
        editor.apply();
    }

    public static String getFxbgUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("fxbgUrl", UrlConfig.ncre2Url);
    }

    public static void setFxbgUrl(Context context, String fxbgUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("fxbgUrl", fxbgUrl);
        editor.apply();
    }

    public static String getComputerDownUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("computerDownUrl", UrlConfig.wxArticle4Url);
    }

    public static void setComputerDownUrl(Context context, String computerDownUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("computerDownUrl", computerDownUrl);
        editor.apply();
    }

    public static String getFilesDownUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("filesDownUrl", UrlConfig.wxArticle5Url);
    }

    public static void setFilesDownUrl(Context context, String filesDownUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("filesDownUrl", filesDownUrl);
        editor.apply();
    }

    public static String getSoftDownUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getString("softDownUrl", UrlConfig.wxArticle6Url);
    }

    public static void setSoftDownUrl(Context context, String softDownUrl) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("softDownUrl", softDownUrl);
        editor.apply();
    }

    /**
     * Defaults to false; it is a separate key from "Loginstate", so both can be true at once.
     */
    public static boolean isOtherLogin(Context context) {
        return context.getSharedPreferences("userdata", Context.MODE_PRIVATE).getBoolean("isOtherLogin", false);
    }

    public static void setOtherLogin(boolean isOtherLogin, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOtherLogin", isOtherLogin);
        editor.apply();
    }
    public static Computer getComputer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // With nothing stored, the default "{}" is parsed, so JsonUtils receives an empty JSON
        // object instead of an empty string.
        String computer = sp.getString("computerDesc", "{}");
        return JsonUtils.fromJson(computer, Computer.class);
    }

    /**
     * 是否开放购买
     *
     * @param context
     * @return
     */
    public static boolean isPayOpen(Context context) {
        // Purchasing is open exactly when the check flag is false; with isCheck defaulting to
        // true, a fresh install reports false.
        return !isCheck(context);
    }

    public static boolean isPraiseDisabled(Context context) {
        // Only a stored value of exactly 1 enables praise; for example 0 (the default) or 2 both
        // give true here.
        return getOpenComment(context) != 1;
    }

    /**
     * 好评提示前累计的使用次数
     *
     * @param context
     * @return
     */
    public static int getPraiseCount(Context context) {
        // Defaults to 0; callers that count uses must read, add and write it back, since this
        // class only stores the value.
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("praiseCount", 0);
    }

    public static void setPraiseCount(int praiseCount, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("praiseCount", praiseCount);
        editor.apply();
    }

    /**
     * true for practice, false for the timed exam.
     */
    public static void setPracticeMode(Context context, boolean practiceMode) {
        // Stored under "practiceMode" in "userdata"; this key is separate from the int mode kept
        // under "mdoe".
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putBoolean("practiceMode", practiceMode);
        editor.apply();
    }

    /**
     * Writes "userId" in "userdata", but getUserId2 reads the id from the stored UserInfo instead,
     * so the two can differ.
     */
    public static void setUserId(String userId, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    /**
     * 已浏览的题目数. Stored as an int under "flag", so the boolean getFlag(Context, String) must
     * not be given that key.
     */
    public static int getFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        return sp.getInt("flag", 0);
    }

    /**
     * Overwrites the int under "flag"; calling setFlag(Context, String, Boolean) with the key
     * "flag" would change its type and make getFlag(Context) throw ClassCastException.
     */
    public static void setFlag(Context context, int flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit();
        editor.putInt("flag", flag);
        editor.apply();
    }

}
