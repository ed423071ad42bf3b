/*
 * Wraps the details array of a user response as a list of UserDetail entries; both classes are
 * Serializable.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's details; the home screen reads the first entry.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "details"
})
public class UserPojo implements Serializable {

    // May be null or empty, so reading the first entry needs a check before get(0).
    @JsonProperty("details")
    private List<UserDetail> details;

    @JsonProperty("details")
    public List<UserDetail> getDetails() {
        return details;
    }
}
