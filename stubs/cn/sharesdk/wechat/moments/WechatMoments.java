// Stand-in for ShareSDK's WeChat Moments platform: not served by Maven Central; a plain
// replacement written from this project's callers.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
