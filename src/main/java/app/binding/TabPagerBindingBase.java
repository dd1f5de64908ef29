/*
 * Holds a pager, its containing ConstraintLayout and a tab bar as final fields. A subclass
 * supplies all three once at construction, and callers read them directly.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends a1.f_2 {
    public static final int DEFAULT_INDEX = 0x0;
    public final ViewPager2 pager;
    public final ConstraintLayout container;
    public final TabLayout tabs;

    public TabPagerBindingBase(View view, ViewPager2 viewPager2, ConstraintLayout constraintLayout, TabLayout tabLayout) {
        super(view);
        this.pager = viewPager2;
        this.container = constraintLayout;
        this.tabs = tabLayout;
    }
}
