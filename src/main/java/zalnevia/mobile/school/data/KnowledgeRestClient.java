/*
 * Sends the KnowledgeApi requests through one Spring RestTemplate and returns the decoded response
 * bodies. Each method joins baseUrl with its endpoint path and expands any {name} placeholder from
 * a map. exchange then decodes the JSON into a concrete result class. Values given to setHeader go
 * into the map that the HeaderInterceptor was built over.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.rest.ChKlItemBase;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.task.result.KnowledgeCategoryResult;
import zalnevia.mobile.school.task.result.SearchBeanResult;

public final class KnowledgeRestClient implements KnowledgeApi {

    public KnowledgeRestClient(Context context) {
        // Field initializers run before this body, so restTemplate and headers already exist here.
        // The Jackson converter is appended to the template's converter list.
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        // The interceptor list is replaced by a single HeaderInterceptor built over the headers
        // map.
        restTemplate.setInterceptors(Collections.<ClientHttpRequestInterceptor>singletonList(new HeaderInterceptor(headers)));
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public RestBaseResult<SearchBean> searchKnowledgeItems(String keyWorld) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("keyWorld", keyWorld);
        // The concrete SearchBeanResult is used because RestBaseResult<SearchBean> cannot be named
        // as a Class. A keyWorld of x gives GET baseUrl + queryKnowledgeItemByCategory/x, with the
        // value URI-encoded during expansion.
        org.springframework.http.ResponseEntity<SearchBeanResult> responseEntity = restTemplate.exchange(baseUrl + "queryKnowledgeItemByCategory/{keyWorld}", HttpMethod.GET, null, SearchBeanResult.class, vars);
        return responseEntity.getBody();
    }

    @Override
    public RestBaseResult<SearchBean> searchItems(ChKlItemBase request) {
        org.springframework.http.HttpEntity<ChKlItemBase> requestEntity = new org.springframework.http.HttpEntity<ChKlItemBase>(request);
        // Posts the request object as the body. The entity sets no headers, so the content type
        // comes from the converter that writes the body.
        org.springframework.http.ResponseEntity<SearchBeanResult> responseEntity = restTemplate.exchange(baseUrl + "queryItem", HttpMethod.POST, requestEntity, SearchBeanResult.class);
        return responseEntity.getBody();
    }

    @Override
    public void setHeader(String name, String value) {
        // A repeated name replaces the earlier value.
        headers.put(name, value);
    }

    @Override
    public RestBaseResult<KnowledgeCategory> getHotKeywords() {
        // No body is sent; the hot keywords come back as KnowledgeCategory items.
        org.springframework.http.ResponseEntity<KnowledgeCategoryResult> responseEntity = restTemplate.exchange(baseUrl + "queryHotKw", HttpMethod.GET, null, KnowledgeCategoryResult.class);
        return responseEntity.getBody();
    }

    @Override
    public RestBaseResult<KnowledgeCategory> getSubCategories(String catPcode) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("catPcode", catPcode);
        // Uses the same expansion as searchKnowledgeItems. The map key must match the catPcode
        // placeholder, or expansion fails before any request is sent.
        org.springframework.http.ResponseEntity<KnowledgeCategoryResult> responseEntity = restTemplate.exchange(baseUrl + "queryKlCatByPcode/{catPcode}", HttpMethod.GET, null, KnowledgeCategoryResult.class, vars);
        return responseEntity.getBody();
    }

    @Override
    public RestBaseResult<SearchBean> searchContent(ChKlItemBase request) {
        org.springframework.http.HttpEntity<ChKlItemBase> requestEntity = new org.springframework.http.HttpEntity<ChKlItemBase>(request);
        // Same as searchItems except for the queryContent path.
        org.springframework.http.ResponseEntity<SearchBeanResult> responseEntity = restTemplate.exchange(baseUrl + "queryContent", HttpMethod.POST, requestEntity, SearchBeanResult.class);
        return responseEntity.getBody();
    }

    private RestTemplate restTemplate = new RestTemplate();
    private HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * Set by the instance initializer, which runs with the field initializers before the
     * constructor. It ends in a slash, so the endpoint paths above are appended without one.
     */
    private String baseUrl;
    {
        baseUrl = "http://school.example/app/rest/knowledge/";
    }
}
