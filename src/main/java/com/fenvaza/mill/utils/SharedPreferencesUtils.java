/*
 * Keeps small per-app values in Android SharedPreferences (flags, strings, JSON text, millisecond
 * timestamps and one counter), with a static write and read method for each. Most pairs open a
 * private preferences file named after the same key they store under. Some of these names get a
 * user id, mobile number or package name appended, so each suffix gets its own file. RECORD_CONFIG
 * holds two guide flags in one shared file, and FILE_NAME holds one boolean per mobile number.
 * Writers use commit, so they block until the write finishes, and the boolean ones return its
 * result. Readers return false, 0 or an empty string when nothing is stored, and three day-gating
 * checks compare a stored time with local midnight.
 */
package com.fenvaza.mill.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SharedPreferences保存工具
 */

public class SharedPreferencesUtils {
    /**
     * File for saveIsPutAddressBook and getIsPut; inside it the mobile string itself is the key,
     * so the file holds one boolean entry per number.
     */
    public final static String FILE_NAME = "address_book";

    public final static String FILE_NAME2 = "save_message";

    /**
     * A second call for the same mobile overwrites the earlier value. commit writes synchronously,
     * but its success result is dropped because this method returns void.
     */
    public static void saveIsPutAddressBook(Context context, String mobile, boolean isPut) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(mobile, isPut);
        editor.commit();
    }

    /**
     * Returns false both for a number never saved and for one saved as false, so callers cannot
     * tell the two apart.
     */
    public static boolean getIsPut(Context context, String mobile) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(mobile, false);
    }

    /**
     * Prefix for both the file name and the key; the app's own package name from the Context is
     * appended at each use.
     */
    private final static String MyBorrowMoney =
            "MyBorrowMoney_";

    /**
     * With package name "a.b", the file and the key are both "MyBorrowMoney_a.b". The value is
     * always set to true, and no method in this class writes false to it. Returns commit's result,
     * which is false if the write to disk failed.
     */
    public static boolean saveMyBorrowMoney(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        MyBorrowMoney +
                                context.getApplicationInfo().packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(
                MyBorrowMoney + context.getApplicationInfo().packageName,
                true);
        return editor.commit();
    }

    /**
     * Rebuilds the same prefix plus package name for the file and the key, so it reads exactly
     * what saveMyBorrowMoney wrote; false means that save has not succeeded for this package.
     */
    public static boolean getMyBorrowMoney(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(MyBorrowMoney +
                        context.getApplicationInfo().packageName,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(MyBorrowMoney +
                        context.getApplicationInfo().packageName,
                false);
    }
    /**
     * Serves as both the preference file name and the key inside it.
     */
    private final static String KEY_Find =
            "Find";


    /**
     * One-way flag: it only ever stores true, and this class has no setter that puts it back to
     * false.
     */
    public static boolean saveFind(Context context) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY_Find,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_Find,
                true);
        return editor.commit();
    }

    /**
     * False until saveFind has committed at least once.
     */
    public static boolean getFind(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_Find,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_Find,
                false);
    }
    private final static String KEY_PHONE_SHOW =
            "Phone_show";


    /**
     * Same one-way pattern as saveFind, kept in its own file named by KEY_PHONE_SHOW.
     */
    public static boolean savePhoneShow(Context context) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY_PHONE_SHOW,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_PHONE_SHOW,
                true);
        return editor.commit();
    }

    /**
     * False until savePhoneShow has committed.
     */
    public static boolean getPhoneShow(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_PHONE_SHOW,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_PHONE_SHOW,
                false);
    }
    private final static String KEY_Collect=
            "Collect";


    /**
     * One-way flag stored as true in the file and key named by KEY_Collect.
     */
    public static boolean saveCollect(Context context) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY_Collect,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_Collect,
                true);
        return editor.commit();
    }

    /**
     * False until saveCollect has committed.
     */
    public static boolean getCollect(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_Collect,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_Collect,
                false);
    }
    /**
     * Prefix to which a user id is appended for both the file and the key, giving each user a
     * separate file.
     */
    private final static String KEY_HAS_NEW_MY_APPLY =
            "HAS_NEW_MY_APPLY_";

    /**
     * Unlike the one-way flags, this takes newApply, so callers can also clear the marker by
     * passing false. A null userId is concatenated as the text "null", so every null-id call
     * shares one file.
     */
    public static boolean saveHasNewMyApply(Context context, String userId, boolean newApply) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_NEW_MY_APPLY + userId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(
                KEY_HAS_NEW_MY_APPLY + userId,
                newApply);
        return editor.commit();
    }

    /**
     * Returns false when nothing has been stored for this user id.
     */
    public static boolean hasNewMyApply(Context context, String userId) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_NEW_MY_APPLY + userId,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_HAS_NEW_MY_APPLY + userId,
                false);
    }

    private final static String KEY_HAS_SHOW_SQUARE_INTRO =
            "HAS_SHOW_SQUARE_INTRO";

    /**
     * One-way flag; after it commits, hasShowSquareIntro returns true on every later call.
     */
    public static boolean saveHasShowSquareIntro(Context context) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_SHOW_SQUARE_INTRO,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(
                KEY_HAS_SHOW_SQUARE_INTRO,
                true);
        return editor.commit();
    }

    /**
     * False until saveHasShowSquareIntro has committed.
     */
    public static boolean hasShowSquareIntro(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_SHOW_SQUARE_INTRO,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_HAS_SHOW_SQUARE_INTRO,
                false);
    }

    /**
     * File and key name for the one-way phone-call flag.
     */
    private final static String KEY_HAS_MAKE_PHONE_CALL =
            "HAS_MAKE_PHONE_CALL";

    /**
     * Stores true and returns commit's success; nothing in this class resets it.
     */
    public static boolean saveHasMakePhoneCall(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_MAKE_PHONE_CALL,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_HAS_MAKE_PHONE_CALL, true);
        return editor.commit();
    }

    /**
     * False until saveHasMakePhoneCall has committed.
     */
    public static boolean hasMakePhoneCall(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_MAKE_PHONE_CALL,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_HAS_MAKE_PHONE_CALL, false);
    }

    /**
     * Prefix joined with the user id, so each user keeps a separate name string in a separate
     * file.
     */
    private final static String KEY_IOU_NOT_IDEN_NAME = "IOU_NOT_IDEN_NAME_";
    /**
     * Overwrites any earlier name for this user. Passing a null name removes the key, so the
     * getter then falls back to "".
     */
    public static boolean saveIouNotIdenName(Context context, String userId, String name) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IOU_NOT_IDEN_NAME + userId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_IOU_NOT_IDEN_NAME + userId, name);
        return editor.commit();
    }
    /**
     * Returns "" when no name has been saved for this user id.
     */
    public static String getIouNotIdenName(Context context, String userId) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IOU_NOT_IDEN_NAME + userId,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_IOU_NOT_IDEN_NAME + userId, "");
    }

    /**
     * Prefix joined with the user id for the id-card string, in the same per-user style as
     * KEY_IOU_NOT_IDEN_NAME.
     */
    private final static String KEY_IOU_NOT_IDEN_ID_CARD = "IOU_NOT_IDEN_ID_CARD_";

    /**
     * Replaces the stored value for this user and returns whether commit succeeded.
     */
    public static boolean saveIouNotIdenIdCard(Context context, String userId, String idCard) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IOU_NOT_IDEN_ID_CARD + userId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_IOU_NOT_IDEN_ID_CARD + userId, idCard);
        return editor.commit();
    }

    /**
     * Returns "" when nothing is stored; callers should treat "" as absent.
     */
    public static String getIouNotIdenIdCard(Context context, String userId) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IOU_NOT_IDEN_ID_CARD + userId,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_IOU_NOT_IDEN_ID_CARD + userId, "");
    }

    /**
     * Prefix joined with the user id; the key text is used exactly as spelled, so renaming it
     * would orphan values already saved.
     */
    private final static String KEY_MANAGER_ADDRESS_FILTER_FIRST_CITTY = "MANAGER_ADDRESS_FILTER_FIRST_CITTY_";

    /**
     * Stores the name string per user id, overwriting the previous one.
     */
    public static boolean saveManagerAddressFilterFirstCity(Context context, String userId, String name) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_MANAGER_ADDRESS_FILTER_FIRST_CITTY + userId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_MANAGER_ADDRESS_FILTER_FIRST_CITTY + userId, name);
        return editor.commit();
    }

    /**
     * "" when no value has been saved for this user id.
     */
    public static String getManagerAddressFilterFirstCity(Context context, String userId) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_MANAGER_ADDRESS_FILTER_FIRST_CITTY + userId,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MANAGER_ADDRESS_FILTER_FIRST_CITTY + userId, "");
    }

    /**
     * Prefix joined with the user id for the saved filter address.
     */
    private final static String KEY_MANAGER_ADDRESS_FILTER_ADDRESS = "MANAGER_ADDRESS_FILTER_ADDRESS_";

    /**
     * Overwrites the address for this user; returns commit's result.
     */
    public static boolean saveManagerAddressFilterAddress(Context context, String userId, String address) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_MANAGER_ADDRESS_FILTER_ADDRESS + userId,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_MANAGER_ADDRESS_FILTER_ADDRESS + userId, address);
        return editor.commit();
    }

    /**
     * Returns "" if nothing has been saved for this user id.
     */
    public static String getManagerAddressFilterAddress(Context context, String userId) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_MANAGER_ADDRESS_FILTER_ADDRESS + userId,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MANAGER_ADDRESS_FILTER_ADDRESS + userId, "");
    }

    /**
     * File and key holding the time, in milliseconds, when checkCouldIndexDailyRequest last
     * returned true. No package suffix is added.
     */
    private final static String KEY_INDEX_DAILY_OPERATION_TIME = "KEY_INDEX_DAILY_OPERATION_TIME";

    /**
     * Returns true at most once per local calendar day. It records the time itself whenever it
     * returns true, so each call is both the check and the claim. Calling it only to peek uses up
     * the day's pass.
     */
    public static boolean checkCouldIndexDailyRequest(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_INDEX_DAILY_OPERATION_TIME,
                        Context.MODE_PRIVATE);
        // -1 is the default that marks no time stored yet; System.currentTimeMillis is never
        // negative, so -1 cannot collide with a saved value.
        long latestMills = sharedPreferences.getLong(KEY_INDEX_DAILY_OPERATION_TIME, -1);
        // First run: store now and let the request through.
        if(latestMills == -1) {
            //存储当前时间
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(KEY_INDEX_DAILY_OPERATION_TIME, System.currentTimeMillis());
            // The commit result is ignored, so this still returns true even if the write failed;
            // the next call would then see -1 again and return true.
            editor.commit();
            return true;
        } else {
            //锁定的是当天的时间段
            String todayString = new SimpleDateFormat("yyyy/MM/dd 00:00:00").format(new Date());
            // The pattern keeps today's year, month and day in the default time zone and fixes the
            // time at 00:00:00. Parsing that text with Date(String) in the local zone gives the
            // millisecond start of today.
            long todayMills = new Date(todayString).getTime();
            // Example: if today's midnight is T, a stored time of T + 3,600,000 (one hour in) is ≥
            // T, so the result is false. A stored T − 1 (yesterday's last millisecond) is < T, so
            // the request is allowed and the time is refreshed. A stored time later than now still
            // counts as today.
            if(latestMills >= todayMills) {
                //今天对应的时间段已经保存过
                return false;
            } else {
                //今天已经是新的时间点了，可以再次保存
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Overwriting with now makes every later call today take the false branch above.
                editor.putLong(KEY_INDEX_DAILY_OPERATION_TIME, System.currentTimeMillis());
                editor.commit();
                return true;
            }
        }
    }

    /**
     * Prefix joined with the app's package name for both the file and the key.
     */
    private final static String KEY_INDEX_DAILY_OPERATION_TIME_C =
            "KEY_INDEX_DAILY_OPERATION_TIME_C_";

    /**
     * Records the current time in its own file, not the one checkCouldIndexDailyRequest reads, so
     * it does not change that check's result.
     */
    public static boolean saveIndexDailyRequestTime(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_INDEX_DAILY_OPERATION_TIME_C + context.getApplicationInfo().packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_INDEX_DAILY_OPERATION_TIME_C + context.getApplicationInfo().packageName,
                System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * Prefix plus package name for the time the daily activity was last recorded as shown.
     */
    private final static String KEY_DAILY_ACTIVITY_TIME_C =
            "KEY_DAILY_ACTIVITY_TIME_C_";

    /**
     * Unlike checkCouldIndexDailyRequest, this only reads. It keeps returning true until
     * saveShowDailyActivityTime stores a time on or after today's midnight, so callers must save
     * after showing or it will show again.
     */
    public static boolean checkCouldShowDailyActivity(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_DAILY_ACTIVITY_TIME_C +
                                context.getApplicationInfo().packageName,
                        Context.MODE_PRIVATE);
        long latestMills = sharedPreferences.getLong(KEY_DAILY_ACTIVITY_TIME_C +
                context.getApplicationInfo().packageName, -1);

        // Nothing saved yet, so the activity may be shown.
        if (latestMills == -1) {
            return true;
        } else {
            //锁定的是当天的时间段
            String todayString = new SimpleDateFormat("yyyy/MM/dd 00:00:00").format(new Date());
            // Same local-midnight computation as in checkCouldIndexDailyRequest.
            long todayMills = new Date(todayString).getTime();
            // False when the last recorded show falls on or after today's midnight; a time saved
            // yesterday gives true.
            if (latestMills >= todayMills) {
                //今天对应的时间段已经保存过
                return false;
            } else {
                //今天已经是新的时间点了，可以再次保存
                return true;
            }
        }
    }

    /**
     * Stores now under the same prefix plus package name that checkCouldShowDailyActivity reads;
     * after a successful commit that check returns false for the rest of the local day.
     */
    public static boolean saveShowDailyActivityTime(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_DAILY_ACTIVITY_TIME_C + context.getApplicationInfo().packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_DAILY_ACTIVITY_TIME_C + context.getApplicationInfo().packageName,
                System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * File and key for the last sign-related scan time in milliseconds.
     */
    private static final String KEY_SIGN_DAILY_RED = "KEY_SIGN_DAILY_RED";

    /**
     * Read-only day check, paired with saveSignLatestScanMills, which must be called to suppress
     * it for the rest of the day.
     */
    public static boolean checkSignRedShow(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY_SIGN_DAILY_RED,
                        Context.MODE_PRIVATE);
        long latestScanMills = sharedPreferences.getLong(
                KEY_SIGN_DAILY_RED, -1);
        // Never saved: true.
        if(latestScanMills == -1) {
            return true;
        } else {
            String todayString = new SimpleDateFormat("yyyy/MM/dd 00:00:00").format(new Date());
            // Start of today in local time, built the same way as the other daily checks.
            long todayMills = new Date(todayString).getTime();
            // A scan saved at or after today's midnight suppresses it until the next local day.
            if(latestScanMills >= todayMills) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Saves the current time; checkSignRedShow returns false from here until local midnight
     * passes.
     */
    public static boolean saveSignLatestScanMills(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(KEY_SIGN_DAILY_RED,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_SIGN_DAILY_RED, System.currentTimeMillis());
        return editor.commit();
    }

    /**
     * File and key for cached banner JSON; it is stored as raw text and no parsing happens in this
     * class.
     */
    private final static String KEY_SQUARE_LIST_BANNERS_JSON_C =
            "KEY_SQUARE_LIST_BANNERS_JSON_C";

    /**
     * Replaces the whole cached string without checking that it is valid JSON.
     */
    public static boolean saveSquareListBannerJsonString(Context context,
                                                         String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SQUARE_LIST_BANNERS_JSON_C,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SQUARE_LIST_BANNERS_JSON_C, jsonString);
        return editor.commit();
    }

    /**
     * Returns "" when nothing is cached, so any caller that parses the result must handle the
     * empty case.
     */
    public static String getSquareListBannerJsonString(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SQUARE_LIST_BANNERS_JSON_C,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SQUARE_LIST_BANNERS_JSON_C, "");
    }

    /**
     * File and key for a cached JSON string of success records.
     */
    private final static String KEY_INDEX_SUCC_RECORDS_JSON =
            "KEY_INDEX_SUCC_RECORDS_JSON";

    /**
     * Overwrites the cache with jsonString as given and returns commit's result.
     */
    public static boolean saveIndexSuccJsonString(Context context,
                                                  String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_INDEX_SUCC_RECORDS_JSON,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_INDEX_SUCC_RECORDS_JSON, jsonString);
        return editor.commit();
    }

    /**
     * "" when nothing has been cached yet.
     */
    public static String getIndexSuccJsonString(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_INDEX_SUCC_RECORDS_JSON,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_INDEX_SUCC_RECORDS_JSON, "");
    }



    /**
     * File and key for cached map-location JSON.
     */
    private final static String KEY_SQUARE_MAP_LOC_JSON_C =
            "KEY_SQUARE_MAP_LOC_JSON_C";

    /**
     * Replaces any earlier location JSON; no merge with the previous value.
     */
    public static boolean saveSquareMapLocJsonString(Context context,
                                                     String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SQUARE_MAP_LOC_JSON_C,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SQUARE_MAP_LOC_JSON_C, jsonString);
        return editor.commit();
    }

    /**
     * "" when no location JSON has been saved.
     */
    public static String getSquareMapLocJsonString(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SQUARE_MAP_LOC_JSON_C,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SQUARE_MAP_LOC_JSON_C, "");
    }

    /**
     * File and key for an int counter.
     */
    private final static String KEY_NEED_EVALUTE_CONDITION_AMOUNT =
            "KEY_NEED_EVALUTE_CONDITION_AMOUNT";

    /**
     * Reads, increments and writes back. A missing key reads as 0 and stores 1, and a third call
     * stores 3. At Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE. If commit fails,
     * the stored count stays at its old value.
     */
    public static boolean addNeedEvaluteConditionAmount(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_NEED_EVALUTE_CONDITION_AMOUNT,
                        Context.MODE_PRIVATE);
        int curAmount = sharedPreferences.getInt(KEY_NEED_EVALUTE_CONDITION_AMOUNT, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_NEED_EVALUTE_CONDITION_AMOUNT, ++curAmount);
        return editor.commit();
    }

    /**
     * 0 when the counter has never been incremented.
     */
    public static int getNeedEvaluteConditionAmount(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_NEED_EVALUTE_CONDITION_AMOUNT,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_NEED_EVALUTE_CONDITION_AMOUNT, 0);
    }

    /**
     * File and key for the loan-amount filter JSON string.
     */
    private final static String KEY_LOAN_AMOUNT_FILTER_JSON_C =
            "KEY_LOAN_AMOUNT_FILTER_JSON_C";

    /**
     * Despite the name, putString replaces any earlier string rather than appending to it.
     */
    public static boolean addLoanAmountFilterJsonString(Context context, String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_LOAN_AMOUNT_FILTER_JSON_C,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LOAN_AMOUNT_FILTER_JSON_C, jsonString);
        return editor.commit();
    }

    /**
     * "" when no filter JSON is stored.
     */
    public static String getLoanAmountFilterJsonString(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_LOAN_AMOUNT_FILTER_JSON_C,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_LOAN_AMOUNT_FILTER_JSON_C, "");
    }

    /**
     * File and key for cached daily-activity JSON, separate from the timestamp kept under
     * KEY_DAILY_ACTIVITY_TIME_C.
     */
    private final static String KEY_DAILY_ACTIVITY_JSON_C =
            "KEY_DAILY_ACTIVITY_JSON_C";

    /**
     * Overwrites the cached activity JSON and returns commit's result.
     */
    public static boolean saveDailyActivityJsonString(Context context, String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_DAILY_ACTIVITY_JSON_C,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_DAILY_ACTIVITY_JSON_C, jsonString);
        return editor.commit();
    }

    /**
     * "" when nothing is cached.
     */
    public static String getDailyActivityJsonString(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_DAILY_ACTIVITY_JSON_C,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DAILY_ACTIVITY_JSON_C, "");
    }

    /**
     * File and key for the one-way device-token flag.
     */
    private final static String KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C =
            "KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C";

    /**
     * Stores true; this class has no setter that clears it.
     */
    public static boolean saveHasBindDeviceTokenBeforeLogin(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C,
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C, true);
        return editor.commit();
    }

    /**
     * False until saveHasBindDeviceTokenBeforeLogin has committed.
     */
    public static boolean getHasBindDeviceTokenBeforeLogin(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_HAS_BIND_DEVICE_TOKEN_BEFORE_LOGIN_C, false);
    }

    /**
     * Prefix joined with a caller-supplied package name for both the file and the key.
     */
    private final static String KEY_TABBAR_LAYOUT_JSON_C =
            "KEY_TABBAR_LAYOUT_JSON_C_";

    /**
     * packageName comes from the argument, not from the Context, so the getter must be given the
     * same string to find this value.
     */
    public static boolean saveTabbarLayoutJsonString(Context context,
                                                     String packageName,
                                                     String jsonString) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_TABBAR_LAYOUT_JSON_C + packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_TABBAR_LAYOUT_JSON_C + packageName, jsonString);
        return editor.commit();
    }

    /**
     * "" when nothing is stored under this package name.
     */
    public static String getTabbarLayoutJsonString(Context context, String packageName) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_TABBAR_LAYOUT_JSON_C + packageName,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_TABBAR_LAYOUT_JSON_C + packageName, "");
    }

    /**
     * Prefix joined with a caller-supplied package name.
     */
    private static final String KEY_SELECTED_CITY = "KEY_SELECTED_CITY_";

    /**
     * Overwrites the selected city for this package name; returns commit's result.
     */
    public static boolean saveSelectedCity(Context context,
                                           String packageName,
                                           String city) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SELECTED_CITY + packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SELECTED_CITY + packageName, city);
        return editor.commit();
    }

    /**
     * Returns "" if no city was saved for this package name.
     */
    public static String getSelectedCity(Context context, String packageName) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_SELECTED_CITY + packageName,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_SELECTED_CITY + packageName, "");
    }
    /**
     * File and key for a single URL string.
     */
    private static final String KEY_Main_Show_Url = "Main_Show_Url";
    /**
     * Replaces the stored URL and returns whether commit succeeded.
     */
    public static boolean saveShowUrl(Context context, String url) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_Main_Show_Url, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_Main_Show_Url, url);

        return editor.commit();
    }

    /**
     * "" when no URL has been saved.
     */
    public static String getShowUrl(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_Main_Show_Url, Context.MODE_PRIVATE);

        return  sharedPreferences.getString(KEY_Main_Show_Url, "");
    }
    /**
     * File and key for a stored IP configuration string.
     */
    private final static String KEY_IP_CONFIG = "KEY_IP_CONFIG";

    /**
     * Returns "" until setIpConfig has stored a value.
     */
    public static String getIpConfig(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IP_CONFIG,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_IP_CONFIG, "");
    }

    /**
     * Overwrites the stored value; commit's result is discarded because the method returns void.
     */
    public static void setIpConfig(Context context, String ip) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        KEY_IP_CONFIG,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_IP_CONFIG, ip);
        editor.commit();
    }

    /**
     * The one file here that is shared by more than one key: both guide flags below live in it.
     */
    private static final String RECORD_CONFIG = "record_config";
    /**
     * Key inside RECORD_CONFIG for the detail guide flag.
     */
    private static final String KEY_APPLY_DETAIL_GUIDE = "key_apply_detail_guide";
    /**
     * Sets the flag to true; the commit result is not returned.
     */
    public static void  setHasApplyDetailGuide(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        RECORD_CONFIG,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_APPLY_DETAIL_GUIDE, true);
        editor.commit();
    }
    /**
     * False until setHasApplyDetailGuide has stored true.
     */
    public static boolean getHasApplyDetailGuide(Context context) {
        return  context.getSharedPreferences(RECORD_CONFIG,
                Context.MODE_PRIVATE).getBoolean(KEY_APPLY_DETAIL_GUIDE, false);
    }


    /**
     * Second key in the shared RECORD_CONFIG file, independent of KEY_APPLY_DETAIL_GUIDE.
     */
    private static final String KEY_APPLY_LIST_GUIDE = "key_apply_list_guide";

    /**
     * Sets the list guide flag to true without touching the other key in the same file.
     */
    public static void setHasApplyListGuide(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        RECORD_CONFIG,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_APPLY_LIST_GUIDE, true);
        editor.commit();
    }

    /**
     * False until setHasApplyListGuide has stored true.
     */
    public static boolean getHasApplyListGuide(Context context) {
        return  context.getSharedPreferences(RECORD_CONFIG,
                Context.MODE_PRIVATE).getBoolean(KEY_APPLY_LIST_GUIDE, false);
    }

    /**
     * Prefix joined directly to a mobile number with no separator, so mobile "123" gives the file
     * and key "ADD_REPAYMENT123".
     */
    private final static String ADD_REPAYMENT = "ADD_REPAYMENT";

    /**
     * Stores addRepayment per mobile number; passing false clears an earlier true.
     */
    public static boolean savemodule(Context context, String mobile, boolean addRepayment) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(ADD_REPAYMENT + mobile,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ADD_REPAYMENT + mobile, addRepayment);
        return editor.commit();
    }

    /**
     * False when nothing has been saved for this mobile number.
     */
    public static boolean getmodule(Context context, String mobile) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        ADD_REPAYMENT + mobile,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(
                ADD_REPAYMENT + mobile,
                false);
    }

    /**
     * Prefix joined directly to a mobile number for both the file and the key.
     */
    private final static String BEGIN_ASSESS = "BEGIN_ASSESS";

    /**
     * Replaces the string saved for this mobile number and returns commit's result.
     */
    public static boolean savetoolsmodule(Context context,
                                          String mobile, String toolsmodule) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(BEGIN_ASSESS + mobile,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(BEGIN_ASSESS + mobile, toolsmodule);
        return editor.commit();
    }

    /**
     * Returns "" when no value exists for this mobile number.
     */
    public static String gettoolsmodule(Context context, String mobile) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(BEGIN_ASSESS + mobile,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getString(BEGIN_ASSESS + mobile, "");
    }

}
