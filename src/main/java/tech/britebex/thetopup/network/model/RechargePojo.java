package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of a mobile recharge: status 1 on success, else an error message
 * (Constants.NO_BALANCE when the balance is short).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "error_message"
})
public class RechargePojo {

    // Primitive, so a reply without a status reads 0, which is not the success value 1.
    @JsonProperty("status")
    private int status;
    @JsonProperty("error_message")
    private String errorMessage;

    @JsonProperty("status")
    public int getStatus() {
        return status;
    }

    @JsonProperty("error_message")
    public String getErrorMessage() {
        return errorMessage;
    }
}
