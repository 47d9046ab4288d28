/*
 * Runs the health-record queries on a background thread and hands the outcome to a CommonCall on
 * the UI thread, optionally showing a progress dialog meanwhile. Each load method opens the
 * dialog, if any, and calls a fetch method. The fetch method calls restClient and turns a network
 * failure, a failed result or an empty item list into a SystemException stored on the bean it
 * returns, then passes that bean to deliverResult. deliverResult closes the shared dialog and
 * picks onSuccess or onError only by whether the bean carries an exception.
 */
package zalnevia.mobile.school.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import jodd.datetime.JDateTime;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.model.HealthRecordInfoHistory;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;

/**
 * 健康档案管理网络远程请求。包括查看健康档案、BMI、生活习惯。
 *
 */
@EBean
public class HealthRecordService extends BaseRemoteCaller {

    private static final String TAG = HealthRecordService.class.getSimpleName();

    @RootContext
    Context context;

    @RestService
    HealthRecordApi restClient;

    /**
     * Only one dialog reference is kept; a second load started before the first finishes replaces
     * it, and the first reply then dismisses the second dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * 解析View的tag
     *
     * @param v view
     * @return DateTime
     */
    public JDateTime parseViewMonth(View v) {
        // The tag's string form must follow YYYY-MM; a null tag becomes the text null, which does
        // not fit that pattern.
        return new JDateTime(String.valueOf(v.getTag()), "YYYY-MM");
    }

    /**
     * 解析串的时间
     *
     * @param date 串，格式是yyyy-mm-dd.
     */
    public JDateTime parseDate(String date) {
        // Returns null for a null or empty string instead of attempting a parse.
        return StringUtils.isNotEmpty(date) ? new JDateTime(date, "YYYY-MM-DD") : null;
    }

    @AfterInject
    void init() {
        // The request factory settings are applied to the client's RestTemplate before any call,
        // and the version header is then stored so every request carries it.
        configureRequestFactory(restClient.getRestTemplate());
        restClient.putHeader("android-version", MApplication_.getInstance().getVersionName());
    }

