/* Stand-in of the monitoring server's core for running this project: its generated reports. */
package org.hyperic.hq.standin;

import java.io.File;

import org.hyperic.hq.bizapp.server.session.ReportBossImpl;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Serves the files the report engine wrote, as their kind of file.
 */
@Controller
public class ReportFilesController {

    @RequestMapping(value = "/reports/{name:[\\w.-]+}", method = RequestMethod.GET)
    public ResponseEntity<Resource> report(@PathVariable String name) {
        Resource file = new FileSystemResource(new File(ReportBossImpl.REPORTS, name));
        if (!file.exists()) {
            return ResponseEntity.notFound().build();
        }
        return ResponseEntity.ok()
            .contentType(MediaTypeFactory.getMediaType(file).orElse(MediaType.TEXT_PLAIN)).body(file);
    }
}
