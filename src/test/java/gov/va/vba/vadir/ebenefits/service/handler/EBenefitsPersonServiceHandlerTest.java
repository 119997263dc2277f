/*
 * Checks that one EBenefitsPersonServiceHandler instance, used by two calls on two threads at
 * once, audits each call with its own user, input and return code. begin() puts an HTTP request
 * carrying the call's input and optional fault attributes into the transport context of the
 * current thread, then passes a parsed SOAP message to handleRequest. audit() runs afterCompletion
 * with standard error captured and returns what was written. The failing call is begun and faulted
 * on a second thread between the succeeding call's handleRequest and handleResponse, so any
 * per-call value that the handler kept in one shared place would leak from one call into the
 * other.
 */
package gov.va.vba.vadir.ebenefits.service.handler;

import static org.junit.Assert.assertTrue;

import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.soap.MessageFactory;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.ws.context.DefaultMessageContext;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.soap.saaj.SaajSoapMessage;
import org.springframework.ws.soap.saaj.SaajSoapMessageFactory;
import org.springframework.ws.transport.context.DefaultTransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;

public class EBenefitsPersonServiceHandlerTest {

	/**
	 * Shared by both threads, as one interceptor instance is shared by concurrent requests.
	 */
	private final EBenefitsPersonServiceHandler handler = new EBenefitsPersonServiceHandler();

	/** Starts a call as the servlet does: its HTTP request on this thread, then the handler's handleRequest. */
	private MessageContext begin(String user, String personId, boolean fault) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The audit reports this attribute as the call's input, for example "1" for alice.
		request.setAttribute(EBenefitsConstants.INPUT_PARAMETERS, personId);
		// When both fault attributes are present, the audit reports "code, string" in place of
		// 200.
		if (fault) {
			request.setAttribute(EBenefitsConstants.FAULT_CODE, EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
			request.setAttribute(EBenefitsConstants.FAULT_STRING, "failed");
		}
		// TransportContextHolder keeps the context per thread, so a call begun on the second
		// thread sees only the request set there.
		TransportContextHolder.setTransportContext(
				new DefaultTransportContext(new HttpServletConnection(request, new MockHttpServletResponse()) {}));
		// The Username inside Security/UsernameToken becomes the audited user, and the body's root
		// element gives the audited namespace and operation, urn:p and getContactInfo.
		String envelope = "<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'><e:Header><s:Security xmlns:s='urn:s'>"
				+ "<s:UsernameToken><s:Username>" + user + "</s:Username></s:UsernameToken></s:Security></e:Header>"
				+ "<e:Body><getContactInfo xmlns='urn:p'/></e:Body></e:Envelope>";
		MessageContext context = new DefaultMessageContext(new SaajSoapMessage(MessageFactory.newInstance()
				.createMessage(null, new ByteArrayInputStream(envelope.getBytes("UTF-8")))), new SaajSoapMessageFactory());
		// No endpoint is needed here, so null is passed for it.
		handler.handleRequest(context, null);
		return context;
	}

	private String audit(MessageContext context) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Auto-flushing capture, restored in finally so that a failing afterCompletion cannot
		// leave System.err redirected.
		System.setErr(new PrintStream(captured, true));
		try {
			handler.afterCompletion(context, null, null);
		} finally {
			System.setErr(err);
		}
		return captured.toString();
	}

	@Test
	public void callsHandledAtTheSameTimeAreEachAuditedWithTheirOwnUserAndReturnCode() throws Exception {
		ExecutorService other = Executors.newSingleThreadExecutor();
		try {
			MessageContext succeeding = begin("alice", "1", false);
			MessageContext failing = other.submit(() -> {
				MessageContext context = begin("bob", "2", true);
				handler.handleFault(context, null);
				return context;
			}).get();
			handler.handleResponse(succeeding, null);
			String log = audit(succeeding);
			assertTrue(log, log.contains(" | alice | urn:p | getContactInfo | 1 | 200"));
			// The failing call is audited on the same thread that began it, where its transport
			// context was set.
			log = other.submit(() -> audit(failing)).get();
			assertTrue(log, log.contains(" | bob | urn:p | getContactInfo | 2 | EBENEFITS_SERVICE_FAULT, failed"));
		} finally {
			other.shutdown();
			// Clears this thread's transport context so that later tests on it do not find this
			// request.
			TransportContextHolder.setTransportContext(null);
		}
	}
}
