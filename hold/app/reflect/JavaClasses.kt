/*
 * Bridges Kotlin and Java class objects: javaObjectType gives the boxed Java class for a KClass,
 * and toKClass turns a Java Class back into a KClass through Kotlin's reflection factory.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection

fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
    val jClass = (this as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) return jClass as Class<T>
    // Primitive classes map by name to their wrapper, so int becomes java.lang.Integer; any other
    // primitive name falls through unchanged.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    } as Class<T>
}

fun <T : Any> Class<T>.toKClass(): KClass<T> {
    return Reflection.getOrCreateKotlinClass(this)
}
