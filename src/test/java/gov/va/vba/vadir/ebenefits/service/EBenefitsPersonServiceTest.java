/*
 * Sends SOAP requests through the web app's own MessageDispatcherServlet and checks the response
 * bodies, HTTP status, fault attributes left on the request and the audit line written to standard
 * error. The servlet is started once for the class, so its Spring context and beans are shared by
 * every test. Each test goes through call(), which builds the envelope, runs the servlet and
 * stores the request, response and captured log in fields for the assertions that follow.
 */
package gov.va.vba.vadir.ebenefits.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.va.vba.middleware.data.service.VADIRDataService;
import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.ws.transport.http.MessageDispatcherServlet;

/** Drives the web app's MessageDispatcherServlet, loaded from WEB-INF as the servlet container loads it. */
public class EBenefitsPersonServiceTest {

	private static final String NS = EBenefitsPersonService.NAMESPACE_URI;
	/**
	 * Static and set once in startServlet, so bean changes made by one test stay visible to the
	 * tests after it unless that test undoes them.
	 */
	private static MessageDispatcherServlet servlet;
	/**
	 * Replaced on every call(), so after a call the tests read its status, fault attributes and
	 * stderr output from these fields.
	 */
	private MockHttpServletRequest request;
	private MockHttpServletResponse response;
	private String log;

	@BeforeClass
	public static void startServlet() throws Exception {
		// The context's base path is src/main/webapp, read from the file system relative to the
		// working directory, so the tests must run from the project root to find WEB-INF.
		MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servlet = new MessageDispatcherServlet();
		// With the servlet name "ebenefits", Spring's default is to load the context from
		// WEB-INF/ebenefits-servlet.xml.
		servlet.init(new MockServletConfig(context, "ebenefits"));
	}

