/*
 * A read-only set of four strings describing one offer line: short and long description, amount
 * and validity.
 */
package tech.britebex.thetopup.network.model;

import java.io.Serializable;

public class OfferElement implements Serializable {

    /**
     * Package-private with no setters, so only classes in this package can change the fields after
     * construction.
     */
    String shortDesc;

    String longDesc;

    String amount;

    String validity;

    /**
     * All four parameters are Strings, so swapped arguments compile silently; keep the order
     * shortDesc, longDesc, amount, validity.
     */
    public OfferElement(String shortDesc, String longDesc, String amount,String
            validity){
        this.shortDesc = shortDesc;
        this.longDesc = longDesc;
        this.amount = amount;
        this.validity = validity;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getAmount() {
        return amount;
    }

    public String getValidity() {
        return validity;
    }
}
