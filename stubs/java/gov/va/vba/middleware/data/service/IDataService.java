// Stand-in for the VADIR middleware: the data service that the endpoint calls.
package gov.va.vba.middleware.data.service;

import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.vadir.data.VADIRData;

import java.util.List;

public interface IDataService {

	List<VADIRData> getVADIRData(Facade facade);
}
