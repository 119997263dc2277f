/*
 * Serves three SOAP operations that look up a person by one numeric identifier and return contact
 * details, person details or service periods. Each operation follows the same path: it records the
 * identifier on the current HTTP request, validates it, builds a Facade through getFacadeByVaId,
 * fetches a list of VADIRData from the injected IDataService and hands that list to the matching
 * ServiceOutputTransformer method. The HTTP request attributes are the state shared with the rest
 * of the request pipeline. On failure, each operation stores a fault code and message there before
 * rethrowing, and the exception resolver and audit interceptor read those values later in the same
 * request.
 */
package gov.va.vba.vadir.ebenefits.service;

import gov.va.schema.personcontactservice.GetContactInfo;
import gov.va.schema.personcontactservice.GetContactInfoResponse;
import gov.va.schema.personcontactservice.GetPersonInfo;
import gov.va.schema.personcontactservice.GetPersonInfoResponse;
import gov.va.schema.personcontactservice.GetServicePeriod;
import gov.va.schema.personcontactservice.GetServicePeriodResponse;
import gov.va.vba.middleware.data.service.IDataService;
import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.middleware.service.input.SearchCriteria;
import gov.va.vba.middleware.service.util.Service;
import gov.va.vba.middleware.service.util.ServiceOperation;
import gov.va.vba.vadir.data.VADIRData;
import gov.va.vba.vadir.ebenefits.service.output.ServiceOutputTransformer;
import gov.va.vba.vadir.ebenefits.service.util.EBenefitsConstants;
import gov.va.vba.vadir.ebenefits.service.util.PropertyLoader;
import gov.va.vba.vadir.ebenefits.service.util.ServiceUtil;
import gov.va.vba.vadir.ebenefits.service.validation.PersonServiceValidator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

@Endpoint
public class EBenefitsPersonService {

    /**
     * The same logger name is used by the exception resolver and the audit interceptor, so errors
     * from all three go to one log.
     */
    private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
    public static final String NAMESPACE_URI = "http://www.va.gov/schema/PersonContactService";
    public static final String SCHEMA_NAMESPACE_URI = "http://www.va.gov/schema/PersonContact";
    public static final String GET_CONTACT_INFO = "getContactInfo";
    public static final String GET_PERSON_INFO = "getPersonInfo";
    public static final String GET_SERVICE_PERIOD = "getServicePeriod";
    /**
     * Spring injects this field, and the setter below allows it to be wired by hand instead.
     */
    @Autowired
    private IDataService frameworkService;
    private String clientAuthentication;

    @PayloadRoot(localPart = GET_CONTACT_INFO, namespace = NAMESPACE_URI)
    @ResponsePayload
    public GetContactInfoResponse getContactInfo(@RequestPayload GetContactInfo request) throws Exception {
        List<VADIRData> vadirData = new ArrayList<VADIRData>();

        // Attributes set on this request stay visible to the exception resolver and the audit
        // interceptor for the rest of the same call.
        HttpServletRequest req = ServiceUtil.getHttpServletRequest();  
        // The identifier is stored as text before validation, so the audit line shows the input
        // even when validation rejects it.
        req.setAttribute(EBenefitsConstants.INPUT_PARAMETERS, request.getPersonId() + "");
        // The validator also receives req. When it returns false, the method returns null instead
        // of throwing, so no exception is passed to the exception resolver.
        if (!PersonServiceValidator.validatePersonId(request.getPersonId(), req)) {
            return null;
        }

        // The facade is built outside the try, so a failure here propagates without the fault
        // attributes being set.
        Facade facade = getFacadeByVaId(request.getPersonId(), ServiceOperation.getEBenefitsContactInfo);

        try {
                vadirData = frameworkService.getVADIRData(facade);
                return (ServiceOutputTransformer.transformGetContactInfoOutput(vadirData));
        } catch (Exception e) {
                logger.error("Error while calling EBENEFITS:getContactInfo service ",e);
                req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
                req.setAttribute(EBenefitsConstants.FAULT_STRING,e.getMessage());
                throw e;
        } catch (Throwable t) {
				logger.error("Error while calling EBENEFITS:getContactInfo service ",t);
				req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
				req.setAttribute(EBenefitsConstants.FAULT_STRING,t.getMessage());
				throw new Exception("Internal  Error : Please contact VADIR administrator for more information.");
		}
    }
    
