package source;

public final class FormatHolder {
    public Object format;

    public void clear() {
        format = null;
    }
}
