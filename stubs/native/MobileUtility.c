/* Stand-in for the native libMobileUtility of com.dalsabex.mobileutility.MobileUtility: the
 * password strength check. The QR device list (getDeviceList) comes with the QR scanning issue. */
#include <jni.h>
#include <string.h>
#include <ctype.h>

/* Level 0 (risky): shorter than 8, the user name itself, or one kind of character only.
 * Otherwise one level per further kind (digits, lower case, upper case, others): 1 weak,
 * 2 medium, 3 strong. */
JNIEXPORT jint JNICALL Java_com_dalsabex_mobileutility_MobileUtility_checkPasswordLevel(JNIEnv *env, jobject self, jstring pwd, jstring usrid)
{
	const char *password, *user;
	int digit = 0, lower = 0, upper = 0, other = 0, level;
	size_t i, length;

	if (pwd == NULL)
		return 0;
	password = (*env)->GetStringUTFChars(env, pwd, NULL);
	user = usrid == NULL ? NULL : (*env)->GetStringUTFChars(env, usrid, NULL);
	length = strlen(password);
	for (i = 0; i < length; i++) {
		unsigned char c = (unsigned char) password[i];
		if (isdigit(c))
			digit = 1;
		else if (islower(c))
			lower = 1;
		else if (isupper(c))
			upper = 1;
		else
			other = 1;
	}
	level = digit + lower + upper + other - 1;
	if (length < 8 || level < 0 || (user != NULL && strcmp(password, user) == 0))
		level = 0;
	(*env)->ReleaseStringUTFChars(env, pwd, password);
	if (user != NULL)
		(*env)->ReleaseStringUTFChars(env, usrid, user);
	return level;
}
