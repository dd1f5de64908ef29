package app.equalizer

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.c0_2
import colors.ColorNames

/**
 * Forwards equalizer edits to the bound service. Every call is a no-op while no binder is set.
 */
class EqViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Serializes all calls into the service across threads.
     */
    val lock = Any()
    @JvmField
    var loading: c0_2<Boolean>? = null
    val themeLive: c0_2<Int> = c0_2()
    val sessionLive: c0_2<ServiceBinder?> = c0_2()
    val sessionCallback: ThemeCallback = ThemeCallback(this)
    /**
     * Theme number used when none has been saved yet.
     */
    var fallbackTheme: Int = 6
    var active: Boolean = false
    val accentLive: c0_2<Int> = c0_2()
    val prefs: SharedPreferences
    val colorResIds: ArrayList<Int> = ArrayList()

    companion object {
        private const val THEME_PREF = "themeNumber"
    }

    var themeNumber: Int = 0

    init {
        val themeNames: Array<String> =
            arrayOf<String>(
                "red_", "pink_", "purple_",
                "deep_purple_", "indigo_", "blue_",
                "light_blue_", "cyan_", "teal_",
                "green_", "light_green_", "lime_",
                "yellow_", "amber_", "orange_",
                "brown_"
            )
        // Mode 0 keeps the preferences file private to this app.
        prefs = application.applicationContext.getSharedPreferences("pref_glycox_setting", 0)
        val applicationContext = getApplication<Application>().applicationContext
        // One entry per theme name in order, so an index into colorResIds matches a theme index.
        // getIdentifier gives 0 when no such resource exists.
        themeNames.forEach {
            var colorString = ColorNames.join(it, "400")
            val resId = applicationContext.resources.getIdentifier(colorString, "color", applicationContext.packageName)
            colorResIds.add(resId)
        }
        themeNumber = prefs.getInt(THEME_PREF, fallbackTheme)
    }

    /**
     * The theme number is persisted only when this ViewModel is cleared. apply() writes
     * asynchronously.
     */
    public override fun onCleared() {
        prefs.edit()
            .putInt(THEME_PREF, themeNumber)
            .apply()
    }


    fun setAccentColor(color: Int) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                // Throws if a binder is set but its service is null.
                binder.service!!.setAccentColor(color)
            }
        }
    }

    /**
     * Created on first call and set to false. This is not done under lock.
     */
    fun getLoading(): c0_2<Boolean> {
        return loading ?: c0_2<Boolean>().also {
            loading = it
            it.j(false)
        }
    }

    fun reset() {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder? ?: return
            val service = binder.service
            service!!.reset()
        }
    }

    /**
     * Component codes 0 to 9 each map to one setter. Any other code is ignored.
     */
    fun adjustColorComponent(colorIndex: Int, value: Float, component: Int) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder? ?: return
            val service = binder.service

            // The component code selects which setter receives the value
            when (component) {
                0 -> service!!.setFirstComponent(colorIndex, value)
                1 -> service!!.setSecondComponent(colorIndex, value)
                2 -> service!!.setThirdComponent(colorIndex, value)
                3 -> service!!.setFourthComponent(colorIndex, value)
                4 -> service!!.setFifthComponent(colorIndex, value)
                5 -> service!!.setSixthComponent(colorIndex, value)
                6 -> service!!.setSeventhComponent(colorIndex, value)
                7 -> service!!.setEighthComponent(colorIndex, value)
                8 -> service!!.setNinthComponent(colorIndex, value)
                9 -> {
                    // Code 9 sends the value truncated toward zero first, then the float itself.
                    // For example, 2.7 sends 2 and then 2.7.
                    service!!.setTenthComponentAsInt(colorIndex, value.toInt())
                    service.setTenthComponent(colorIndex, value)
                }
            }
        }
    }


    fun setColorAt(
        colorIndex: Int,
        color: Int,
    ) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                binder.service!!.setColorAt(colorIndex, color)
            }
        }
    }

    fun setColors(color: IntArray) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                binder.service!!.setColors(color)
            }
        }
    }

    fun clearColors() {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                binder.service!!.clearColors()
            }
        }
    }

    fun select(colorIndex: Int) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                binder.service!!.select(colorIndex)
            }
        }
    }

    fun setMode(mode: Int) {
        synchronized(lock) {
            val binder = sessionLive.d() as ServiceBinder?
            if (binder != null) {
                binder.service!!.setMode(mode)
            }
        }
    }
}
