/*
 * One named value inside an estimate, tied back to it by estimateCode. typeValue is kept as text,
 * and valueType is a primitive short, so it reads 0 when JSON omits it. The class has no toString,
 * so printing it shows only its identity.
 */
package zalnevia.mobile.school.model.rest;

public class ChHaBcEstimateAbility {

	private String estimateCode;
	private String typeName;
	private String typeValue;
	private short valueType;
	
	public String getEstimateCode() {
		return estimateCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getTypeValue() {
		return typeValue;
	}
	public short getValueType() {
		return valueType;
	}
	public void setEstimateCode(String estimateCode) {
		this.estimateCode = estimateCode;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
	public void setValueType(short valueType) {
		this.valueType = valueType;
	}
}
