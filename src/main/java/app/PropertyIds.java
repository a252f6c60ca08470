/*
 * Integer property ids passed to change notifications for the two click listener variables.
 */
package app;

/**
 * Ids of the bindable variables, as the app.ui.binding classes number them.
 */
public class PropertyIds {
    public static final int clickListener = 1;
    public static final int onClickListener = 2;
}
