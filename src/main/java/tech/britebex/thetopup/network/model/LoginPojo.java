package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Answer of the sign-in call: an HTTP-like status (200 when the credentials are right),
 * the user's role and a new token, or a message saying why not.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "role_id",
        "token",
        "message"
})
public class LoginPojo {

    // Boxed, so a reply without a status reads null. Comparing it with 200 unboxes it and throws
    // on that null.
    @JsonProperty("status")
    private Integer status;
    // Primitive, so an absent role_id reads as 0, the same as a real role 0.
    @JsonProperty("role_id")
    private int roleId;
    @JsonProperty("token")
    private String token;
    @JsonProperty("message")
    private String message;

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("role_id")
    public int getRoleId() {
        return roleId;
    }

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }
}
