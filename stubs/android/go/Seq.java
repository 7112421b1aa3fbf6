package go;

/**
 * Stand-in for gomobile's runtime bridge; the stand-in engine needs no Android context.
 */
public abstract class Seq {
    private Seq() {
    }

    /**
     * Ignores the context; gomobile passes it on to the Go runtime.
     */
    public static void setContext(Object context) {
    }
}
