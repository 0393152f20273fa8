/*
 * Runtime exception for system-level failures carrying an integer code that defaults to 10000, the
 * same default as BusinessException. FSManager and FSStoreForFile throw it for configuration,
 * validation and I/O problems. CRUDExceptionHandler maps it to the generic system error.
 */
package com.fenbetor.crud.common.exceptions;

public class SysException extends RuntimeException
{
  private int code = 10000;

  public SysException(String message)
  {
    super(message);
  }

  public SysException(int code, String message)
  {
    super(message);
    this.code = code;
  }

  public SysException(Throwable cause) {
    super(cause);
  }

  public SysException(int code, Throwable cause) {
    super(cause);
    this.code = code;
  }

  public SysException(String message, Throwable cause) {
    super(message, cause);
  }

  public SysException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public SysException() {
    super();
  }

  public int getCode() {
    return this.code;
  }

  public void setCode(int code) {
    this.code = code;
  }
}
