/*
 * One entry of the getDTHOffers response: a title plus a plan whose data list holds the DTHData
 * items offered under that title.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "plan",
        "title"
})
public class DTHOfferPojo implements Serializable
{

    // Null when the JSON has no "plan" key, so code walking from an offer to its items must check
    // it first.
    @JsonProperty("plan")
    private DTHPlan plan;
    @JsonProperty("title")
    private String title;
    private final static long serialVersionUID = 2315878104332105881L;

    @JsonProperty("plan")
    public DTHPlan getPlan() {
        return plan;
    }

    @JsonProperty("plan")
    public void setPlan(DTHPlan plan) {
        this.plan = plan;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

}
