package unnamed;

/**
 * Application exception with an optional message.
 */
public final class AppException extends CryptoException {

	/**
	 * Creates a new exception with empty message.
	 */
	public AppException() {
	}

	/**
	 * Creates a new exception with given message.
	 *
	 * @param message Associated exception message.
	 */
	public AppException(String message) {
		// The message is passed unchanged to the CryptoException constructor.
		super(message);
	}
}
