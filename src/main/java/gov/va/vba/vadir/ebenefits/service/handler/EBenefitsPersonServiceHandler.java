/*
 * Writes one audit line per SOAP request. handleRequest clears the previous return code and
 * captures the user name from the SOAP header. After that, either handleResponse stores the
 * success code or handleFault copies the fault code and string the endpoint left on the HTTP
 * request. afterCompletion joins user, payload namespace, payload root name, input parameters and
 * return code into a pipe-separated line. Values move between these callbacks in ThreadLocals, so
 * requests running on other threads do not mix their values.
 */
package gov.va.vba.vadir.ebenefits.service.handler;

import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;
import gov.va.vba.vadir.ebenefits.service.util.ServiceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.dom.DOMSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.saaj.SaajSoapMessage;
import org.w3c.dom.Node;

public class EBenefitsPersonServiceHandler implements EndpointInterceptor {

	private static final Logger auditLogger = LoggerFactory.getLogger("vadir.ws.audit.logger");
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	/**
	 * Both values start as an empty string, so an unset value appears as an empty field instead of
	 * null.
	 */
	private final ThreadLocal<String> returnCode = ThreadLocal.withInitial(() -> "");
	private final ThreadLocal<String> userId = ThreadLocal.withInitial(() -> "");

	public void afterCompletion(MessageContext msgContext, Object endpoint,  Exception e) throws Exception {
			
		try {
			
			SaajSoapMessage msg = (SaajSoapMessage)msgContext.getRequest();
			DOMSource source = (DOMSource) msg.getPayloadSource();
			Node node = source.getNode();
			String serviceName = node.getLocalName();
			String serviceUri = node.getNamespaceURI();
			HttpServletRequest request = ServiceUtil.getHttpServletRequest();	
			// With no current HTTP request, the input parameters are logged as an empty string.
			String inputParams = request != null?(String)request.getAttribute(EBenefitsConstants.INPUT_PARAMETERS):"";
			// For example, user "user1", the getPersonInfo payload and input "123" on success give
			// " | user1 | <namespace> | getPersonInfo | 123 | " followed by SUCCESS_CODE.
			String auditMessage = " | " + userId.get() + " | " + serviceUri + " | " + serviceName + " | " + inputParams + " | " + returnCode.get();
			auditLogger.info(auditMessage);
		} catch (Exception ex) {
			logger.error("Error while audit logging afterCompletion method : ", ex);
		}
	}
	
	// records the fault code and fault string for the audit log only; it is not sent as a property of the message.
	private void setReturnCode() {		
		try {
			HttpServletRequest request = ServiceUtil.getHttpServletRequest();
			String faultCode = (String)request.getAttribute(EBenefitsConstants.FAULT_CODE);
			String faultString = (String)request.getAttribute(EBenefitsConstants.FAULT_STRING);
			// A missing attribute turns into the text "null", so a fault with nothing recorded is
			// audited as "null, null".
			returnCode.set(faultCode + ", " + faultString);
		} catch (Exception ex) {
			logger.error("Error while audit logging handleFault method : ", ex);
		}
	}
	
	public boolean handleFault(MessageContext msgContext, Object endpoint) throws Exception {
		setReturnCode();
		// Returning true lets fault processing continue through the rest of the interceptor chain.
		return true;
	}
	
	public boolean handleRequest(MessageContext msgContext, Object endpoint) throws Exception {		
		// This clears any value left on this thread by an earlier request, so the initial empty
		// string applies until a response or fault sets a new code.
		returnCode.remove();
		try {				
			SaajSoapMessage msg = (SaajSoapMessage)msgContext.getRequest();
			SOAPMessage soapMsg = msg.getSaajMessage();
			SOAPHeader header = soapMsg.getSOAPHeader();			
			// The user name is also copied to the request attributes below, so other code handling
			// the same call can read it.
			userId.set(ServiceUtil.getUserNameFromHeader(header));
			HttpServletRequest request = ServiceUtil.getHttpServletRequest();
			if (request != null) {
				request.setAttribute(EBenefitsConstants.USER_ID, userId.get());
			}
		} catch (Exception ignore) {
		}
		return true;
	}
	
	public boolean handleResponse(MessageContext msgContext, Object endpoint) throws Exception {
		// Runs only on a normal response, so a faulted call keeps the code set by handleFault.
		returnCode.set(EBenefitsConstants.SUCCESS_CODE);
		return true;
	}
	
}
