/*
 * Posts UploadFile bodies to the two upload endpoints through one RestTemplate and returns the
 * decoded UploadFileRestResult bodies. The constructor adds the Jackson converter and a
 * HeaderInterceptor built over the headers map, and setHeader fills that map.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.UploadFile;
import zalnevia.mobile.school.model.UploadFileResult;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.task.result.UploadFileRestResult;

public final class UploadRestClient implements UploadApi {
    public UploadRestClient(Context context) {
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new HeaderInterceptor(headers)));
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setHeader(String name, String value) {
        // A repeated name replaces the earlier value.
        headers.put(name, value);
    }

    @Override
    public RestBaseResult<UploadFileResult> uploadZoomFile(UploadFile request) {
        org.springframework.http.HttpEntity<UploadFile> requestEntity = new org.springframework.http.HttpEntity<UploadFile>(request);
        // baseUrl already ends in a slash, so the path is appended without one. exchange decodes
        // into the concrete UploadFileRestResult because the generic return type cannot be named
        // as a Class.
        org.springframework.http.ResponseEntity<UploadFileRestResult> responseEntity = restTemplate.exchange(baseUrl + "userManage/SingleFileUploadZoom", org.springframework.http.HttpMethod.POST, requestEntity, UploadFileRestResult.class);
        return responseEntity.getBody();
    }

    @Override
    public RestBaseResult<UploadFileResult> uploadFile(UploadFile request) {
        org.springframework.http.HttpEntity<UploadFile> requestEntity = new org.springframework.http.HttpEntity<UploadFile>(request);
        org.springframework.http.ResponseEntity<UploadFileRestResult> responseEntity = restTemplate.exchange(baseUrl + "userManage/SingleFileUpload", org.springframework.http.HttpMethod.POST, requestEntity, UploadFileRestResult.class);
        return responseEntity.getBody();
    }

    private RestTemplate restTemplate = new RestTemplate();
    private HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * Set in an instance initializer that runs before the constructor body, and equal to the
     * rootUrl declared on UploadApi.
     */
    private String baseUrl;
    {
        baseUrl = "http://school.example/app/rest/";
    }
}
