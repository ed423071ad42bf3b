/*
 * Wraps the one last_transaction value of a response. A boxed Integer keeps an absent or JSON-null
 * value as null instead of zero.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Minutes since the number's last recharge; null when it has none.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "last_transaction"
})
public class RedundancyChecker {

    // Callers must check for null before unboxing.
    @JsonProperty("last_transaction")
    private Integer lastTransaction;

    @JsonProperty("last_transaction")
    public Integer getLastTransaction() {
        return lastTransaction;
    }
}
