/*
 * Holds one displayable row: an int value, a label and an optional second int. All three can be
 * changed after construction.
 */
package tech.britebex.thetopup.model;

public class PaymentItemModel {


    /**
     * An int, despite the name; it holds whatever integer the caller passes in.
     */
    private int imageUrl;

    private String fieldName;

    private int signImage;

    /**
     * Leaves signImage at the int default 0, so readers cannot tell "no sign image" from a value
     * deliberately set to 0.
     */
    public PaymentItemModel(int imageUrl, String fieldName) {
        this.imageUrl = imageUrl;
        this.fieldName = fieldName;
    }

    public PaymentItemModel(int imageUrl, String fieldName, int signImage) {
        this.imageUrl = imageUrl;
        this.fieldName = fieldName;
        this.signImage = signImage;
    }

    public int getSignImage() {
        return signImage;
    }

    public void setSignImage(int signImage) {
        this.signImage = signImage;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
