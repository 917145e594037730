/*
 * Builds an RSA PrivateKey from a string: com.sunrise.as.a.a turns the string into bytes, which
 * are read as a PKCS#8 key spec.
 */
package sunrise;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 *    用于将私钥字串转换成PrivateKey对象
 */
public final class RsaKeyParser{
    //算法类型
    private static String ALGORITHM = "RSA";

    public static PrivateKey parsePrivateKey(String keyStr) throws Exception {
        // The three caught failures are rethrown as plain Exception with fixed messages and no
        // cause. Any other exception passes through unchanged.
        try {
        	byte[] buf = com.sunrise.as.a.a(keyStr);
        	PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buf);
        	KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }
}
