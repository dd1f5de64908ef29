/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package apiresult;

public class ConnectionResultData {
}
