// Stand-in for the VADIR middleware: the request that a client hands to the data service.
package gov.va.vba.middleware.service.input;

import gov.va.vba.middleware.service.util.Service;
import gov.va.vba.middleware.service.util.ServiceOperation;

public class Facade {

	private Service businessService;
	private ServiceOperation serviceOperation;
	private String clientAuthenticationKey;
	private SearchCriteria searchCriteria;

	public void setBusinessService(Service businessService) { this.businessService = businessService; }

	public void setServiceOperation(ServiceOperation serviceOperation) { this.serviceOperation = serviceOperation; }

	public String getClientAuthenticationKey() { return clientAuthenticationKey; }

	public void setClientAuthenticationKey(String clientAuthenticationKey) { this.clientAuthenticationKey = clientAuthenticationKey; }

	public SearchCriteria getSearchCriteria() { return searchCriteria; }

	public void setSearchCriteria(SearchCriteria searchCriteria) { this.searchCriteria = searchCriteria; }
}
