/*
 * For each module and table kind, builds the generated class name, checks that the class loads,
 * and passes the name to LogisticsCenter's declared register method, made accessible by
 * reflection.
 */
package com.albetra.ui.router

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Loads the route, provider and interceptor tables that ARouter's annotation processor generated
 * for the app and for ARouter itself. ARouter finds them by scanning the installed APK's dex
 * files, or through its Gradle register plugin; where neither applies, the app calls this just
 * before ARouter.init, whose own start-up already looks up ARouter's services.
 */
object RouteRegister {
    private val MODULES = arrayOf("app", "arouterapi")

    @JvmStatic
    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in MODULES) {
            for (kind in arrayOf("Root", "Providers", "Interceptors")) {
                // For kind Root and module app, this gives
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                val name = "com.alibaba.android.arouter.routes.ARouter$$$kind$$$module"
                // Missing tables are skipped, so a module without interceptors or providers raises
                // no error.
                if (exists(name)) register.invoke(null, name)
            }
        }
    }

    private fun exists(name: String) = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
