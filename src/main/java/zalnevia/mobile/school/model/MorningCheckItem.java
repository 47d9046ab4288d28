/*
 * MorningCheckItem holds one checked item with its result. The temperature is kept as a String and
 * needs parsing before it can be compared.
 */
package zalnevia.mobile.school.model;

public class MorningCheckItem {
	private String result;
	private String rtiItemName;
	private String temperature;
	public String getResult() {
		return result;
	}
	public String getRtiItemName() {
		return rtiItemName;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setRtiItemName(String rtiItemName) {
		this.rtiItemName = rtiItemName;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	} 
}
