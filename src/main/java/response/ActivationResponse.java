/*
 * Parsed activation answer holding a UserInfo and a ServerInfo, each read through a getter.
 */
package response;

/**
 * The service's answer to an activation: the account and the server that serves its streams.
 */
public class ActivationResponse {
    private UserInfo userInfo;
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() { return userInfo; }
    public ServerInfo getServerInfo() { return serverInfo; }

    /**
     * Carries only the server's url.
     */
    public static class ServerInfo {
        private String url;

        public String getUrl() { return url; }
    }
}
