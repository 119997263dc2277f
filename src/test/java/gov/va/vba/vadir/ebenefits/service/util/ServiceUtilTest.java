/*
 * Checks that ServiceUtil.getUserNameFromHeader finds the Username inside Security/UsernameToken
 * when other header elements, Timestamp and Nonce come before it, with or without whitespace
 * between elements. It also checks that the method gives an empty string when the header has no
 * Security element.
 */
package gov.va.vba.vadir.ebenefits.service.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPHeader;

import org.junit.Test;

public class ServiceUtilTest {

	private static SOAPHeader header(String content) throws Exception {
		// The root declares the wsse and a prefixes so the header fragments can use them, and
		// since wsse is bound to urn:wsse here, these cases pass only if the lookup does not
		// require the OASIS namespace URI.
		String envelope = "<e:Envelope xmlns:e='http://schemas.xmlsoap.org/soap/envelope/'"
				+ " xmlns:wsse='urn:wsse' xmlns:a='urn:a'>\n <e:Header>\n" + content + "\n </e:Header>\n <e:Body/>\n</e:Envelope>";
		return MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(envelope.getBytes("UTF-8"))).getSOAPHeader();
	}

	@Test
	public void userNameIsFoundPastOtherElementsWithOrWithoutWhitespaceAndIsEmptyWithoutSecurity() throws Exception {
		assertEquals("jsmith", ServiceUtil.getUserNameFromHeader(header("  <a:To>x</a:To>\n  <wsse:Security>\n"
				+ "   <a:Timestamp>t</a:Timestamp>\n   <wsse:UsernameToken>\n    <wsse:Nonce>n</wsse:Nonce>\n"
				+ "    <wsse:Username>jsmith</wsse:Username>\n   </wsse:UsernameToken>\n  </wsse:Security>")));
		// No Security element gives "", not null.
		assertEquals("", ServiceUtil.getUserNameFromHeader(header("  <a:To>x</a:To>\n  <a:Action>y</a:Action>")));
		assertEquals("compact", ServiceUtil.getUserNameFromHeader(header("<a:To>x</a:To><wsse:Security><a:Timestamp>t</a:Timestamp>"
				+ "<wsse:UsernameToken><wsse:Nonce>n</wsse:Nonce><wsse:Username>compact</wsse:Username></wsse:UsernameToken></wsse:Security>")));
	}
}
