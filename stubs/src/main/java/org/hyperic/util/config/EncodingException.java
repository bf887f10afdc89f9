/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

/**
 * Stored configuration bytes that cannot be read back.
 */
public class EncodingException extends Exception {

    public EncodingException(String message) {
        super(message);
    }
}
