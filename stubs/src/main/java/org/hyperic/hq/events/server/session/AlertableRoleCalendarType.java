/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.server.session;

/**
 * The windows of a role's notification calendar: when its members are alerted, and the
 * exceptions when they are not.
 */
public enum AlertableRoleCalendarType {
    ALERTABLE,
    NOT_ALERTABLE
}
