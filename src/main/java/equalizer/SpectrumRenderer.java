/*
 * Renders a 32-bar level meter with OpenGL ES 2.0. Each frame copies the latest capture, turns it
 * into bar heights and draws a background quad, the bars and a thin peak marker over each bar. One
 * program with a single colour uniform draws every rectangle as two triangles. quadCoords,
 * barCoords and peakCoords are scratch arrays of at least 12 floats that rect fills and draw
 * uploads.
 */
package equalizer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import io.github.zennozo.glycox.glgraphics.EqSurfaceView;

/**
 * Draws the last capture as bars with falling peaks, in the view's colours: the accent for the
 * bars, the dim accent for the background quad and gray for the peaks. captureBytes is what the
 * screen hands in; spectrumBytes the copy a frame draws from.
 */
public final class SpectrumRenderer implements GLSurfaceView.Renderer {
    public static final int BARS = 32;
    private static final String VERTEX = "attribute vec2 p;void main(){gl_Position=vec4(p,0.0,1.0);}";
    private static final String FRAGMENT = "precision mediump float;uniform vec4 c;void main(){gl_FragColor=c;}";

    public byte[] captureBytes;
    public byte[] spectrumBytes;
    public float[] quadCoords;
    public float[] barCoords;
    public float[] peakCoords;
    public EqSurfaceView view;
    private final float[] peaks = new float[BARS];
    private FloatBuffer buffer;
    private int program;
    private int position;
    private int color;

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        position = GLES20.glGetAttribLocation(program, "p");
        color = GLES20.glGetUniformLocation(program, "c");
        // glVertexAttribPointer needs a direct buffer in native order for client-side data. Each
        // draw puts 12 floats into it, which is six 2D vertices.
        buffer = ByteBuffer.allocateDirect(18 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    /** The magnitude of bar i, 0 to 1, from the FFT pairs (or the waveform) of the capture. */
    public float level(int bar) {
        // Each bar averages per consecutive real/imaginary byte pairs: a 1024-byte capture gives
        // 512 pairs, so 16 per bar. The array needs at least 64 bytes for per to be above zero.
        int per = spectrumBytes.length / 2 / BARS;
        float sum = 0;
        for (int k = 0; k < per; k++) {
            int index = 2 * (bar * per + k);
            float re = spectrumBytes[index];
            float im = spectrumBytes[index + 1];
            sum += (float) Math.hypot(re, im);
        }
        // A pair of signed bytes can reach a magnitude of about 181, so the mean over 128 is
        // clamped to 1. A mean of 64 gives 0.5, a bar that reaches the middle of the view.
        return Math.min(1f, sum / per / 128f);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Copies under the view's lock, so a writer that also locks the view cannot change the
        // capture halfway through a frame.
        synchronized (view) {
            System.arraycopy(captureBytes, 0, spectrumBytes, 0, Math.min(captureBytes.length, spectrumBytes.length));
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        rect(quadCoords, -1f, -1f, 1f, 1f);
        draw(quadCoords, view.dimColor);
        float width = 2f / BARS;
        for (int i = 0; i < BARS; i++) {
            float level = level(i);
            // A peak keeps the highest level seen and sinks by 0.02 per frame, which is 1% of the
            // view's height. A peak at 1 reaches the floor after 50 frames unless a new level
            // lifts it.
            peaks[i] = Math.max(level, peaks[i] - 0.02f);
            float left = -1f + i * width;
            // A bar fills 80% of its 2/32 slot, leaving a gap, and a level maps from -1 at the
            // bottom to 1 at the top.
            rect(barCoords, left, -1f, left + width * 0.8f, -1f + 2f * level);
            draw(barCoords, view.accentColor);
            rect(peakCoords, left, -1f + 2f * peaks[i], left + width * 0.8f, -1f + 2f * peaks[i] + 0.02f);
            draw(peakCoords, view.gray4Color);
        }
    }

    /** Two triangles over the rectangle. */
    private static void rect(float[] coords, float left, float bottom, float right, float top) {
        float[] r = {left, bottom, right, bottom, left, top, left, top, right, bottom, right, top};
        System.arraycopy(r, 0, coords, 0, r.length);
    }

    private void draw(float[] coords, int argb) {
        buffer.position(0);
        buffer.put(coords, 0, 12).position(0);
        // Unpacks ARGB into the RGBA uniform: 0xFF336699 gives 0.2, 0.4, 0.6 and alpha 1.
        GLES20.glUniform4f(color, ((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f, ((argb >>> 24) & 255) / 255f);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }
}
