/*
 * Keeps an error code per thread and turns codes into user-facing text from the app's string
 * resources. Callers set a code with setCode or setOffsetCode on the thread where the error
 * happened, then read it or its text on that same thread; other threads see their own value.
 * getErrorMessage maps each known code to one resource, with several codes sharing a resource, and
 * formats any unknown code as a generic message followed by the number.
 */
package com.elvoro.iVMS.error;

import android.content.Context;

import com.elvoro.iVMS.app.AppSettings;
import com.elvoro.iVMS.app.CustomApplication;
import com.jalvadex.enongzi.R;

public final class ErrorMessages
{
  private static ErrorMessages instance;
  /**
   * A ThreadLocal, so a code set on one thread is never seen by another thread's getCode.
   */
  private ThreadLocal threadCode = new ThreadLocal();
  /**
   * Captured once, when the first getInstance call builds the singleton.
   */
  private Context context = CustomApplication.getContext();

  private ErrorMessages()
  {
  }

  public static ErrorMessages getInstance()
  {
    ErrorMessages result;
    // Locking on the class makes the first creation happen once even if several threads call at
    // the same time.
    synchronized (ErrorMessages.class)
    {
      if (instance == null)
        instance = new ErrorMessages();
      result = instance;
    }
    return result;
  }

  public final void setCode(int code)
  {
    this.threadCode.set(Integer.valueOf(code));
  }

  public final int getCode()
  {
    // A thread that never set a code reads 0, which getErrorMessage sends to the default branch.
    Integer code = (Integer)this.threadCode.get();
    if (code == null)
      return 0;
    return code.intValue();
  }

  public final void setOffsetCode(int code)
  {
    // Offset codes land in the 380000 range; for example, setOffsetCode(67) stores 380067, which
    // getErrorMessage maps to the same text as 1001.
    this.threadCode.set(Integer.valueOf(380000 + code));
  }

  /** The text of this thread's last error code */
  public final String getErrorDescription()
  {
    return getErrorMessage(getCode());
  }

