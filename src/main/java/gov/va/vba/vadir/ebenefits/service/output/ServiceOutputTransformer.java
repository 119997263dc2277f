/*
 * Converts VADIR query results into the three responses of the person contact service: contact
 * info, person info and latest service period. Each public method reads only the first record of
 * the list and copies its fields into a new schema object, which it sets on a fresh response. A
 * null or empty list yields a response whose return element is never set. Dates pass through
 * ServiceUtil.convertToXMLDate, which maps null to null. The contact path fills its address, phone
 * and email lists through three private helpers that share only the ContactInfo being built.
 */
package gov.va.vba.vadir.ebenefits.service.output;

import gov.va.schema.personcontact.ContactInfo;
import gov.va.schema.personcontact.Email;
import gov.va.schema.personcontact.LatestServicePeriod;
import gov.va.schema.personcontact.PersonInfo;
import gov.va.schema.personcontactservice.GetContactInfoResponse;
import gov.va.schema.personcontactservice.GetPersonInfoResponse;
import gov.va.schema.personcontactservice.GetServicePeriodResponse;
import gov.va.vba.vadir.common.data.Address;
import gov.va.vba.vadir.common.data.EMailAddress;
import gov.va.vba.vadir.common.data.Phone;
import gov.va.vba.vadir.data.VADIRData;
import gov.va.vba.vadir.ebenefits.service.util.ServiceUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceOutputTransformer {
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	public static GetContactInfoResponse transformGetContactInfoOutput(List<VADIRData> vadirData){
		GetContactInfoResponse response = new GetContactInfoResponse();	
		if(vadirData != null && !vadirData.isEmpty()) {
			VADIRData vData = vadirData.get(0);
			ContactInfo info = new ContactInfo();
			info.setId(vData.getDodEdiPnId());
			// The helpers append to the lists held by info rather than replacing them, so each
			// must run once per ContactInfo or its entries would appear twice.
			populateAddresses(info, vData);
			populatePhones(info, vData);
			populateEmails(info, vData);	
			response.setGetContactInfoReturn(info);
		}
		
		return response;
	}
	
	public static GetPersonInfoResponse transformGetPersonInfoOutput(List<VADIRData> vadirData){
		GetPersonInfoResponse response = new GetPersonInfoResponse();	
		if(vadirData != null && !vadirData.isEmpty()) {
			VADIRData vData = vadirData.get(0);
			PersonInfo info = new PersonInfo();
			info.setCadency(vData.getCadency());
			// A missing birth or death date stays null instead of failing, and a present one keeps
			// the time fields of the source Date.
			info.setDateOfBirth(ServiceUtil.convertToXMLDate(vData.getDateOfBirth()));
			info.setDeathInd(vData.getDeathIndicator());
			info.setDateOfDeath(ServiceUtil.convertToXMLDate(vData.getDeathDate()));
			// The id is turned into text by concatenation here, while contact info and service
			// period take it unconverted.
			info.setDodEdiPnId(vData.getDodEdiPnId()+"");
			info.setGender(vData.getGender());
			info.setSsn(vData.getSsn());
			info.setFirstName(vData.getFirstName());
			info.setMiddleName(vData.getMiddleName());
			info.setLastName(vData.getLastName());
			info.setIsSponsor(vData.getIsSponsor());
			response.setGetPersonInfoReturn(info);
		}
		
		return response;
	}
	
	public static GetServicePeriodResponse transformGetServicePeriodOutput(List<VADIRData> vadirData){
		GetServicePeriodResponse response = new GetServicePeriodResponse();	
		if(vadirData != null && !vadirData.isEmpty()) {
			VADIRData vData = vadirData.get(0);
			LatestServicePeriod sPeriod = new LatestServicePeriod();
			sPeriod.setEntryDate(ServiceUtil.convertToXMLDate(vData.getEntryDate()));
			sPeriod.setId(vData.getDodEdiPnId());
			sPeriod.setProjectedCertainty(vData.getProjectedCertainty());
			sPeriod.setProjectedTerminationDate(ServiceUtil.convertToXMLDate(vData.getProjectedTerminationDate()));
			sPeriod.setSeparationDate(ServiceUtil.convertToXMLDate(vData.getSeparationDate()));
			sPeriod.setTerminationReason(vData.getTerminationReason());
			
			response.setGetServicePeriodReturn(sPeriod);
		}
		
		return response;
	}
	
	private static void populateAddresses(ContactInfo info, VADIRData vData){
		// Each source address becomes one schema address, appended in the order the source list
		// returns them.
		for(Address vAddr : vData.getAddress()){
			gov.va.schema.personcontact.Address addr = new gov.va.schema.personcontact.Address();
			addr.setAddressLine1(vAddr.getAddressLine1());
			addr.setAddressLine2(vAddr.getAddressLine2());
			addr.setAddressType(vAddr.getAddressType());
			addr.setCity(vAddr.getCity());
			addr.setCountryCode(vAddr.getCountryCode());
			addr.setEffectiveDate(ServiceUtil.convertToXMLDate(vAddr.getEffectiveDate()));
			addr.setState(vAddr.getState());
			addr.setZipcode(vAddr.getZipCode());
			addr.setZipcodeExtension(vAddr.getZipCodeExtension());
			info.getAddress().add(addr);
		}
	}
	
	private static void populatePhones(ContactInfo info, VADIRData vData){
		for(Phone vPhone : vData.getPhone()){
			gov.va.schema.personcontact.Phone phone = new gov.va.schema.personcontact.Phone();
			phone.setPhoneNumber(vPhone.getPhoneNumber());
			phone.setPhoneType(vPhone.getPhoneType());
			info.getPhone().add(phone);
		}
	}
	
	/**
	 * Priority and source are copied as given; no sorting by priority happens here.
	 */
	private static void populateEmails(ContactInfo info, VADIRData vData){
		for(EMailAddress vEmail : vData.getEmailAddress()){
			Email email = new Email();
			email.setEmailAddress(vEmail.getEmailAddress());
			email.setEmailAddressPriority(vEmail.getEmailAddressPriority());
			email.setEmailSource(vEmail.getEmailSource());
			info.getEmail().add(email);
		}
	}
	
}
