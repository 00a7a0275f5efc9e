/*
 * Wraps one int that the constructor sets and any caller may overwrite.
 */
package app.model;

public class IntHolder {
    public int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
