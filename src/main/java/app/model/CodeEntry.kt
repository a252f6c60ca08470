/*
 * Holds a numeric code paired with its display text, both fixed at construction.
 */
package app.model

class CodeEntry(
    val code: Int,
    val text: String
) {

}
