/*
 * Lazily loads a packaged configuration resource once. readResource copies the resource stream
 * into an IPW buffer. getInstance decodes those bytes, checks a header value, and keeps the first
 * two strings in primaryValue and secondaryValue.
 */
package com.belsanex.cn.ganga.game8849.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class AppConfig
{
  private static AppConfig instance;
  public String primaryValue = "";
  public String secondaryValue = "";

  public static AppConfig getInstance()
  {
    // The instance is assigned before decoding. Any failure below therefore still leaves a
    // non-null instance whose unread fields keep their initial values, and later calls return it
    // without retrying.
    if (instance == null)
      try
      {
        instance = new AppConfig();
        // The bundled configuration resource is XOR-encoded
        byte[] decoded = IBH.decodeXorVB1(readResource().toByteArray(), 7);
        IPR reader = new IPR(decoded);
        // Header marker of a valid configuration file
        if (reader.readI32() != -1995896575)
          throw new Exception();
        instance.primaryValue = reader.readUTF8AsStringWithLength(2);
        instance.secondaryValue = reader.readUTF8AsStringWithLength(2);
        // The two remaining entries are read but not kept
        reader.readUTF8AsStringWithLength(2);
        reader.readUTF8AsStringWithLength(2);
      }
      catch (Throwable error)
      {
        // Any Throwable ends here, including a missing resource or a wrong header. A new exception
        // is printed instead of the original cause.
        new Exception("don't find the necessary configuration file").printStackTrace();
      }
    return instance;
  }

  private static IPW readResource()
  {
    InputStream input = null;
    IPW buffer;
    try
    {
      // If the resource is not found, input stays null. The read below then throws, and the method
      // closes nothing and returns null.
      input = AppConfig.class.getResourceAsStream(IR.Base() + new String(ByteKeys.keyOne));
      buffer = new IPW();
      byte[] chunk = new byte[1024];
      while (true)
      {
        int read = input.read(chunk, 0, chunk.length);
        if (read < 0)
          break;
        buffer.write(chunk, 0, read);
      }
      if (input == null)
        return buffer;
    }
    catch (Throwable error)
    {
      if (input != null)
        try
        {
          input.close();
        }
        catch (Throwable closeError)
        {
        }
      return null;
    }
    try
    {
      input.close();
    }
    catch (Throwable closeError)
    {
    }
    return buffer;
  }
}
