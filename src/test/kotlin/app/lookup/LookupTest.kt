package app.lookup

import com.welsaZa.android.utils.GoSee09AreaCodeModel
import org.junit.Assert.assertSame
import org.junit.Test

/** Lookup.kt's reified resolveInstance hands out the registry's one instance of the type. */
class LookupTest {
    @Test
    fun resolveInstanceGivesTheSharedInstance() {
        val registry: Registry = SingletonRegistry()
        val first = registry.resolveInstance<GoSee09AreaCodeModel>()
        assertSame(first, registry.resolveInstance<GoSee09AreaCodeModel>())
    }
}
