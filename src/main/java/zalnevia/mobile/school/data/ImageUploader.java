/*
 * Uploads an in-memory bitmap or a file to the server as Base64 inside a JSON body and returns the
 * first result record. AndroidAnnotations injects the application and the REST client, and init
 * then configures the client; both uploads depend on that setup. fillImage copies the returned
 * storage names into an Image.
 */
package zalnevia.mobile.school.data;

import android.graphics.Bitmap;

import java.io.File;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UploadFile;
import zalnevia.mobile.school.model.UploadFileResult;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.FileHelper;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.ValueChecker;

@EBean
public class ImageUploader {
    private static final String TAG = ImageUploader.class.getSimpleName();

    @App
    MApplication application;

    @RestService
    UploadApi uploadApi;

    public UploadFileResult uploadImage(Bitmap bitmap, String fileName) throws SystemException {
        UploadFile uploadFile = new UploadFile(fileName, ImageUtils.bitmapToBase64(bitmap));
        // Asks the zoom endpoint for a 200 by 200 output. The names of that reduced copy come back
        // in the *_small fields that fillImage reads.
        uploadFile.setOutputWidth(200);
        uploadFile.setOutputHeight(200);

        RestBaseResult<UploadFileResult> res = uploadApi.uploadZoomFile(uploadFile);
        // A failed result is left to ValueChecker.checkResult. A result that passes the check but
        // has no items still throws, carrying the server's error message.
        ValueChecker.checkResult(res);
        if(ValueChecker.isEmptyList(res.getItems()))
            throw new SystemException("上传图片失败！", res.getErrorMessage());
        else
            return res.getItems().get(0);
    }

    public UploadFileResult uploadFile(File file, String fileName) throws SystemException {
        // Unlike uploadImage, no output size is set, and the whole file is Base64-encoded in
        // memory before sending.
        UploadFile uploadFile = new UploadFile(fileName, FileHelper.encodeFileBase64(file));

        RestBaseResult<UploadFileResult> res = uploadApi.uploadFile(uploadFile);
        ValueChecker.checkResult(res);
        if(ValueChecker.isEmptyList(res.getItems()))
            throw new SystemException("上传文件失败！", res.getErrorMessage());
        else
            return res.getItems().get(0);
    }

    @AfterInject
    void init() {
        HttpComponentsClientHttpRequestFactory httpClient = new HttpComponentsClientHttpRequestFactory();
        // 90000 ms applies to connecting only; the read timeout keeps the factory's default.
        httpClient.setConnectTimeout(90000);
        uploadApi.getRestTemplate()
                .setRequestFactory(httpClient);
        // Registers the app's version name under the android-version header of this client.
        uploadApi.setHeader("android-version", application.getVersionName());
    }

    public void fillImage(Image img, UploadFileResult result){
        img.setGroupName(result.getGroupName()); //上传图片的组名
        img.setFileName(result.getFileName()); //上传图片的文件名
        img.setGroupNameSmall(result.getGroup_name_small()); //缩小图片的组名
        img.setFileNameSmall(result.getFile_name_small()); //缩小图片的文件名
    }
}
