// Stand-in for the VADIR middleware: one person's record.
package gov.va.vba.vadir.data;

import gov.va.vba.vadir.common.data.Address;
import gov.va.vba.vadir.common.data.EMailAddress;
import gov.va.vba.vadir.common.data.Phone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VADIRData {

	private long dodEdiPnId;
	private String firstName;
	private String middleName;
	private String lastName;
	private String cadency;
	private String ssn;
	private String gender;
	private Date dateOfBirth;
	private String deathIndicator;
	private Date deathDate;
	private String isSponsor;
	private Date entryDate;
	private String projectedCertainty;
	private Date projectedTerminationDate;
	private Date separationDate;
	private String terminationReason;
	private List<Address> address = new ArrayList<Address>();
	private List<Phone> phone = new ArrayList<Phone>();
	private List<EMailAddress> emailAddress = new ArrayList<EMailAddress>();

	public long getDodEdiPnId() { return dodEdiPnId; }

	public void setDodEdiPnId(long dodEdiPnId) { this.dodEdiPnId = dodEdiPnId; }

	public String getFirstName() { return firstName; }

	public void setFirstName(String firstName) { this.firstName = firstName; }

	public String getMiddleName() { return middleName; }

	public void setMiddleName(String middleName) { this.middleName = middleName; }

	public String getLastName() { return lastName; }

	public void setLastName(String lastName) { this.lastName = lastName; }

	public String getCadency() { return cadency; }

	public void setCadency(String cadency) { this.cadency = cadency; }

	public String getSsn() { return ssn; }

	public void setSsn(String ssn) { this.ssn = ssn; }

	public String getGender() { return gender; }

	public void setGender(String gender) { this.gender = gender; }

	public Date getDateOfBirth() { return dateOfBirth; }

	public void setDateOfBirth(Date dateOfBirth) { this.dateOfBirth = dateOfBirth; }

	public String getDeathIndicator() { return deathIndicator; }

	public void setDeathIndicator(String deathIndicator) { this.deathIndicator = deathIndicator; }

	public Date getDeathDate() { return deathDate; }

	public void setDeathDate(Date deathDate) { this.deathDate = deathDate; }

	public String getIsSponsor() { return isSponsor; }

	public void setIsSponsor(String isSponsor) { this.isSponsor = isSponsor; }

	public Date getEntryDate() { return entryDate; }

	public void setEntryDate(Date entryDate) { this.entryDate = entryDate; }

	public String getProjectedCertainty() { return projectedCertainty; }

	public void setProjectedCertainty(String projectedCertainty) { this.projectedCertainty = projectedCertainty; }

	public Date getProjectedTerminationDate() { return projectedTerminationDate; }

	public void setProjectedTerminationDate(Date projectedTerminationDate) { this.projectedTerminationDate = projectedTerminationDate; }

	public Date getSeparationDate() { return separationDate; }

	public void setSeparationDate(Date separationDate) { this.separationDate = separationDate; }

	public String getTerminationReason() { return terminationReason; }

	public void setTerminationReason(String terminationReason) { this.terminationReason = terminationReason; }

	public List<Address> getAddress() { return address; }

	public void setAddress(List<Address> address) { this.address = address; }

	public List<Phone> getPhone() { return phone; }

	public void setPhone(List<Phone> phone) { this.phone = phone; }

	public List<EMailAddress> getEmailAddress() { return emailAddress; }

	public void setEmailAddress(List<EMailAddress> emailAddress) { this.emailAddress = emailAddress; }
}
