/*
 * Declares the knowledge-base REST endpoints under rootUrl, each returning a RestBaseResult that
 * Jackson reads from JSON. KnowledgeRestClient implements the same paths by hand. GET calls fill
 * one path variable, and POST calls send a ChKlItemBase as the JSON body.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.annotations.rest.Get;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.rest.ChKlItemBase;
import zalnevia.mobile.school.model.rest.RestBaseResult;

@Rest(converters = { MappingJackson2HttpMessageConverter.class }, rootUrl = "http://school.example/app/rest/knowledge/")
public interface KnowledgeApi {
    RestTemplate getRestTemplate();
    void setHeader(String name, String value);

    // The placeholder is filled from the parameter of the same name, so renaming one without the
    // other breaks the binding.
    @Get("queryKnowledgeItemByCategory/{keyWorld}")
    RestBaseResult<SearchBean> searchKnowledgeItems(String keyWorld);
    @Post("queryItem")
    RestBaseResult<SearchBean> searchItems(ChKlItemBase request);
    @Get("queryHotKw")
    RestBaseResult<KnowledgeCategory> getHotKeywords();

    @Get("queryKlCatByPcode/{catPcode}")
    RestBaseResult<KnowledgeCategory> getSubCategories(String catPcode);
    @Post("queryContent")
    RestBaseResult<SearchBean> searchContent(ChKlItemBase request);
}
