/*
 * Turns an IdentityCardZ into two card images. generateCardImages copies the card fields into
 * instance fields, then drawFrontImage and drawBackImage paint them onto mutable copies of the
 * on.jpg and off.jpg assets, and each result is written at JPEG quality 100. The instance fields
 * are the state shared between these steps, so both draw methods depend on fillFields having run
 * first. An exception inside the try becomes a -1 result carrying its message.
 */
package sunrise;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sunrise.as.i;
import com.sunrise.icardreader.model.IdentityCardZ;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws card text onto the template images from assets and saves both sides as JPEGs under temp in
 * the app's own files. All coordinates are pixels on the templates.
 */
public class CardImageGenerator {
	private Activity activity;
	private String name;
	private String sex;
	private String ethnicity;
	private String birth;
	private String address;
	private String cardNumber;
	private String authority;
	private String validFrom;
	private String validTo;
	private byte[] avatar;

	public CardImageGenerator(Activity activity) {
		this.activity = activity;
	}

	private Bitmap drawFrontImage() throws Exception {
		InputStream template = activity.getResources().getAssets().open("on.jpg");
		// decodeStream returns an immutable bitmap, so a mutable ARGB_8888 copy is made for the
		// Canvas to draw on.
		Bitmap frontImage = BitmapFactory.decodeStream(template).copy(Bitmap.Config.ARGB_8888, true);
		template.close();
		Bitmap image = IDImageUtil.dealIDImage(avatar);

		Canvas canvas = new Canvas(frontImage);
		Paint paint = new Paint();
		paint.setTextSize(43);
		canvas.drawText(name, 187, 119, paint);
		paint.setTextSize(34);
		canvas.drawText(sex, 187, 193, paint);
		canvas.drawText(ethnicity, 375, 193, paint);
		// The address wraps at 11 characters per line over at most three lines, and the third line
		// takes all the rest. A 30-character address prints characters 0–10, 11–21 and 22–29.
		int addressLength = address.length();
		if (addressLength > 22) {
			canvas.drawText(address.substring(0, 11), 187, 340, paint);
			canvas.drawText(address.substring(11, 22), 187, 388, paint);
			canvas.drawText(address.substring(22), 187, 428, paint);
		} else if (addressLength > 11) {
			canvas.drawText(address.substring(0, 11), 187, 340, paint);
			canvas.drawText(address.substring(11), 187, 388, paint);
		} else {
			canvas.drawText(address, 187, 340, paint);
		}
		String year = "";
		String month = "";
		String day = "";
		// An 8-character birth splits as YYYY, MM and DD. A form using 年, 月 and 日 is cut at those
		// markers, so YYYY年M月D日 gives YYYY, M and D; both 月 and 日 must be present or substring
		// throws. Otherwise, or when i.a(birth) holds, characters 6–9, 10–11 and 12–13 of
		// cardNumber supply year, month and day, so cardNumber needs at least 14 characters.
		if (!i.a(birth)) {
			if (birth.length() == 8) {
				year = birth.substring(0,4);
				month = birth.substring(4,6);
				day = birth.substring(6);
			} else if (birth.indexOf("年") != -1) {
				year = birth.substring(0, birth.indexOf("年"));
				month = birth.substring(birth.indexOf("年")+1, birth.indexOf("月"));
				day = birth.substring(birth.indexOf("月")+1, birth.indexOf("日"));
			} else {
				year = cardNumber.substring(6,10);
				month = cardNumber.substring(10,12);
				day = cardNumber.substring(12,14);
			}
		} else {
			year = cardNumber.substring(6,10);
			month = cardNumber.substring(10,12);
			day = cardNumber.substring(12,14);
		}
		paint.setTextSize(37);
		canvas.drawText(year, 187, 266, paint);
		canvas.drawText(month, 330, 266, paint);
		canvas.drawText(day, 415, 266, paint);
		paint.setTextSize(45);
		canvas.drawText(cardNumber, 330, 525, paint);

		// The 290×356 source is drawn at its own size at (600,85), right of the text and above the
		// card number.
		canvas.drawBitmap(image, new Rect(0, 0, 290, 356), new Rect(600, 85, 890, 441), null);
		return frontImage;
	}

