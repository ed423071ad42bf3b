/*
 * Holds the two text fields of one user-details entry; Jackson fills them from username and
 * brand_name, and they are read only through getters.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * One entry of the user details: the sign-in name and the shop's brand name.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "username",
        "brand_name"
})
public class UserDetail implements Serializable {

    // Each field stays null when its key is missing, and such nulls are dropped if the entry is
    // serialized back to JSON.
    @JsonProperty("username")
    private String username;
    @JsonProperty("brand_name")
    private String brandName;

    @JsonProperty("username")
    public String getUsername() {
        return username;
    }

    @JsonProperty("brand_name")
    public String getBrandName() {
        return brandName;
    }
}
