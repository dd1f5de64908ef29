/* Shim (AndroidX FragmentActivity): the name the first commit's merged classes give the activity a fragment lives in; C (mFragments) and its other spellings reach the served fragment manager. */
package f1;

import androidx.appcompat.app.AppCompatActivity;

public abstract class c0_2 extends AppCompatActivity {
    public final FragmentController C = new FragmentController(this);
    public final FragmentController controller = C;
    public final FragmentController fragmentHost = C;
}
