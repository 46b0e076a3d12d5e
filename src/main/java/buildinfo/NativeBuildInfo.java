package buildinfo;

/** A native library's architecture, name and build id. */
public final class NativeBuildInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public NativeBuildInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
