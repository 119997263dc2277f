// Stand-in for the VADIR middleware: a person's address.
package gov.va.vba.vadir.common.data;

import java.util.Date;

public class Address {

	private String addressLine1;
	private String addressLine2;
	private String addressType;
	private String city;
	private String countryCode;
	private Date effectiveDate;
	private String state;
	private String zipCode;
	private String zipCodeExtension;

	public String getAddressLine1() { return addressLine1; }

	public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }

	public String getAddressLine2() { return addressLine2; }

	public void setAddressLine2(String addressLine2) { this.addressLine2 = addressLine2; }

	public String getAddressType() { return addressType; }

	public void setAddressType(String addressType) { this.addressType = addressType; }

	public String getCity() { return city; }

	public void setCity(String city) { this.city = city; }

	public String getCountryCode() { return countryCode; }

	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

	public Date getEffectiveDate() { return effectiveDate; }

	public void setEffectiveDate(Date effectiveDate) { this.effectiveDate = effectiveDate; }

	public String getState() { return state; }

	public void setState(String state) { this.state = state; }

	public String getZipCode() { return zipCode; }

	public void setZipCode(String zipCode) { this.zipCode = zipCode; }

	public String getZipCodeExtension() { return zipCodeExtension; }

	public void setZipCodeExtension(String zipCodeExtension) { this.zipCodeExtension = zipCodeExtension; }
}
