/*
 * Declares the school server's REST endpoints for an annotation-generated client. Each method maps
 * to a GET or POST path under the root URL. Braced placeholders are filled from parameters of the
 * same name, and POST arguments are sent as the request body. Every call returns a RestBaseResult
 * wrapping its model type. The endpoints cover the user account, class pictures and public
 * messages, morning checks and attendance, life diaries, and nutrition plans.
 */
package zalnevia.mobile.school.data;

import java.util.List;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.Ability;
import zalnevia.mobile.school.model.ChangePwd;
import zalnevia.mobile.school.model.CheckCount;
import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.FeedBack;
import zalnevia.mobile.school.model.LifeDiary;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.MorningCheck;
import zalnevia.mobile.school.model.NewVersion;
import zalnevia.mobile.school.model.NutrDay;
import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.model.Statistics;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * Jackson is the only registered converter, so every request and response body is exchanged as
 * JSON.
 */
@Rest(rootUrl = "http://school.example/app/rest/", converters = { MappingJackson2HttpMessageConverter.class })
public interface SchoolRestService {

	/**
	 * 设置验证信息
	 */
	void setCredentials(String username, String password);

	// Exposes the underlying RestTemplate, which BaseRemoteCaller.configureRequestFactory can fit
	// with its 10-second connect timeout.
	RestTemplate getRestTemplate();

	/**
	 * 登录
	 */
	@Get("userManage/schoolUserLogin/{name}/{pwd}?version={version}&appType={appType}")
	RestBaseResult<UserInfo> schoolUserLogin(String name,String pwd,String version,String appType);	
	
	/**
	 * 注销账户
	 */
	@Get("userManage/logOut/{phone}")
	RestBaseResult<Object> logOut(String phone);	

	/**
	 * 修改密码
	 */
	@Post("userManage/pwdChange")
	RestBaseResult<Object> changePwd(ChangePwd changePwd);	
	
	/**
	 * 检查是否有新的版本
	 */
	@Get("userManage/currentApp/{typeCode}")
	RestBaseResult<NewVersion> queryCurrentApp(String typeCode);
	
	// Only the class code travels, as a path segment, and the reply is typed as Picture.
	@Get("userManage/queryClassPicture2/{classCode}")
	RestBaseResult<Picture> queryClassPicture(String classCode);

	
	// The PublicMsg is sent as the JSON body, and the reply carries no typed payload, only Object.
	@Post("message/insertPublicMessage")
	RestBaseResult<Object> insertPublicMessage(PublicMsg message);
	
	// The classCode parameter fills the classCodes query key, so a placeholder name and its URL
	// key can differ. kgcode is a path segment, while classCode and userCode are query values.
	@Get("message/queryPublicMessageSchool/{kgcode}?classCodes={classCode}&userCode={userCode}")
	RestBaseResult<PublicMsg> queryPublicMessages(String kgcode,String classCode,String userCode);
	
	/**
	 * 上传班级照片
	 */
	@Post("message/uploadClassPicture2")
	RestBaseResult<Object> uploadClassPictures(List<Picture> pictures);
	
	/**
	 * 删除班级照片
	 */
	@Post("message/delClassPicture")
	RestBaseResult<Object> deleteClassPictures(List<Picture> pictures);
	
	
	/****************************************************
	 * 晨检
	 ***************************************************/
	@Get("childStateManage/queryChildCheckReport/{orgCode}/{date}")
	RestBaseResult<CheckCount> queryChildCheckReport(String orgCode, String date);
	
	// Same path variables as the report query above, but sent to the class-level endpoint.
	@Get("childStateManage/queryChildCheckReportClass/{orgCode}/{date}")
	RestBaseResult<CheckCount> queryChildCheckReportClass(String orgCode, String date);
	
	// Unlike the other check queries, this returns a plain String payload rather than a model.
	@Get("childStateManage/queryChildCheckToday/{childCode}")
	RestBaseResult<String> queryChildCheckToday(String childCode);
	
	// Both the child code and the month are path segments, and the result is a MorningCheck.
	@Get("childStateManage/queryChildCheck/{childCode}/{month}")
	RestBaseResult<MorningCheck> queryChildCheck(String childCode, String month);
	
	// The class-wide attendance figures for a date, returned as Statistics.
	@Get("childStateManage/queryChildExistClass/{classCode}/{date}")
	RestBaseResult<Statistics> queryChildExistClass(String classCode,String date);
	
	// The school-wide counterpart of the class query above, sharing the Statistics result.
	@Get("childStateManage/queryChildExistSchool/{kgCode}/{date}")
	RestBaseResult<Statistics> queryChildExistSchool(String kgCode,String date);
	
	// Signing in and signing out share one endpoint, told apart by the Integer type path segment.
	@Get("childStateManage/siginInOrOut/{childCode}/{type}")
	RestBaseResult<Object> signInOrOut(String childCode, Integer type);
	
	
	//生活日志
	@Get("lifeDiary/queryAllChildStateByClassCode/{classCode}")
	RestBaseResult<ChildLifeDiaryCheckState> queryAllChildStates(String classCode);
	
	// Fetches one child's diary for a date. Both values are path segments.
	@Get("lifeDiary/queryLifeDiary/{childCode}/{date}")
	RestBaseResult<LifeDiary> queryLifeDiary(String childCode,String date);
	
	// Takes only a class code, and returns ChildCheck entries rather than the
	// ChildLifeDiaryCheckState of the all-children query.
	@Get("lifeDiary/queryCheckStatedChildLifediaryStateByClassCode/{classCode}")
	RestBaseResult<ChildCheck> queryCheckedChildStates(String classCode);
	
	// A query sent as POST with an Ability body as its criteria. The ChHsLifediaryStage it returns
	// is the type that saveLifeStage accepts.
	@Post("lifeDiary/queryLifeStage")
	RestBaseResult<ChHsLifediaryStage> queryLifeStage(Ability ability);
	
	// Sends a ChHsLifediaryStage back to the server, and the reply has no typed payload.
	@Post("lifeDiary/saveLifeStage")
	RestBaseResult<Object> saveLifeStage(ChHsLifediaryStage stage);
	
	// Returns the editable diary form for one child, the same LifeDiaryEdit type the insert and
	// submit calls post.
	@Get("lifeDiary/queryChildLifeDiaryByChildCode/{childCode}")
	RestBaseResult<LifeDiaryEdit> queryChildLifeDiary(String childCode);
	
	// insertLifeDiary, insertLifeDiaries and submitLifeDiaries all post the same LifeDiaryEdit
	// body to different paths, and each returns RestBaseResult of Void.
	@Post("lifeDiary/insertLifeDiary")
	RestBaseResult<Void> insertLifeDiary(LifeDiaryEdit lifeDiaryEdit);

	// Same body as insertLifeDiary, but sent to the plural insert path.
	@Post("lifeDiary/insertLifeDiarys")
	RestBaseResult<Void> insertLifeDiaries(LifeDiaryEdit lifeDiaryEdit);
	
	// Same body again, sent to the submit path rather than an insert path.
	@Post("lifeDiary/submitLifeDiarys")
	RestBaseResult<Void> submitLifeDiaries(LifeDiaryEdit lifeDiaryEdit);
	
	//菜谱
	@Get("NutritionPlan/queryNutritionDay2/{kgCode}/{date}")
	RestBaseResult<NutrDay> queryNutritionDay(String kgCode,String date);
	
	// Posts the whole list of FeedBack objects as one JSON array in a single request.
	@Post("NutritionPlan/nutFeedBack2")
	RestBaseResult<Object> submitNutritionFeedBack(List<FeedBack> feedBacks);
	
}
