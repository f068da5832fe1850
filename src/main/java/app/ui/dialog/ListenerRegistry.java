package app.ui.dialog;

public final class ListenerRegistry {
    public static void register(AvatarMoreCallback cb) {
    }
}
