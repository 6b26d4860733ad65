package tts.moudle.api;

/**
 * The backend's address. A run points it at its server with the system property "zbaz.host".
 */
public class Host {
    public static String hostUrl = System.getProperty("zbaz.host", "http://127.0.0.1:8080");
}
