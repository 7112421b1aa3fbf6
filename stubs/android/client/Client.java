package client;

/**
 * Stand-in for the engine's gomobile entry point: hands out the engine's configuration object.
 */
public abstract class Client {
    private Client() {
    }

    public static XRayPoint newConfig(VPNServiceSupportsSet callback) {
        return new XRayPoint(callback);
    }
}
