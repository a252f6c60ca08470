/*
 * Read-only holder for a title, a subtitle that may be null, and a selected flag.
 */
package app.model

class TitleEntry(
    private val title: String,
    private val subtitle: String?,
    private val selected: Boolean
) {

    fun getTitle(): String {
        return title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun isSelected(): Boolean {
        return selected
    }
}
