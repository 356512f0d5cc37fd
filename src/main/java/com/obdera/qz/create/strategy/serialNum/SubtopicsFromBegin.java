/*
 * Numbers every top-level question in paperShow's ordered list with one running counter that never
 * restarts and ignores relOrder. The result is written into the matching QzUserAnswerInfo of the
 * answer map. Type-5 questions also number their listed children from 1 in childQuesIDs order,
 * counting only children whose parentID points back at them. Nothing is returned; the map entries
 * change in place.
 */
package com.obdera.qz.create.strategy.serialNum;

import com.obdera.qz.create.domain.QzQuestionShow;
import com.obdera.qz.create.domain.QzUserAnswerInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * Description: 
 * 试题显示序号算法四：从试卷一开始显示主题序号，按照试卷中试题的顺序显示，大题下小题从1开始编号<br>
 * 例如试题ID：1、1、1、2、3、4、5（5中包含3个小题）、6（6们包含2个小题）、7、8、9；<br>
 * 显示序号为：1、2、3、4、5（下小题序号1、2、3）、6（下小题序号1、2）、7、8、9
 * </pre>
 */
public class SubtopicsFromBegin extends SerialNumStrategy {

	@Override
	public void getShowSerialNum() throws Exception {
		// 题的序号
		int serialNum = 0;

		// 这里是试题排序之后
		Map<Integer, QzUserAnswerInfo> mQzQuestion = paperShow.getUserAnsMap();
		List<QzQuestionShow> questionList = paperShow.getQuesShowList();
		if (questionList != null && questionList.size() > 0) {
			// 设置试题显示序号
			int size = questionList.size();
			for (int i = 0; i < size; i++) {
				QzQuestionShow parentShow = questionList.get(i);
				QzUserAnswerInfo qzQuestion = mQzQuestion.get(parentShow
						.getQuestionID());
				// 试题类型
				int quesTypeID = qzQuestion.getQuesType();

				QzQuestionShow questionShow = new QzQuestionShow();
				// The counter rises once per top-level question whatever its type, so a type-5
				// question with three children still moves the next question only from 5 to 6.
				serialNum++;
				Integer questionID = parentShow.getQuestionID();
				// 试题类型5为大题
				if (quesTypeID != 5) {
					// 设置除大题外小题的属性数据
					questionShow.setChildQuesIDs("");
					qzQuestion.setShowSerialNum(serialNum);
				} else if (quesTypeID == 5) {
					// 设置大题本身的属性
					int index = 1;
					qzQuestion.setShowSerialNum(serialNum);
					// 设置大题下小题的属性
					String childQuesIDs = parentShow.getChildQuesIDs();
					// A null or empty childQuesIDs leaves the type-5 question with no numbered
					// children.
					if (childQuesIDs != null && !childQuesIDs.equals("")) {
						String[] childQuesIDsArr = childQuesIDs.split(",");
						int jsize = childQuesIDsArr.length;
						for (int j = 0; j < jsize; j++) {
							String childQuestionID = StringUtils
									.defaultString(childQuesIDsArr[j]);
							QzUserAnswerInfo childQzQuestion = mQzQuestion
									.get(Integer.valueOf(childQuestionID));
							// A listed ID whose parentID is another question is skipped without
							// using a number; IDs "21,22" that both belong here become 1 and 2.
							if (childQzQuestion.getParentID().intValue() == questionID.intValue()) {
								childQzQuestion.setShowSerialNum(index);
								index++;
							}

						}
					}
				}
			}
		}
	}

}
