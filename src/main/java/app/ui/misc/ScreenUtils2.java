package app.ui.misc;

/** The name most screens use for ScreenUtils. */
public final class ScreenUtils2 extends ScreenUtils {
}
