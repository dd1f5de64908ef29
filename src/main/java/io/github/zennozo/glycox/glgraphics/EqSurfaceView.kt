/*
 * Shows an OpenGL ES 2.0 spectrum view whose drawing is delegated to a SpectrumRenderer that holds
 * fixed-size byte and float buffers and a back-reference to this view. Frames are drawn only on
 * request: an EqFrameObserver watches the view model's playState for the host activity's
 * lifecycle, and onResume asks for a frame when playState holds 0. Gray colors come from
 * resources, while accent and dim colors are the theme color with its alpha scaled down.
 */
package io.github.zennozo.glycox.glgraphics

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat as ColorResolver
import io.github.zennozo.glycox.R
import io.github.zennozo.glycox.glycohome.GlycoMain
import kotlin.math.roundToInt
import app.equalizer.EqViewModel
import observer.EqFrameObserver
import androidx.lifecycle.ViewModelProvider as ControllerHolder
import equalizer.SpectrumRenderer
import androidx.core.content.res.ResourcesCompat as ResourceColors

class EqSurfaceView : GLSurfaceView {
    @JvmField
    val renderer: SpectrumRenderer
    @JvmField
    val frameObserver: EqFrameObserver
    @JvmField
    val accentColor: Int
    @JvmField
    val dimColor: Int
    @JvmField
    val gray4Color: Int
    @JvmField
    val gray6Color: Int
    @JvmField
    val viewModel: EqViewModel

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gray4Color = if (Build.VERSION.SDK_INT >= 23) {
            ResourceColors.getColor(resources, R.color.colorGRAY4, null)
        } else {
            resources.getColor(R.color.colorGRAY4)
        }
        frameObserver = EqFrameObserver(1, this)
        gray6Color = if (Build.VERSION.SDK_INT >= 23) {
            ResourceColors.getColor(resources, R.color.colorGRAY6, null)
        } else {
            resources.getColor(R.color.colorGRAY6)
        }
        // The context must be a GlycoMain, or this cast throws; it also supplies the lifecycle
        // owner for the observer below.
        val main = context as GlycoMain
        viewModel = ControllerHolder(main).get(EqViewModel::class.java)
        val color =
            ColorResolver.getColor(
                viewModel.getApplication<Application>().applicationContext,
                viewModel.themeColors[viewModel.themeNumber]!!
            )
        // An opaque theme color has alpha 255, so 255 * 0.7 = 178.5 rounds to 179; dimColor below
        // gets 255 * 0.2 = 51.
        accentColor = Color.argb(
            (Color.alpha(color) * 0.7f).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        dimColor = Color.argb(
            (Color.alpha(color) * 0.2f).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        preserveEGLContextOnPause = false
        // GLSurfaceView requires the client version to be set before setRenderer.
        setEGLContextClientVersion(2)
        renderer = SpectrumRenderer().apply {
            captureBytes = ByteArray(1024)
            spectrumBytes = ByteArray(1024)
            quadCoords = FloatArray(18)
            barCoords = FloatArray(18)
            peakCoords = FloatArray(18)
            view = this@EqSurfaceView
        }
        setRenderer(renderer)
        // This is set after setRenderer, which GLSurfaceView requires; in this mode nothing is
        // drawn until requestRender is called.
        renderMode = RENDERMODE_WHEN_DIRTY
        viewModel.playState.observe(main, frameObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is the counterpart of the observe call in the constructor.
        viewModel.playState.removeObserver(frameObserver)
    }

    override fun onResume() {
        super.onResume()
        // Without this call, a resumed surface would stay blank until the observer triggered a
        // frame.
        if (viewModel.playState.value == 0) {
            requestRender()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        super.surfaceChanged(holder, format, width, height)
    }

    @Synchronized
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        super.surfaceCreated(holder)
    }
}
