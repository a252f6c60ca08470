// Stands in for Fragmentation's me.yokeyword.fragmentation.helper.ExceptionHandler: hears of transactions made after the state was saved.
package me.yokeyword.fragmentation.helper;

public interface ExceptionHandler {
    void onException(Exception e);
}
