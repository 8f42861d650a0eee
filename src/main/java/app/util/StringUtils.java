/*
 * Small static helpers for arithmetic and string building. The append helpers write into the
 * caller's StringBuilder and return its whole contents, so a reused builder keeps growing across
 * calls.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
  /**
   * Subtracts, then scales, then offsets: value 10, sub 2, mul 3 and add 1 give (8·3)+1 = 25.
   */
  public static float scaleAndShift(float value, float sub, float mul, float add) {
    return ((value - sub) * mul) + add;
  }
  /**
   * Multiplies the first three arguments and adds d: 2, 3, 4 and 5 give 29.
   */
  public static double multiplyAdd(double a, double b, double c, double d) {
    return (a * b * c) + d;
  }
  public static StringBuilder newBuilder(String text) {
    StringBuilder sb = new StringBuilder();
    sb.append(text);
    return sb;
  }
  /**
   * Appends the fragment's text and logs everything the builder holds at debug level under tag.
   */
  public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
    sb.append(fragment);
    Log.d(tag, sb.toString());
  }
  public static String appendViewDescription(RecyclerView view, StringBuilder sb) {
    sb.append(view);
    return sb.toString();
  }
  /**
   * intValue truncates toward zero, so 3.7 appends "3"; a null index throws NullPointerException.
   */
  public static String appendNumber(Number index, StringBuilder sb) {
    sb.append(index.intValue());
    return sb.toString();
  }
  public static String appendPair(StringBuilder sb, String first, String second) {
    sb.append(first);
    sb.append(second);
    return sb.toString();
  }
  public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
    sb.append(parser.getPositionDescription());
    sb.append(suffix);
    return sb.toString();
  }
  /**
   * Java string concatenation turns a null argument into the text null.
   */
  public static String concat(String first, String second) {
    return first + second;
  }
  public static String concat3(String first, String second, String third) {
    return first + second + third;
  }
  public static String concatUri(String prefix, Uri uri) {
    return prefix + uri;
  }
  public static String concatFragment(String prefix, Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }
  public static String concatInt(String prefix, int value) {
    return prefix + value;
  }
}
