// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (the engine is the host and is
// not rebuilt here). There is no script engine, so the script is written to the log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
