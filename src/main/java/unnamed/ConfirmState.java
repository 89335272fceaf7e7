package unnamed;

public abstract class ConfirmState {
}
