/*
 * Wraps the list of DTHData items for one DTH offer. It adds nothing beyond the list and its
 * serial version.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class DTHPlan implements Serializable
{

    // Starts null and stays null if the JSON omits "data", so callers must handle null as well as
    // an empty list.
    @JsonProperty("data")
    private List<DTHData> data = null;
    private final static long serialVersionUID = 3763687634341608236L;

    @JsonProperty("data")
    public List<DTHData> getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(List<DTHData> data) {
        this.data = data;
    }

}
