package player;

/** Settings shared by every player. */
public class PlayerConfig {
    // device answer timeout in ms
    public static int timeoutMillis = 10000;
}
