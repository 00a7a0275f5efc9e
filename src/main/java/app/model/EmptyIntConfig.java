/*
 * Holds nothing; the constructor takes an int and discards it.
 */
package app.model;

public class EmptyIntConfig {
    public EmptyIntConfig(int i) {
    }
}
