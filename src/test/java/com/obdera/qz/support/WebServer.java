package com.obdera.qz.support;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application (src/main/webapp, its web.xml and tag library) in an embedded Jetty with
 * JSP, at http://localhost:8080/ as mvn jetty:run serves it, with the same override descriptor (the
 * stand-ins of stubs/jetty/override-web.xml); extra pages (test JSPs) come from src/test/resources/webapp.
 */
public class WebServer {

	/**
	 * Null until started. Set only after a successful start, so a failed start can be retried.
	 */
	private static Server server;

	public static synchronized void start() throws Exception {
		// One server per JVM, since a second one could not bind port 8080.
		if (server != null) {
			return;
		}
		TestEnv.init();
		Server s = new Server(8080);
		WebAppContext app = new WebAppContext();
		app.setContextPath("/");
		// Jetty serves a path from the first listed directory that has it, so main webapp files
		// win over test pages.
		app.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp", "src/test/resources/webapp" }));
		// The app loads classes from the test classpath first, so it shares their classes and
		// static state with the tests.
		app.setParentLoaderPriority(true);
		app.addOverrideDescriptor("stubs/jetty/override-web.xml");
		// These three steps enable JSP: the Jasper initializer, the instance manager it needs, and
		// the starter that runs the initializer.
		app.setAttribute("org.eclipse.jetty.containerInitializers",
				Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		app.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		app.addBean(new ServletContainerInitializersStarter(app), true);
		s.setHandler(app);
		s.start();
		server = s;
	}

	public static String url(String path) {
		return "http://localhost:8080" + path;
	}

	/** GET (body null) or POST of a form body; returns "status body" */
	public static String call(String path, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url(path)).openConnection();
		// Redirects are not followed, so the caller sees the redirect status and its Location.
		conn.setInstanceFollowRedirects(false);
		if (body != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		int status = conn.getResponseCode();
		// For status 400 and above the body is on the error stream, which may be null.
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				result.write(buf, 0, n);
			}
		}
		String location = conn.getHeaderField("Location");
		// A redirect returns "status Location", for example "302 /x". Anything else returns
		// "status body".
		return status + " " + (location != null ? location : result.toString("UTF-8"));
	}
}
