// Stand-in for the Line SDK's LineCredential: the access token of a Line login.
package com.linecorp.linesdk;

public class LineCredential {
    private LineAccessToken accessToken;

    public LineAccessToken getAccessToken() {
        // Always null in this stub, unlike the SDK.
        return accessToken;
    }
}
