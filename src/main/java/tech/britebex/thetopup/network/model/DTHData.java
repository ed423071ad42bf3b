/*
 * Binds one DTH plan entry inside DTHPlan's data list. DTHOfferPojo holds the plan, and
 * getDTHOffers returns a list of those offers. Every value, the amount included, is kept as a
 * String, so arithmetic or sorting on amounts needs explicit parsing.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * JsonPropertyOrder only fixes key order when writing JSON. NON_NULL drops unset fields from
 * output; neither affects reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "operator_id",
        "recharge_amount",
        "recharge_validity",
        "recharge_long_desc",
        "recharge_short_desc"
})
public class DTHData implements Serializable
{

    // A string field keyed "data", separate from the "data" list in DTHPlan that holds these
    // objects.
    @JsonProperty("data")
    private String data;
    @JsonProperty("operator_id")
    private String operatorId;
    // Kept as text exactly as received; for example, "299" stays a String and must be parsed
    // before comparing with other amounts.
    @JsonProperty("recharge_amount")
    private String rechargeAmount;
    @JsonProperty("recharge_validity")
    private String rechargeValidity;
    @JsonProperty("recharge_long_desc")
    private String rechargeLongDesc;
    @JsonProperty("recharge_short_desc")
    private String rechargeShortDesc;
    // A fixed serial version, so serialized copies stay readable as long as the field layout is
    // compatible.
    private final static long serialVersionUID = -8491822615182234012L;

    @JsonProperty("data")
    public String getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(String data) {
        this.data = data;
    }

    @JsonProperty("operator_id")
    public String getOperatorId() {
        return operatorId;
    }

    @JsonProperty("operator_id")
    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    @JsonProperty("recharge_amount")
    public String getRechargeAmount() {
        return rechargeAmount;
    }

    @JsonProperty("recharge_amount")
    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    @JsonProperty("recharge_validity")
    public String getRechargeValidity() {
        return rechargeValidity;
    }

    @JsonProperty("recharge_validity")
    public void setRechargeValidity(String rechargeValidity) {
        this.rechargeValidity = rechargeValidity;
    }

    @JsonProperty("recharge_long_desc")
    public String getRechargeLongDesc() {
        return rechargeLongDesc;
    }

    @JsonProperty("recharge_long_desc")
    public void setRechargeLongDesc(String rechargeLongDesc) {
        this.rechargeLongDesc = rechargeLongDesc;
    }

    @JsonProperty("recharge_short_desc")
    public String getRechargeShortDesc() {
        return rechargeShortDesc;
    }

    @JsonProperty("recharge_short_desc")
    public void setRechargeShortDesc(String rechargeShortDesc) {
        this.rechargeShortDesc = rechargeShortDesc;
    }

}
