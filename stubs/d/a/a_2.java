// Stand-in for Timber timber.log.Timber under the older tree's obfuscated name: the same facade as c.a.a_2.
package d.a;

public final class a_2 extends c.a.a_2 {
}
