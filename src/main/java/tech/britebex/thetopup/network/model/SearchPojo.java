/*
 * Binds the search_results array to a list of Report rows, the same row type that ReportPojo
 * holds.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

/**
 * The recharges that a report search found.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "search_results"
})
public class SearchPojo implements Serializable {

    // Null when the response has no search_results key, so callers check before iterating.
    @JsonProperty("search_results")
    private List<Report> searchResults;

    @JsonProperty("search_results")
    public List<Report> getSearchResults() {
        return searchResults;
    }
}
