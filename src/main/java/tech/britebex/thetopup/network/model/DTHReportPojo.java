/*
 * Jackson fills seven fields from the snake_case JSON keys. Every field has its own getter and
 * there are no setters. Serializable lets a report travel inside a Bundle or an Intent extra.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * One DTH recharge; a status of 1 means success.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "customer_id",
        "amount",
        "operator_name",
        "status",
        "created_at",
        "updated_at"
})
public class DTHReportPojo implements Serializable {

    // As an Integer, id stays null when the key is absent.
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("customer_id")
    private String customerId;
    // The amount is kept as text exactly as sent, not parsed into a number.
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("operator_name")
    private String operatorName;
    // status is a primitive int, so a missing key leaves it at 0, which reads as not successful
    // because only 1 means success.
    @JsonProperty("status")
    private int status;
    // Both timestamps are kept as the raw strings from the server, with no parsing.
    @JsonProperty("created_at")
    private String createdAt;
    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("customer_id")
    public String getCustomerId() {
        return customerId;
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("operator_name")
    public String getOperatorName() {
        return operatorName;
    }

    @JsonProperty("status")
    public int getStatus() {
        return status;
    }

    @JsonProperty("created_at")
    public String getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("updated_at")
    public String getUpdatedAt() {
        return updatedAt;
    }
}
