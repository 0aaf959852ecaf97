/*
 * Static helpers shared by all the tests. serveConfig rewrites the stubs config and runs it on a
 * local HTTP server. That server listens on the port of the URL that SplashScreen.stringFromJNI
 * returns, so the app's fetch reaches it. idle and idleUntil run the paused main looper. storeAds
 * writes ad preferences directly, skipping launch. video writes small files into external storage,
 * and bind creates and binds one RecyclerView row.
 */
package com.landarel.localvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarel.localvideo.Activity.SplashScreen;
import com.landarel.localvideo.Util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.ConfigServer;

/** What every test needs: the config stand-in, the main looper, stored ads and video files. */
public final class TestSupport {

    /**
     * At most one server runs at a time. serveConfig stops the previous one before binding the
     * same port, and stopServer clears this field.
     */
    private static HttpServer server;

    /** Serves stubs/config.json with changes: "status" at the top level, any other key in data[0]. */
    public static JSONObject serveConfig(String... changes) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json"))));
        // Changes come as key/value pairs. For example ("Ad_Type", "0") goes into data[0], while
        // ("status", "0") replaces the top-level status. An odd count throws on the missing value.
        for (int i = 0; i < changes.length; i += 2) {
            (changes[i].equals("status") ? config : data(config)).put(changes[i], changes[i + 1]);
        }
        // Each call writes a fresh temp file, so earlier changes never carry over to the next
        // serve.
        Path file = Files.createTempFile("config", ".json");
        Files.write(file, config.toString().getBytes());
        stopServer();
        server = ConfigServer.start(URI.create(SplashScreen.stringFromJNI()).getPort(), file);
        return config;
    }

    public static JSONObject data(JSONObject config) throws Exception {
        // The first element of the "data" array; a config without it throws JSONException.
        return config.getJSONArray("data").getJSONObject(0);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 passes of 20 ms each is about ten seconds. The sleep gives background work such as
        // the config fetch time to post results before the next pass.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AppPreferences storeAds(String adType, String unitId, int clicksPerAd) {
        // Writes the same unitId into all ten id slots, the fixed privacy url, the click count and
        // the ad type, with an empty last value.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.saveAdIds(unitId, unitId, unitId, unitId, unitId, unitId, unitId, unitId, unitId, unitId,
                "http://localhost/privacy", clicksPerAd, adType, "");
        return prefs;
    }

    public static File video(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // Four bytes only, enough for the file to exist but not a playable video. An existing file
        // is overwritten.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        return file;
    }

    /** Creates and binds the row at position as the RecyclerView would. */
    @SuppressWarnings("unchecked")
    public static View bind(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        // A new holder is created on every call, so nothing is recycled, and the view type comes
        // from the position, as in a real layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
