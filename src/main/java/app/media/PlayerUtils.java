package app.media;

import com.theoplayer.android.api.source.TypedSource;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class PlayerUtils {

  /**
   * Returns the index of the given format in the given group.
   *
   * @param trackGroup The group.
   * @param format The format.
   * @return The index of the format in the track group.
   */
  public static int indexOfFormat(TrackGroup trackGroup, Format format) {
    for (int i = 0; i < trackGroup.length; i++) {
      // Compared with equals, so the first matching index wins when the group holds duplicates; a
      // null format throws NullPointerException.
      if (format.equals(trackGroup.getFormat(i))) {
        return i;
      }
    }
    // An Error, not an Exception, so catch (Exception) blocks will not stop it; an empty group
    // always ends here.
    throw new Error("TrackWrapper: unsupported format");
  }

  public static TypedSource replaceSource(TypedSource typedSource, String type) {
    return TypedSource.replaceSource(typedSource, type);
  }

  /**
   * Encloses the URL of the argument with script tags.
   */
  public static String scriptTag(String url) {
    return "<script src=\"" + url + "\"></script>";
  }

  /**
   * Generates the script tags element list.
   */
  public static String scriptTags(List<String> list) {
    Iterator<String> iterator = list.iterator();
    String str = "";
    while (iterator.hasNext()) {
      // Each tag ends in a newline, so two URLs give two lines; an empty list yields an empty
      // string.
      str = str + scriptTag(iterator.next()) + "\n";
    }
    return str;
  }

  /**
   * Closes the {@link Closeable}, swallowing the {@link IOException}.
   * It is fine to pass {@code null} in which case this method does nothing.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignore) {
        // intentionally blank
      }
    }
  }

  /**
   * Asserts that the given condition is {@code true}.
   */
  public static void checkTrue(boolean condition) {
    if (!condition) {
      // Thrown even when JVM assertions are disabled, unlike an assert statement.
      throw new AssertionError();
    }
  }

  /**
   * Encloses the URL of the argument with a link tag
   */
  public static String stylesheetLink(String url) {
    return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "\"/>";
  }

}
