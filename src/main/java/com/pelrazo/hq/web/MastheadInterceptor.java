/*
 * Adds the list of extra masthead menu entries to the model of each page it handles; the request
 * goes to the handler unchanged, and nothing is done after completion.
 */
package com.pelrazo.hq.web;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class MastheadInterceptor implements HandlerInterceptor {

    /**
     * Always returns true, so the request always continues to the handler.
     */
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
        throws Exception {
        return true;
    }

    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
        // A fresh one-entry list is built on every request, so no list is shared between models;
        // the entry pairs a page path with a message key.
        List<MastheadItem> eeItems = new ArrayList<MastheadItem>();
        MastheadItem reportCenter = new MastheadItem();
        reportCenter.setPagePath("/reporting/ReportCenter.do");
        reportCenter.setMessageKey("header.reporting");
        eeItems.add(reportCenter);
        modelAndView.addObject("eeItems", eeItems);
    }

    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
        throws Exception {
    }
    
}
