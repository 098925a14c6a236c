/*
 * Callback that receives a ResultData when a WeChat request ends.
 */
package app.callback2;

public interface ResultCallback {

  void onResult(ResultData resultData);

}
