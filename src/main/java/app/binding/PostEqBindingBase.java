/*
 * Keeps the post-equalizer list and its four spacers as final fields, each assigned once in the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PostEqBindingBase extends a1.f_2 {
    public static final int DEFAULT_INDEX = 0x0;
    public final View space1;
    public final View space2;
    public final View space3;
    public final View space4;
    public final RecyclerView recyclerView;

    /**
     * The list comes first, then the spacers in order one to four.
     */
    public PostEqBindingBase(View view, RecyclerView recyclerView, View space1, View space2, View space3, View space4) {
        super(view);
        this.recyclerView = recyclerView;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
    }
}
