/*
 * The balance is kept as the text sent under "balance", not as a number. When the key is absent,
 * getBalance returns null.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The wallet balance, as the server formats it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "balance"
})
public class BalancePojo {

    @JsonProperty("balance")
    private String balance;

    @JsonProperty("balance")
    public String getBalance() {
        return balance;
    }
}