	/**
	 * Builds a SOAP 1.1 envelope whose WS-Security header names the user jsmith and whose body is
	 * operation, in namespace NS, holding one child element parameter with the id, for example
	 * <getPersonInfo xmlns=NS><edipi>555</edipi></getPersonInfo>.
	 */
	private String call(String operation, String parameter, long id) throws Exception {
		String envelope = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>\n"
				+ " <soapenv:Header>\n"
				+ "  <wsse:Security xmlns:wsse='http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd'>\n"
				+ "   <wsse:UsernameToken>\n    <wsse:Username>jsmith</wsse:Username>\n   </wsse:UsernameToken>\n"
				+ "  </wsse:Security>\n </soapenv:Header>\n"
				+ " <soapenv:Body><" + operation + " xmlns='" + NS + "'><" + parameter + ">" + id + "</" + parameter + "></"
				+ operation + "></soapenv:Body>\n</soapenv:Envelope>";
		request = new MockHttpServletRequest("POST", "/");
		request.setContentType("text/xml; charset=utf-8");
		// The SOAP 1.1 HTTP binding expects a SOAPAction header, and the empty quoted value
		// carries no action URI.
		request.addHeader("SOAPAction", "\"\"");
		request.setContent(envelope.getBytes("UTF-8"));
		response = new MockHttpServletResponse();
		// Standard error is redirected only while the servlet runs, so the log holds just this
		// call's audit output, and the finally block puts the real stream back even when service
		// throws.
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			servlet.service(request, response);
		} finally {
			System.setErr(err);
		}
		// Decoded with the platform default charset.
		log = captured.toString();
		return response.getContentAsString();
	}

	@Test
	public void getContactInfoReturnsAllAddressesPhonesAndEmails() throws Exception {
		String body = call("getContactInfo", "personId", 1234567890L);
		// Elements are matched as ":name>value</" so that any namespace prefix in the response
		// passes.
		assertTrue(body, body.contains(":id>1234567890</"));
		assertTrue(body, body.contains(":city>Richmond</") && body.contains(":city>Norfolk</"));
		assertTrue(body, body.contains(":effectiveDate>2015-06-01T00:00:00</"));
		assertTrue(body, body.contains(":phoneNumber>8045550100</") && body.contains(":phoneNumber>8045550199</"));
		assertTrue(body, body.contains(":emailAddress>john.doe@example.com</") && body.contains(":emailAddress>jqdoe@example.org</"));
	}

	@Test
	public void getPersonInfoReturnsThePerson() throws Exception {
		String body = call("getPersonInfo", "edipi", 1234567890L);
		assertTrue(body, body.contains(":firstName>John</") && body.contains(":lastName>Doe</"));
		assertTrue(body, body.contains(":ssn>123456789</") && body.contains(":cadency>JR</"));
		assertTrue(body, body.contains(":dateOfBirth>1975-03-14T00:00:00</"));
		// A person with no death date must give no dateOfDeath element at all, not an empty one.
		assertFalse("no death date, no element", body.contains("dateOfDeath"));
	}

	@Test
	public void getServicePeriodReturnsTheLatestPeriod() throws Exception {
		String body = call("getServicePeriod", "personId", 2345678901L);
		assertTrue(body, body.contains(":entryDate>1970-01-05T00:00:00</"));
		assertTrue(body, body.contains(":separationDate>1990-12-31T00:00:00</"));
		assertTrue(body, body.contains(":terminationReason>DISCHARGE</"));
	}

	@Test
	public void unknownIdGetsAResponseWithNoReturn() throws Exception {
		// An id with no record still gets the operation's response element, but with no return
		// element inside it.
		String body = call("getPersonInfo", "edipi", 555L);
		assertTrue(body, body.contains("getPersonInfoResponse"));
		assertFalse(body, body.contains("getPersonInfoReturn"));
	}

	@Test
	public void personIdNotAboveZeroIsRefusedBeforeAnyLookUp() throws Exception {
		// The call before succeeds and its audit ends in 200, so the empty return code asserted
		// below shows that the value from that call is not carried over to this one.
		call("getPersonInfo", "edipi", 2345678901L);
		String body = call("getContactInfo", "personId", 0L);
		// A refused id gives status 202 and an empty body, with the fault recorded only as request
		// attributes.
		assertEquals(202, response.getStatus());
		assertEquals("", body);
		assertEquals(EBenefitsConstants.EBENEFITS_SERVICE_FAULT, request.getAttribute(EBenefitsConstants.FAULT_CODE));
		assertEquals("Input parameter value for Person Id is invalid !", request.getAttribute(EBenefitsConstants.FAULT_STRING));
		// The audit line ends with an empty return code right after the input value 0.
		assertTrue("no return code from the call before: " + log, log.contains(" | getContactInfo | 0 | " + System.lineSeparator()));
	}

	@Test
	public void failingDataServiceGivesEBenefitsFaultAndAuditsIt() throws Exception {
		// The bean comes from the servlet's shared context, so changing its key affects every
		// later call until the finally block restores it.
		VADIRDataService dataService = servlet.getWebApplicationContext().getBean(VADIRDataService.class);
		dataService.setClientAuthenticationKey("ANOTHER-KEY");
		try {
			String body = call("getServicePeriod", "personId", 1234567890L);
			String message = "VADIR data service: client authentication key is not valid";
			// The exception message from the data service reaches the client as the faultstring,
			// and the audit gives the fault code and that message separated by a comma.
			assertEquals(500, response.getStatus());
			assertTrue(body, body.contains(":EBENEFITS_SERVICE_FAULT</faultcode>"));
			assertTrue(body, body.contains("<faultstring>" + message + "</faultstring>"));
			assertTrue(log, log.contains(" | getServicePeriod | 1234567890 | EBENEFITS_SERVICE_FAULT, " + message));
		} finally {
			dataService.setClientAuthenticationKey("EBENEFITS-LOCAL");
		}
	}

	@Test
	public void eachCallIsAuditedWithUserOperationInputAndReturnCode() throws Exception {
		call("getPersonInfo", "edipi", 2345678901L);
		// The audit fields are user, namespace, operation, input and return code, each preceded by
		// " | ".
		assertTrue(log, log.contains(" | jsmith | " + NS + " | getPersonInfo | 2345678901 | 200"));
	}
}
