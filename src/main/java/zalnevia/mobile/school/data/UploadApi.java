/*
 * Declares the two upload endpoints under the rest root. Each posts an UploadFile as JSON and
 * returns a RestBaseResult of UploadFileResult. UploadRestClient implements the same paths by
 * hand, and ImageUploader calls them.
 */
package zalnevia.mobile.school.data;

import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.Rest;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.model.UploadFile;
import zalnevia.mobile.school.model.UploadFileResult;
import zalnevia.mobile.school.model.rest.RestBaseResult;

@Rest(converters = { MappingJackson2HttpMessageConverter.class }, rootUrl = "http://school.example/app/rest/")
public interface UploadApi {
    RestTemplate getRestTemplate();
    void setHeader(String name, String value);

    @Post("userManage/SingleFileUploadZoom")
    RestBaseResult<UploadFileResult> uploadZoomFile(UploadFile request);
    @Post("userManage/SingleFileUpload")
    RestBaseResult<UploadFileResult> uploadFile(UploadFile request);
}
