/*
 * Checks that resolveInstance, called with only a type argument, passes that type's Class to the
 * registry; the registry returns whatever instance is stored under that Class.
 */
package app.lookup

import com.welsaZa.android.utils.GoSee09AreaCodeModel
import org.junit.Assert.assertSame
import org.junit.Test

/** Lookup.kt's reified resolveInstance asks the registry for the type it is called with. */
class LookupTest {
    @Test
    fun resolveInstanceAsksForTheCalledType() {
        val model = GoSee09AreaCodeModel()
        val instances: Map<Class<*>, Any> = mapOf(GoSee09AreaCodeModel::class.java to model)
        val registry = object : Registry {
            override fun <T> resolve(type: Class<T>): T = type.cast(instances[type])
        }
        assertSame(model, registry.resolveInstance<GoSee09AreaCodeModel>())
    }
}
