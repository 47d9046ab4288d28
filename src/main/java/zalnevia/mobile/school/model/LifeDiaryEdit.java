package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.List;

import zalnevia.mobile.school.model.rest.Ch_hs_lifediaryVO;

/**
 * LifeDiaryEdit adds two fields to Ch_hs_lifediaryVO that are only used locally. Jackson never
 * serializes either field.
 */
public class LifeDiaryEdit extends Ch_hs_lifediaryVO {

    @JsonIgnore
    private File tempFile;//图片临时文件

    @JsonIgnore
    private List<LifeDiaryEdit> items;

    public List<LifeDiaryEdit> getItems() {
        return items;
    }

    public File getTempFile() {
        return tempFile;
    }

    public void setItems(List<LifeDiaryEdit> items) {
        this.items = items;
    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }
}
