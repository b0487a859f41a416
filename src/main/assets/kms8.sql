-- The prebuilt database kms8.db that MyMultiDexApplication copies from assets before xutils
-- opens it: the tables of the @Table classes (BaseDataBean, UserBean, DistrictBean, TagBean,
-- QuestionBean) and their reference rows. Build: sqlite3 kms8.db < kms8.sql
PRAGMA user_version = 19;

CREATE TABLE k_basedata (ID INTEGER PRIMARY KEY AUTOINCREMENT, SOFTVERSION TEXT NOT NULL,
  DATAVERSION INTEGER NOT NULL, PUBLISHER TEXT, SOFTCODE TEXT NOT NULL);
INSERT INTO k_basedata (SOFTVERSION, DATAVERSION, PUBLISHER, SOFTCODE) VALUES ('2.0.0', 1, 'Example Corp.', '8');

CREATE TABLE k_user (ID INTEGER PRIMARY KEY AUTOINCREMENT, USERID TEXT NOT NULL, USERNAME TEXT NOT NULL,
  MOBILE TEXT NOT NULL, PASSWORD TEXT NOT NULL, SHOWMOBILE INTEGER, SHOWGPS INTEGER, SHOWCHAT INTEGER,
  USERTYPE INTEGER, HASCERT INTEGER, PRACTICEAUTH INTEGER, HASSETPAYPWD INTEGER, SERVICETYPE TEXT,
  DISTRICTCODE TEXT, DISTRICTDESC TEXT, USERICON TEXT, TOKEN TEXT, LATESTTOKENDATE TEXT,
  RECEIVEMSG INTEGER, GROUPID TEXT, IS_TEST TEXT, COMPANYID INTEGER, SELECT_CITY TEXT, SELECT_CITYCODE TEXT);

CREATE TABLE k_district (ID INTEGER PRIMARY KEY AUTOINCREMENT, DISTRICTCODE TEXT NOT NULL, NAME TEXT,
  PARENTCODE TEXT, DISTRICTDESC TEXT, STATUS INTEGER);
INSERT INTO k_district (DISTRICTCODE, NAME, PARENTCODE, DISTRICTDESC, STATUS) VALUES
  ('11', '北京市', '1', '北京市', 1),
  ('1101', '北京', '11', '北京市 北京', 1),
  ('110105', '朝阳区', '1101', '北京市 北京 朝阳区', 1),
  ('110108', '海淀区', '1101', '北京市 北京 海淀区', 1),
  ('31', '上海市', '1', '上海市', 1),
  ('3101', '上海', '31', '上海市 上海', 1),
  ('310115', '浦东新区', '3101', '上海市 上海 浦东新区', 1),
  ('33', '浙江省', '1', '浙江省', 1),
  ('3301', '杭州市', '33', '浙江省 杭州市', 1),
  ('330106', '西湖区', '3301', '浙江省 杭州市 西湖区', 1),
  ('3302', '宁波市', '33', '浙江省 宁波市', 1),
  ('44', '广东省', '1', '广东省', 1),
  ('4401', '广州市', '44', '广东省 广州市', 1),
  ('440106', '天河区', '4401', '广东省 广州市 天河区', 1),
  ('4403', '深圳市', '44', '广东省 深圳市', 1),
  ('440305', '南山区', '4403', '广东省 深圳市 南山区', 1),
  ('42', '湖北省', '1', '湖北省', 1),
  ('4205', '宜昌市', '42', '湖北省 宜昌市', 1),
  ('420502', '西陵区', '4205', '湖北省 宜昌市 西陵区', 1);

CREATE TABLE k_tag (ID INTEGER PRIMARY KEY AUTOINCREMENT, TAGID TEXT NOT NULL, NAME TEXT, PARENTID TEXT,
  EMAIL TEXT, SERVICEUSE INTEGER, NEEDUSE INTEGER, IDENTITYUSE INTEGER, PERSONALUSE INTEGER,
  COMPANYUSE INTEGER, INDIVIDUALUSE INTEGER);
INSERT INTO k_tag (TAGID, NAME, PARENTID, EMAIL, SERVICEUSE, NEEDUSE, IDENTITYUSE, PERSONALUSE, COMPANYUSE, INDIVIDUALUSE) VALUES
  ('10', '设计', '0', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('1001', '平面设计', '10', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('100101', '海报设计', '1001', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('100102', '标志设计', '1001', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('11', '软件开发', '0', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('1101', '移动应用', '11', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('110101', '安卓开发', '1101', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('110102', '网站开发', '1101', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('99', '其他', '0', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('9901', '其他', '99', 'user@mail.example', 1, 1, 1, 1, 1, 1),
  ('990101', '其他', '9901', 'user@mail.example', 1, 1, 1, 1, 1, 1);

CREATE TABLE k_question (ID INTEGER PRIMARY KEY AUTOINCREMENT, BY_ INTEGER, CONTEXT TEXT, TYPE_ INTEGER);
INSERT INTO k_question (BY_, CONTEXT, TYPE_) VALUES
  (1, '您好，请问您什么时候方便？', 1),
  (2, '好的，我马上处理。', 1);
