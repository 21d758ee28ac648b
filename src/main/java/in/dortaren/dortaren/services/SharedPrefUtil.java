package in.dortaren.dortaren.services;

import android.content.Context;
import android.content.SharedPreferences;

import in.dortaren.dortaren.model.User;
import in.dortaren.dortaren.utility.JsonUtil;

/**
 * Keeps the logged-in user as JSON in the app's private preferences.
 */
public class SharedPrefUtil {
    private static final String PREF_NAME = "dortaren_pref";
    private static final String KEY_USER = "user";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void storeInSharedPref(User user, Context context) {
        getPreferences(context).edit().putString(KEY_USER, JsonUtil.objectToJson(user)).apply();
    }

    public static void updateUser(User user, Context context) {
        storeInSharedPref(user, context);
    }

    /**
     * Returns null when no user is stored (never logged in, or logged out).
     */
    public static User getUser(Context context) {
        String json = getPreferences(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        return (User) JsonUtil.jsonToObject(json, User.class);
    }

    public static void logoutTask(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
