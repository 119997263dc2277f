package gov.va.vba.vadir.ebenefits.service.validation;

import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonServiceValidator {
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger" );

	/**
	 * This method will check the person Id and verify that it is greater than zero.
	 * On failure the fault code and fault string are set as request attributes.
	 * @param personId the person Id to check
	 * @param req the request that receives the fault attributes
	 * @return true if the person Id is valid, false otherwise
	 */
	public static boolean validatePersonId(long personId, HttpServletRequest req) {
		boolean valid = true;
		
		// Zero is rejected too; only ids of 1 or more pass.
		if (personId <= 0 ) {
			logger.error("Input parameter value for Person Id is invalid ! Value:" + personId); 
			// Fault attributes are set only here; a valid id leaves req untouched, so req is
			// dereferenced only for rejected ids.
			req.setAttribute(EBenefitsConstants.FAULT_CODE, EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
			req.setAttribute(EBenefitsConstants.FAULT_STRING,"Input parameter value for Person Id is invalid !" );			
			valid = false;
		} 		
		return valid;
	}
}
