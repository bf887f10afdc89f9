/*
 * Static helpers that prepare role operation data for the UI, on top of the base BizappUtils.
 * fixupRoleOperationMap reshapes a map from resource type names to Lists of Operation objects.
 * mapOperationIds flattens such a map to an array of ids, and mapOperations goes back from ids to
 * Operation objects. canRoleAdminister and findAdminOperation delegate to the RoleBoss, and
 * filterTypes drops internal resource types before they are listed.
 */
package com.pelrazo.hq.ui.util;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.server.session.ResourceType;
import org.hyperic.hq.authz.shared.PermissionException;

public class BizappUtils
    extends org.hyperic.hq.ui.util.BizappUtils {
    
    public static boolean canRoleAdminister(Integer sessionId,
                                            RoleBoss boss, Map roleOps)
        throws SessionNotFoundException, SessionTimeoutException,
               PermissionException, RemoteException {
        // True only when the boss returns a non-null admin operation for the given role operation
        // map; session and permission exceptions pass straight through.
        return (boss.getRoleAdminOperation(sessionId,
                                           roleOps) != null);
    }

    /**
     * Moves root resource type operations to the resource types
     * they apply to, then propagates addServer and addService.
     */
    public static void fixupRoleOperationMap(Map map) {
        // Runs in three passes that must stay in this order. Root operations are copied to their
        // target types first, so a createPlatform copy is present when the platform list is
        // scanned for addServer. An addServer copy is then present when the server list is scanned
        // for addService. The map is changed in place, and root operations also stay in the root
        // list.
        List ops =
            (List)map.get("covalentAuthzRootResourceType");

        Iterator i = null;
        Operation op = null;
        String opName = null;
        List typeOps = null;

        if (ops != null){
            i = ops.iterator();

            while (i.hasNext()) {
                op = (Operation)i.next();
                
                opName = op.getName();
                // Reset on each pass so that an operation matching none of the names below is not
                // added to the previous operation's target list.
                typeOps = null;

                if ("createSubject".equals(opName) ||
                    "viewSubject".equals(opName) ||
                    "modifySubject".equals(opName) ||
                    "removeSubject".equals(opName)) {

                    typeOps =
                        (List)map.get("covalentAuthzSubject");
                    
                    // A missing target entry gets a new list, which is put back into the map so
                    // the add below lands in a list the map holds.
                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    map.put("covalentAuthzSubject",
                            typeOps);

                } else if ("createEscalation".equals(opName) ||
                           "modifyEscalation".equals(opName) ||
                           "removeEscalation".equals(opName)) {

                    typeOps =
                        (List)map.get("EscalationScheme");

                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    map.put("EscalationScheme",
                            typeOps);

                } else if ("createRole".equals(opName)) {
                    typeOps =
                        (List)map.get("covalentAuthzRole");
                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    map.put("covalentAuthzRole",
                            typeOps);
                            
                } else if ("createPlatform".equals(opName)) {
                    typeOps =
                        (List)map.get("covalentEAMPlatform");
                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    map.put("covalentEAMPlatform",
                            typeOps);

                } else if ("createApplication".equals(opName)) {
                    typeOps =
                        (List)map.get("covalentEAMApplication");
                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    map.put("covalentEAMApplication",
                            typeOps);
                }

                // For example, a root createRole operation ends up both in the root list and in
                // the covalentAuthzRole list, which is created if absent.
                if (typeOps != null) {
                    typeOps.add(op);
                }
            }
        }

        typeOps = null;
        // Only addServer operations are copied from the platform list to the server list, and each
        // match is added, so duplicates in the platform list stay duplicates there.
        ops = (List)map.get("covalentEAMPlatform");

        if (ops != null) {
            i = ops.iterator();
            
            while (i.hasNext()) {
                op = (Operation)i.next();
                opName = op.getName();

                if ("addServer".equals(opName)) {
                    typeOps =
                        (List)map.get("covalentEAMServer");

                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    typeOps.add(op);
                    map.put("covalentEAMServer",
                            typeOps);
                }
            }
        }

        typeOps = null;
        // Scans the server list after the pass above, so it also sees the addServer copies; only
        // addService operations are copied on to the service list.
        ops = (List)map.get("covalentEAMServer");

        if (ops != null) {
            i = ops.iterator();
            
            while (i.hasNext()) {
                op = (Operation)i.next();
                opName = op.getName();

                if ("addService".equals(opName)) {
                    typeOps =
                        (List)map.get("covalentEAMService");

                    if (typeOps == null) {
                        typeOps = new ArrayList();
                    }

                    typeOps.add(op);
                    map.put("covalentEAMService",
                            typeOps);
                }
            }
        }

    }

    /**
     * Collects the ids of every operation in every list of the map, following the map's key
     * iteration order; null lists are skipped. An id listed under two types is added twice, so
     * after the fixup a createRole operation yields its id once for the root entry and once for
     * the role entry.
     */
    public static Integer[] mapOperationIds(Map map){
        ArrayList ids = new ArrayList();
        Iterator ri = map.keySet().iterator();

        while (ri.hasNext()) {

            String name = (String)ri.next();
            List objs = (List)map.get(name);
            
            if (objs != null) {
                Iterator oi = objs.iterator();
                while (oi.hasNext()) {
                    Operation obj = (Operation)oi.next();
                    ids.add(obj.getId());
                }
            }
        }
        // Passing a zero-length Integer array lets toArray allocate an array of the right size and
        // element type.
        return (Integer[])ids.toArray(new Integer[0]);
    }

    /**
     * Helper to find ADMIN {@link Operation}.
     * 
     * @param sessionId the session id
     * @param boss the {@link RoleBoss}
     * @return the found {@link Operation}
     */
    public static Operation findAdminOperation(Integer sessionId,
                                               RoleBoss boss)
        throws SessionNotFoundException, SessionTimeoutException,
               PermissionException, RemoteException {

        return (boss.getAdminOperation(sessionId));
    }

    public static List<Operation> mapOperations(List operations,
                                                List ids) {
        // Null operations or ids give an empty list rather than an exception.
        if ((operations == null) || (ids == null)) {
            return (new ArrayList<Operation>(0));
        }
        
        List<Operation> objects = new ArrayList<Operation>(operations.size());
        Iterator oi = operations.iterator();

        while (oi.hasNext()) {
            Operation op = (Operation)oi.next();
            // The result keeps the order of operations, not of ids; because contains uses equals,
            // ids must hold Integer values to match getId.
            if (ids.contains(op.getId())) {
                objects.add(op);
            }
        }
        
        return (objects);
    }
    
    /**
     * Helper to filter the given {@link ResourceType} list.
     * 
     * @param all list of {@link ResourceType}s
     * @return the list of filter {@link ResourceType}s
     */
    public static List filterTypes(List all){
        if (all == null) {
            return (new ArrayList(0));
        }
        
        ArrayList objects = new ArrayList();
        Iterator ai = all.iterator();

        while (ai.hasNext()) {
            ResourceType obj = (ResourceType)ai.next();
            String name = obj.getName();
            // Excludes the root type, HQSystem and the four prototype types by exact name; all
            // other types, including any with a null name, are kept in input order.
            if (!("covalentAuthzRootResourceType".equals(name) ||
                  "HQSystem".equals(name) ||
                  "PlatformPrototype".equals(name) ||
                  "ServerPrototype".equals(name) ||
                  "ServicePrototype".equals(name) ||
                  "ApplicationPrototype".equals(name))) {

                objects.add(obj);
            }
        }
        
        return objects;
    }
}
// EOF
