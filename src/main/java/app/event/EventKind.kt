/*
 * Gives each event kind an integer code.
 */
package app.event

interface EventKind {
    val code:Int;
}
