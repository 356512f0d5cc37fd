package com.cdeledu.qz.util;

import java.io.File;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.StringUtils;

/**
 * 上传文件
 */
public class UploadUtil {

	/**
	 * 保存请求中的文件到 web 应用的 upload 目录（或 dir 目录），返回其 http 地址；没有文件时返回 null
	 */
	public static String uploadFile(String dir, HttpServletRequest request) {
		if (!ServletFileUpload.isMultipartContent(request)) {
			return null;
		}
		String folder = StringUtils.defaultIfEmpty(dir, "upload");
		try {
			List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
			for (FileItem item : items) {
				if (!item.isFormField() && item.getSize() > 0) {
					String name = UUID.randomUUID().toString() + "." + StringUtils.defaultIfEmpty(
							StringUtils.substringAfterLast(item.getName(), "."), "dat");
					File dest = new File(request.getServletContext().getRealPath("/" + folder), name);
					dest.getParentFile().mkdirs();
					item.write(dest);
					return "http://" + request.getServerName() + ":" + request.getServerPort()
							+ request.getContextPath() + "/" + folder + "/" + name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
