// Stand-in for appcompat-v7 AppCompatActivity under its plain name: the same activity as android.support.v7.app.e.
package android.support.v7.app;

public class AppCompatActivity extends e {
}
