/*
 * Plays the host side of React Native on the JVM. host() gives a ReactApplicationContext its queue
 * threads, creates ShurePackage's modules, initialises each one and keys it by JS name. promise()
 * builds a Promise that records whatever a module answers into an array. The test joins the two
 * and calls WechatModule the way a JS call would.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The host's part, as a React Native app does it: a ReactApplicationContext, the package's modules
 * by JS name, each initialised, then one call from "JS" with a Promise.
 * Run: mvn -B test -Dtest=ReactHostExample
 */
public class ReactHostExample extends AppTestBase {

    /** The modules the package creates, by the name JS uses, on a context with React Native's queue threads. */
    static Map<String, NativeModule> host(ReactApplicationContext ctx) {
        // Modules are created only after the context has its queue threads; an exception on a
        // queue is rethrown as a RuntimeException so it fails the run.
        ctx.initializeMessageQueueThreads(ReactQueueConfigurationImpl.create(
                ReactQueueConfigurationSpec.createDefault(), e -> { throw new RuntimeException(e); }));
        // LinkedHashMap keeps the package's creation order for keySet; if two modules share a
        // name, only the later one is kept.
        Map<String, NativeModule> modules = new LinkedHashMap<>();
        for (NativeModule m : new ShurePackage().createNativeModules(ctx)) {
            // Each module is initialised before any call, as a React Native host does.
            m.initialize();
            modules.put(m.getName(), m);
        }
        return modules;
    }

    /** A Promise that keeps its answer: [resolved value] or [reject code, message]. */
    static Promise promise(Object[] answer) {
        // A dynamic proxy implements Promise; calls to any method other than resolve or reject are
        // ignored and return null.
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (p, m, args) -> {
                    // resolve puts its value in answer[0]. reject puts its code in answer[0] and
                    // its second argument, if there is one, in answer[1], otherwise null.
                    if (m.getName().equals("resolve")) answer[0] = args[0];
                    else if (m.getName().equals("reject")) { answer[0] = args[0]; answer[1] = args.length > 1 ? args[1] : null; }
                    return null;
                });
    }

    @Test
    public void hostCallsAModuleWithAPromise() {
        ReactApplicationContext ctx = new ReactApplicationContext(app());
        Map<String, NativeModule> modules = host(ctx);
        System.out.println("modules: " + modules.keySet());

        Object[] answer = new Object[2];
        ((WechatModule) modules.get("WechatModule")).isWXAppInstalled(promise(answer));
        // The module resolves before the call returns, so answer[0] can be read at once.
        System.out.println("WechatModule.isWXAppInstalled -> " + answer[0]);
        // WeChat is not installed under Robolectric, so the check resolves false.
        assertEquals(false, answer[0]);
    }
}
