// Stand-in for the host: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// which android-all 15 lacks. Empty, on the test classpath only.
package android.app.wallpaper;

public final class WallpaperDescription {
}
