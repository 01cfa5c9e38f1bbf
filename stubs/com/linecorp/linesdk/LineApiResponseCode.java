// Stand-in for the Line SDK's LineApiResponseCode: the outcomes of a Line login the app tells apart.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    /**
     * The SDK's enum has more codes, such as CANCEL.
     */
    SUCCESS, AUTHENTICATION_AGENT_ERROR
}
