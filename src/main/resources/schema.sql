-- Tables of the question bank and the user records (SQLite; applied by SqlMapTemplate on first use).
-- Column names follow the Java property names.

-- question bank
CREATE TABLE IF NOT EXISTS QZ_QUESTION (questionID INTEGER PRIMARY KEY, parentID INTEGER DEFAULT 0, quesTypeID INTEGER NOT NULL,
	quesViewType INTEGER, quesTag INTEGER DEFAULT 1, score REAL, splitScore REAL, sequence INTEGER DEFAULT 0, status INTEGER DEFAULT 1,
	courseID INTEGER, chapterID INTEGER, content TEXT, answer TEXT, attAnswer TEXT, analysis TEXT, difficulty INTEGER,
	limitMinute INTEGER, quesSkill TEXT, vdeioAddr TEXT, additionalContent TEXT, contentShowType INTEGER, flashAddress TEXT,
	uploadType INTEGER);
CREATE TABLE IF NOT EXISTS QZ_OPTION (questionID INTEGER, quesOption TEXT, quesValue TEXT, sequence INTEGER);
CREATE TABLE IF NOT EXISTS QZ_POINT_QUESTION (questionID INTEGER, pointID INTEGER, pointName TEXT);
CREATE TABLE IF NOT EXISTS QZ_QUESTION_LOCATION (questionID INTEGER PRIMARY KEY, bookName TEXT, chapterName TEXT,
	pageNum INTEGER, quesNum INTEGER);
CREATE TABLE IF NOT EXISTS QZ_QUES_VIEW_TYPE (viewTypeID INTEGER PRIMARY KEY, viewTypeName TEXT, type INTEGER, sequence INTEGER);
CREATE TABLE IF NOT EXISTS QZ_CHAPTER (chapterID INTEGER PRIMARY KEY, courseID INTEGER, chapterName TEXT, sequence INTEGER);
CREATE TABLE IF NOT EXISTS QZ_PAPER (paperID INTEGER PRIMARY KEY, paperName TEXT, courseID INTEGER, status INTEGER DEFAULT 1);
CREATE TABLE IF NOT EXISTS QZ_PAPER_VIEW (paperViewID INTEGER PRIMARY KEY, paperID INTEGER, courseID INTEGER,
	siteCourseID INTEGER, centerID INTEGER, paperViewName TEXT, paperParam TEXT, openStatus INTEGER, explainURL TEXT,
	isContest INTEGER, contestTimes INTEGER, contestStartTime TEXT, contestEndTime TEXT, contestTimeLimit INTEGER,
	status INTEGER DEFAULT 1, creator TEXT, createTime TEXT, description TEXT, paperType INTEGER, downURL TEXT,
	paperUse INTEGER, paperUseShow INTEGER);
CREATE TABLE IF NOT EXISTS QZ_PAPER_PART (paperID INTEGER, relOrder INTEGER, viewTypeID INTEGER, quesTypeDesc TEXT,
	quesNum INTEGER, score REAL, PRIMARY KEY (paperID, relOrder));
CREATE TABLE IF NOT EXISTS QZ_PAPER_QUESTION (paperID INTEGER, questionID INTEGER, relOrder INTEGER, sequence INTEGER,
	score REAL, splitScore REAL, PRIMARY KEY (paperID, questionID));
-- a paper's cached variants, their questions, each user's used variants
CREATE TABLE IF NOT EXISTS QZ_PAPER_CACHE (cacheKey INTEGER PRIMARY KEY, paperID INTEGER, paperViewID INTEGER, bizID INTEGER,
	bizType INTEGER, useNum INTEGER DEFAULT 0, status INTEGER DEFAULT 1, createTime TEXT);
CREATE TABLE IF NOT EXISTS QZ_PAPER_CACHE_QUES (cacheKey INTEGER, questionID INTEGER, parentID INTEGER DEFAULT 0,
	relOrder INTEGER, sequence INTEGER, score REAL, splitScore REAL, PRIMARY KEY (cacheKey, questionID));
CREATE TABLE IF NOT EXISTS QZ_USER_PAPER_CACHE (userID INTEGER, bizID INTEGER, bizType INTEGER, cacheKeys TEXT,
	updateTime TEXT, PRIMARY KEY (userID, bizID, bizType));
-- accounting subjects (fenlu)
CREATE TABLE IF NOT EXISTS QZ_SUBJECT_CLASSIFY (subjectClassifyID INTEGER PRIMARY KEY, parentID INTEGER DEFAULT 0,
	subjectName TEXT, treeType INTEGER, levelNum INTEGER);
-- courseware
CREATE TABLE IF NOT EXISTS QZ_SITE_COURSEWARE (siteCwID INTEGER PRIMARY KEY, siteCourseID INTEGER);

-- favourites and print list
CREATE TABLE IF NOT EXISTS QZ_MEMBER_FAV_QUES (userID INTEGER, siteCourseID INTEGER, questionID INTEGER, chapterID INTEGER,
	description TEXT, userAnswer TEXT, userScore REAL, ansResult INTEGER, quesTime INTEGER, isMark INTEGER, createTime TEXT,
	PRIMARY KEY (userID, siteCourseID, questionID));