    /**
     * UI线程中发送结果
     *
     * @param result 错误信息，可能是服务器错误，也可能是内部错误。
     * @param call   回调函数
     */
    @UiThread
    <T> void deliverResult(final BaseBean result, final CommonCall<T> call) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A bean with no exception but no data still reaches onSuccess; the cast to T is unchecked
        // and relies on the caller passing a bean of the callback's type.
        if (result.getException() == null) {
            call.onSuccess((T) result);
        } else {
            call.onError((T) result);

        }
    }

    /**
     * 后台网络请求
     *
     * @param customs 请求条件和参数
     * @param call    回调函数
     */
    @Background
    void fetchLifeHabit(HealthRecordCustoms customs, CommonCall<HealthRecordCustoms> call) {
        Log.i(TAG, "需要获取生活习惯的数据:" + customs);
        // A fresh bean carries the requested date so the empty-result message can name it; if the
        // server returns items, the first one replaces this bean entirely.
        HealthRecordCustoms result = new HealthRecordCustoms();
        result.setRecordDate(customs.getRecordDate());
        RestBaseResult<HealthRecordCustoms> baseResult = null;
        try {
            baseResult = restClient.queryLifeHabit(customs.getHaNumbers(), customs.getRecordDate());
        } catch (RestClientException ex) {
            result.setException(new SystemException("获取生活习惯失败！", ex));
        }
        // A null baseResult without an exception, as from an empty reply body, falls through, and
        // the date-only bean is delivered as a success.
        if (baseResult != null) {
            if (baseResult.isSuccess()) {
                if (ValueChecker.isEmptyList(baseResult.getItems())) {
                    result.setException(new SystemException(result.getRecordDate() + " 生活习惯为空"));
                } else {
                    result = baseResult.getItems().get(0);
                }
            } else {
                result.setException(new SystemException(baseResult.getErrorMessage()));
            }
        }

        deliverResult(result, call);
    }

    /**
     * 获取生活习惯
     *
     * @param customs  条件和参数
     * @param progress 是否显示进度条
     * @param call     回调函数
     */
    public void loadLifeHabitOptional(HealthRecordCustoms customs, boolean progress, CommonCall<HealthRecordCustoms> call) {
        // The dialog is optional here, unlike in the other load methods; without it deliverResult
        // only dismisses a dialog left open by another request.
        if (progress) {
            progressDialog = UiUtil.createProgressDialog(context, "获取生活习惯");
            progressDialog.show();
        }
        fetchLifeHabit(customs, call);
    }

    /**
     * 获取幼儿生长发育档案
     *
     * @param info 条件和参数
     * @param call 回调函数
     */
    public void loadChildBmi(HealthRecordInfo info, CommonCall<HealthRecordInfo> call) {
        progressDialog = UiUtil.createProgressDialog(context, "获取幼儿生长发育档案");
        progressDialog.show();
        fetchChildBmi(info, call);
    }

    /**
     * 后台获取Bmi
     *
     * @param info 条件和参数
     * @param call 回调函数
     */
    @Background
    void fetchChildBmi(HealthRecordInfo info, CommonCall<HealthRecordInfo> call) {
        Log.i(TAG, "需要获取的幼儿生长发育档案BMI：" + info);
        RestBaseResult<HealthRecordInfo> result = null;
        try {
            // Errors are written onto the caller's own info object, so the caller sees the
            // exception on the bean it passed in.
            result = restClient.queryChildBmi(info.getHaNumbers(), info.getRecordTime());
        } catch (RestClientException ex) {
            info.setException(new SystemException("获取幼儿生长发育档案失败！", ex));
        }
        if (result != null) {
            if (result.isSuccess()) {
                if (ValueChecker.isEmptyList(result.getItems())) {
                    JDateTime dateTime = new JDateTime();
                    // recordTime must be a YYYY-MM month; JDateTime counts months from 1, so the
                    // message shows the year and month as plain numbers without leading zeros.
                    dateTime.parse(info.getRecordTime(), "YYYY-MM");
                    info.setException(new SystemException(dateTime.getYear() + "年" + dateTime.getMonth() + "月没有幼儿生长发育档案！"));
                } else {
                    info = result.getItems().get(0);
                }
            } else {
                info.setException(new SystemException(result.getErrorMessage()));
            }
        }

        deliverResult(info, call);
    }

    /**
     * 获取生活习惯
     *
     * @param customs 条件和参数
     * @param call    回调函数
     */
    public void loadLifeHabitWithDialog(HealthRecordCustoms customs, CommonCall<HealthRecordCustoms> call) {
        progressDialog = UiUtil.createProgressDialog(context, "获取生活习惯");
        progressDialog.show();
        fetchLifeHabitByMonth(customs, call);
    }

    /**
     * 后台获取生活习惯
     *
     * @param customs 条件和参数
     * @param call    回调函数
     */
    @Background
    void fetchLifeHabitByMonth(HealthRecordCustoms customs, CommonCall<HealthRecordCustoms> call) {
        Log.i(TAG, "需要获取生活习惯的数据:" + customs);
        RestBaseResult<HealthRecordCustoms> result = null;
        try {
            // Same request as fetchLifeHabit, but recordDate is later read as a YYYY-MM month, and
            // errors are recorded on the caller's customs object.
            result = restClient.queryLifeHabit(customs.getHaNumbers(), customs.getRecordDate());
        } catch (RestClientException ex) {
            customs.setException(new SystemException("获取生活习惯失败！", ex));
        }
        if (result != null) {
            if (result.isSuccess()) {
                if (ValueChecker.isEmptyList(result.getItems())) {
                    JDateTime dateTime = new JDateTime();
                    dateTime.parse(customs.getRecordDate(), "YYYY-MM");
                    customs.setException(new SystemException(dateTime.getYear() + "年" + dateTime.getMonth() + "月没有生活习惯！"));
                } else {
                    customs = result.getItems().get(0);
                }
            } else {
                customs.setException(new SystemException(result.getErrorMessage()));
            }
        }
        deliverResult(customs, call);
    }

    /**
     * 获取健康档案
     *
     * @param info 条件和参数
     * @param call 回调函数
     */
    public void loadHealthHistory(HealthRecordInfo info, CommonCall<HealthRecordInfo> call) {
        // No progress dialog is opened, though deliverResult still dismisses one left showing by
        // another request.
        fetchHealthHistory(info, call);
    }

    /**
     * 后台获取健康档案
     *
     * @param info 条件和参数
     * @param call 回调函数
     */
    @Background
    void fetchHealthHistory(HealthRecordInfo info, CommonCall<HealthRecordInfo> call) {
        Log.i(TAG, "需要获取的健康档案史信息：" + info);
        HealthRecordInfo result = new HealthRecordInfo();
        RestBaseResult<HealthRecordInfoHistory> baseResult = null;
        try {
            baseResult = restClient.queryHealthHistory(info.getHaNumbers());
        } catch (RestClientException ex) {
            result.setException(new SystemException("获取健康档案史失败！", ex));
        }
        if (baseResult != null) {
            if (baseResult.isSuccess()) {
                // The whole item list is stored as the history, so an empty list is delivered as a
                // success rather than an error.
                result.setHistorys(baseResult.getItems());
            } else {
                result.setException(new SystemException(baseResult.getErrorMessage()));
            }
        }
        deliverResult(result, call);
    }
}
