/*
 * Jackson maps the JSON key "data" to a list of Datap entries. When the key is absent, getData
 * returns null rather than an empty list.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * The payments that the user added.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class AddedPaymentsPojo {

    @JsonProperty("data")
    private List<Datap> data;

    @JsonProperty("data")
    public List<Datap> getData() {
        return data;
    }
}
