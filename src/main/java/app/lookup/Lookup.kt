/*
 * Lets callers pass the wanted type as a type argument, not a Class.
 */
package app.lookup

/**
 * Inline reified T makes T::class.java available at runtime.
 */
inline fun <reified T> Registry.resolveInstance(): T = resolve(T::class.java)
