/*
 * Checked exception that carries the cause of a DesCipher key setup or cipher failure.
 */
package com.elvoro.iVMS.common.crypto;

public final class CipherException extends Exception
{
  public CipherException(Throwable cause)
  {
    super(cause);
  }
}
