package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * A telecom circle (state). Spinners show its name through toString.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "name",
        "code"
})
public class AllCirclePojo implements Serializable {

    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;

    // Jackson builds the object through this before filling the fields.
    public AllCirclePojo() {
    }

    // Builds an entry with only a name set, such as the spinner's prompt; its code stays null.
    public AllCirclePojo(String name) {
        this.name = name;
    }

    // Returns the name unchanged, so an entry with a null name gives a null label.
    @Override
    public String toString() {
        return name;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }
}
