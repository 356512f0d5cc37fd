package com.obdera.qz.questype.flash.service;

import org.apache.commons.lang.StringUtils;

public class FlashService {
	public static boolean getAnalysis(String analysis) {
		if (StringUtils.isBlank(analysis)) {
			return false;
		}
		if ((StringUtils.indexOf(analysis, "http://") == -1) && (!StringUtils.endsWith(analysis, ".swf"))) {
			return false;
		}
		if ((StringUtils.indexOf(analysis, "http://") != 0) && (!StringUtils.endsWith(analysis, ".swf"))) {
			return false;
		}
		return true;
	}
}
