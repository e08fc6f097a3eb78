// Stand-in for Play services Tasks (not served here): a task completed when made, with a result or an
// exception; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  Task(TResult result, Exception exception) { this.result = result; this.exception = exception; }

  public boolean isSuccessful() { return exception == null; }
  public boolean isCanceled() { return false; }
  public Exception getException() { return exception; }

  public TResult getResult() {
    if (exception != null) throw new RuntimeExecutionException(exception);
    return result;
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
    return this;
  }
}
