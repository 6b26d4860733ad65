/*
 * Keeps values in one private SharedPreferences file named zbaz. Plain strings are stored as they
 * are, string lists as Gson JSON text, and Serializable objects as Base64 of their Java-serialized
 * bytes. Every write goes through apply, so writes are asynchronous. Lists and objects are stored
 * as strings in the same key space as saveString.
 */
package tts.project.zbaz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The app's stored settings: strings, tag history and Serializable objects (the user).
 */
public class SPUtils {
    private static final String NAME = "zbaz";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void saveLable(Context context, String key, List<String> list) {
        // The list is stored as JSON text, e.g. ["a","b"].
        saveString(context, key, new Gson().toJson(list));
    }

    public static List<String> getLable(Context context, String key) {
        // A missing key passes null to Gson, which returns null, so callers get null rather than
        // an empty list.
        return new Gson().fromJson(sp(context).getString(key, null), new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Stores a Serializable object, or removes the key when it is null.
     */
    public static void saveObJ1(Context context, String key, Object object) {
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // This fails for objects that are not Serializable; the exception is printed and
            // nothing is stored.
            out.writeObject(object);
            out.close();
            saveString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing, or when the stored text does not decode into an object
     * of a loadable class.
     */
    public static Object getObj1(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
