package com.obdera.qz.create.util;

import java.io.File;

/**
 * 类名称：Constants
 * 类描述：常量类
 */
public class Constants {
    /**
     *  log日志路径前缀
     */
    public static String logPath = File.separator + "web"
            + File.separator + "webserver" + File.separator
            + "jboss" + File.separator + "member.portal.example_10100"
            + File.separator + "logs";
	/**
	 * SQL中子项前缀
	 */
	public static final String SQL_CHILD_PREFIX="Child";
	
}
