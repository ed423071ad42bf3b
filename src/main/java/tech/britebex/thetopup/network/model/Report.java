/*
 * Binds one recharge row from JSON. The same row type fills both ReportPojo's list and
 * SearchPojo's results. It implements Serializable, and every field is a String or an Integer,
 * both of which Java serialization handles.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * One mobile recharge. The date reads "yyyy-MM-dd HH:mm:ss" and a status of "1" means success.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "mobile_no",
        "circle",
        "operator_name",
        "operator_logo",
        "date",
        "amount",
        "status"
})
public class Report implements Serializable {

    // Boxed, so a missing id stays null instead of becoming zero.
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("mobile_no")
    private String mobileNo;
    @JsonProperty("circle")
    private String circle;
    @JsonProperty("operator_name")
    private String operatorName;
    @JsonProperty("operator_logo")
    private String operatorLogo;
    // The pattern runs from year down to second in fixed widths, so plain string order matches
    // time order.
    @JsonProperty("date")
    private String date;
    @JsonProperty("amount")
    private String amount;
    // Text here, while RechargePojo's status is an int, so success checks compare strings with
    // equals, not ==.
    @JsonProperty("status")
    private String status;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("mobile_no")
    public String getMobileNo() {
        return mobileNo;
    }

    @JsonProperty("circle")
    public String getCircle() {
        return circle;
    }

    @JsonProperty("operator_name")
    public String getOperatorName() {
        return operatorName;
    }

    @JsonProperty("operator_logo")
    public String getOperatorLogo() {
        return operatorLogo;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }
}
