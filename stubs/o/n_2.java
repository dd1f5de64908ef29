/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package o;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class n_2 {
    public MenuPresenter.Callback n;
    public MenuBuilder l;
}