CREATE TABLE IF NOT EXISTS QZ_MEMBER_PRINT_QUES (userID INTEGER, siteCourseID INTEGER, questionID INTEGER, createTime TEXT,
	PRIMARY KEY (userID, siteCourseID, questionID));
-- DSH marking uuids
CREATE TABLE IF NOT EXISTS QZ_DSH_UUID (uuid TEXT, recordID INTEGER, recordType INTEGER, createTime TEXT);

-- exam-centre records
CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_SCORE (paperScoreID INTEGER PRIMARY KEY AUTOINCREMENT, userID INTEGER,
	siteCourseID INTEGER, paperViewID INTEGER, centerID INTEGER, siteCwID INTEGER DEFAULT 0, spendTime INTEGER,
	createTime TIMESTAMP, autoScore REAL, paperScore REAL, lastScore REAL, hasReviewed INTEGER DEFAULT 0, remark TEXT);
CREATE TABLE IF NOT EXISTS QZ_MEMBER_CACHE_KEY (paperScoreID INTEGER PRIMARY KEY, cacheKey INTEGER);
CREATE TABLE IF NOT EXISTS QZ_MEMBER_PAPER_ANSWER (paperScoreID INTEGER, questionID INTEGER, parQuesID INTEGER,
	userAnswer TEXT, userScore REAL, ansResult INTEGER, quesTime INTEGER, isMark INTEGER, isDel INTEGER DEFAULT 0,
	reviewRemark TEXT, PRIMARY KEY (paperScoreID, questionID));

-- simulated and chapter records
CREATE TABLE IF NOT EXISTS QZ_SIM_PAPERNAME (simPaperID INTEGER PRIMARY KEY AUTOINCREMENT, userID INTEGER, siteCourseID INTEGER,
	paperViewID INTEGER, simPaperNum INTEGER, status INTEGER, isDel INTEGER DEFAULT 0, createTime TIMESTAMP, paperType INTEGER,
	cacheKey INTEGER DEFAULT -1, isNew INTEGER, siteCwID INTEGER, subMethod INTEGER, hasReviewed INTEGER DEFAULT 0,
	spendTime INTEGER, lastScore REAL, paperScore REAL, autoScore REAL, autoNum INTEGER, wrongNum INTEGER,
	startTime TIMESTAMP, reviewRemark TEXT);
CREATE TABLE IF NOT EXISTS QZ_CHAPTER_EXAM_NAME (simPaperID INTEGER PRIMARY KEY, chapterExamName TEXT, contestTimeLimit INTEGER,
	courseID INTEGER, chapterID INTEGER);
CREATE TABLE IF NOT EXISTS QZ_SIM_PAPER_ANSWER (simPaperID INTEGER, questionID INTEGER, parQuesID INTEGER, userAnswer TEXT,
	userScore REAL, ansResult INTEGER, quesTime INTEGER, isMark INTEGER, relOrder INTEGER, queSort INTEGER, quesType INTEGER,
	quesViewType INTEGER, parentID INTEGER, score REAL, splitScore REAL, isDel INTEGER DEFAULT 0, reviewRemark TEXT,
	PRIMARY KEY (simPaperID, questionID));
CREATE TABLE IF NOT EXISTS QZ_SIM_QUESTYPE_ANALY (simPaperID INTEGER, relOrder INTEGER, quesNum INTEGER, totalNum INTEGER,
	totalScore REAL, userScore REAL, subScore REAL, rightNum INTEGER, wrongNum INTEGER, PRIMARY KEY (simPaperID, relOrder));

-- daily-test and point-video answers
CREATE TABLE IF NOT EXISTS QZ_PRACTICE_DAY_ANSWER (userID INTEGER, practiceID INTEGER, questionID INTEGER, userAnswer TEXT,
	userScore REAL, ansResult INTEGER, isMark INTEGER, isDel INTEGER DEFAULT 0, reviewRemark TEXT);
CREATE TABLE IF NOT EXISTS QZ_POINTVDIEO_ANSWER (pointvdieoScoreID INTEGER, questionID INTEGER, userAnswer TEXT,
	userScore REAL, ansResult INTEGER, isMark INTEGER, isDel INTEGER DEFAULT 0, reviewRemark TEXT);

-- temporary papers (SQL Server mode table, and the SQLite mode table with its answer table)
CREATE TABLE IF NOT EXISTS QZ_TEMP_PAPER_USERINFO (tmpPaperID INTEGER PRIMARY KEY AUTOINCREMENT, bizID INTEGER, bizType INTEGER,
	userID INTEGER, siteCourseID INTEGER, cacheKey INTEGER, elapsedTime INTEGER, tmpUserInfo TEXT, createTime TEXT);
CREATE TABLE IF NOT EXISTS QZ_TEMP_PAPER_SQLITE (tmpPaperID INTEGER PRIMARY KEY AUTOINCREMENT, bizID INTEGER, bizType INTEGER,
	userID INTEGER, siteCourseID INTEGER, cacheKey INTEGER, elapsedTime INTEGER, tmpUserInfo TEXT, createTime TEXT);
CREATE TABLE IF NOT EXISTS QZ_TEMP_PAPER_MEM (tmpPaperID INTEGER PRIMARY KEY, tmpUserInfo TEXT);
