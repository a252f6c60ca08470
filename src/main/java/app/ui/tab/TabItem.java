/*
 * Holds one tab's title, fixed at construction and returned by getTitle.
 */
package app.ui.tab;

/**
 * A tab of a CommonTabLayout: its title.
 */
public class TabItem {
    private final String title;

    public TabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
