/*
 * Builds SOAP faults through the base simple resolver, then replaces the fault code with the
 * FAULT_CODE value the endpoint stored on the current HTTP request, and sets the fault string to
 * the exception message.
 */
package gov.va.vba.vadir.ebenefits.service.handler;

import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;
import gov.va.vba.vadir.ebenefits.service.util.ServiceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.saaj.SaajSoapMessage;
import org.springframework.ws.soap.server.endpoint.SimpleSoapExceptionResolver;

public class EBenefitsPersonExceptionResolver extends SimpleSoapExceptionResolver {

	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");

	protected boolean resolveExceptionInternal(MessageContext messageContext, Object endpoint, Exception ex) {
		return true;
	}
	
	@Override
	protected void customizeFault(org.springframework.ws.context.MessageContext messageContext,
			Object endpoint,
			Exception ex,
			SoapFault fault) {
		try {			
			SaajSoapMessage msg = (SaajSoapMessage)messageContext.getResponse();
			SOAPMessage soapMsg = msg.getSaajMessage();
			SOAPBody body = soapMsg.getSOAPBody();
			SOAPFault flt = body.getFault();
			QName qName = flt.getFaultCodeAsQName();				
			HttpServletRequest request = ServiceUtil.getHttpServletRequest();
			String faultCode = (String)request.getAttribute(EBenefitsConstants.FAULT_CODE);
			// If no code was recorded, the fault keeps the code and string built by the base
			// class. This happens, for example, when the failure occurs before the endpoint's try
			// block.
			if (faultCode!=null && !faultCode.equals("")) {
				// The new code reuses the prefix of the existing code, so it is written as
				// prefix:code with the recorded value as the local part.
				flt.setFaultCode(qName.getPrefix() + ":" + faultCode);
				flt.setFaultString(ex.getMessage());				
			}
		} catch (Exception e) {
			logger.error("Error in Exception Resolver ", e);
		}	
	}	

}
