// Stand-in for the share and social sign-in service of an outside analytics and sharing SDK that
// no registry here serves. No share or sign-in flow of that SDK runs, so no result has anywhere
// to go.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Takes an activity result meant for a share or sign-in flow; there is none to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
