/*
 * UploadFile is the request body for a file upload: a file type, the content encoded as Base64,
 * and optional output width, height and proportion settings. Jackson serializes it and leaves out
 * any field that is still at its default.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

/**
 * With NON_DEFAULT, the sizing fields that are still null are left out of the JSON.
 */
@JsonInclude(value = Include.NON_DEFAULT )
public class UploadFile {
	/**
	 * Wrapper types are used instead of primitives so these fields can be null and left out,
	 * rather than being sent as 0 or false.
	 */
	private Integer outputHeight;
	private Integer outputWidth;
	private Boolean proportion;
	private String filetype;
    private String contentBase64;

     public UploadFile(){}
     /**
      * This constructor leaves the sizing options null, so only the file type and the content are
      * sent.
      */
     public UploadFile(String filetype,String contentBase64){
         this.filetype = filetype;
         this.contentBase64 = contentBase64;
     }

	public String getContentBase64() {
		return contentBase64;
	}
	public String getFiletype() {
		return filetype;
	}
	public Integer getOutputHeight() {
		return outputHeight;
	}
	public Integer getOutputWidth() {
		return outputWidth;
	}

	public Boolean getProportion() {
		return proportion;
	}

	public void setContentBase64(String contentBase64) {
		this.contentBase64 = contentBase64;
	}
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
	public void setOutputHeight(Integer outputHeight) {
		this.outputHeight = outputHeight;
	}
	public void setOutputWidth(Integer outputWidth) {
		this.outputWidth = outputWidth;
	}

	public void setProportion(Boolean proportion) {
		this.proportion = proportion;
	}

}
