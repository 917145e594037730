/*
 * Checks RsaKeyParser.parsePrivateKey. MIME Base64 text of a PKCS#8 RSA key parses back to the
 * same encoded bytes, while text that is not a key, an empty string and null each throw with the
 * parser's own message.
 */
package sunrise;

import org.junit.Test;

import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RsaKeyParserTest {
	@Test
	public void pkcs8KeyTextParsesToItsKey() throws Exception {
		PrivateKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
		// The MIME encoder breaks lines every 76 characters, so the parser must accept line
		// breaks.
		String text = Base64.getMimeEncoder().encodeToString(key.getEncoded());
		assertArrayEquals(key.getEncoded(), RsaKeyParser.parsePrivateKey(text).getEncoded());
	}

	@Test
	public void badOrEmptyTextGivesTheCodesMessages() {
		for (String[] c : new String[][] { { "bm90IGEga2V5", "私钥非法" }, { "", "私钥数据为空" }, { null, "私钥数据为空" } }) {
			try {
				RsaKeyParser.parsePrivateKey(c[0]);
				fail(c[0]);
			} catch (Exception e) {
				assertEquals(c[1], e.getMessage());
			}
		}
	}
}