  /**
   * The code is first remapped (101013 only), then looked up in one switch; str starts empty,
   * which matters for cases that set nothing.
   */
  public final String getErrorMessage(int code)
  {
    String str = "";
    // 101013 has two message variants, chosen by the app setting
    if (101013 == code)
    {
      // 1010131 and 1010132 act as keys for the two variants; a caller passing them directly gets
      // that text without the setting check.
      if (AppSettings.getInstance().isPhoneAccount())
        code = 1010131;
      else
        code = 1010132;
    }
    switch (code)
    {
    case 1:
      str = this.context.getString(R.string.pwd_length);
      break;
    // Stacked case labels share one message: 2 and 13 here, and likewise 5, 426 and 340410, and
    // others below.
    case 2:
    case 13:
      str = this.context.getString(2131361800);
      break;
    case 4:
      str = this.context.getString(2131361793);
      break;
    case 5:
    case 426:
    case 340410:
      str = this.context.getString(2131361794);
      break;
    case 7:
      str = this.context.getString(2131361795);
      break;
    case 8:
      str = this.context.getString(2131361796);
      break;
    case 9:
      str = this.context.getString(2131361797);
      break;
    case 10:
      str = this.context.getString(2131361798);
      break;
    case 11:
      str = this.context.getString(2131361799);
      break;
    case 23:
      str = this.context.getString(2131361801);
      break;
    case 29:
      str = this.context.getString(2131361806);
      break;
    case 52:
      str = this.context.getString(2131361807);
      break;
    case 96:
      str = this.context.getString(2131361803);
      break;
    case 252:
      str = this.context.getString(2131362192);
      break;
    case 401:
      str = this.context.getString(2131361810);
      break;
    case 1001:
    case 5300:
    case 380067:
    case 380070:
      str = this.context.getString(2131361836);
      break;
    // These five codes reach break with str still empty, so callers get an empty string rather
    // than the generic message.
    case 5000:
    case 5001:
    case 5002:
    case 5003:
    case 5004:
      break;
    case 5100:
      str = this.context.getString(2131361813);
      break;
    case 5101:
      str = this.context.getString(2131361827);
      break;
    case 5102:
      str = this.context.getString(2131361822);
      break;
    case 5103:
    case 105043:
      str = this.context.getString(2131362100);
      break;
    case 5104:
      str = this.context.getString(2131361830);
      break;
    case 5105:
      str = this.context.getString(2131361847);
      break;
    case 5108:
      str = this.context.getString(2131361814);
      break;
    case 5109:
      str = this.context.getString(2131361816);
      break;
    case 5110:
      str = this.context.getString(2131361817);
      break;
    case 5111:
      str = this.context.getString(2131361819);
      break;
    case 5112:
      str = this.context.getString(2131361823);
      break;
    case 5113:
      str = this.context.getString(2131361824);
      break;
    case 5114:
      str = this.context.getString(2131361831);
      break;
    case 5115:
      str = this.context.getString(2131361848);
      break;
    case 5200:
      str = this.context.getString(2131361840);
      break;
    case 5201:
      str = this.context.getString(2131361802);
      break;
    case 5202:
      str = this.context.getString(2131361841);
      break;
    case 5301:
      str = this.context.getString(2131361839);
      break;
    case 5400:
      str = this.context.getString(2131361851);
      break;
    case 5401:
      str = this.context.getString(2131361852);
      break;
    case 5402:
      str = this.context.getString(2131361853);
      break;
    case 5403:
      str = this.context.getString(2131361854);
      break;
    case 5404:
      str = this.context.getString(2131361855);
      break;
    case 5405:
      str = this.context.getString(2131361856);
      break;
    case 5406:
      str = this.context.getString(2131361857);
      break;
    case 5407:
      str = this.context.getString(2131362037);
      break;
    // The default's place in the switch does not matter; it runs only for codes with no case, for
    // example 42, which yields the generic text, then ": ", then 42.
    default:
      str = new StringBuilder(String.valueOf(this.context.getString(2131361859))).append(": ").append(code).toString();
      break;
    case 5500:
      str = this.context.getString(2131361849);
      break;
    case 5501:
      str = this.context.getString(2131361845);
      break;
    case 5600:
      str = this.context.getString(2131361867);
      break;
    case 5602:
      str = this.context.getString(2131361832);
      break;
    case 5603:
      str = this.context.getString(2131361833);
      break;
    case 99991:
      str = this.context.getString(2131361838);
      break;
    case 99999:
      str = this.context.getString(2131362111);
      break;
    case 101001:
      str = this.context.getString(2131362121);
      break;
    case 101002:
      str = this.context.getString(2131362122);
      break;
    case 101003:
      str = this.context.getString(2131362123);
      break;
    case 101006:
      str = this.context.getString(2131362075);
      break;
    case 101008:
      str = this.context.getString(2131362072);
      break;
    case 101010:
      str = this.context.getString(2131362057);
      break;
    case 101011:
    case 105002:
      str = this.context.getString(2131362082);
      break;
    case 101012:
      str = this.context.getString(2131362113);
      break;
    // 101014 and 101015 show the same text as 5602.
    case 101014:
      str = this.context.getString(2131361832);
      break;
    case 101015:
      str = this.context.getString(2131361832);
      break;
    case 101026:
      str = this.context.getString(2131362107);
      break;
    case 101032:
      str = this.context.getString(2131362120);
      break;
    case 101043:
      str = this.context.getString(2131362112);
      break;
    case 102000:
      str = this.context.getString(2131362098);
      break;
    case 102003:
      str = this.context.getString(2131361858);
      break;
    case 102007:
      str = this.context.getString(2131362099);
      break;
    case 105001:
      str = this.context.getString(2131362097);
      break;
    case 1010131:
      str = this.context.getString(2131362125);
      break;
    case 1010132:
      str = this.context.getString(2131362126);
      break;
    }
    return str;
  }
}
