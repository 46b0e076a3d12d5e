package api;

/** A newer version of the app: what to tell the user and where to get it. */
public final class AppUpdate {
    public int versionCode;
    public String title;
    public String message;
    public String url;
}
