// Stand-in for the VADIR middleware: a person's e-mail address.
package gov.va.vba.vadir.common.data;

public class EMailAddress {

	private String emailAddress;
	private String emailAddressPriority;
	private String emailSource;

	public String getEmailAddress() { return emailAddress; }

	public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }

	public String getEmailAddressPriority() { return emailAddressPriority; }

	public void setEmailAddressPriority(String emailAddressPriority) { this.emailAddressPriority = emailAddressPriority; }

	public String getEmailSource() { return emailSource; }

	public void setEmailSource(String emailSource) { this.emailSource = emailSource; }
}
