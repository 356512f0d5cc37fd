/*
 * Servlet that deletes the UUID kept for an unsubmitted paper under the temporary record code
 * 0x03, the same code SaveTmpUuid stores it with. No response body is written.
 */
package com.obdera.qz.questype.dsh.service;

import com.obdera.qz.questype.dsh.domain.UUIDRecordType;
import com.cdeledu.qz.util.ParameterUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Class功能: 删除UUID
 * </p>
 */

public class DelTmpUuid extends HttpServlet {

    @Override
    public void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        Integer tmpPaperID = ParameterUtil.getInteger("tmpPaperID", request);
        // A missing or zero id ends the request silently, so no delete runs for id 0.
        if (tmpPaperID == null || tmpPaperID == 0) {
            return;
        }
        DshService ds = new DshServiceImpl();
        ds.delUUID(tmpPaperID, UUIDRecordType.tmpSaveRecordType.getRecordType());
    }

}
