// Stand-in for the VADIR middleware: what a look-up searches by.
package gov.va.vba.middleware.service.input;

public class SearchCriteria {

	private long dodEdiPnId;

	public long getDodEdiPnId() { return dodEdiPnId; }

	public void setDodEdiPnId(long dodEdiPnId) { this.dodEdiPnId = dodEdiPnId; }
}
