/*
 * Carries a role's name, description, identifier r and, for each of nine resource type codes, a
 * permission level from 0 to 3 with alert and control flags. The constructor seeds the shared
 * resourceTypePermissions map and the four select options, and every named getter and setter reads
 * or replaces an entry of that same map. importOperations turns a list of Operation objects into
 * levels by decoding each name through ResourceOperationsHelper and only ever raising an entry, so
 * it should run on a freshly built form. exportOperations goes the other way, expanding each level
 * into operations looked up by name in a supplied map.
 */
package com.pelrazo.hq.ui.action.admin.role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.ResourceOperationsHelper;
import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * This is the form for holding data between the resource role pages.
 */
public final class RoleForm extends BaseValidatorForm {
    private final static Log log = LogFactory.getLog(RoleForm.class);
    /**
     * Sampled once when the form is built, so later changes to the log level do not affect this
     * instance's debug output.
     */
    private final boolean debug = log.isDebugEnabled();

    // resource type codes as returned by ResourceOperationsHelper
    private static final int USER        = 30;
    /**
     * These codes serve both as keys of resourceTypePermissions and as case labels in
     * importOperations, so adding a resource type needs a constant, a constructor entry and a
     * switch case; an operation whose decoded type code matches no case is ignored on import.
     */
    private static final int ROLE        = 36;
    private static final int PLATFORM    = 0;
    private static final int SERVER      = 6;
    private static final int SERVICE     = 12;
    private static final int GROUP       = 18;
    private static final int APPLICATION = 24;
    private static final int ESCALATION  = 42;
    private static final int POLICY      = 48;

    // operation codes as returned by ResourceOperationsHelper
    private static final int CREATE_OPERATION  = 0;
    /**
     * importOperations maps these to levels: CREATE and DELETE imply full, UPDATE read/write and
     * READ read-only, while ALERT and CONTROL only set flags; exportOperations uses the same codes
     * to ask ResourceOperationsHelper for operation names.
     */
    private static final int READ_OPERATION    = 1;
    private static final int UPDATE_OPERATION  = 2;
    private static final int DELETE_OPERATION  = 3;
    private static final int ALERT_OPERATION   = 4;
    private static final int CONTROL_OPERATION = 5;

    /**
     * Used both as the labels of the select options built in the constructor and as the result of
     * ResourceTypePermission.getPermissionLabel, one label per level value below.
     */
    private static final String NO_PERMISSIONS_LABEL         = "admin.role.permissions.none";
    private static final String READ_ONLY_PERMISSION_LABEL   = "admin.role.permissions.readOnly";
    private static final String READ_WRITE_PERMISSIONS_LABEL = "admin.role.permissions.readWrite";
    private static final String FULL_PERMISSIONS_LABEL       = "admin.role.permissions.full";

    /**
     * Levels are ordered so each higher value includes the lower ones; importOperations compares
     * with less-than and only raises a level, e.g. a type at 2 that then receives a READ operation
     * stays at 2.
     */
    private static final int NO_PERMISSIONS_VALUE         = 0;
    private static final int READ_ONLY_PERMISSION_VALUE   = 1;
    private static final int READ_WRITE_PERMISSIONS_VALUE = 2;
    private static final int FULL_PERMISSIONS_VALUE       = 3;

    /**
     * Filled by the constructor with four options whose values are the level numbers as strings,
     * "0" to "3", in ascending order.
     */
    private List<SelectOption> availablePermissions = new ArrayList<SelectOption>();

    /**
     * Keyed by resource type code; the constructor puts one entry for each of the nine codes, and
     * every value must be non-null because exportOperations calls getPermissionCode on each.
     */
    private Map<Integer,ResourceTypePermission> resourceTypePermissions;

    private String description;
    private String name;
    private Integer r;  //  role identifier

