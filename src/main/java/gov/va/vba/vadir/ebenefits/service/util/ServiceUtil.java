/*
 * Static helpers for the web service layer: they read the current HTTP request and the WS-Security
 * user name, parse numbers and dates from text, and convert between java.util.Date and
 * XMLGregorianCalendar. No method keeps state, so each call stands alone. Most parse failures
 * become null or an empty result, but convertDate passes parser errors on to its caller.
 */
package gov.va.vba.vadir.ebenefits.service.util;

import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.soap.SOAPHeader;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Class ServiceUtil.
 *
 */
public class ServiceUtil {
	
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	/**
	 * Gets the http servlet request.
	 * 
	 * @return the http servlet request
	 */
	public static HttpServletRequest getHttpServletRequest() {
		TransportContext ctx = TransportContextHolder.getTransportContext();
		// Outside a Spring-WS request there is no transport context and the result is null; inside
		// one, the cast requires an HTTP-based connection.
		return null != ctx ? ((HttpServletConnection) ctx.getConnection()).getHttpServletRequest() : null;
	}

	/**
	 * Gets the user name from header.
	 * 
	 * @param header
	 *            the header
	 * @return the user name from header
	 */
	public static String getUserNameFromHeader(SOAPHeader header) {
		// Stays empty unless a Username element is found, and any exception during the walk is
		// swallowed and leaves it as is.
		String userId = "";
		try {
			NodeList nodes = header.getChildNodes();
			if(nodes.getLength() > 0) {
				Node securityNode = nodes.item(0);
				// Finds the first header child whose local name is Security, ignoring case and
				// prefix, and stops there whether or not a user name is found inside.
				while(securityNode != null) {
					if(securityNode.getLocalName() != null && securityNode.getLocalName().equalsIgnoreCase("Security")) {
						NodeList securityChildNodes = securityNode.getChildNodes();
						if(securityChildNodes.getLength() > 0) {
							Node userTokenNode = securityChildNodes.item(0);
							// Same pattern one level down: only the first UsernameToken under that
							// Security element is examined.
							while(userTokenNode != null) {
								if(userTokenNode.getLocalName() != null && userTokenNode.getLocalName().equalsIgnoreCase("UsernameToken")) {
									NodeList userTokenChildNodes = userTokenNode.getChildNodes();
									if(userTokenChildNodes.getLength() > 0) {
										Node userNameNode = userTokenChildNodes.item(0);
										while(userNameNode != null) {
											if(userNameNode.getLocalName() != null && userNameNode.getLocalName().equalsIgnoreCase("Username")) {
												// getTextContent returns all text below the node
												// untrimmed.
												userId = userNameNode.getTextContent();
												break;
											}
											else {
												if(userNameNode.getNextSibling() == null) {
													break;
												}
												userNameNode = userNameNode.getNextSibling();
											}
										}
									}
									break;
								}
								else {
									if(userTokenNode.getNextSibling() == null) {
										break;
									}
									userTokenNode = userTokenNode.getNextSibling();
								}
							}
						}
						break;
					}
					else {
						if(securityNode.getNextSibling() == null) {
							break;
						}
						securityNode = securityNode.getNextSibling();
					}
				}
			}
		}
		catch(Exception ignore) {}
		return userId;

	}

	
	/**
	 * Function to convert date to XMLGregorianCalendar type.
	 * 
	 * @param dateString
	 *            the date string
	 * @return the XML gregorian calendar
	 * @throws Exception
	 *             the exception
	 */
	@SuppressWarnings("unused")
	public static XMLGregorianCalendar convertDate(String dateString)
			throws Exception {

		if (dateString == null)
			return null;
		DatatypeFactory dtf = null;
		try {
			logger.debug("**** Date in convertDate() : " + dateString);
			dtf = DatatypeFactory.newInstance();
		} catch (Exception e) {
			logger.error("***** Exception in convertDate() : " + e.getMessage());
		}

		// An empty string yields null; any other text goes to the lexical XML parser, which throws
		// on malformed input.
		return StringUtils.isNotEmpty(dateString) ? dtf.newXMLGregorianCalendar(dateString) : null;
	}
	

	
	
	/**
	 * Gets the long value.
	 * 
	 * @param longStr
	 *            the long str
	 * @return the long value
	 */
	public static Long getLongValue(String longStr) {
		Long longObj = null;
		try {
			if (longStr != null) {
				// Long.valueOf accepts only an optional sign and digits, so "42" gives 42 while "
				// 42" or "4.2" give null.
				longObj = Long.valueOf(longStr);

			}
		} catch (NumberFormatException nfe) {
			// Not a number: the result stays null.
		}
		return longObj;
	}

	/**
	 * Gets the integer value.
	 * 
	 * @param intStr
	 *            the integer str
	 * @return the integer value
	 */
	public static Integer getIntegerValue(String intStr) {
		Integer intObj = null;
		try {
			if (intStr != null) {
				intObj = Integer.valueOf(intStr);

			}
		} catch (NumberFormatException nfe) {
			// Not a number: the result stays null.
		}
		return intObj;
	}
	
	public static Date convertDateFromXML(XMLGregorianCalendar xmlDate){
		// The calendar starts at the current moment, so after day, month and year are replaced the
		// time of day is still the current one.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, xmlDate.getDay());
		// XML months run 1 to 12 and Calendar months 0 to 11, so XML month 3 becomes Calendar 2.
		calendar.set(Calendar.MONTH,  xmlDate.getMonth()-1);
		calendar.set(Calendar.YEAR, xmlDate.getYear());
		return new Date(calendar.getTimeInMillis());
	}
	
	public static XMLGregorianCalendar convertToXMLDate(Date date){
		if(date == null) return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		// Milliseconds are dropped because only six fields are passed.
		return XMLGregorianCalendarImpl.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
	}
	
	public static String convertToDateString(Date date){
		if(date == null) return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		// Month and day are padded to two digits, so Calendar month 2 and day 5 become "-03-05".
		return calendar.get(Calendar.YEAR) + "-" + getDoubleDigitString(calendar.get(Calendar.MONTH)+1) + "-" + getDoubleDigitString(calendar.get(Calendar.DATE));
	}
	
	public static boolean isNull(String str) {
		// Whitespace-only text such as " " counts as present.
		return (str == null || str.equals(""));
	}
	
	public static String getDoubleDigitString(int val){
		// 7 gives "07" and 12 gives "12".
		if(val > 9)
		 return val + "";
		else
			return "0" + val;
	}
}
