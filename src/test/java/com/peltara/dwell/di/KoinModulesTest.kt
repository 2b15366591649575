/*
 * Resolves every root-scope definition in the Koin graph the app starts, and gathers each failure
 * together with its chain of causes. Definitions are read from Koin's internal instance registry
 * and asked for by primary type and qualifier. Any parameters are supplied by SampleParameters, so
 * factories that take parameters can also be built. The final assert compares against an empty
 * string, so that a failing run lists every broken definition at once.
 */
package com.peltara.dwell.di

import com.peltara.dwell.models.domain.RecordId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/** Resolves every definition of the Koin graph that DwellApplication starts. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @After
    fun tearDown() = stopKoin()

    // Stands for the parametersOf(...) of the call sites: a plain value of each asked type.
    private class SampleParameters : ParametersHolder() {
        @Suppress("UNCHECKED_CAST")
        override fun <T> elementAt(i: Int, clazz: KClass<*>): T = when {
            clazz == Boolean::class -> false
            clazz == Int::class -> 1
            clazz == Long::class -> 1L
            clazz == String::class -> "1"
            clazz.java.isEnum -> clazz.java.enumConstants[0]
            clazz == RecordId::class -> RecordId.Id(1)
            else -> sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }
                .let { (it.get(null) as sun.misc.Unsafe).allocateInstance(clazz.java) }
        } as T
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // distinct(), because a definition registered under several types appears once per key.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
        // Guards against passing on an empty or unloaded graph.
        assertTrue("the app's modules are loaded", definitions.size > 100)
        val failures = definitions.mapNotNull { def ->
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) { SampleParameters() } }.exceptionOrNull()
                ?.let { e -> "${def.primaryType.qualifiedName}: " + generateSequence(e) { it.cause }.joinToString(" <- ") }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
