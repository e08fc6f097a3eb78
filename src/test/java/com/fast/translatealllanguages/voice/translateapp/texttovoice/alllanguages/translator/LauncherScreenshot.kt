/*
 * Starts whatever activity the manifest's launch intent names, found by class name, and draws its
 * window into a bitmap. The bitmap is written as a PNG. NATIVE graphics mode makes the drawing
 * real, and the qualifiers fix the screen size and density. The output path comes from the
 * screenshot.file system property, or else a path under target.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: starts the manifest's launcher activity under Robolectric and writes a PNG of its
 * window. Excluded from the normal run; see README ("mvn test -Dtest=LauncherScreenshot").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LauncherScreenshot {
    @Test
    fun writePng() {
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The bitmap takes the decor view's size as laid out for the configured screen.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Made absolute so the printed path is unambiguous; mkdirs creates any missing folders.
        val out = File(System.getProperty("screenshot.file", "target/screenshots/launcher.png")).absoluteFile
        out.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out (${bmp.width}x${bmp.height})")
    }
}
