package unnamed;

/**
 * Why a request failed: the HTTP status (0 when none came back) and a message.
 */
public class RequestError {

	/**
	 * Stays 0 when the request failed before any status was read.
	 */
	public final int status;
	public final String message;

	public RequestError(int status, String message) {
		this.status = status;
		this.message = message;
	}
}
