/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.exception;

import javax.servlet.ServletException;

/**
 * The request lacks a parameter the page needs.
 */
public class ParameterNotFoundException extends ServletException {

    public ParameterNotFoundException(String message) {
        super(message);
    }
}
