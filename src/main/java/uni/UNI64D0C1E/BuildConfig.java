package uni.UNI64D0C1E;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "uni.UNI64D0C1E";
    public static final String BUILD_TYPE = "release";
    public static final String OAK = "YOUR_OAK_KEY";
    public static final int VERSION_CODE = 1931;
    public static final String VERSION_NAME = "1.9.31";
    public static final String UTSVersion = "44344242443637";
}
