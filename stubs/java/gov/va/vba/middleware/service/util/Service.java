// Stand-in for the VADIR middleware: the business services that call it.
package gov.va.vba.middleware.service.util;

public enum Service {
	eBenefits
}
