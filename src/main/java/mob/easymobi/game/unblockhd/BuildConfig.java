package mob.easymobi.game.unblockhd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
