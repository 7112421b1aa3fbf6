package client;

/**
 * Stand-in for the engine's gomobile callback interface: the engine calls the app's VPN service
 * through it.
 */
public interface VPNServiceSupportsSet {
    long protect(long socket);

    long onEmitStatus(long code, String status);

    long prepare();

    long shutdown();

    long setup(String parameters);
}
