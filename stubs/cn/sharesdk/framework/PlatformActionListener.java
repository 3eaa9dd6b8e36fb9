// Stand-in for ShareSDK's PlatformActionListener: not served by Maven Central; a plain
// replacement written from this project's callers. action is Platform.ACTION_AUTHORIZING or
// Platform.ACTION_SHARE.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
