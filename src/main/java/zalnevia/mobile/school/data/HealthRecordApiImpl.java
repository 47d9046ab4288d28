/*
 * Builds a RestTemplate client for the health-record endpoints by hand, expanding each path
 * template against a fixed root URL and decoding the JSON reply into a concrete result class.
 * Every request passes through one interceptor that shares this object's header map, so headers
 * added through putHeader apply to every later call.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.task.result.HealthRecordCustomsResult;
import zalnevia.mobile.school.task.result.HealthRecordInfoHistoryResult;
import zalnevia.mobile.school.task.result.HealthRecordInfoResult;
import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.model.HealthRecordInfoHistory;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public final class HealthRecordApiImpl implements HealthRecordApi {

    /**
     * This same map instance is handed to the interceptor in the constructor; replacing it would
     * stop putHeader from reaching requests.
     */
    private HashMap<String, String> headers;
    private RestTemplate restTemplate;
    private String baseUrl;

    public HealthRecordApiImpl(Context context) {
        headers = new HashMap<String, String>();
        restTemplate = new RestTemplate();
        baseUrl = "http://school-health.example/CHISP/rest/haManage/";
        // Adds the Jackson converter so JSON response bodies can be read into the result classes
        // passed to exchange.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new HeaderInterceptor(headers)));
    }

    /**
     * Variables are matched to the template by name, not position, so the order of the puts does
     * not matter; with haNumber 12 the path becomes queryLifeHabit/12/ followed by recordDate.
     */
    public RestBaseResult<HealthRecordCustoms> queryLifeHabit(Long haNumbers, String recordDate) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("recordDate", recordDate);
        urlVariables.put("haNumber", haNumbers);
        // A concrete result class is passed because the JSON mapper cannot recover
        // RestBaseResult's type argument at run time; getBody returns null when the reply has no
        // body.
        return restTemplate.exchange((baseUrl + "queryLifeHabit/{haNumber}/{recordDate}"), HttpMethod.GET, null, HealthRecordCustomsResult.class, urlVariables).getBody();
    }

    public RestBaseResult<HealthRecordInfo> queryChildBmi(Long haNumbers, String recordTime) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("month", recordTime);
        urlVariables.put("haNumber", haNumbers);
        return restTemplate.exchange((baseUrl + "queryEhrDocBmi/{haNumber}/{month}"), HttpMethod.GET, null, HealthRecordInfoResult.class, urlVariables).getBody();
    }

    public RestBaseResult<HealthRecordInfoHistory> queryHealthHistory(Long haNumbers) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("haNumber", haNumbers);
        return restTemplate.exchange((baseUrl + "queryEhrDocList/{haNumber}"), HttpMethod.GET, null, HealthRecordInfoHistoryResult.class, urlVariables).getBody();
    }

    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }
}