    /**
     * Every type except escalation starts at no permission with both flags off; escalation starts
     * read-only, so a form that never imports anything still exports the escalation read
     * operation.
     */
    public RoleForm () {
        availablePermissions.add(new SelectOption(NO_PERMISSIONS_LABEL, String.valueOf(NO_PERMISSIONS_VALUE)));
        availablePermissions.add(new SelectOption(READ_ONLY_PERMISSION_LABEL, String.valueOf(READ_ONLY_PERMISSION_VALUE)));
        availablePermissions.add(new SelectOption(READ_WRITE_PERMISSIONS_LABEL, String.valueOf(READ_WRITE_PERMISSIONS_VALUE)));
        availablePermissions.add(new SelectOption(FULL_PERMISSIONS_LABEL, String.valueOf(FULL_PERMISSIONS_VALUE)));

        resourceTypePermissions = new HashMap<Integer,ResourceTypePermission>();
        resourceTypePermissions.put(USER       , new ResourceTypePermission());
        resourceTypePermissions.put(ROLE       , new ResourceTypePermission());
        resourceTypePermissions.put(PLATFORM   , new ResourceTypePermission());
        resourceTypePermissions.put(SERVER     , new ResourceTypePermission());
        resourceTypePermissions.put(SERVICE    , new ResourceTypePermission());
        resourceTypePermissions.put(GROUP      , new ResourceTypePermission());
        resourceTypePermissions.put(APPLICATION, new ResourceTypePermission());
        // escalation defaults to read only
        resourceTypePermissions.put(ESCALATION , new ResourceTypePermission(READ_ONLY_PERMISSION_VALUE, false, false));
        resourceTypePermissions.put(POLICY     , new ResourceTypePermission());
    }

    /**
     * Get the user permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getUserPermission() {
        // Returns the live entry held in the map, so importOperations changes the map's state
        // through this and the other named getters; it returns null if a replacement map lacks
        // this key.
        return resourceTypePermissions.get(USER);
    }

    /**
     * Set the user permission.
     */
    public void setUserPermission(ResourceTypePermission permission) {
        // Replacing the entry discards its level and both flags; a later importOperations raises
        // the new object's level, not the old one's.
        resourceTypePermissions.put(USER,permission);
    }

