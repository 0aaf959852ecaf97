/*
 * Stand-in, not the real service: what the ad SDK stand-ins in stubs/ share in place of an ad
 * server. A request for a non-empty unit id loads, one for an empty id fails; either answer
 * comes later on the main thread, as the SDKs' callbacks do. A loaded ad shows a plain "Ad".
 */
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public final class AdService {

    private AdService() {
    }

    public static void load(String unitId, Runnable loaded, Runnable failed) {
        post(unitId != null && !unitId.isEmpty() ? loaded : failed);
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
