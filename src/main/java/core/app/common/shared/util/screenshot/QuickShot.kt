package core.app.common.shared.util.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Captures a view to an image file. The caller draws the view into [bitmap] (or reads a
 * SurfaceView through PixelCopy) and hands it to [SaveTask], which reports to [listener].
 */
class QuickShot(val view: View) {
    lateinit var listener: ResultListener
    val context: Context? get() = view.context
    var bitmap: Bitmap? = null
    val filename: String = "weather_" + System.currentTimeMillis()

    interface ResultListener {
        fun onSaveSuccess(path: String)
        fun onSaveFailed(path: String?, errorMsg: String?)
    }

    /**
     * Writes [bitmap] as [filename][extension] (JPEG unless the extension is ".png") into [path],
     * or into the app's pictures folder when [path] is null, off the main thread; the listener is
     * called back on the main thread.
     */
    class SaveTask(
        private val context: Context?, private val bitmap: Bitmap?, private val internal: Boolean,
        private val path: String?, private val filename: String, private val extension: String,
        private val quality: Int, private val listener: ResultListener
    ) {
        fun execute() {
            val main = Handler(Looper.getMainLooper())
            executor.execute {
                val context = context ?: run { main.post { listener.onSaveFailed(null, "No context") }; return@execute }
                val dir = path?.let { File(it) }
                    ?: (if (internal) null else context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
                    ?: context.filesDir
                val file = File(dir, filename + extension)
                try {
                    val image = bitmap ?: throw IllegalStateException("No bitmap to save")
                    dir.mkdirs()
                    FileOutputStream(file).use {
                        val format = if (extension == ".png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                        image.compress(format, quality, it)
                    }
                    main.post { listener.onSaveSuccess(file.absolutePath) }
                } catch (e: Exception) {
                    main.post { listener.onSaveFailed(file.absolutePath, e.toString()) }
                }
            }
        }

        private companion object {
            /** One background thread for every save, so saves run in order. */
            val executor = Executors.newSingleThreadExecutor()
        }
    }
}

/** Saves the bitmap that PixelCopy read from a SurfaceView, or reports the failure. */
class SurfaceBitmapCallback(val quickShot: QuickShot) {
    fun onResult(bitmap: Bitmap?, errorMsg: String?) {
        val context = quickShot.context
        if (bitmap == null || context == null) {
            quickShot.listener.onSaveFailed(null, errorMsg)
        } else {
            QuickShot.SaveTask(context, bitmap, false, null, quickShot.filename, ".jpg", 100, quickShot.listener).execute()
        }
    }
}

/** Hands PixelCopy's result to the callback and ends the thread the copy ran on. */
class PixelCopyFinishedListener(
    private val callback: SurfaceBitmapCallback,
    private val bitmap: Bitmap,
    private val thread: HandlerThread
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) callback.onResult(bitmap, null)
        else callback.onResult(null, "PixelCopy failed: $copyResult")
        thread.quitSafely()
    }
}

/** Names the thread that PixelCopy reads a SurfaceView on. */
object PixelCopyHelper