    /**
     * Get the role permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getRolePermission() {
        return resourceTypePermissions.get(ROLE);
    }

    /**
     * Set the role permission.
     */
    public void setRolePermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(ROLE,permission);
    }

    /**
     * Get the platform permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getPlatformPermission() {
        return resourceTypePermissions.get(PLATFORM);
    }

    /**
     * Set the platform permission.
     */
    public void setPlatformPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(PLATFORM,permission);
    }

    /**
     * Get the server permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getServerPermission() {
        return resourceTypePermissions.get(SERVER);
    }

    /**
     * Set the server permission.
     */
    public void setServerPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(SERVER,permission);
    }

    /**
     * Get the service permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getServicePermission() {
        return resourceTypePermissions.get(SERVICE);
    }

    /**
     * Set the service permission.
     */
    public void setServicePermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(SERVICE,permission);
    }

    /**
     * Get the group permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getGroupPermission() {
        return resourceTypePermissions.get(GROUP);
    }

    /**
     * Set the group permission.
     */
    public void setGroupPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(GROUP,permission);
    }

    /**
     * Get the application permission.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getApplicationPermission() {
        return resourceTypePermissions.get(APPLICATION);
    }

    /**
     * Set the application permission.
     */
    public void setApplicationPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(APPLICATION,permission);
    }

    /**
     * Get the escalate permissions.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getEscalationPermission() {
        return resourceTypePermissions.get(ESCALATION);
    }

    /**
     * Set the escalate permission.
     */
    public void setEscalationPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(ESCALATION,permission);
    }

    /**
     * Get the policy permissions.
     * @return ResourceTypePermission
     */
    public ResourceTypePermission getPolicyPermission() {
        return resourceTypePermissions.get(POLICY);
    }

    /**
     * Set the policy permission.
     */
    public void setPolicyPermission(ResourceTypePermission permission) {
        resourceTypePermissions.put(POLICY,permission);
    }    
    
    /**
     * Get all of the resource permissions
     * @return Map
     */
    public Map<Integer,ResourceTypePermission> getResourceTypePermissions () {
        // Returns the field itself, so changes a caller makes to this map show up in later exports
        // and named getter calls.
        return resourceTypePermissions;
    }

    /**
     * Set all of the resource permissions
     */
    public void setResourceTypePermissions (Map<Integer,ResourceTypePermission> resourceTypePermissions) {
        // Named getters and exportOperations read from the new map from then on; a key missing
        // from it makes its getter return null, and importOperations then skips operations of that
        // type.
        this.resourceTypePermissions = resourceTypePermissions;
    }

    /**
     * Get the description.
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get the name.
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Get the role identifier if present.
     * @return Integer
     */
    public Integer getR() {
        return r;
    }

    /**
     * Set the role identifier if present.
     */
    public void setR(Integer r) {
        this.r = r;
    }

    public List<SelectOption> getAvailablePermissions() {
        // Returns the constructor-built list unless setAvailablePermissions has replaced it.
        return availablePermissions;
    }

    public void setAvailablePermissions(List<SelectOption> availablePermissions) {
        this.availablePermissions = availablePermissions;
    }

    /**
     * Reset fields.
     */
    public void reset(ActionMapping mapping,HttpServletRequest request) {
        // Clears only name, description and r; the permission map and options list keep their
        // values across a reset, so a reused form carries over earlier levels and flags.
        super.reset(mapping,request);
        this.description = null;
        this.name        = null;
        this.r           = null;
    }

    /**
     *  Convert this object to a string for debugging.
     *  @return object in the form of a string
     */
    public String toString() {
        // Appends r, name and description, each after a space and a label, to the superclass
        // string.
        StringBuffer s = new StringBuffer(super.toString());
        s.append(" r=");           s.append(this.r);
        s.append(" name=");        s.append(this.name);
        s.append(" description="); s.append(this.description);
        s.append(" permissions={");
        s.append("");
        s.append("} ");
        return s.toString();
    }

    /**
     * Components used for choices on the HTML select in the form.
     */
    public class SelectOption {
        /**
         * label holds one of the permission label strings and value the matching level number as a
         * string; as a non-static inner class, each option is bound to the RoleForm that built it.
         */
        private String label;
        private String value;

        public SelectOption(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Raises each resource type's level and flags from the role's operations; it never lowers a
     * level or clears a flag, so the outcome depends on the state before the call, and a repeated
     * operation has no further effect.
     */
    public void importOperations(List<Operation>operations) {
        if (debug) {
            log.debug("importOperations called");
        }

        // A null list leaves every entry unchanged; an empty list does the same by skipping the
        // loop.
        if (operations == null) {
            return;
        }
        
        for (Operation operation : operations) {
            // The helper splits the operation name into a resource type code and an operation
            // code, both compared against this class's constants below.
            ResourceOperationsHelper.CodePair codePair = ResourceOperationsHelper.getResourceTypeOperationCodePair(operation.getName());
            if (debug) {
                log.debug("importing operation '" + operation.getName() + "'");
            }

            // Stays null when the type code matches no case, which makes the whole operation a
            // no-op below.
            ResourceTypePermission permission = null;
            switch (codePair.getResourceTypeCode()) {
                case PLATFORM:
                    permission = getPlatformPermission();
                    if (debug) {
                        log.debug("mapped to platform permission");
                    }
                    break;
                case SERVER:
                    permission = getServerPermission();
                    if (debug) {
                        log.debug("mapped to server permission");
                    }
                    break;
                case SERVICE:
                    permission = getServicePermission();
                    if (debug) {
                        log.debug("mapped to service permission");
                    }
                    break;
                case GROUP:
                    permission = getGroupPermission();
                    if (debug) {
                        log.debug("mapped to group permission");
                    }
                    break;
                case APPLICATION:
                    permission = getApplicationPermission();
                    if (debug) {
                        log.debug("mapped to application permission");
                    }
                    break;
                case USER:
                    permission = getUserPermission();
                    if (debug) {
                        log.debug("mapped to user permission");
                    }
                    break;
                case ROLE:
                    permission = getRolePermission();
                    if (debug) {
                        log.debug("mapped to role permission");
                    }
                    break;
                case ESCALATION:
                    permission = getEscalationPermission();
                    if (debug) {
                        log.debug("mapped to escalation permission");
                    }
                    break;
                case POLICY:
                    permission = getPolicyPermission();
                    if (debug) {
                        log.debug("mapped to policy permission");
                    }                    
                    break;
            }

            if (permission != null) {
                int operationCode = codePair.getOperationCode();
                int permissionCode = permission.getPermissionCode();

                // The checks run in order and only the first match applies; e.g. from level 0, a
                // READ sets 1, a later UPDATE sets 2, a later DELETE sets 3, and a READ arriving
                // after that falls through to the final branch.
                if (((operationCode == CREATE_OPERATION) || (operationCode == DELETE_OPERATION)) && (permissionCode < FULL_PERMISSIONS_VALUE)) {
                    permission.setPermissionCode(FULL_PERMISSIONS_VALUE);
                    if (debug) {
                        log.debug("permission level set to FULL");
                    }
                }

                else if ((operationCode == UPDATE_OPERATION) && (permissionCode < READ_WRITE_PERMISSIONS_VALUE)) {
                    permission.setPermissionCode(READ_WRITE_PERMISSIONS_VALUE);
                    if (debug) {
                        log.debug("permission level set to READ/WRITE");
                    }
                }

                else if ((operationCode == READ_OPERATION) && (permissionCode < READ_ONLY_PERMISSION_VALUE)) {
                    permission.setPermissionCode(READ_ONLY_PERMISSION_VALUE);
                    if (debug) {
                        log.debug("permission level set to READ ONLY");
                    }
                }

                else if (operationCode == ALERT_OPERATION) {
                    permission.setAlertCapabilityValue(true);
                    if (debug) {
                        log.debug("added ALERT capability");
                    }
                }

                else if (operationCode == CONTROL_OPERATION) {
                    permission.setControlCapabilityValue(true);
                    if (debug) {
                        log.debug("added CONTROL capability");
                    }
                }

                else  {
                    // Covers operations already implied by the current level, such as READ at
                    // level 2, and any operation code outside the six constants.
                    if (debug) {
                        log.debug("operation code " + operationCode + " is included in permission settings, no change required");
                    }
                }
            }
        }
    }

    /**
     * Asks ResourceOperationsHelper for each operation name and looks it up in operations; a null
     * map yields an empty list, and the output order follows the HashMap's iteration, so types
     * come in no fixed order.
     */
    public List<Operation> exportOperations(Map<String, Operation> operations) {
        String operationName;
        if (debug) {
            log.debug("exportOperations called");
        }

        List<Operation> results = new ArrayList<Operation>();
        
        if (operations != null) {
            for (Map.Entry<Integer, ResourceTypePermission> entry : getResourceTypePermissions().entrySet()) {
                int resourceTypeCode = entry.getKey();
                ResourceTypePermission permission = entry.getValue();
                if (debug) {
                    log.debug("exporting permissions for resourceType[" + resourceTypeCode + "]");
                }
                // Each case lists every operation its level includes instead of falling through; a
                // level outside 0 to 3 matches no case and contributes nothing.
                switch (permission.getPermissionCode()) {
                    case FULL_PERMISSIONS_VALUE:
                        if (debug) log.debug("Setting full permissions:");
                        // Full adds create, read, update and delete for this type, then alert and
                        // control whenever the helper has a name for them, regardless of the two
                        // flags.
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, CREATE_OPERATION)));
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION  )));
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, UPDATE_OPERATION)));
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, DELETE_OPERATION)));
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, CREATE_OPERATION) + "]");
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION  ) + "]");
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, UPDATE_OPERATION) + "]");
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, DELETE_OPERATION) + "]");
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION);
                        // A null name means this resource type has no such operation, so nothing
                        // is added for it.
                        if (operationName != null) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION) + "]");
                        }
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION);
                        if (operationName != null) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION) + "]");
                        }
                    break;

                    case READ_WRITE_PERMISSIONS_VALUE:
                        if (debug) log.debug("Setting read/write permissions:");
                        // Read/write adds read and update and, like full, adds alert and control
                        // without checking the flags.
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION  )));
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, UPDATE_OPERATION)));
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION  ) + "]");
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, UPDATE_OPERATION) + "]");
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION);
                        if (operationName != null) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION) + "]");
                        }
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION);
                        if (operationName != null) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION) + "]");
                        }
                    break;

                    case READ_ONLY_PERMISSION_VALUE:
                        if (debug) log.debug("Setting read only permission:");
                        // Read-only is the only level where the flags decide; e.g. the escalation
                        // default of level 1 with both flags off exports just its read operation.
                        results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION)));
                        if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, READ_OPERATION) + "]");
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION);
                        if (permission.isAlertCapabilityValue() && (operationName != null)) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, ALERT_OPERATION) + "]");
                        }
                        operationName = ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION);
                        if (permission.isControlCapabilityValue() && (operationName != null)) {
                            results.add(operations.get(ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION)));
                            if (debug) log.debug("adding [" + ResourceOperationsHelper.getOperationName(resourceTypeCode, CONTROL_OPERATION) + "]");
                        }
                    break;

                    // Do nothing if no operations are set for specified resource type
                    case NO_PERMISSIONS_VALUE:
                    break;
                }
            }
        }
        return results;
    }

    /**
     * Holds one resource type's level (0 to 3) and its alert and control flags; as a non-static
     * inner class it uses RoleForm's level and label constants and is created through a RoleForm
     * instance.
     */
    public class ResourceTypePermission {
        private int permissionCode;
        private boolean alertCapabilityValue;
        private boolean controlCapabilityValue;

        public ResourceTypePermission() {
            // Defaults to no permission with both flags off, matching every constructor entry
            // except escalation.
            this(NO_PERMISSIONS_VALUE,false,false);
        }

        public ResourceTypePermission(int permissionCode, boolean alertCapabilityValue, boolean controlCapabilityValue) {
            this.permissionCode         = permissionCode;
            this.alertCapabilityValue   = alertCapabilityValue;
            this.controlCapabilityValue = controlCapabilityValue;
        }

        public int getPermissionCode() {
            return permissionCode;
        }

        /**
         * Accepts any int; a value outside 0 to 3 exports nothing and gets the none label.
         */
        public void setPermissionCode(int permissionCode) {
            this.permissionCode = permissionCode;
        }

        public String getPermissionLabel () {
            String result;
            // Any code other than 1, 2 or 3, including 0, falls to the default and yields the none
            // label.
            switch (permissionCode) {
                case READ_ONLY_PERMISSION_VALUE:
                    result = READ_ONLY_PERMISSION_LABEL;
                break;
                case READ_WRITE_PERMISSIONS_VALUE:
                    result = READ_WRITE_PERMISSIONS_LABEL;
                break;
                case FULL_PERMISSIONS_VALUE:
                    result = FULL_PERMISSIONS_LABEL;
                break;
                default:
                    result = NO_PERMISSIONS_LABEL;
            }
            return result;
        }

        public boolean isAlertCapabilityValue() {
            return alertCapabilityValue;
        }

        public void setAlertCapabilityValue(boolean alertCapabilityValue) {
            this.alertCapabilityValue = alertCapabilityValue;
        }

        public boolean isControlCapabilityValue() {
            return controlCapabilityValue;
        }

        public void setControlCapabilityValue(boolean controlCapabilityValue) {
            this.controlCapabilityValue = controlCapabilityValue;
        }
    }
}
