/*
 * Groups OfferElement lines under one offer name.
 */
package tech.britebex.thetopup.network.model;

import java.io.Serializable;
import java.util.List;

public class OfferParentModel implements Serializable {

    String offerName;

    List<OfferElement> offerElementList;

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getOfferElementList.
     */
    public OfferParentModel(String offerName, List<OfferElement> offerElementList)
    {
        this.offerName = offerName;
        this.offerElementList = offerElementList;
    }

    public String getOfferName(){
        return offerName;
    }

    public List<OfferElement> getOfferElementList(){
        return offerElementList;
    }

}
