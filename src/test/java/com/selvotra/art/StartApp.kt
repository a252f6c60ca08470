package com.selvotra.art

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the backend stand-in and the app from its launcher under Robolectric, on to the main
 * page; prints what the screen shows and saves a picture of it (target/start.png).
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val main = Harness.launch(Integer.getInteger("port", 8080))
        println("backend stand-in: " + Harness.server.url())
        Harness.waitUntil { Harness.texts(main).size > 8 }
        // After the first texts appear, the half-second pause gives replies still under way time
        // to arrive before the screen is read.
        Thread.sleep(500)
        Harness.waitUntil { true }
        println("screen: " + Harness.texts(main).joinToString(" | "))
        val root = main.window.decorView
        // The qualifiers set a 400dp by 800dp screen at xhdpi, a 2x density, so the bitmap is
        // about 800 by 1600 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: target/start.png")
    }
}
