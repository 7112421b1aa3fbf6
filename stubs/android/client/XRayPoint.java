/*
 * Holds node settings that checkJson turns into JSON with Gson, which skips the transient callback
 * and running flag; runLoop passes that JSON to the callback's setup and sets running only when
 * setup returns 0, and stopLoop clears running before calling the callback's shutdown.
 */
package client;

import com.google.gson.Gson;

/**
 * Stand-in for the engine's gomobile configuration and loop: it holds the node settings and drives
 * the VPN service through its callback, with no proxying of its own.
 */
public final class XRayPoint {
    private final transient VPNServiceSupportsSet callback;
    private transient volatile boolean running;

    private String connectHost;
    private boolean needWs;
    private String nodePort;
    private String connectIp;
    private String nodeCdnIp;
    private String needWsPath;
    private String userUuid;
    private String roleForRoute;
    private String filePath;
    private boolean notAdvertise;
    private String xtlsFlow;
    private String packageName;
    private String packageCodePath;

    XRayPoint(VPNServiceSupportsSet callback) {
        this.callback = callback;
    }

    public String getConnectHost() {
        return connectHost;
    }

    public void setConnectHost(String connectHost) {
        this.connectHost = connectHost;
    }

    public boolean getNeedWs() {
        return needWs;
    }

    public void setNeedWs(boolean needWs) {
        this.needWs = needWs;
    }

    public String getNodePort() {
        return nodePort;
    }

    public void setNodePort(String nodePort) {
        this.nodePort = nodePort;
    }

    public String getConnectIp() {
        return connectIp;
    }

    public void setConnectIp(String connectIp) {
        this.connectIp = connectIp;
    }

    public String getNodeCdnIp() {
        return nodeCdnIp;
    }

    public void setNodeCdnIp(String nodeCdnIp) {
        this.nodeCdnIp = nodeCdnIp;
    }

    public String getNeedWsPath() {
        return needWsPath;
    }

    public void setNeedWsPath(String needWsPath) {
        this.needWsPath = needWsPath;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getRoleForRoute() {
        return roleForRoute;
    }

    public void setRoleForRoute(String roleForRoute) {
        this.roleForRoute = roleForRoute;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean getNotAdvertise() {
        return notAdvertise;
    }

    public void setNotAdvertise(boolean notAdvertise) {
        this.notAdvertise = notAdvertise;
    }

    public String getXtlsFlow() {
        return xtlsFlow;
    }

    public void setXtlsFlow(String xtlsFlow) {
        this.xtlsFlow = xtlsFlow;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageCodePath() {
        return packageCodePath;
    }

    public void setPackageCodePath(String packageCodePath) {
        this.packageCodePath = packageCodePath;
    }

    public boolean isRunning() {
        return running;
    }

    public String checkJson() {
        return new Gson().toJson(this);
    }

    /**
     * Hands the configuration to the service's setup; a failed setup throws and leaves the loop
     * stopped.
     */
    public void runLoop() throws Exception {
        long result = callback.setup(checkJson());
        if (result != 0) {
            throw new Exception("setup failed: " + result);
        }
        running = true;
    }

    public void stopLoop() throws Exception {
        running = false;
        callback.shutdown();
    }
}
