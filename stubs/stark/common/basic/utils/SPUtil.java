// Stand-in for the app maker's framework (stark.common.basic, not served): keeps objects as JSON
// (Gson) in SharedPreferences, one key per Type, so every caller asking for the same Type reads the
// same value.
package stark.common.basic.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SPUtil {
    private static final String PREFS = "stk_sp";
    private static final Gson GSON = new Gson();

    /** The stored value, or null when nothing is stored for this type. */
    public static Object getObject(Context context, Type type) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(type.toString(), null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void putObject(Context context, Object value, Type type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(type.toString(), GSON.toJson(value, type)).apply();
    }
}
