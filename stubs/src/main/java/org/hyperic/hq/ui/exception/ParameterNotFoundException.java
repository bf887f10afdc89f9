/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.exception;

/**
 * The request lacks a parameter the page needs.
 */
public class ParameterNotFoundException extends Exception {

    public ParameterNotFoundException(String message) {
        super(message);
    }
}
