/*
 * Jackson fills message from the JSON key "message". When that key is absent, getMessage returns
 * null, and NON_NULL leaves a null field out when serializing.
 */
package tech.britebex.thetopup.network.errormodel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A plain answer carrying the server's message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "message"
})
public class StatusMessagePojo {

    @JsonProperty("message")
    private String message;

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }
}
