/*
 * Binds one wallet entry's four JSON keys to String fields that have only getters. Nothing here
 * computes or checks amounts, types or dates, and unlike Report this class is not Serializable.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One wallet entry: a credit, or the debit of a recharge.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "amount",
        "type",
        "remarks",
        "date"
})
public class WalletDetail {

    // Text, not a number, so totals need each entry parsed.
    @JsonProperty("amount")
    private String amount;
    // Free text from the server; no set of allowed values is defined here.
    @JsonProperty("type")
    private String type;
    @JsonProperty("remarks")
    private String remarks;
    @JsonProperty("date")
    private String date;

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("remarks")
    public String getRemarks() {
        return remarks;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }
}
