// Stand-in for AppLovin MAX adapter errors (not served here).
package com.applovin.mediation.adapter;

public class MaxAdapterError {
  public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-5200, "Unspecified Error"), NO_FILL = new MaxAdapterError(204, "No Fill"),
      INVALID_CONFIGURATION = new MaxAdapterError(-5202, "Invalid Configuration"), BAD_REQUEST = new MaxAdapterError(-5203, "Bad Request"),
      NOT_INITIALIZED = new MaxAdapterError(-5204, "Not Initialized"), AD_NOT_READY = new MaxAdapterError(-5205, "Ad Not Ready"),
      TIMEOUT = new MaxAdapterError(-5206, "Timeout"), NO_CONNECTION = new MaxAdapterError(-5207, "No Connection"),
      SERVER_ERROR = new MaxAdapterError(-5208, "Server Error"), INTERNAL_ERROR = new MaxAdapterError(-5209, "Internal Error");
  private final int errorCode;
  private final String errorMessage;

  private MaxAdapterError(int errorCode, String errorMessage) { this.errorCode = errorCode; this.errorMessage = errorMessage; }

  /**
   * The third-party code and message are dropped here; MAX's adapter error keeps them.
   */
  public MaxAdapterError(int errorCode, String errorMessage, int thirdPartySdkErrorCode, String thirdPartySdkErrorMessage) { this(errorCode, errorMessage); }

  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }
}
