package unnamed;

public final class ReceiverHolder {
    public Object handler;
}
