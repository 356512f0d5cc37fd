/*
 * Redirects to a video page on one of the configured host names. The link carries the trimmed
 * video address, the current time value from DateUtil.getTodayLong, and an MD5 of the configured
 * secret joined with that time.
 */
package com.obdera.qz.questype.analy.service;

import com.obdera.qz.questype.utils.LoadProp;
import com.cdeledu.qz.util.DateUtil;
import com.obdera.utils.Md5;
import com.cdeledu.qz.util.ParameterUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 显示视频页面
 * 
 * 
 */
public class ShowVedio extends HttpServlet {
	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String vdeioAddr = ParameterUtil.getParameter("vdeioAddr",
				request);
		String hostName = ParameterUtil.getParameter(
				"hostName", request);

		// 域名只取配置的网站名(hostNames,如chinaacc)
		if (StringUtils.isBlank(vdeioAddr) || !LoadProp.getParentAnalyProp().getList("hostNames").contains(hostName)) {
			// A blank address, or a hostName not in the hostNames list, ends the request with no
			// redirect and an empty body.
			return;
		}
		vdeioAddr = vdeioAddr.trim();
		long nowTime = DateUtil.getTodayLong();
		String secret = LoadProp.getParentAnalyProp().getString("secret");
		// The digest input is the secret string followed by the decimal form of nowTime, and
		// nowTime is sent with it.
		String md5Key = Md5.Md5(secret + nowTime, 32);
		String url = "http://elearning." + hostName + ".com/interface/tkInterface/courseFdInterface.shtm?videoUrl=" + vdeioAddr;
		url = url + "&nowTime=" + nowTime + "&md5Key=" + md5Key;

		response.sendRedirect(url);
	}
}
