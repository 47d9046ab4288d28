/*
 * Implements SchoolRestService by turning each call into one HTTP request through a single shared
 * RestTemplate, and returns the parsed RestBaseResult body. GET methods put named values into a
 * map, and RestTemplate expands that map into the path and query placeholders. POST methods wrap
 * their argument as the body of an HttpEntity. Every request passes through one HeaderInterceptor
 * built over the extraParams map, and setCredentials writes into that same map instance. Nothing
 * here retries or maps errors, so a RestClientException thrown by RestTemplate reaches the caller
 * unchanged.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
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
import zalnevia.mobile.school.task.result.CheckCountResult;
import zalnevia.mobile.school.task.result.ChildCheckResult;
import zalnevia.mobile.school.task.result.ChildLifeDiaryCheckStateResult;
import zalnevia.mobile.school.task.result.LifeDiaryEditResult;
import zalnevia.mobile.school.task.result.LifeDiaryResult;
import zalnevia.mobile.school.task.result.LifediaryStageResult;
import zalnevia.mobile.school.task.result.MorningCheckResult;
import zalnevia.mobile.school.task.result.NewVersionResult;
import zalnevia.mobile.school.task.result.NutrDayResult;
import zalnevia.mobile.school.task.result.ObjectResult;
import zalnevia.mobile.school.task.result.PictureResult;
import zalnevia.mobile.school.task.result.PublicMsgResult;
import zalnevia.mobile.school.task.result.StatisticsResult;
import zalnevia.mobile.school.task.result.StringResult;
import zalnevia.mobile.school.task.result.UserInfoResult;
import zalnevia.mobile.school.task.result.VoidResult;

/**
 * 基于Spring RestTemplate的REST服务实现
 */
public class ChispRestClient implements SchoolRestService {

    // REST模板
    private RestTemplate restTemplate;
    // 存放扩展参数
    private HashMap<String, String> extraParams = new HashMap<String, String>();

    /**
     * Ends with a slash, so every endpoint below is concatenated as a relative path with no
     * leading slash, and all requests share this one prefix.
     */
    private String baseUrl = "http://school-api.example/rest/";

