/*
 * Wraps the reports array of a response as a list of Report rows; both types are Serializable.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

/**
 * The user's recharges, newest first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "reports"
})
public class ReportPojo implements Serializable {

    // Null, not empty, when the key is missing; an empty JSON array gives an empty list.
    @JsonProperty("reports")
    private List<Report> reports;

    @JsonProperty("reports")
    public List<Report> getReports() {
        return reports;
    }
}
