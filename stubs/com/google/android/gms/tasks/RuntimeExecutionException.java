// Stand-in for Play services Tasks (not served here).
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
  public RuntimeExecutionException(Throwable cause) { super(cause); }
}