    /**
     * Follows the same steps as getContactInfo, but the identifier comes from the EDIPI field and
     * the facade uses the person-info operation.
     */
    @PayloadRoot(localPart = GET_PERSON_INFO, namespace = NAMESPACE_URI)
    @ResponsePayload
    public GetPersonInfoResponse getPersonInfo(@RequestPayload GetPersonInfo request) throws Exception {
        List<VADIRData> vadirData = new ArrayList<VADIRData>();   
                
        HttpServletRequest req = ServiceUtil.getHttpServletRequest();        
        req.setAttribute(EBenefitsConstants.INPUT_PARAMETERS, request.getEdipi() + "");
        if (!PersonServiceValidator.validatePersonId(request.getEdipi(), req)) {
            return null;
        }

        Facade facade = getFacadeByVaId(request.getEdipi(), ServiceOperation.getEBenefitsPersonInfo);

        try {
                vadirData = frameworkService.getVADIRData(facade);
                return (ServiceOutputTransformer.transformGetPersonInfoOutput(vadirData));
        } catch (Exception e) {
                logger.error("Error while calling EBENEFITS:getPersonInfo service ",e);
                req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
                req.setAttribute(EBenefitsConstants.FAULT_STRING,e.getMessage());
                throw e;
        } catch (Throwable t) {
				logger.error("Error while calling EBENEFITS:getPersonInfo service ",t);
				req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
				req.setAttribute(EBenefitsConstants.FAULT_STRING,t.getMessage());
				throw new Exception("Internal  Error : Please contact VADIR administrator for more information.");
		}
    }
    
    /**
     * Follows the same steps as getContactInfo, using the person id and the service-period
     * operation and transformer.
     */
    @PayloadRoot(localPart = GET_SERVICE_PERIOD, namespace = NAMESPACE_URI)
    @ResponsePayload
    public GetServicePeriodResponse getServicePeriod(@RequestPayload GetServicePeriod request) throws Exception {
        List<VADIRData> vadirData = new ArrayList<VADIRData>();
                
        HttpServletRequest req = ServiceUtil.getHttpServletRequest();        
        req.setAttribute(EBenefitsConstants.INPUT_PARAMETERS, request.getPersonId() + "");
        if (!PersonServiceValidator.validatePersonId(request.getPersonId(), req)) {
            return null;
        }

        Facade facade = getFacadeByVaId(request.getPersonId(), ServiceOperation.getEBenefitsServicePeriod);

        try {
                vadirData = frameworkService.getVADIRData(facade);
                return (ServiceOutputTransformer.transformGetServicePeriodOutput(vadirData));
        } catch (Exception e) {
                logger.error("Error while calling EBENEFITS:getServicePeriod service ",e);
                req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
                req.setAttribute(EBenefitsConstants.FAULT_STRING,e.getMessage());
                throw e;
        } catch (Throwable t) {
				logger.error("Error while calling EBENEFITS:getServicePeriod service ", t);
				req.setAttribute(EBenefitsConstants.FAULT_CODE,EBenefitsConstants.EBENEFITS_SERVICE_FAULT);
				req.setAttribute(EBenefitsConstants.FAULT_STRING,t.getMessage());
				throw new Exception("Internal  Error : Please contact VADIR administrator for more information.");
		}
    }    
    
    /**
     * Each operation searches on the DodEdiPnId criterion, so all three operations key on the same
     * identifier. The client authentication key is read from PropertyLoader on every call, not
     * from this class's clientAuthentication field.
     */
    private Facade getFacadeByVaId(long vaId, ServiceOperation operation) {		
        Facade facade = new Facade();
        SearchCriteria criteria = new SearchCriteria();
        criteria.setDodEdiPnId(vaId);
        facade.setBusinessService(Service.eBenefits);
        facade.setServiceOperation(operation);
        facade.setClientAuthenticationKey(PropertyLoader.getPropertyValue(PropertyLoader.CLIENT_AUTHENTICATION));
        facade.setSearchCriteria(criteria);

        return facade;
    }

      
    
    public IDataService getFrameworkService() {
        return frameworkService;
    }

    public void setFrameworkService(IDataService frameworkService) {
        this.frameworkService = frameworkService;
    }

    public String getClientAuthentication() {
        return clientAuthentication;
    }

    public void setClientAuthentication(String clientAuthentication) {
        this.clientAuthentication = clientAuthentication;
    }
}
