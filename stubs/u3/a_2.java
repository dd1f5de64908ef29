/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package u3;

public class a_2 extends com.google.android.gms.internal.ads.xa {
}
