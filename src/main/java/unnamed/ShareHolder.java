package unnamed;

public final class ShareHolder {
    public Object state;
}
