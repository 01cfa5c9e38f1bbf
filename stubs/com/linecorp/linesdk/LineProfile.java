// Stand-in for the Line SDK's LineProfile: the signed-in Line user (the stand-in never signs anyone in).
package com.linecorp.linesdk;

public class LineProfile {
    private String userId;
    private String displayName;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
