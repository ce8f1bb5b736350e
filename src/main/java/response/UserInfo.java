/*
 * Getter-only holder for the account fields of the activation answer.
 */
package response;

/**
 * The account part of the activation answer.
 */
public class UserInfo {
    private String auth;
    private String status;
    private String username;
    private String password;
    /**
     * Every field is a string, including maxConnections, expDate and isTrial, so numbers, dates
     * and flags must be converted by whoever reads them.
     */
    private String maxConnections;
    private String expDate;
    private String createdAt;
    private String isTrial;

    public String getAuth() { return auth; }
    public String getStatus() { return status; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public String getMaxConnections() { return maxConnections; }
    public String getExpDate() { return expDate; }
    public String getCreatedAt() { return createdAt; }
    public String getIsTrial() { return isTrial; }
}
