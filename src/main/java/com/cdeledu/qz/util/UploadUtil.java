package com.cdeledu.qz.util;

import java.io.File;
import java.util.Arrays;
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

	/** web 应用会当作页面执行的扩展名：这类文件与带路径分隔符等非字母数字的扩展名一样按 dat 保存 */
	private static final List<String> SERVER_TYPES = Arrays.asList("jsp", "jspf", "jspx", "xsp");

	/**
	 * 保存请求中的文件到 web 应用的 upload 目录（或 dir 目录），返回其 http 地址；没有文件时返回 null
	 */
	public static String uploadFile(String dir, HttpServletRequest request) {
		// Non-multipart requests return null before the body is read.
		if (!ServletFileUpload.isMultipartContent(request)) {
			return null;
		}
		String folder = StringUtils.defaultIfEmpty(dir, "upload");
		try {
			List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
			for (FileItem item : items) {
				if (!item.isFormField() && item.getSize() > 0) {
					// With no dot the extension is empty and falls back to dat below. The check
					// ignores case, so "A.JSP" is also saved as .dat.
					String ext = StringUtils.substringAfterLast(item.getName(), ".");
					if (!StringUtils.isAlphanumeric(ext) || SERVER_TYPES.contains(ext.toLowerCase())) {
						ext = null;
					}
					// A random UUID names the file so uploads do not overwrite each other. Only
					// the checked extension of the client's name is kept.
					String name = UUID.randomUUID().toString() + "." + StringUtils.defaultIfEmpty(ext, "dat");
					File dest = new File(request.getServletContext().getRealPath("/" + folder), name);
					// Creates the target folder on the first upload.
					dest.getParentFile().mkdirs();
					item.write(dest);
					// Only the first non-empty file part is saved; later parts are ignored.
					return "http://" + request.getServerName() + ":" + request.getServerPort()
							+ request.getContextPath() + "/" + folder + "/" + name;
				}
			}
		} catch (Exception e) {
			// Parse and write failures surface as unchecked exceptions.
			throw new RuntimeException(e);
		}
		return null;
	}
}
