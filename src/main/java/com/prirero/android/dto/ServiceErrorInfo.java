package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.utils.JsonMapperProvider;

import text.StringTable;

import java.io.IOException;
import java.io.Serializable;

import timber.log.Timber;

/**
 * An error object returned by the service.
 *
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
public class ServiceErrorInfo implements Serializable
{

    // /////////////////////////////////////////////////////////////////////
    // Class Static Constants
    // /////////////////////////////////////////////////////////////////////

    private static final long serialVersionUID=8864845309405215121L;

    // shared null state instance
    public static ServiceErrorInfo nullStateObject=new ServiceErrorInfo();

    // /////////////////////////////////////////////////////////////////////
    // Instance Variables
    // /////////////////////////////////////////////////////////////////////

    // error text as return by the mobile service
    protected String errorText=null;

    /**
     * Boxed so an absent error_code stays null, which isErrorCodePresent relies on.
     */
    protected Integer errorCode = null;

    // /////////////////////////////////////////////////////////////////////
    // Constructors
    // /////////////////////////////////////////////////////////////////////

    public ServiceErrorInfo()
    {
        super();
    }

    // /////////////////////////////////////////////////////////////////////
    // Public methods
    // /////////////////////////////////////////////////////////////////////

    /**
     * Parse error response if possible.
     *
     * @param responseText the response body
     * @return the parsed error, or the shared null state object if there is nothing to parse
     */
    public static ServiceErrorInfo fromErrorResponse(String responseText) {
        // A null body returns the shared null-state instance without parsing.
        if (responseText == null) {
            return nullStateObject;
        }

        ServiceErrorInfo errorInfo = null;
        try {
            // Field auto-detection is off, so only the annotated getters and their matching
            // setters bind "error" and "error_code".
            errorInfo = JsonMapperProvider.get().readValue(responseText, ServiceErrorInfo.class);
        } catch (IOException e) {
            Timber.e(StringTable.get(2954), e);
            // Malformed bodies get the same shared instance as a null body; setting fields on it
            // affects every caller that received it.
            errorInfo = nullStateObject;
        }
        return errorInfo;
    }

    /**
     * Get error code if any
     */
    @JsonProperty("error_code") public
    Integer getErrorCode()
    {
        return errorCode;
    }

    /**
     * Obtain the user friendly text assigned to that error reply
     */
    @JsonProperty("error") public
    String getErrorText()
    {
        return errorText;
    }

    /**
     * Ignored so it is not read or written as a JSON property.
     */
    @JsonIgnore
    public boolean isErrorCodePresent() {
        return errorCode != null;
    }

    /**
     * Assign the error code
     */
    public void setErrorCode(int code)
    {
        // Stored boxed; this setter cannot clear the code back to null.
        errorCode = code;
    }

    /**
     * Assign an explanatory text for this error
     */
    public void setErrorText(String txt)
    {
        errorText=txt;
    }

    @Override
    public String toString()
    {
        return "ServiceErrorInfo{errorText='" + errorText + "', errorCode=" + errorCode + "}";
    }
}
