package app.model;

public class IntWrapper {
    public int value;

    public IntWrapper(int i) {
        this.value = i;
    }
}
