// Stand-in for the VADIR middleware: answers look-ups from the person records it is given
// (stubs/resources/vadir-data.xml) for a client that presents the key it is set with.
package gov.va.vba.middleware.data.service;

import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.vadir.data.VADIRData;

import java.util.ArrayList;
import java.util.List;

public class VADIRDataService implements IDataService {

	private List<VADIRData> records = new ArrayList<VADIRData>();
	private String clientAuthenticationKey;

	public List<VADIRData> getVADIRData(Facade facade) {
		if (clientAuthenticationKey == null || !clientAuthenticationKey.equals(facade.getClientAuthenticationKey())) {
			throw new SecurityException("VADIR data service: client authentication key is not valid");
		}
		List<VADIRData> found = new ArrayList<VADIRData>();
		for (VADIRData record : records) {
			if (record.getDodEdiPnId() == facade.getSearchCriteria().getDodEdiPnId()) {
				found.add(record);
			}
		}
		return found;
	}

	public void setRecords(List<VADIRData> records) { this.records = records; }

	public void setClientAuthenticationKey(String clientAuthenticationKey) { this.clientAuthenticationKey = clientAuthenticationKey; }
}
