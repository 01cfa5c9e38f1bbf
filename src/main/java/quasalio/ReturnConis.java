/*
 * Carries a single error message, serialized under the JSON key errmsg, and has no other state.
 */
package quasalio;

import com.google.gson.annotations.SerializedName;

public class ReturnConis {
    @SerializedName("errmsg")
    private String  errmsg;

    public ReturnConis(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
