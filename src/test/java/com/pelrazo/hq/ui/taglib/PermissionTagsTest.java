/*
 * Checks condition() on the two JSP permission tags against a Permission that lists operation 7
 * under the platform type's name. The exists tag asks whether the permission has an operation for
 * the set resource type. The granted tag asks whether a map keyed by type name lists an operation
 * with that id. Each test reuses one tag and changes a single setter between asserts. It ends by
 * showing that a missing input makes condition() throw JspTagException.
 */
package com.pelrazo.hq.ui.taglib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelrazo.hq.bizapp.shared.uibeans.Permission;

import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspTagException;

import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.server.session.ResourceType;
import org.junit.Test;

/**
 * The conditions of the two permission tags.
 */
public class PermissionTagsTest {

    /**
     * Only "covalentEAMPlatform" is a key, so any type with another name has no operation here.
     */
    private final Permission read = new Permission(Map.of("covalentEAMPlatform",
                                                          new Operation(7, "viewPlatform")));

    private final ResourceType platform = new ResourceType(1, "covalentEAMPlatform");

    /**
     * Its id matches the operation's id 7, but its name is no key of the permission, and false is
     * expected.
     */
    private final ResourceType role = new ResourceType(7, "covalentAuthzRole");

    @Test
    public void existsWhenThePermissionHasAnOperationOnTheType() throws Exception {
        PermissionExistsTag tag = new PermissionExistsTag();
        tag.setPerm(read);
        tag.setRt(platform);
        assertTrue(tag.condition());
        tag.setRt(role);
        assertFalse(tag.condition());
        tag.setRt(null);
        try {
            tag.condition();
            fail("a missing resource type is an error");
        } catch (JspTagException e) {
            // expected
        }
    }

    @Test
    public void grantedWhenTheMapListsTheOperationById() throws Exception {
        PermissionGrantedTag tag = new PermissionGrantedTag();
        tag.setPerm(read);
        tag.setRt(platform);
        // This is a separate Operation with another name but the same id 7, and true is expected,
        // so the match is on id alone.
        tag.setMap(Map.of("covalentEAMPlatform", List.of(new Operation(7, "another copy"))));
        assertTrue(tag.condition());
        tag.setMap(Map.of("covalentEAMPlatform", List.of(new Operation(8, "modifyPlatform"))));
        assertFalse(tag.condition());
        // An empty map yields false, while a null map throws.
        tag.setMap(Map.of());
        assertFalse(tag.condition());
        tag.setMap(null);
        try {
            tag.condition();
            fail("a missing map is an error");
        } catch (JspTagException e) {
            // expected
        }
    }
}
