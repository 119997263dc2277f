// Stand-in for the VADIR middleware: the operations of its business services.
package gov.va.vba.middleware.service.util;

public enum ServiceOperation {
	getEBenefitsContactInfo, getEBenefitsPersonInfo, getEBenefitsServicePeriod
}
