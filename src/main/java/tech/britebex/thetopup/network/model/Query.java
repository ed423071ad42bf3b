/*
 * Binds one JSON record made of a query text, a list of integer bindings and a time value.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "query",
    "bindings",
    "time"
})
public class Query implements Serializable {

    @JsonProperty("query")
    private String query;
    // Null unless the JSON contains "bindings"; an empty JSON array gives an empty list instead,
    // so the two cases differ.
    @JsonProperty("bindings")
    private List<Integer> bindings = null;
    // A boxed Float, so a missing "time" stays null rather than 0; unboxing it without a check
    // throws NullPointerException.
    @JsonProperty("time")
    private Float time;
    // A fixed serial version, so serialized records stay readable while the field layout stays
    // compatible.
    private final static long serialVersionUID = 4577412123908423937L;

    @JsonProperty("query")
    public String getQuery() {
        return query;
    }

    @JsonProperty("query")
    public void setQuery(String query) {
        this.query = query;
    }

    @JsonProperty("bindings")
    public List<Integer> getBindings() {
        return bindings;
    }

    @JsonProperty("bindings")
    public void setBindings(List<Integer> bindings) {
        this.bindings = bindings;
    }

    @JsonProperty("time")
    public Float getTime() {
        return time;
    }

    @JsonProperty("time")
    public void setTime(Float time) {
        this.time = time;
    }

}
