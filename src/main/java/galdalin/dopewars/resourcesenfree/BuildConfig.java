package galdalin.dopewars.resourcesenfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
