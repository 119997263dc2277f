// Stand-in for the VADIR middleware: a person's phone.
package gov.va.vba.vadir.common.data;

public class Phone {

	private String phoneNumber;
	private String phoneType;

	public String getPhoneNumber() { return phoneNumber; }

	public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

	public String getPhoneType() { return phoneType; }

	public void setPhoneType(String phoneType) { this.phoneType = phoneType; }
}