	private Bitmap drawBackImage() throws Exception {
		InputStream template = activity.getResources().getAssets().open("off.jpg");
		Bitmap backImage = BitmapFactory.decodeStream(template).copy(Bitmap.Config.ARGB_8888, true);
		template.close();

		Canvas canvas = new Canvas(backImage);
		Paint paint = new Paint();
		paint.setTextSize(33);
		canvas.drawText(authority, 405, 457, paint);
		// An 8-digit YYYYMMDD becomes YYYY.MM.DD, and any other length prints unchanged. The
		// fields themselves are overwritten, and fillFields resets them on the next
		// generateCardImages call.
		if(validFrom.length() == 8) {
			validFrom = validFrom.substring(0,4) + "." + validFrom.substring(4,6) + "." + validFrom.substring(6);
		}
		if(validTo.length() == 8) {
			validTo = validTo.substring(0,4) + "." + validTo.substring(4,6) + "." + validTo.substring(6);
		}
		paint.setTextSize(32);
		canvas.drawText(validFrom + "-" + validTo, 405, 530, paint);
		return backImage;
	}
	
	/**
	 * 将身份证对象中创建生成证照图片时所需要的字段赋值
	 */
	private void fillFields(IdentityCardZ idCard) {
		name = idCard.name;
		sex = idCard.sex;
		ethnicity = idCard.ethnicity;
		birth = idCard.birth;
		address = idCard.address;
		cardNumber = idCard.cardNo;
		authority = idCard.authority;
		// period is read as two 8-character dates joined by one separator, as in
		// YYYYMMDD-YYYYMMDD, so it must be at least 17 characters long.
		validFrom = idCard.period.substring(0, 8);
		validTo = idCard.period.substring(9, 17);
		avatar = idCard.avatar;
	}
	
	/**
	 * 根据身份证信息生成身份证证照图片
	 */
	public Object generateCardImages(IdentityCardZ idCard){
		// This call runs before the try, so a null card or a short period throws out of this
		// method instead of becoming a -1 result.
		fillFields(idCard);
		try {
			// Output goes to filesDir/temp/on.jpg and off.jpg, and each call overwrites the
			// previous pair.
			File path = new File(activity.getFilesDir().getAbsolutePath() + "/temp/");
			if (!path.exists())
				path.mkdirs();
			
			// 保存正面图片
			File frontFile = new File(path, "on.jpg");
			Bitmap bmpCardFront = drawFrontImage();
			// A write error is printed and rethrown, so the result code reads -1.
			try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(frontFile))) {
			    if (!bmpCardFront.compress(Bitmap.CompressFormat.JPEG, 100, bos))
			        throw new IOException("写入失败：" + frontFile);
			    bos.flush();
			} catch (IOException e) {
			    e.printStackTrace();
			    throw e;
			}
			
			// 保存反面图片
			File backFile = new File(path, "off.jpg");
			Bitmap bmpCardBack = drawBackImage();
			try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(backFile))) {
			    if (!bmpCardBack.compress(Bitmap.CompressFormat.JPEG, 100, bos))
			        throw new IOException("写入失败：" + backFile);
			    bos.flush();
			} catch (IOException e) {
			    e.printStackTrace();
			    throw e;
			}
			
			Map<String, File> images = new HashMap<String, File>();
			images.put("cardon", frontFile);
			images.put("cardoff", backFile);
			// Success carries code 0 and the map of both files. The catch below returns code -1
			// with the exception message and no map.
			return new com.sunrise.au.b(new com.sunrise.au.a(0, "生成成功"), images);
		} catch (Exception e) {
			com.sunrise.at.a.a("身份证照片生成报错===========================================", e);
			return new com.sunrise.au.b(new com.sunrise.au.a(-1, "错误："+e.getMessage()), null);
		}
	}
}
