/*
 * Mutable statics with no initialiser, so they read 0 until something assigns them.
 */
package mob.easymobi.game.unblockhd.util;

/**
 * Screen values that ChuCheKuApp sets at start.
 */
public class Constant
{
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static float DENSITY_DEFAULT;
	public static float DENSITY_LOCAL;
}
