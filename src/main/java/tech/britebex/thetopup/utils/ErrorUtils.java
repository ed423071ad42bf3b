/*
 * Declares a public class whose body is empty.
 */
package tech.britebex.thetopup.utils;

public class ErrorUtils {

}
