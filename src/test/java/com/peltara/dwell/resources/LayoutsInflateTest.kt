/*
 * Finds every generated binding class on the test classpath and inflates each one with the app
 * theme. It collects a one-line failure per binding instead of stopping at the first. Bindings
 * that have a one-argument inflate(LayoutInflater) are called with that. The others get
 * inflate(LayoutInflater, ViewGroup) with a new FrameLayout as parent. All failures are printed
 * together and the test asserts that the list is empty.
 */
package com.peltara.dwell.resources

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.peltara.dwell.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout that a built binding class inflates inflates with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    companion object {
        /** What a thread threw (the app's handler would end the JVM when none was installed before it). */
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

        @BeforeClass @JvmStatic
        fun catchThreads() = Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in " + t.name); e.printStackTrace(); uncaught += e }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyBuiltBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Reads the compiled databinding package as a directory, so the classes must sit in a
        // folder rather than inside a jar.
        val folder = File(javaClass.classLoader!!.getResource("com/peltara/dwell/databinding")!!.toURI())
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // Keeps an empty or wrong folder from letting the test pass with nothing checked.
        assertTrue(bindings.size > 100)
        val failures = bindings.mapNotNull { name ->
            val type = Class.forName("com.peltara.dwell.databinding.$name")
            try {
                val single = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                if (single != null) single.invoke(null, inflater)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
                null
            } catch (e: Throwable) {
                var cause: Throwable = e
                // Walks to the root cause, since reflection wraps the inflation error in an
                // InvocationTargetException; the identity check stops on a self-referencing cause.
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                "$name: ${cause.javaClass.simpleName}: ${cause.message?.lines()?.first()}"
            }
        }
        println("${bindings.size} bindings, ${failures.size} fail:\n" + failures.joinToString("\n"))
        assertEquals(emptyList<String>(), failures)
    }
}
