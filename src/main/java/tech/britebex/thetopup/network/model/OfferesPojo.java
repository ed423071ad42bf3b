/*
 * Binds one JSON object holding a category label and its list of Datum plans; the getters return
 * both fields as Jackson set them.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * One offer category of an operator and circle, with its plans.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "category",
        "plans"
})
public class OfferesPojo {

    @JsonProperty("category")
    private String category;
    // Stays null when the JSON has no plans key, while an empty array gives an empty list.
    @JsonProperty("plans")
    private List<Datum> plans;

    @JsonProperty("category")
    public String getCategory() {
        return category;
    }

    @JsonProperty("plans")
    public List<Datum> getPlans() {
        return plans;
    }
}
