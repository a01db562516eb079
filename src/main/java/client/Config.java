package client;

/**
 * Holds the ad unit id and store link read by other classes.
 */
public class Config {

	// Update your Ad Unit here
    public static String code = "ca-app-pub-0000000000000000/0000000000";

    // Update your APP Url here
    public static String url1 = "https://play.google.com/store/apps/developer?id=Sample+Publisher";

}
