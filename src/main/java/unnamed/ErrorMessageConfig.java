/*
 * Holds settings for turning throwables into user-facing message resource IDs. Exception classes
 * map to IDs through an ErrorMessageMapper, and defaultMessageId is used when no class matches. It
 * also carries the EventBus to post on, falling back to the default bus, plus an enabled flag, a
 * detail type and an optional custom message. All fields are public and most are mutable.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import org.greenrobot.eventbus.EventBus;

public class ErrorMessageConfig {

	public final Resources resources;
	public final int defaultMessageResId;
	public final ErrorMessageMapper errorMapping;
	public final int defaultMessageId;

	public Class<?> detailType;
	/**
	 * Starts true; disable() turns it off and no method turns it back on.
	 */
	public boolean enabled = true;
	public int messageResId;
	public EventBus errorHandler;
	public String customMessage;

	public ErrorMessageConfig(Resources resources, int defaultMessageResId,
					   int defaultMessageId) {
		super();
		this.resources = resources;
		this.defaultMessageResId = defaultMessageResId;
		this.defaultMessageId = defaultMessageId;
		this.errorMapping = new ErrorMessageMapper();
	}

	/**
	 * Maps an exception to a resource ID representing a string.
	 * 
	 * @param exceptionToMapToMessage
	 *            exception
	 * @return this config
	 */

	public ErrorMessageConfig mapError(
			Class<? extends Throwable> exceptionToMapToMessage,
			int resourceId) {
		// Returns this, so mappings can be chained, for example mapError(A.class,
		// x).mapError(B.class, y).
		this.errorMapping.addMapping(exceptionToMapToMessage, resourceId);
		return this;
	}

	public void disable() {
		this.enabled = false;
	}

	public EventBus getErrorHandler() {
		// Falls back to EventBus.getDefault() without storing it, so the field stays null until
		// setErrorHandler is called.
		return this.errorHandler == null ? EventBus.getDefault()
				: this.errorHandler;
	}

	public int getMessageResId(Throwable throwable) {
		final Integer mappedMessageId = this.errorMapping
				.findMessageId(throwable);
		// The mapper returns null when no mapping matches the throwable.
		if (mappedMessageId != null) {
			return mappedMessageId;
		} else {
			Log.d(EventBus.TAG,
					"No specific message ressource ID found for " + throwable);
			// The fallback is defaultMessageId, not defaultMessageResId.
			return this.defaultMessageId;
		}
	}

	/**
	 * Sets the message resource ID.
	 * 
	 * @param messageId
	 *            resource ID
	 */

	public void setMessageResId(int messageId) {
		this.messageResId = messageId;
	}

	/**
	 * Sets the detail type.
	 * 
	 * @param throwableClass
	 *            detail type
	 */

	public void setDetailType(Class<?> throwableClass) {
		this.detailType = throwableClass;
	}

	/**
	 * @param errorHandler
	 *            error handler.
	 */
	public void setErrorHandler(EventBus errorHandler) {
		this.errorHandler = errorHandler;
	}

	public void setCustomMessage(String error_message) {
		this.customMessage = error_message;
	}
}
