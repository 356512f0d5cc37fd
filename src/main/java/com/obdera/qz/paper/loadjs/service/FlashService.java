/*
 * Puts the session ID, the current time to the second and an MD5 digest of both plus a key into a
 * template model map under the keys sessionID, nowTime and okey.
 */
package com.obdera.qz.paper.loadjs.service;

import com.obdera.qz.utils.TagUtils;
import com.obdera.utils.Md5;
import com.cdeledu.qz.util.DateUtil;

import java.util.Date;
import java.util.Map;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

public class FlashService {

	public static void setTFlash(Map<String, Object> root,
			PageContext pageContext, String key) {
		// sessionID 在session中
		String sessionID = TagUtils.getSessionID(pageContext);
		// 得到当前时间,精确到秒
		String nowTime = DateUtil.getStringDay(new Date(), "yyyyMMddHHmmss");
		root.put("sessionID", sessionID);
		root.put("nowTime", nowTime);
		// okey
		root.put("okey", Md5.MD5Encode(null, sessionID + nowTime + StringUtils.defaultString(key)));
	}

}
