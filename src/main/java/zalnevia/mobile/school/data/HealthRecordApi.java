/*
 * Declares the remote health-record endpoints as an AndroidAnnotations REST interface: a child's
 * lifestyle habits for a record date, BMI data for a month, and the record history, each answered
 * as a RestBaseResult of items decoded from JSON.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.model.HealthRecordInfoHistory;
import zalnevia.mobile.school.model.rest.RestBaseResult;

@Rest(converters = {MappingJackson2HttpMessageConverter.class},
        rootUrl = "http://school-health.example/CHISP/rest/haManage/")
public interface HealthRecordApi {

    // Each {placeholder} in the path is filled from the method parameter of the same name, so
    // renaming a parameter breaks the URL.
    @Get("queryLifeHabit/{haNumber}/{recordDate}")
    RestBaseResult<HealthRecordCustoms> queryLifeHabit(Long haNumber, String recordDate);


    @Get("queryEhrDocBmi/{haNumber}/{month}")
    RestBaseResult<HealthRecordInfo> queryChildBmi(Long haNumber, String month);

    @Get("queryEhrDocList/{haNumber}")
    RestBaseResult<HealthRecordInfoHistory> queryHealthHistory(Long haNumber);

    RestTemplate getRestTemplate();

    void putHeader(String key, String value);
}
