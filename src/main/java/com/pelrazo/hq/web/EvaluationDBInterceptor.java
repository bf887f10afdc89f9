/*
 * Adds to every model it sees a flag telling the view whether the database in use is the built-in
 * one, as reported by DBUtil after the handler has run.
 */
package com.pelrazo.hq.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hyperic.util.jdbc.DBUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class EvaluationDBInterceptor extends HandlerInterceptorAdapter {

    private static final String EVALUATION_DB = "evaluationDB";
    
    private DBUtil dbUtil;

    @Autowired
    public EvaluationDBInterceptor(DBUtil dbUtil) {
    	this.dbUtil = dbUtil;
    }

    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
        // The boolean is boxed into a Boolean and stored under "evaluationDB", the key a view must
        // use to read it.
        modelAndView.addObject(EVALUATION_DB, new Boolean(dbUtil.isBuiltinDB()));
    }

}
