/*
 * Binds one operator entry from the all-operators JSON array, with name, code and logo mapped from
 * snake_case keys. It also serves as a text item, since toString yields just the name.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * NON_NULL leaves unset fields out when this object is written back to JSON; it has no effect on
 * reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "operator_name",
        "operator_code",
        "operator_logo"
})
public class AllOperatorInfoPojo implements Serializable {

    @JsonProperty("operator_name")
    private String operatorName;
    @JsonProperty("operator_code")
    private String operatorCode;
    @JsonProperty("operator_logo")
    private String operatorLogo;

    // The no-argument constructor lets Jackson create the object before filling it through the
    // annotated setters.
    public AllOperatorInfoPojo(){

    }

    // Sets only the name, leaving code and logo null, for an entry that exists just to be shown as
    // text.
    public AllOperatorInfoPojo(String name){
        operatorName = name;
    }

    @JsonProperty("operator_name")
    public String getOperatorName() {
        return operatorName;
    }

    @JsonProperty("operator_name")
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @JsonProperty("operator_code")
    public String getOperatorCode() {
        return operatorCode;
    }

    @JsonProperty("operator_code")
    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    @JsonProperty("operator_logo")
    public String getOperatorLogo() {
        return operatorLogo;
    }

    @JsonProperty("operator_logo")
    public void setOperatorLogo(String operatorLogo) {
        this.operatorLogo = operatorLogo;
    }

    // Returns the bare name, so any code that renders this object as text shows the operator name;
    // it returns null when the name was never set.
    @Override
    public String toString() {
        return getOperatorName();
    }

}
