// Stand-in for appcompat-v7 ActionBar under the older tree's obfuscated name: the same framework-backed bar.
package android.support.v7.a;

public class a_2 extends android.support.v7.app.ActionBar {
    public a_2(android.app.ActionBar bar) {
        super(bar);
    }
}
