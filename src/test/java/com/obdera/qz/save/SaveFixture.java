package com.obdera.qz.save;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.obdera.qz.create.domain.QzUserAnswerInfo;
import com.obdera.qz.domain.createpaper.QzQuestion;
import com.obdera.qz.service.MongoService;
import com.obdera.qz.support.TestEnv;

/** Builds a saver's input as a caller does and reads what it stored. */
class SaveFixture {

	/** a question with the user's answer: parentID 0, in part relOrder */
	static QzQuestion q(int id, int type, int relOrder, String right, String user, float score) {
		QzQuestion q = new QzQuestion();
		q.setQuestionID(id);
		q.setQuesType(type);
		q.setParentID(0);
		q.setRelOrder(relOrder);
		// The view type is type + 10, e.g. 11 for a single choice, so it never equals quesType
		// here.
		q.setQuesViewType(type + 10);
		q.setRightAnswer(right);
		q.setUserAnswer(user);
		q.setScore(score);
		return q;
	}

	static Map<Integer, QzUserAnswerInfo> answers(QzQuestion... qs) {
		// LinkedHashMap keeps argument order. A repeated questionID replaces the earlier entry but
		// keeps its first position.
		Map<Integer, QzUserAnswerInfo> m = new LinkedHashMap<Integer, QzUserAnswerInfo>();
		for (QzQuestion q : qs) {
			m.put(q.getQuestionID(), q);
		}
		return m;
	}

	/** the save side's commonInfo: a JSON-reparsed map (String ids, Double numbers) */
	@SuppressWarnings("unchecked")
	static Map<String, Object> info(String json) {
		return new Gson().fromJson(json, Map.class);
	}


	static Map<String, Object> row(String sql) throws Exception {
		List<Map<String, Object>> rows = TestEnv.rows(sql);
		// Returns null when nothing matches. Callers that chain get() need the row to exist.
		return rows.isEmpty() ? null : rows.get(0);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> doc(String collection, String idKey, int id) {
		Map<Object, Object> query = new LinkedHashMap<Object, Object>();
		query.put(idKey, id);
		// Returns null when the collection holds no such document.
		return new MongoService().findOneReMap(collection, query, null);
	}
}
