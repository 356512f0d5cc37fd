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

	/** 只收图片：文件放在 web 应用目录下，其他类型（如 jsp）会被当作页面执行 */
	private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");

	/** 图片大小上限 */
	private static final long MAX_SIZE = 5 * 1024 * 1024;

	/**
	 * 保存请求中的图片到 web 应用的 upload 目录（或 dir 目录），返回其 http 地址；没有图片时返回 null
	 */
	public static String uploadFile(String dir, HttpServletRequest request) {
		if (!ServletFileUpload.isMultipartContent(request)) {
			return null;
		}
		String folder = StringUtils.defaultIfEmpty(dir, "upload");
		try {
			ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
			upload.setFileSizeMax(MAX_SIZE);
			List<FileItem> items = upload.parseRequest(request);
			for (FileItem item : items) {
				String ext = StringUtils.substringAfterLast(StringUtils.defaultString(item.getName()), ".").toLowerCase();
				if (!item.isFormField() && item.getSize() > 0 && IMAGE_TYPES.contains(ext)) {
					String name = UUID.randomUUID().toString() + "." + ext;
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
