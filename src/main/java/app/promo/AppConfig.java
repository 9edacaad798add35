/*
 * Holds static defaults: each req counter starts at 1, plus a market link and a browser link.
 * ConfigFetchListener may overwrite all of these, and DialogHelper.openDeveloperPage reads the
 * links.
 */
package app.promo;

public class AppConfig
{
    public static int reqAbout = 1;
    public static int reqBorder = 1;
    public static int reqEdit = 1;
    public static int reqFrame = 1;
    public static int reqOverlay = 1;
    public static int reqSelection = 1;
    public static int reqShare = 1;
    public static int reqSplash = 1;
    public static int reqSticker = 1;

    public static String marketLink = "market://search?q=pub:ExampleDev";
    public static String browserLink = "https://play.google.com/store/apps/developer?id=ExampleDev";
}
