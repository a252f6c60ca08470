package app.identifier;

/**
 * Handed to an IdProvider when it starts; the providers here report nothing through it.
 */
public interface IdCallback {
}