    /**
     * 构造器，注册Jackson消息转换器
     *
     * @param context android.content.Context
     */
    public ChispRestClient(Context context) {
        // Created once per client and reused by every method. getRestTemplate hands out this same
        // instance, so changes made through it affect all calls here.
        restTemplate = new RestTemplate();
        // Appended after the template's default converters. It lets the JSON replies be read into
        // the concrete *Result classes passed to exchange.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The interceptor receives the extraParams map itself, the same instance setCredentials
        // later writes into. setInterceptors replaces whatever interceptor list the template had
        // before.
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new HeaderInterceptor(extraParams)));
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public RestBaseResult<Picture> queryClassPicture(String classCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("classCode", classCode);
        return restTemplate.exchange(baseUrl.concat("userManage/queryClassPicture2/{classCode}"), HttpMethod.GET,
                null, PictureResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Object> signInOrOut(String childCode, Integer signState) {
        // The map holds Object values because signState is an Integer, which is turned into text
        // on expansion. For example, childCode C1 with state 1 gives .../siginInOrOut/C1/1. Keys
        // are matched by name, so the order of the puts does not matter.
        HashMap<String, Object> urlParams = new HashMap<String, Object>();
        urlParams.put("type", signState);
        urlParams.put("childCode", childCode);
        return restTemplate.exchange(baseUrl.concat("childStateManage/siginInOrOut/{childCode}/{type}"), HttpMethod.GET,
                null, ObjectResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<PublicMsg> queryPublicMessages(String kgCode, String classCode, String userCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("userCode", userCode);
        urlParams.put("classCode", classCode);
        // The lower-case key kgcode must match the {kgcode} placeholder exactly. If any
        // placeholder has no entry, RestTemplate throws IllegalArgumentException before sending
        // anything.
        urlParams.put("kgcode", kgCode);
        // Placeholders work in the query string as well: classCode fills the classCodes parameter
        // and userCode fills userCode.
        return restTemplate.exchange(baseUrl.concat("message/queryPublicMessageSchool/{kgcode}?classCodes={classCode}&userCode={userCode}"), HttpMethod.GET,
                null, PublicMsgResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<UserInfo> schoolUserLogin(String phoneNum, String password, String apkVersion, String clientType) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("pwd", password);
        urlParams.put("name", phoneNum);
        urlParams.put("appType", clientType);
        urlParams.put("version", apkVersion);
        // name and pwd fill path segments, while version and appType fill query parameters. All
        // four keys must be present or expansion fails.
        return restTemplate.exchange(baseUrl.concat("userManage/schoolUserLogin/{name}/{pwd}?version={version}&appType={appType}"), HttpMethod.GET,
                null, UserInfoResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Object> uploadClassPictures(List<Picture> classPic) {
        // The list is sent as the POST body. The entity sets no headers, so the content type is
        // chosen by the converter that writes the body.
        HttpEntity<List<Picture>> entity = new HttpEntity<List<Picture>>(classPic);
        return restTemplate.exchange(baseUrl.concat("message/uploadClassPicture2"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();
    }

    @Override
    public RestBaseResult<ChHsLifediaryStage> queryLifeStage(Ability checkState) {
        // A query sent as POST: the Ability argument travels as the body, and the stage comes back
        // wrapped in LifediaryStageResult.
        HttpEntity<Ability> entity = new HttpEntity<Ability>(checkState);
        return restTemplate.exchange(baseUrl.concat("lifeDiary/queryLifeStage"), HttpMethod.POST,
                entity, LifediaryStageResult.class).getBody();
    }

    @Override
    public RestBaseResult<Object> changePwd(ChangePwd cp) {
        HttpEntity<ChangePwd> entity = new HttpEntity<ChangePwd>(cp);
        return restTemplate.exchange(baseUrl.concat("userManage/pwdChange"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();
    }

    @Override
    public RestBaseResult<Void> insertLifeDiary(LifeDiaryEdit lde) {
        // Returns RestBaseResult<Void>, so only the status fields of the reply carry information.
        // The endpoint is insertLifeDiary, which differs from insertLifeDiarys used by
        // insertLifeDiaries even though both send a LifeDiaryEdit.
        HttpEntity<LifeDiaryEdit> entity = new HttpEntity<LifeDiaryEdit>(lde);
        return restTemplate.exchange(baseUrl.concat("lifeDiary/insertLifeDiary"), HttpMethod.POST,
                entity, VoidResult.class).getBody();
    }

    @Override
    public RestBaseResult<Object> insertPublicMessage(PublicMsg pm) {
        HttpEntity<PublicMsg> entity = new HttpEntity<PublicMsg>(pm);
        return restTemplate.exchange(baseUrl.concat("message/insertPublicMessage"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();
    }

    @Override
    public RestBaseResult<Object> saveLifeStage(ChHsLifediaryStage stage) {
        HttpEntity<ChHsLifediaryStage> entity = new HttpEntity<ChHsLifediaryStage>(stage);
        return restTemplate.exchange(baseUrl.concat("lifeDiary/saveLifeStage"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();
    }

    @Override
    public void setCredentials(String credName, String credValue) {
        // Stores or replaces the value under credName, so a second call with the same name
        // overwrites the first.
        extraParams.put(credName, credValue);
    }

    @Override
    public RestBaseResult<String> queryChildCheckToday(String childCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("childCode", childCode);
        // Today's check state comes back as a String item inside StringResult.
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildCheckToday/{childCode}"), HttpMethod.GET,
                null, StringResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<NutrDay> queryNutritionDay(String kgCode, String nowDay) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("date", nowDay);
        urlParams.put("kgCode", kgCode);
        // date is placed into the path exactly as given, since no formatting happens here. The
        // caller must supply it in the form the server expects.
        return restTemplate.exchange(baseUrl.concat("NutritionPlan/queryNutritionDay2/{kgCode}/{date}"), HttpMethod.GET,
                null, NutrDayResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Object> submitNutritionFeedBack(List<FeedBack> fb) {
        HttpEntity<List<FeedBack>> entity = new HttpEntity<List<FeedBack>>(fb);
        return restTemplate.exchange(baseUrl.concat("NutritionPlan/nutFeedBack2"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();
    }

    @Override
    public RestBaseResult<Void> insertLifeDiaries(LifeDiaryEdit lde) {
        HttpEntity<LifeDiaryEdit> entity = new HttpEntity<LifeDiaryEdit>(lde);
        // Same body type as insertLifeDiary, but posted to insertLifeDiarys.
        return restTemplate.exchange(baseUrl.concat("lifeDiary/insertLifeDiarys"), HttpMethod.POST,
                entity, VoidResult.class).getBody();
    }

    @Override
    public RestBaseResult<NewVersion> queryCurrentApp(String clientType) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("typeCode", clientType);
        // clientType is stored under the key typeCode so that it fills {typeCode}.
        return restTemplate.exchange(baseUrl.concat("userManage/currentApp/{typeCode}"), HttpMethod.GET,
                null, NewVersionResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<LifeDiary> queryLifeDiary(String childCode, String nowDay) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("date", nowDay);
        urlParams.put("childCode", childCode);
        return restTemplate.exchange(baseUrl.concat("lifeDiary/queryLifeDiary/{childCode}/{date}"), HttpMethod.GET,
                null, LifeDiaryResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Object> deleteClassPictures(List<Picture> delList) {
        HttpEntity<List<Picture>> entity = new HttpEntity<List<Picture>>(delList);
        // Deletion is a POST to delClassPicture carrying the pictures to remove as the body, not
        // an HTTP DELETE.
        return restTemplate.exchange(baseUrl.concat("message/delClassPicture"), HttpMethod.POST,
                entity, ObjectResult.class).getBody();

    }

    @Override
    public RestBaseResult<Void> submitLifeDiaries(LifeDiaryEdit lde) {
        HttpEntity<LifeDiaryEdit> entity = new HttpEntity<LifeDiaryEdit>(lde);
        // Same LifeDiaryEdit body as the insert methods; on this side the only difference is the
        // submitLifeDiarys endpoint.
        return restTemplate.exchange(baseUrl.concat("lifeDiary/submitLifeDiarys"), HttpMethod.POST,
                entity, VoidResult.class).getBody();
    }

    @Override
    public RestBaseResult<ChildLifeDiaryCheckState> queryAllChildStates(String classCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("classCode", classCode);
        // Returns per-child states for a whole class in a single request keyed only by classCode.
        return restTemplate.exchange(baseUrl.concat("lifeDiary/queryAllChildStateByClassCode/{classCode}"), HttpMethod.GET,
                null, ChildLifeDiaryCheckStateResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<MorningCheck> queryChildCheck(String childCode, String month) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("month", month);
        urlParams.put("childCode", childCode);
        // month goes into the path unchanged, in whatever form the caller passes it.
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildCheck/{childCode}/{month}"), HttpMethod.GET,
                null, MorningCheckResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Object> logOut(String channelPhone) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        // A GET keyed by phone number only. extraParams is left as it is, so stored credentials
        // are not cleared by this call.
        urlParams.put("phone", channelPhone);
        return restTemplate.exchange(baseUrl.concat("userManage/logOut/{phone}"), HttpMethod.GET,
                null, ObjectResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Statistics> queryChildExistClass(String classCode, String nowDay) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("classCode", classCode);
        urlParams.put("date", nowDay);
        // Same Statistics result as queryChildExistSchool, but scoped by class code instead of
        // kgCode.
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildExistClass/{classCode}/{date}"), HttpMethod.GET,
                null, StatisticsResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<ChildCheck> queryCheckedChildStates(String classCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("classCode", classCode);
        // Differs from queryAllChildStates in endpoint and result type (ChildCheckResult), with
        // the same classCode key.
        return restTemplate.exchange(baseUrl.concat("lifeDiary/queryCheckStatedChildLifediaryStateByClassCode/{classCode}"), HttpMethod.GET,
                null, ChildCheckResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<Statistics> queryChildExistSchool(String kgCode, String nowDay) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("date", nowDay);
        urlParams.put("kgCode", kgCode);
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildExistSchool/{kgCode}/{date}"), HttpMethod.GET,
                null, StatisticsResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<LifeDiaryEdit> queryChildLifeDiary(String childCode) {
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("childCode", childCode);
        // Unlike queryLifeDiary, no date is sent; the child code alone selects the diary.
        return restTemplate.exchange(baseUrl.concat("lifeDiary/queryChildLifeDiaryByChildCode/{childCode}"), HttpMethod.GET,
                null, LifeDiaryEditResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<CheckCount> queryChildCheckReport(String orgCode,String day){
        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("orgCode", orgCode);
        urlParams.put("date", day);
        // orgCode and date fill the two path placeholders, and the reply is read as
        // CheckCountResult.
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildCheckReport/{orgCode}/{date}"), HttpMethod.GET,
                null, CheckCountResult.class, urlParams).getBody();
    }

    @Override
    public RestBaseResult<CheckCount> queryChildCheckReportClass(String classCode,String day){
        HashMap<String, String> urlParams = new HashMap<String, String>();
        // classCode is stored under the key orgCode because this endpoint's template reuses the
        // {orgCode} placeholder. Renaming only one side would break expansion.
        urlParams.put("orgCode", classCode);
        urlParams.put("date", day);
        return restTemplate.exchange(baseUrl.concat("childStateManage/queryChildCheckReportClass/{orgCode}/{date}"), HttpMethod.GET,
                null, CheckCountResult.class, urlParams).getBody();
    }


}
