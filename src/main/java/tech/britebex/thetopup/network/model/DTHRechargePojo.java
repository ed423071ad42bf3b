/*
 * Jackson fills status and message from JSON keys of the same names, and NON_NULL leaves null
 * fields out when serializing.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of a DTH recharge: status 1 on success, else a message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "message"
})
public class DTHRechargePojo {

    // status is an Integer, so a reply without it gives null, and unboxing that null, as in
    // comparing against 1, throws NullPointerException.
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("message")
    private String message;

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }
}
