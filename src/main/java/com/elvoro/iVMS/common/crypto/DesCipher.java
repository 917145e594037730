/*
 * Encrypts and decrypts strings with DES or DESede using a text key, producing and reading Base64
 * text. The constructor checks the key and keeps a key spec plus a key factory for the chosen
 * scheme. Encrypt and decrypt each build a SecretKey and a fresh Cipher from those, so calls share
 * no cipher state. Text is UTF-8 on both sides, so decrypt returns what encrypt took for the same
 * key and algorithm.
 */
package com.elvoro.iVMS.common.crypto;

import it.sauronsoftware.base64.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public final class DesCipher
{
  private String algorithm;
  private KeySpec keySpec;
  private SecretKeyFactory keyFactory;

  public DesCipher(String algorithm, String key)
    throws CipherException
  {
    if (key == null)
      throw new IllegalArgumentException("encryption key was null");
    // A key that passes has at least 24 UTF-8 bytes. That is enough for DESedeKeySpec, which reads
    // the first 24, and for DESKeySpec, which reads the first 8; any further bytes are unused.
    if (key.trim().length() < 24)
      throw new IllegalArgumentException("encryption key was less than 24 characters");
    try
    {
      this.algorithm = algorithm;
      byte[] keyBytes = key.getBytes("UTF8");
      // The same name later selects the key factory and the Cipher, so the key spec and the cipher
      // match.
      if ("DESede".equals(this.algorithm))
      {
        this.keySpec = new DESedeKeySpec(keyBytes);
      }
      else if ("DES".equals(this.algorithm))
      {
        this.keySpec = new DESKeySpec(keyBytes);
      }
      else
      {
        throw new IllegalArgumentException("encryption scheme not supported: " + this.algorithm);
      }
      this.keyFactory = SecretKeyFactory.getInstance(this.algorithm);
    }
    catch (InvalidKeyException e)
    {
      throw new CipherException(e);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new CipherException(e);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new CipherException(e);
    }
  }

  // Maps every byte to one char, without any charset decoding.
  private static String bytesToString(byte[] bytes)
  {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; ; i++)
    {
      if (i >= bytes.length)
        return buffer.toString();
      buffer.append((char)bytes[i]);
    }
  }

  public final String encrypt(String plainText)
    throws CipherException
  {
    if ((plainText == null) || (plainText.length() == 0))
      throw new IllegalArgumentException("unencrypted string was null or empty");
    try
    {
      SecretKey secretKey = this.keyFactory.generateSecret(this.keySpec);
      Cipher cipher = Cipher.getInstance(this.algorithm);
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      // Base64 output is ASCII, so the byte-per-char mapping gives the same text a charset decode
      // would.
      String str = bytesToString(Base64.encode(cipher.doFinal(plainText.getBytes("UTF8"))));
      return str;
    }
    catch (Exception e)
    {
      throw new CipherException(e);
    }
  }

  public final String decrypt(String encryptedText)
    throws CipherException
  {
    if ((encryptedText == null) || (encryptedText.length() <= 0))
      throw new IllegalArgumentException("encrypt string was null or empty");
    try
    {
      byte[] encryptedBytes = Base64.decode(encryptedText.getBytes());
      SecretKey secretKey = this.keyFactory.generateSecret(this.keySpec);
      Cipher cipher = Cipher.getInstance(this.algorithm);
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
      String str = new String(decryptedBytes, "UTF8");
      return str;
    }
    catch (Exception e)
    {
      // Any exception from Base64 decoding, key building or doFinal, checked or not, is rethrown
      // as CipherException.
      throw new CipherException(e);
    }
  }
}
