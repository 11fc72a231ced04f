// Stand-in for the discount manager core's su.obvaza.discountmanagercore.model.accounting.AccountingResult (not
// rebuilt here): the answer of the bonus server to an operation, as the program reads it.
package su.obvaza.discountmanagercore.model.accounting;

public class AccountingResult {

	private boolean success;
	private String sessionId;
	/** Balance in kopecks */
	private long balance;
	private String description;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public long getBalance() {
		return balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "AccountingResult[success=" + success + ", sessionId=" + sessionId + ", balance=" + balance
				+ ", description=" + description + "]";
	}
}
