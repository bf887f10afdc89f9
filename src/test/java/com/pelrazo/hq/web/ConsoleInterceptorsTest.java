/*
 * Sends a signed-in guest's GET of /home through Console's app and reads the request attributes
 * the interceptors leave: masthead items, the evaluation-database flag and the licence expiration.
 */
package com.pelrazo.hq.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrazo.hq.Console;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The three interceptors on the console's home page, as the DispatcherServlet runs them.
 */
public class ConsoleInterceptorsTest {

    /**
     * JUnit makes a new instance for each test method, so the database URL changed in one test
     * never reaches another.
     */
    private final Console console = new Console();

    public ConsoleInterceptorsTest() throws Exception {
    }

    private MockHttpServletRequest home() throws Exception {
        MockHttpServletRequest request = console.request("GET", "/home",
                                                         console.signIn("guest"));
        MockHttpServletResponse response = console.app(request);
        // Checking the forward first keeps attribute asserts from passing on an error response.
        assertEquals("/WEB-INF/jsp/home.jsp", response.getForwardedUrl());
        return request;
    }

    @Test
    public void homePageModelHoldsTheReportCenterEntry() throws Exception {
        List<?> items = (List<?>) home().getAttribute("eeItems");
        assertEquals(1, items.size());
        MastheadItem item = (MastheadItem) items.get(0);
        assertEquals("/reporting/ReportCenter.do", item.getPagePath());
        assertEquals("header.reporting", item.getMessageKey());
    }

    @Test
    public void evaluationFlagFollowsTheConfiguredDatabase() throws Exception {
        assertEquals(Boolean.TRUE, home().getAttribute("evaluationDB"));
        // The same console serves the second request, so the changed URL in its configuration
        // turns the flag from TRUE to FALSE.
        console.data().getData().getJSONObject("database")
            .put("url", "jdbc:postgresql://db.example.com:5432/monitoring");
        assertEquals(Boolean.FALSE, home().getAttribute("evaluationDB"));
    }

    @Test
    public void refusingLicenceLeavesNoExpirationEntry() throws Exception {
        // With this console's licence setup, no licenseExpiration attribute is set at all.
        assertNull(home().getAttribute("licenseExpiration"));
    }
}
