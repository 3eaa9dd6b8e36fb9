/*
 * Registers the app's native modules with a React Native host: createNativeModules builds a new
 * instance of each of the five for the given context, and no view managers are supplied.
 */
package com.braberia.Shure

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** Creates the five native modules; a React Native host lists it among its packages. */
class ShurePackage : ReactPackage {
    override fun createNativeModules(ctx: ReactApplicationContext): List<NativeModule> = listOf(
        CSJAdModule(ctx), RNSoundPoolModule(ctx), RecordMigrationModule(ctx), UMengModule(ctx), WechatModule(ctx)
    )

    override fun createViewManagers(ctx: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
