package app.reflect

import app.property.KClassRef
import kotlin.jvm.internal.c_2
import kotlin.jvm.internal.k_2

fun <T : Any> KClassRef<T>.javaObjectType(): Class<T> {
    val jClass = (this as c_2).b()
    if (!jClass.isPrimitive) return jClass as Class<T>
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

fun <T : Any> Class<T>.toKClass(): KClassRef<T> {
    return k_2.b(this)
}
