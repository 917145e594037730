/* Stand-in for the native libMobileUtility of com.dalsabex.mobileutility.MobileUtility: the
 * password strength check and the device list of a scanned device QR code (getDeviceList). */
#include <jni.h>
#include <stdlib.h>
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

static int isNumber(const char *text)
{
	if (*text == '\0')
		return 0;
	for (; *text != '\0'; text++) {
		if (!isdigit((unsigned char) *text))
			return 0;
	}
	return 1;
}

/* The device QR text: one device a line (lines end in \n or \r), seven fields separated by commas:
 * name,registration type,address,port,domain name,user name,password
 * (type 0 IP/domain, 2 IP Server, 3 HiDDNS; the password is the rest of the line, so it may hold
 * commas). Other lines are skipped; a text with no device gives an empty array. */
JNIEXPORT jobjectArray JNICALL Java_com_dalsabex_mobileutility_MobileUtility_getDeviceList(JNIEnv *env, jobject self, jstring info)
{
	jclass type = (*env)->FindClass(env, "com/dalsabex/mobileutility/QrDeviceInfo");
	jmethodID init = (*env)->GetMethodID(env, type, "<init>",
		"(Ljava/lang/String;ILjava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
	jobject devices[256];
	jobjectArray result;
	const char *text;
	char *copy, *line, *next;
	int count = 0, i;

	if (info == NULL)
		return (*env)->NewObjectArray(env, 0, type, NULL);
	text = (*env)->GetStringUTFChars(env, info, NULL);
	copy = strdup(text);
	(*env)->ReleaseStringUTFChars(env, info, text);
	for (line = copy; line != NULL && count < 256; line = next) {
		char *field[7];
		int n = 1;
		next = strpbrk(line, "\r\n");
		if (next != NULL)
			*next++ = '\0';
		field[0] = line;
		while (n < 7 && (field[n] = strchr(field[n - 1], ',')) != NULL)
			*field[n++]++ = '\0';
		if (n < 7 || !isNumber(field[1]) || !isNumber(field[3]))
			continue;
		devices[count++] = (*env)->NewObject(env, type, init, (*env)->NewStringUTF(env, field[0]), atoi(field[1]),
			(*env)->NewStringUTF(env, field[2]), atoi(field[3]), (*env)->NewStringUTF(env, field[4]),
			(*env)->NewStringUTF(env, field[5]), (*env)->NewStringUTF(env, field[6]));
	}
	free(copy);
	result = (*env)->NewObjectArray(env, count, type, NULL);
	for (i = 0; i < count; i++)
		(*env)->SetObjectArrayElement(env, result, i, devices[i]);
	return result;
}
