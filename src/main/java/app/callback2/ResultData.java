/*
 * Holds a result code and message passed to a ResultCallback; the fields are public and also have
 * getters and setters.
 */
package app.callback2;

/**
 * 结果回调结构类
 */
public class ResultData {



  /**
   * 结果码
   */
  public int code;
  /**
   * 结果描述
   */
  public String message;

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }


  public void setMessage(String message) {
    this.message = message;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setSubType(int code) {
  }

  public void setType(int code) {
  }
}
