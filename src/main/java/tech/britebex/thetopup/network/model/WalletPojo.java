/*
 * Wraps the wallet_details array as a list of WalletDetail entries, kept in the order the JSON
 * array gives them.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * The wallet's entries, newest first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "wallet_details"
})
public class WalletPojo {

    // Null when the key is absent.
    @JsonProperty("wallet_details")
    private List<WalletDetail> walletDetails;

    @JsonProperty("wallet_details")
    public List<WalletDetail> getWalletDetails() {
        return walletDetails;
    }
}
