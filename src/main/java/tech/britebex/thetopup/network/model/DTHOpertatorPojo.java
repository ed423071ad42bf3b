package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * A DTH operator. The spinner shows its name through toString.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "name",
        "code"
})
public class DTHOpertatorPojo {

    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;

    // Jackson builds the object through this before filling the fields.
    public DTHOpertatorPojo() {
    }

    // Builds an entry with only a name set, such as the spinner's prompt; its code stays null.
    public DTHOpertatorPojo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    // The same value toString returns. Read it here when the name itself is wanted.
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }
}
