// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method, and
// SDK 35's android-all lacks it, so the shadow can't load without it. Only the name is needed.
package android.app.wallpaper;

/**
 * Must stay in package android.app.wallpaper for the name to match.
 */
public final class WallpaperDescription {
}
