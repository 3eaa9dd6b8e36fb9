// Stand-in for ShareSDK's WeChat (friends) platform: not served by Maven Central; a plain
// replacement written from this project's callers.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
