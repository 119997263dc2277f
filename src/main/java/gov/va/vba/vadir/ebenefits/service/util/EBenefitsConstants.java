package gov.va.vba.vadir.ebenefits.service.util;

/**
 * The Class EBenefitsConstants.
 * 
 */
public class EBenefitsConstants {
	
	/** The Constant FAULT_CODE. */
	public static String FAULT_CODE = "FAULT_CODE";
	
	/** The Constant FAULT_STRING. */
	public static String FAULT_STRING = "FAULT_STRING";
	
	/** The Constant EBENEFITS_SERVICE_FAULT. */
	public static String EBENEFITS_SERVICE_FAULT = "EBENEFITS_SERVICE_FAULT";
	
	/** The Constant INPUT_PARAMETERS. */
	public static String INPUT_PARAMETERS = "INPUT_PARAMETERS";
	
	/** The Constant USER_ID. */
	public static String USER_ID = "USER_ID";
	
	/** The Constant SUCCESS_CODE. */
	public static String SUCCESS_CODE = "200";

	

}
