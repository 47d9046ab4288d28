/*
 * Fetches and submits children's life diaries and class check states through the REST client, on
 * two levels. The fetch and post methods run synchronously, check their input, and turn network
 * failures into SystemException. The public async methods start serial background tasks that wrap
 * those calls, store either the items or the exception on a new result bean, and pass it to
 * postCall for the callback.
 */
package zalnevia.mobile.school.data;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.ValueChecker;

/**
 * 生活日记服务
 *
 */
@EBean
public class LifeDiaryService extends BaseRemoteCaller {

    @RestService
    SchoolRestService restClient;

    @App
    MApplication app;

    public List<ChildCheck> fetchChildCheck(String classCode) throws SystemException {
        // The prebuilt SystemException is handed to ValueChecker together with the value, so the
        // error text is fixed before the check runs.
        ValueChecker.requireNonEmpty(classCode,
                new SystemException("内部错误！", new SystemException("classCode == null")));
        RestBaseResult<ChildCheck> result;
        try {
            result = restClient.queryCheckedChildStates(classCode);
            // The result is checked inside the try before getItems is read; only
            // RestClientException is rewrapped with a timeout message, and whatever checkResult
            // throws is not caught here.
            ValueChecker.checkResult(result);
        } catch (RestClientException e) {
            throw new SystemException("网络连接超时！", e);
        }
        return result.getItems();
    }

    public List<LifeDiaryEdit> fetchLifeDiaries(UserInfo userInfo) throws SystemException {
        ValueChecker.requireNonNull(userInfo,
                new SystemException("内部错误！", new SystemException("mChildCheck == null")));
        ValueChecker.requireNonEmpty(userInfo.getChildcode(),
                new SystemException("内部错误！", new SystemException("classCode == null")));
        RestBaseResult<LifeDiaryEdit> result;
        try {
            result = restClient.queryChildLifeDiary(userInfo.getChildcode());
            ValueChecker.checkResult(result);
            ValueChecker.isEmptyList(result.getItems());
        } catch (RestClientException e) {
            throw new SystemException("网络连接超时！", e);
        }
        return result.getItems();
    }

    @AfterInject
    void init() {
        configureRequestFactory(restClient.getRestTemplate());
        // The app version is passed to setCredentials under the key android-version once, after
        // injection and before any request.
        restClient.setCredentials("android-version", app.getVersionName());
    }

    /**
     * 后台检查幼儿生活日记状态
     *
     * @param classId 班级编号
     * @param call    回调函数
     */
    public void checkLifeDiaryState(String classId, MCommonCall<ChildCheck> call) {
        checkLifeDiaryStateInBackground(classId, call);
    }

    public void postLifeDiary(LifeDiaryEdit edit) throws SystemException {
        ValueChecker.requireNonNull(edit,
                new SystemException("内部错误！", new SystemException("LifeDiaryEdit == null")));
        try {
            ValueChecker.checkResult(restClient.submitLifeDiaries(edit));
        } catch (RestClientException e) {
            throw new SystemException("网络连接超时！", e);
        }
    }

    public void submitLifeDiary(LifeDiaryEdit edit, MCommonCall<ChildCheck> commonCall) {
        submitLifeDiaryInBackground(edit, commonCall);
    }

    public void loadLifeDiaries(UserInfo userInfo, MCommonCall<LifeDiaryEdit> call) {
        loadLifeDiariesInBackground(userInfo, call);
    }

    /**
     * Tasks sharing a serial name run one after another, so overlapping checks are queued in call
     * order; the three methods use different serial names and may run at the same time.
     */
    @Background(serial = "exCheckStatedChildLifediaryStateByClassCode")
    void checkLifeDiaryStateInBackground(String classCode, MCommonCall<ChildCheck> call) {
        ChildCheck result = new ChildCheck();
        try {
            // Success and failure both produce a ChildCheck; on failure it has no items and
            // carries the exception, and postCall is reached either way.
            result.setItems(fetchChildCheck(classCode));
        } catch (SystemException ex) {
            result.setException(ex);
        }
        postCall(result, call);
    }

    /**
     * 后台提交生活日记
     *
     * @param edit 生活日记内容
     * @param call 回调函数
     */
    @Background(serial = "exSubmitLifeDiarys")
    void submitLifeDiaryInBackground(LifeDiaryEdit edit, MCommonCall<ChildCheck> call) {
        // Submission returns no data, so the ChildCheck only tells the callback whether an
        // exception occurred.
        ChildCheck result = new ChildCheck();
        try {
            postLifeDiary(edit);
        } catch (SystemException ex) {
            result.setException(ex);
        }
        postCall(result, call);
    }

    /**
     * 后台加载生活日记
     *
     * @param userInfo 用户信息
     * @param call     回调函数
     */
    @Background(serial = "exChildLifeDiaryByChildCode")
    void loadLifeDiariesInBackground(UserInfo userInfo, MCommonCall<LifeDiaryEdit> call) {
        LifeDiaryEdit result = new LifeDiaryEdit();
        try {
            result.setItems(fetchLifeDiaries(userInfo));
        } catch (SystemException ex) {
            result.setException(ex);
        }
        postCall(result, call);
    }
}
