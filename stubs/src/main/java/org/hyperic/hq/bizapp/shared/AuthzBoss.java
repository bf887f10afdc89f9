/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.standin.StandInData;

/**
 * Users, roles and resource types.
 */
public class AuthzBoss {

    protected final StandInData data;

    public AuthzBoss(StandInData data) {
        this.data = data;
    }

    public AuthzSubject getCurrentSubject(int sessionId)
        throws SessionNotFoundException, SessionTimeoutException {
        return data.getSubject(sessionId);
    }
}
