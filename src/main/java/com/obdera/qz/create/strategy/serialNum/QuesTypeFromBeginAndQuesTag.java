/*
 * Numbers questions in place. A per-group counter restarts at 1 on each relOrder change, and each
 * top-level question takes it. A second counter, showSerialNum, restarts along with it but is also
 * advanced by the children of type-5 questions whose quesTag is 1, so those children carry numbers
 * that run on across the group. Children under any other quesTag are numbered 1, 2, 3 within their
 * parent. Data come from paperShow's ordered list and answer map, which must be set first.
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
 * 试题显示序号算法二：从试卷一开始显示题型显示序号，不同题型显示同一个序号（这里是首次出现该小题的试题特征）,大题下小题的显示序号依据大题q_tag确定<br>
 * 例如试题ID：1、1、1、2、3、4、5（5中包含3个小题，q_tag不同）、6（6们包含2个小题）、7、8、9；<br>
 * 显示序号为：一（1、2、3、4）、二（5下小题编号按照q_tag显示，6下小题编号从1开始）、三（7、8、9）
 * </pre>
 */
public class QuesTypeFromBeginAndQuesTag extends SerialNumStrategy {
	// 题型显示序号
	@Override
	public void getShowSerialNum() throws Exception {
		// 题的显示序号（q_tag为1时小题接续编号）
		int showSerialNum = 0;
		// 题的序号
		int quesNum = 0;
		// 父题排序起始值
		int beforeRelOrder = 0;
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
				// 设置不同题型试题的主题号

				if (beforeRelOrder == parentShow.getRelOrder()) {
					// showSerialNum moves one step per top-level question, on top of any steps
					// taken by earlier tag-1 children in the same group.
					showSerialNum++;
					quesNum++;
				} else if (beforeRelOrder != parentShow.getRelOrder()) {
					showSerialNum = 1;
					quesNum = 1;
				}
				// 更新父试题序号数据
				beforeRelOrder = parentShow.getRelOrder();

				QzQuestionShow questionShow = new QzQuestionShow();
				Integer questionID = parentShow.getQuestionID();
				// 试题类型5为大题
				if (quesTypeID != 5) {
					// 设置除大题外小题的属性数据
					questionShow.setChildQuesIDs("");
					qzQuestion.setShowSerialNum(quesNum);
				} else if (quesTypeID == 5) {
					// 设置大题本身的属性
					int index = 1;
					qzQuestion.setShowSerialNum(quesNum);
					// 设置大题下小题的属性
					String childQuesIDs = parentShow.getChildQuesIDs();
					if (childQuesIDs != null && !childQuesIDs.equals("")) {
						String[] childQuesIDsArr = childQuesIDs.split(",");
						int jsize = childQuesIDsArr.length;
						for (int j = 0; j < jsize; j++) {
							String childQuestionID = StringUtils
									.defaultString(childQuesIDsArr[j]);
							QzUserAnswerInfo childQzQuestion = mQzQuestion
									.get(Integer.valueOf(childQuestionID));
							if (childQzQuestion.getParentID().intValue() == questionID.intValue()) {
								// Under quesTag 1 the first child reuses the current showSerialNum
								// and each later child adds 1. Suppose a group holds a plain
								// question at 1, then a tag-1 question at showSerialNum 2 with
								// three children. The children get 2, 3 and 4. The next top-level
								// question shows 3, while showSerialNum moves to 5. getQuesTag
								// must not be null here.
								if (qzQuestion.getQuesTag().shortValue() == 1) {
									if (index > 1) {
										showSerialNum++;
									}

									childQzQuestion.setShowSerialNum(showSerialNum);
								} else if (qzQuestion.getQuesTag().shortValue() == 3) {
									// Tag 3 and every other tag number the matching children from
									// 1 within this parent and leave showSerialNum untouched.
									childQzQuestion.setShowSerialNum(index);
								} else {
									childQzQuestion.setShowSerialNum(index);
								}
								index++;
							}

						}
					}
				}
			}
		}
	}

}
