// Stand-in for the Line SDK's LineAccessToken: the token string of a Line login.
package com.linecorp.linesdk;

public class LineAccessToken {
    private String tokenString;

    public String getTokenString() {
        // Always null in this stub, while the SDK returns the issued token.
        return tokenString;
    }
}
