// Stand-in for support-v4 ContextCompat under the older tree's obfuscated name: the same as android.support.v4.b.b_2.
package android.support.v4.c;

public class b_2 extends android.support.v4.b.b_2 {
}
