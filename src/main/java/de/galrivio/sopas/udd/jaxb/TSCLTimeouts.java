package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * timeouts and delays for interaction with the sensor
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSCLTimeouts")
public class TSCLTimeouts {

	/**
	 * All ten settings are boxed Long, so each one stays null when its attribute is absent. No
	 * getter in this class supplies a default, so callers must choose their own fallback. The unit
	 * of the values is not fixed here.
	 */
	@XmlAttribute
	protected Long	readVariableTimeout;
	@XmlAttribute
	protected Long	writeVariableTimeout;
	@XmlAttribute
	protected Long	methodResponseTimeout;
	@XmlAttribute
	protected Long	methodExecutionTimeout;
	@XmlAttribute
	protected Long	terminateMethodTimeout;
	@XmlAttribute
	protected Long	asyncPollingTimeout;
	@XmlAttribute
	protected Long	eventStateTimeout;
	/**
	 * The three reconnect delays are read independently of each other. Setting one of them does
	 * not change the other two.
	 */
	@XmlAttribute
	protected Long	reconnectDelaySocketException;
	@XmlAttribute
	protected Long	reconnectDelayTimeoutException;
	@XmlAttribute
	protected Long	reconnectDelayConnectionError;

	/**
	 * Gets the value of the readVariableTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getReadVariableTimeout() {
		// This returns null, not zero, when the attribute was absent. Unboxing the result into a
		// long without a null check throws NullPointerException. The same applies to every getter
		// in this class.
		return readVariableTimeout;
	}

	/**
	 * Sets the value of the readVariableTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setReadVariableTimeout(Long value) {
		// Passing null clears the value, so the attribute is left out on the next marshal. The
		// same applies to every setter in this class.
		this.readVariableTimeout = value;
	}

	/**
	 * Gets the value of the writeVariableTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getWriteVariableTimeout() {
		return writeVariableTimeout;
	}

	/**
	 * Sets the value of the writeVariableTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setWriteVariableTimeout(Long value) {
		this.writeVariableTimeout = value;
	}

	/**
	 * Gets the value of the methodResponseTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMethodResponseTimeout() {
		return methodResponseTimeout;
	}

	/**
	 * Sets the value of the methodResponseTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMethodResponseTimeout(Long value) {
		this.methodResponseTimeout = value;
	}

	/**
	 * Gets the value of the methodExecutionTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMethodExecutionTimeout() {
		return methodExecutionTimeout;
	}

	/**
	 * Sets the value of the methodExecutionTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMethodExecutionTimeout(Long value) {
		this.methodExecutionTimeout = value;
	}

	/**
	 * Gets the value of the terminateMethodTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getTerminateMethodTimeout() {
		return terminateMethodTimeout;
	}

	/**
	 * Sets the value of the terminateMethodTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setTerminateMethodTimeout(Long value) {
		this.terminateMethodTimeout = value;
	}

	/**
	 * Gets the value of the asyncPollingTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getAsyncPollingTimeout() {
		return asyncPollingTimeout;
	}

	/**
	 * Sets the value of the asyncPollingTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setAsyncPollingTimeout(Long value) {
		this.asyncPollingTimeout = value;
	}

	/**
	 * Gets the value of the eventStateTimeout property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getEventStateTimeout() {
		return eventStateTimeout;
	}

	/**
	 * Sets the value of the eventStateTimeout property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setEventStateTimeout(Long value) {
		this.eventStateTimeout = value;
	}

	/**
	 * Gets the value of the reconnectDelaySocketException property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getReconnectDelaySocketException() {
		return reconnectDelaySocketException;
	}

	/**
	 * Sets the value of the reconnectDelaySocketException property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setReconnectDelaySocketException(Long value) {
		this.reconnectDelaySocketException = value;
	}

	/**
	 * Gets the value of the reconnectDelayTimeoutException property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getReconnectDelayTimeoutException() {
		return reconnectDelayTimeoutException;
	}

	/**
	 * Sets the value of the reconnectDelayTimeoutException property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setReconnectDelayTimeoutException(Long value) {
		this.reconnectDelayTimeoutException = value;
	}

	/**
	 * Gets the value of the reconnectDelayConnectionError property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getReconnectDelayConnectionError() {
		return reconnectDelayConnectionError;
	}

	/**
	 * Sets the value of the reconnectDelayConnectionError property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setReconnectDelayConnectionError(Long value) {
		this.reconnectDelayConnectionError = value;
	}

}
