package android.app.wallpaper;

/**
 * Test-only stand-in for the SDK 36 framework class of this name, written from Robolectric's own
 * use: Robolectric 4.18.1's wallpaper shadow names it in method signatures, and SDK 35's
 * android-all (the only one these tests run on) lacks it, so WallpaperManager could not load.
 * Nothing calls it.
 */
public final class WallpaperDescription {
}
