/*
 * Unchecked exception for no connectivity; its message is always the same fixed text.
 */
package tech.britebex.thetopup.exceptions;

public class NoNetWorkException extends RuntimeException {

    @Override
    public String getMessage() {
        return "No internet connection";
    }
}
