// Stand-in for AndPermission 1.x's AndPermission: requests missing runtime permissions, asking the
// RationaleListener first when the system says a rationale should be shown.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public final class AndPermission {
    public static final int REQUEST_CODE = 0x3a1;

    public static Request with(Activity activity) { return new Request(activity); }

    public static RationaleDialog rationaleDialog(Context context, Rationale rationale) { return new RationaleDialog(context, rationale); }

    public static final class Request {
        private final Activity activity;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;

        Request(Activity activity) { this.activity = activity; }

        public Request permission(String... permissions) { this.permissions = permissions; return this; }
        /**
         * The callback is ignored in this stub, so no success or failure call ever follows.
         * AndPermission reports the outcome to it.
         */
        public Request callback(Object callback) { return this; }
        public Request rationale(RationaleListener l) { rationaleListener = l; return this; }

        public void start() {
            List<String> denied = new ArrayList<>();
            boolean explain = false;
            for (String p : permissions)
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                    explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
            // With every permission already granted, this just returns. AndPermission would report
            // success to the callback.
            if (denied.isEmpty()) return;
            final String[] ask = denied.toArray(new String[0]);
            if (explain && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(REQUEST_CODE, new Rationale() {
                    @Override public void cancel() {}
                    @Override public void resume() { ActivityCompat.requestPermissions(activity, ask, REQUEST_CODE); }
                });
            } else {
                ActivityCompat.requestPermissions(activity, ask, REQUEST_CODE);
            }
        }
    }

    public static final class RationaleDialog {
        private final AlertDialog.Builder builder;

        RationaleDialog(Context context, final Rationale rationale) {
            builder = new AlertDialog.Builder(context)
                    .setTitle("需要权限")
                    .setMessage("此功能需要相应权限，请允许。")
                    .setCancelable(false)
                    .setPositiveButton("继续", (d, w) -> rationale.resume())
                    .setNegativeButton("取消", (d, w) -> rationale.cancel());
        }

        public void show() { builder.show(); }
    }
}
