/* Stand-in of the monitoring server's core for running this project: the console's home page. */
package org.hyperic.hq.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The console's home page; the interceptors add the masthead entries, the evaluation-database
 * flag and the licence's end to its model.
 */
@Controller
public class HomeController {

    @RequestMapping(value = "/home", method = RequestMethod.GET)
    public String home() {
        return "home";
    }
}
