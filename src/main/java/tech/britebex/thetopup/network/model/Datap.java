/*
 * Holds one payment record that Jackson builds from server JSON. Each snake_case key is bound to a
 * private String field through @JsonProperty, and only getters are exposed, so the values are set
 * by deserialization alone. When the object is written back out, null fields are dropped and the
 * rest keep the listed property order.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One added payment as the server lists it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "amount",
        "by_bank",
        "collected_from",
        "date",
        "bank_name",
        "reference_number",
        "status"
})
public class Datap {

    // The id arrives as text here, whereas Report binds its id to an Integer.
    @JsonProperty("id")
    private String id;
    @JsonProperty("amount")
    private String amount;
    // Kept as text, so any sum or comparison of amounts needs parsing first.
    @JsonProperty("by_bank")
    private String byBank;
    @JsonProperty("collected_from")
    private String collectedFrom;
    @JsonProperty("date")
    private String date;
    @JsonProperty("bank_name")
    private String bankName;
    @JsonProperty("reference_number")
    private String referenceNumber;
    @JsonProperty("status")
    private String status;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("amount")
    public String getAmount() {
        return amount;
    }

    @JsonProperty("by_bank")
    public String getByBank() {
        return byBank;
    }

    @JsonProperty("collected_from")
    public String getCollectedFrom() {
        return collectedFrom;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }

    @JsonProperty("bank_name")
    public String getBankName() {
        return bankName;
    }

    @JsonProperty("reference_number")
    public String getReferenceNumber() {
        return referenceNumber;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }
}
