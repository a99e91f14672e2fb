/*
 * Sets up process-wide state when the application starts. It stores the application context in a
 * companion property, then runs a one-time setup block guarded by a lock, and finally creates the
 * AppOpenManager. Both companion properties are lateinit, so reading either before onCreate has
 * run throws UninitializedPropertyAccessException.
 */
package weather.storm.radar.forecast.userviews

import android.app.Application
import android.content.Context
import android.os.RemoteException
import f.e.b.b.c.b
import f.e.b.b.e.a.a3
import f.e.b.b.e.a.br2
import f.e.b.b.e.a.m1
import f.e.b.b.e.a.n1
import f.e.b.b.e.a.pc
import f.e.b.b.e.a.s2
import f.e.b.b.e.a.tc
import f.e.b.b.e.a.vj
import java.util.Objects
import weather.storm.radar.forecast.utils.AppOpenManager

class App: Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext

        // Mobile Ads SDK initialization
        val settingManager = n1.a()
        // The lock on settingManager.b and the checks on d_4 and e let this block run at most
        // once. d_4 is set before the calls, so a later entry skips the block even if one of the
        // calls throws.
        synchronized(settingManager.b) {
            if (!settingManager.d_4 && !settingManager.e) {
                settingManager.d_4 = true
                try {
                    // pc.b is created only while it is null, so an existing instance is reused.
                    if (pc.b == null) {
                        pc.b = pc()
                    }
                    pc.b.a(this, null)
                    settingManager.c(this)
                    settingManager.c.j1(tc())
                    settingManager.c.c()
                    settingManager.c.m2(null, b<Any?>(null))
                    Objects.requireNonNull(settingManager.f_3)
                    Objects.requireNonNull(settingManager.f_3)
                    a3.a(this)
                    val initFlag: s2<Boolean> = a3.Y2
                    // m1 is assigned only when the a3.Y2 check fails and the string from
                    // settingManager.b() does not end in "0".
                    if (!br2.j.f.a(initFlag) && !settingManager.b().endsWith("0")) {
                        vj.D3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        settingManager.g = m1(settingManager)
                    }
                } catch (e: RemoteException) {
                    // The RemoteException is logged and swallowed, so app start goes on.
                    vj.U3("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // This runs after the block whether the block executed, was skipped or failed.
        appOpenManager = AppOpenManager(this)
    }

    companion object {
        @get:JvmName("appContext") lateinit var appContext: Context

        lateinit var appOpenManager: AppOpenManager

        /**
         * Returns the same lateinit value as appContext, so it throws too if called before
         * onCreate.
         */
        fun getAppContext(): Context {
            return appContext
        }
    }
}
