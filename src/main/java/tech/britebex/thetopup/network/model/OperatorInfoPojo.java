/*
 * Binds the getOperatorInfo reply: a circle code and an operator code for the number that was
 * looked up. These two values are what the offer and recharge calls send. Unlike most models here,
 * it does not implement Serializable.
 */
package tech.britebex.thetopup.network.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "circle_code",
        "opcode"
})
public class OperatorInfoPojo {

    // Null if the reply has no "circle_code" key, for example when the lookup found nothing, so
    // check it before use.
    @JsonProperty("circle_code")
    private String circleCode;
    @JsonProperty("opcode")
    private String opcode;

    @JsonProperty("circle_code")
    public String getCircleCode() {
        return circleCode;
    }

    @JsonProperty("circle_code")
    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    @JsonProperty("opcode")
    public String getOpcode() {
        return opcode;
    }

    @JsonProperty("opcode")
    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

}
