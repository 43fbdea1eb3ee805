// Stand-in for appcompat-v7 ActionBar under its obfuscated name: the same framework-backed bar as android.support.v7.app.ActionBar.
package android.support.v7.app;

public class a_2 extends ActionBar {
    public a_2(android.app.ActionBar bar) {
        super(bar);
    }
}
