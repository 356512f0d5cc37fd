package com.obdera.stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Stand-in for the DSH (electronic blackboard) marking service that GetDshAnswerResult posts to
 * (staticResource.properties "_currDSHResult"). It takes the posted params={"uuid":..,"questionIDs":[..]}
 * and answers the marking result of each question of that uuid; nothing is marked here, so each score is 0:
 * {"uuid":..,"results":[{"questionID":1,"score":0},..]}. Mapped at /stubs/dshResult by
 * stubs/jetty/override-web.xml.
 */
public class DshResultStandIn extends HttpServlet {

	private final Gson gson = new Gson();

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		Map params;
		try {
			params = gson.fromJson(request.getParameter("params"), Map.class);
		} catch (JsonParseException e) {
			params = null;
		}
		if (params == null || !(params.get("uuid") instanceof String) || !(params.get("questionIDs") instanceof List)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "params: {\"uuid\":..,\"questionIDs\":[..]}");
			return;
		}
		List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		for (Object id : (List) params.get("questionIDs")) {
			Map<String, Object> one = new LinkedHashMap<String, Object>();
			one.put("questionID", ((Number) id).intValue());
			one.put("score", 0);
			results.add(one);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("uuid", params.get("uuid"));
		answer.put("results", results);
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().print(gson.toJson(answer));
	}
}
