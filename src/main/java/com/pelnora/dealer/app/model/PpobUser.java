/*
 * Keeps two token strings, a refresh token, a status number and a counter in memory. It has no
 * Gson annotations, so it works as a plain holder filled through its setters.
 */
package com.pelnora.dealer.app.model;

public class PpobUser {

    /**
     * The fields start as empty strings and zero, not null, and have package access, so code in
     * the same package can also read or write them directly.
     */
    String clientToken = "";
    String userAccessToken = "";
    String refreshToken = "";
    int ppobStatus = 0;
    int counter = 0;

    public String getClientToken() {
        return clientToken;
    }

    public int getCounter() {
        return counter;
    }

    public int getPpobStatus() {
        return ppobStatus;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setPpobStatus(int ppobStatus) {
        this.ppobStatus = ppobStatus;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }
}
