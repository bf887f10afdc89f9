/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.shared;

/**
 * Operation names by resource type code (0 platform, 6 server, 12 service, 18 group,
 * 24 application, 30 user, 36 role, 42 escalation, 48 policy) and operation code (0 create,
 * 1 read, 2 update, 3 delete, 4 alert, 5 control).
 */
public class ResourceOperationsHelper {

    private static final String[][] OPERATIONS = {
        {"createPlatform", "viewPlatform", "modifyPlatform", "removePlatform",
         "managePlatformAlerts", "controlPlatform"},
        {"addServer", "viewServer", "modifyServer", "removeServer", "manageServerAlerts",
         "controlServer"},
        {"addService", "viewService", "modifyService", "removeService", "manageServiceAlerts",
         "controlService"},
        {"createResourceGroup", "viewResourceGroup", "modifyResourceGroup",
         "removeResourceGroup", "manageResourceGroupAlerts", "controlResourceGroup"},
        {"createApplication", "viewApplication", "modifyApplication", "removeApplication",
         "manageApplicationAlerts", "controlApplication"},
        {"createSubject", "viewSubject", "modifySubject", "removeSubject", null, null},
        {"createRole", "viewRole", "modifyRole", "removeRole", null, null},
        {"createEscalation", "viewEscalation", "modifyEscalation", "removeEscalation", null,
         null},
        {"createPolicy", "viewPolicy", "modifyPolicy", "removePolicy", null, null}};

    /** A resource type code and an operation code; -1 for an operation the table lacks. */
    public static class CodePair {

        private final int resourceTypeCode;

        private final int operationCode;

        public CodePair(int resourceTypeCode, int operationCode) {
            this.resourceTypeCode = resourceTypeCode;
            this.operationCode = operationCode;
        }

        public int getResourceTypeCode() {
            return this.resourceTypeCode;
        }

        public int getOperationCode() {
            return this.operationCode;
        }
    }

    public static CodePair getResourceTypeOperationCodePair(String operationName) {
        for (int type = 0; type < OPERATIONS.length; type++) {
            for (int operation = 0; operation < OPERATIONS[type].length; operation++) {
                if (operationName.equals(OPERATIONS[type][operation])) {
                    return new CodePair(type * 6, operation);
                }
            }
        }
        return new CodePair(-1, -1);
    }

    /** The operation's name, or null when the resource type has no such operation. */
    public static String getOperationName(int resourceTypeCode, int operationCode) {
        return OPERATIONS[resourceTypeCode / 6][operationCode];
    }
}
