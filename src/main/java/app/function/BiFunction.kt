/*
 * Declares a generic two-argument function type that can be invoked with call syntax through its
 * operator invoke.
 */
package app.function

interface BiFunction<P1, P2, R> {
    operator fun invoke(p1: P1, p2: P2): R
}
