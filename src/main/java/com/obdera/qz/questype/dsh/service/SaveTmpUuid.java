/*
 * Servlet that stores the UUID of a paper still in progress. It needs a non-zero tmpPaperID and a
 * non-blank uuid, and saves them with the temporary record code 0x03 that DelTmpUuid later deletes
 * by. No response body is written.
 */
package com.obdera.qz.questype.dsh.service;

import com.obdera.qz.questype.dsh.domain.UUIDRecordType;
import com.cdeledu.qz.util.ParameterUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Class功能: 保存UUID
 * </p>
 */

public class SaveTmpUuid extends HttpServlet {

    @Override
    public void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        Integer tmpPaperID = ParameterUtil.getInteger("tmpPaperID", request);
        if (tmpPaperID == null || tmpPaperID == 0) {
            return;
        }
        String uuid = ParameterUtil.getParameter("uuid",request);
        // saveUUID also rejects a blank uuid, but checking here avoids creating the service at
        // all.
        if (StringUtils.isBlank(uuid)) {
            return ;
        }
        DshService ds = new DshServiceImpl();
        ds.saveUUID(uuid,tmpPaperID,UUIDRecordType.tmpSaveRecordType.getRecordType());
    }
}
