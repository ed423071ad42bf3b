/*
 * Binds one plan record carrying operator and circle ids, amount, talktime, validity, two
 * descriptions and a type, all as Strings. Its description keys are "recharge_shortdesc" and
 * "recharge_longdesc", without the underscore that DTHData uses before "desc". The two classes
 * therefore cannot read each other's JSON, even where the fields look alike. Any field missing
 * from the input stays null.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * NON_NULL and the property order only shape JSON output; reading accepts keys in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "operatorid",
        "circleid",
        "recharge_amount",
        "recharge_talktime",
        "recharge_validity",
        "recharge_shortdesc",
        "recharge_longdesc",
        "recharge_type"
})
public class Datum implements Serializable
{

    // The record's own identifier, separate from the operator and circle ids below.
    @JsonProperty("id")
    private String id;
    // Named "operatorid", unlike the "operator_id" key in DTHData, so the Java names and JSON keys
    // here keep that unseparated spelling.
    @JsonProperty("operatorid")
    private String operatorid;
    @JsonProperty("circleid")
    private String circleid;
    // Every numeric-looking value, such as amount, talktime and validity, is kept as received
    // text; for example, "149" must be parsed before any arithmetic.
    @JsonProperty("recharge_amount")
    private String rechargeAmount;
    @JsonProperty("recharge_talktime")
    private String rechargeTalktime;
    @JsonProperty("recharge_validity")
    private String rechargeValidity;
    @JsonProperty("recharge_shortdesc")
    private String rechargeShortdesc;
    @JsonProperty("recharge_longdesc")
    private String rechargeLongdesc;
    // The type arrives as free text; nothing in this class limits its values.
    @JsonProperty("recharge_type")
    private String rechargeType;
    // A fixed serial version, so serialized records stay readable while the field layout stays
    // compatible.
    private final static long serialVersionUID = -7295621743677163657L;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("operatorid")
    public String getOperatorid() {
        return operatorid;
    }

    @JsonProperty("operatorid")
    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    @JsonProperty("circleid")
    public String getCircleid() {
        return circleid;
    }

    @JsonProperty("circleid")
    public void setCircleid(String circleid) {
        this.circleid = circleid;
    }

    @JsonProperty("recharge_amount")
    public String getRechargeAmount() {
        return rechargeAmount;
    }

    @JsonProperty("recharge_amount")
    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    @JsonProperty("recharge_talktime")
    public String getRechargeTalktime() {
        return rechargeTalktime;
    }

    @JsonProperty("recharge_talktime")
    public void setRechargeTalktime(String rechargeTalktime) {
        this.rechargeTalktime = rechargeTalktime;
    }

    @JsonProperty("recharge_validity")
    public String getRechargeValidity() {
        return rechargeValidity;
    }

    @JsonProperty("recharge_validity")
    public void setRechargeValidity(String rechargeValidity) {
        this.rechargeValidity = rechargeValidity;
    }

    @JsonProperty("recharge_shortdesc")
    public String getRechargeShortdesc() {
        return rechargeShortdesc;
    }

    @JsonProperty("recharge_shortdesc")
    public void setRechargeShortdesc(String rechargeShortdesc) {
        this.rechargeShortdesc = rechargeShortdesc;
    }

    @JsonProperty("recharge_longdesc")
    public String getRechargeLongdesc() {
        return rechargeLongdesc;
    }

    @JsonProperty("recharge_longdesc")
    public void setRechargeLongdesc(String rechargeLongdesc) {
        this.rechargeLongdesc = rechargeLongdesc;
    }

    @JsonProperty("recharge_type")
    public String getRechargeType() {
        return rechargeType;
    }

    @JsonProperty("recharge_type")
    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

}
