/*
 * Loads the system build.prop under Environment.getRootDirectory() into a Properties object when
 * constructed, then answers key lookups from it.
 */
package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

  public final Properties properties;

  public static BuildProperties getInstance() throws IOException{
    return new BuildProperties();
  }

  /**
   * Each construction, including every getInstance call, reads the file again. A missing or
   * unreadable file throws IOException, and the stream is closed in finally even when load fails.
   */
  public BuildProperties() throws IOException {
    properties = new Properties();
    FileInputStream in = new FileInputStream(new File(Environment
        .getRootDirectory(), "build.prop"));
    try {
      properties.load(in);
    } finally {
      in.close();
    }
  }

  /**
   * Returns defaultValue when the key is absent.
   */
  public String getBuildProp(String key,String defaultValue) {
    return properties.getProperty(key,defaultValue);
  }
}
