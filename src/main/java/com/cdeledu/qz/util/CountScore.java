package com.cdeledu.qz.util;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

import com.cdeledu.qz.util.tuple.Tuple;
import com.cdeledu.qz.util.tuple.TwoTuple;

/**
 * 试题计分
 */
public class CountScore {

	/**
	 * 客观题得分
	 * 
	 * @return first 得分，secord 1 答对 0 答错
	 */
	public static TwoTuple<Float, Integer> getScore(Integer quesType, String rightAnswer, String userAnswer,
			Float score, Float splitScore) {
		// A null score or splitScore counts as 0, so every branch below returns a number.
		float full = score == null ? 0 : score.floatValue();
		float split = splitScore == null ? 0 : splitScore.floatValue();
		if (StringUtils.isBlank(userAnswer)) {
			return Tuple.tuple(0f, 0);
		}
		// Type 2 compares answers as sorted letter sets, so " B, a" and "AB" match: both become
		// "AB".
		if (quesType != null && quesType.intValue() == 2) {
			String right = sortLetters(rightAnswer);
			String user = sortLetters(userAnswer);
			if (right.equals(user)) {
				return Tuple.tuple(full, 1);
			}
			// 少选得分，错选扣分
			for (char c : user.toCharArray()) {
				// Example with right answer "ABC": "AB" earns +split, while "AD" costs split
				// because D is not in it.
				if (right.indexOf(c) < 0) {
					return Tuple.tuple(-split, 0);
				}
			}
			return Tuple.tuple(split, 0);
		}
		// Other types match on trimmed text, ignoring case. A null right answer compares as empty
		// and never matches a non-blank answer.
		if (StringUtils.trimToEmpty(rightAnswer).equalsIgnoreCase(userAnswer.trim())) {
			return Tuple.tuple(full, 1);
		}
		// 判断题答错扣分
		if (quesType != null && quesType.intValue() == 3) {
			return Tuple.tuple(-split, 0);
		}
		return Tuple.tuple(0f, 0);
	}

	/**
	 * 原创题、电算化题得分：用户自评分，不超过本题分数
	 */
	public static float getDshScore(Integer quesType, String userAnswer, Float userScore, Float score) {
		if (StringUtils.isBlank(userAnswer) || userScore == null) {
			return 0;
		}
		float max = score == null ? 0 : score.floatValue();
		return Math.min(Math.max(userScore.floatValue(), 0), max);
	}

	/**
	 * Strips whitespace and commas and upper-cases before sorting. A null answer becomes an empty
	 * string.
	 */
	private static String sortLetters(String answer) {
		char[] letters = StringUtils.deleteWhitespace(StringUtils.defaultString(answer)).replace(",", "")
				.toUpperCase().toCharArray();
		Arrays.sort(letters);
		return new String(letters);
	}
}
