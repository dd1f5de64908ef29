/*
 * Holds the equalizer screen's state and passes band and preset edits to a bound service. Every
 * forwarding method takes lock and reads the current value of serviceBinder. When that value is
 * null it returns quietly, so edits made before binding or after unbinding are dropped. Theme data
 * is set up once in init: themeColors gets one color resource ID per palette name, and themeNumber
 * is read from SharedPreferences and written back in onCleared.
 */
package app.equalizer

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class EqViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Shared monitor that makes every service call through this ViewModel run one at a time.
     */
    @JvmField
    val lock = Any()
    @JvmField
    var activityActive: MutableLiveData<Boolean>? = null
    @JvmField
    val playState: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    val serviceBinder: MutableLiveData<ServiceBinder?> = MutableLiveData()
    @JvmField
    val serviceConnection: BoundServiceConnection = BoundServiceConnection(this)
    /**
     * Must stay declared above init, which reads it as the default theme; declared below, init
     * would see 0.
     */
    var fallbackTheme: Int = 6
    @JvmField
    var playbackChange: Boolean = false
    @JvmField
    val colorIndexLive: MutableLiveData<Int> = MutableLiveData()
    @JvmField
    val prefs: SharedPreferences
    @JvmField
    val themeColors: ArrayList<Int> = ArrayList()

    companion object {
        private const val THEME_PREF = "themeNumber"
    }

    @JvmField
    var themeNumber: Int = 0

    /** The theme the theme dialog has picked and not yet applied. */
    @JvmField
    var pendingThemeNumber: Int = 0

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
        // Assigned here because the val has no initializer; mode 0 keeps the file private to the
        // app.
        prefs = application.applicationContext.getSharedPreferences("pref_glycox_setting", 0)
        val applicationContext = getApplication<Application>().applicationContext
        themeNames.forEach {
            var colorString = it + "400"
            // For example "red_" looks up the color resource red_400. A missing resource yields 0,
            // which is still added, so indexes keep matching themeNames.
            val resId = applicationContext.resources.getIdentifier(colorString, "color", applicationContext.packageName)
            themeColors.add(resId)
        }
        // With no saved value this is 6, the themeColors entry built from "light_blue_".
        themeNumber = prefs.getInt(THEME_PREF, fallbackTheme)
        // Nothing is pending until the theme dialog's grid is tapped.
        pendingThemeNumber = themeNumber
    }

    /**
     * Saves only themeNumber, not pendingThemeNumber; apply writes in the background.
     */
    public override fun onCleared() {
        prefs.edit()
            .putInt(THEME_PREF, themeNumber)
            .apply()
    }


    fun enableItem(color: Int) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                // The !! throws if a binder exists but its service is null.
                binder.service!!.enableBandPreset(color)
            }
        }
    }

    /**
     * Creates the LiveData with value false on the first call and returns that same instance
     * afterwards; setting value this way must happen on the main thread.
     */
    fun getPresetState(): MutableLiveData<Boolean> {
        return activityActive ?: MutableLiveData<Boolean>().also {
            activityActive = it
            it.value = false
        }
    }

    fun refreshItems() {
        synchronized(lock) {
            // This return leaves the whole function, and the inline synchronized block still
            // releases lock.
            val binder = serviceBinder.value as ServiceBinder? ?: return
            val service = binder.service
            service!!.saveBandSettings()
        }
    }

    /**
     * Passes value to one band setter chosen by component code 0 to 9; any other code is ignored.
     */
    fun setItemValue(colorIndex: Int, value: Float, component: Int) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder? ?: return
            val service = binder.service

            // The component code selects which setter receives the value
            when (component) {
                0 -> service!!.setBandAttack(colorIndex, value)
                1 -> service!!.setBandReleaseTime(colorIndex, value)
                2 -> service!!.setBandRatio(colorIndex, value)
                3 -> service!!.setBandThreshold(colorIndex, value)
                4 -> service!!.setBandKneeWidth(colorIndex, value)
                5 -> service!!.setBandNoiseGate(colorIndex, value)
                6 -> service!!.setBandExpanderRatio(colorIndex, value)
                7 -> service!!.setBandPreGain(colorIndex, value)
                8 -> service!!.setBandPostGain(colorIndex, value)
                // Sets two gains: with value 3.7 the pre-EQ gain gets 3 after truncation and the
                // band EQ gain gets 3.7.
                9 -> {
                    service!!.setPreEqBandGain(colorIndex, value.toInt())
                    service.setBandEqGain(colorIndex, value)
                }
            }
        }
    }


    /**
     * Passes color on as the post-EQ gain of the band at colorIndex.
     */
    fun setColorAt(
        colorIndex: Int,
        color: Int,
    ) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                binder.service!!.setPostEqBandGain(colorIndex, color)
            }
        }
    }

    fun setColors(color: IntArray) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                binder.service!!.setDp10CustomLevels(color)
            }
        }
    }

    /**
     * Asks the service to sync its custom levels; nothing is cleared in this class.
     */
    fun clearColors() {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                binder.service!!.syncDp10CustomLevels()
            }
        }
    }

    fun selectItem(colorIndex: Int) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                binder.service!!.selectBandPreset(colorIndex)
            }
        }
    }

    /**
     * mode is passed unchanged as the bass preset index.
     */
    fun setMode(mode: Int) {
        synchronized(lock) {
            val binder = serviceBinder.value as ServiceBinder?
            if (binder != null) {
                binder.service!!.setBassPresetIndex(mode)
            }
        }
    }
}
