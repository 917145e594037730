/*
 * Checks that CardImageGenerator draws an identity card's front and back onto templates and writes
 * both as JPEG files in the app's files folder. Success gives a b result with status code 0 and a
 * map of files keyed "cardon" and "cardoff". A short period throws, while a missing field or an
 * unwritable file gives code -1 and no data. NATIVE graphics mode makes Robolectric draw real
 * pixels, so the saved images can be decoded and sampled.
 */
package sunrise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.sunrise.au.b;
import com.sunrise.icardreader.model.IdentityCardZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardImageGeneratorTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final CardImageGenerator generator = new CardImageGenerator(activity);

	/**
	 * A complete card whose avatar is a solid red 290×356 PNG, so the pasted photo can be found in
	 * the front image by its colour.
	 */
	private static IdentityCardZ card() {
		IdentityCardZ card = new IdentityCardZ();
		card.name = "Zhang San";
		card.sex = "M";
		card.ethnicity = "Han";
		card.birth = "19900102";
		card.address = "1 Long Street, Some District, Some City";
		card.cardNo = "110101199001021234";
		card.authority = "City Police";
		card.period = "20150101-20350101";
		Bitmap photo = Bitmap.createBitmap(290, 356, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		card.avatar = out.toByteArray();
		return card;
	}

	private static Bitmap decode(File file) throws Exception {
		byte[] jpeg = Files.readAllBytes(file.toPath());
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
	}

	@Test
	public void drawsBothSidesOnTheTemplatesAndSavesThem() throws Exception {
		b result = (b) generator.generateCardImages(card());
		assertEquals(0, result.status.code);
		Map<?, ?> files = (Map<?, ?>) result.data;
		// kept in the app's own files, out of other apps' reach
		for (Object file : files.values())
			assertTrue(file.toString(), file.toString().startsWith(activity.getFilesDir().getPath()));
		Bitmap front = decode((File) files.get("cardon"));
		assertEquals(1500, front.getWidth());
		// (745, 263) lies inside the photo. Checking red above 200 and green below 60, rather than
		// exact equality, tolerates JPEG loss.
		int photo = front.getPixel(745, 263);
		assertTrue(Integer.toHexString(photo), Color.red(photo) > 200 && Color.green(photo) < 60);
		// the photo keeps its size: below and right of it is the template
		for (int[] at : new int[][] { { 50, 1150 }, { 745, 600 }, { 1000, 263 } }) {
			int template = front.getPixel(at[0], at[1]);
			assertTrue(Integer.toHexString(template), Color.blue(template) > 200);
		}
		Bitmap back = decode((File) files.get("cardoff"));
		// The back is checked only by its 1200-pixel height.
		assertEquals(1200, back.getHeight());
	}

	@Test
	public void shortPeriodThrowsAndMissingFieldOrFailedWriteGivesErrorResult() {
		IdentityCardZ card = card();
		// Eight characters with no stop part make the generator throw
		// StringIndexOutOfBoundsException instead of returning an error result.
		card.period = "20150101";
		try {
			generator.generateCardImages(card);
			fail();
		} catch (StringIndexOutOfBoundsException expected) {
		}
		card = card();
		card.name = null;
		// A null name comes back as code -1 with a message starting "错误：" and no data.
		b result = (b) generator.generateCardImages(card);
		assertEquals(-1, result.status.code);
		assertTrue(result.status.message, result.status.message.startsWith("错误："));
		assertNull(result.data);
		// the front image can't be written (a folder stands at its name)
		File blocked = new File(activity.getFilesDir(), "temp/on.jpg");
		assertTrue(blocked.mkdirs());
		result = (b) generator.generateCardImages(card());
		// Removed right after the call, so the folder cannot block later runs.
		blocked.delete();
		assertEquals(-1, result.status.code);
		assertNull(result.data);
	}
}
