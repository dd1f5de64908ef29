/*
 * Maps an inflated layout to its generated binding class. layoutIds turns a layout resource id
 * into a small index, and createBinding uses that index plus the root view's tag to pick and
 * construct the binding for that layout variant. An unknown layout id yields null, while a known
 * id with a missing or unexpected tag throws. collectMappers returns one further mapper, the
 * androidx base adapters DataBinderMapperImpl.
 */
package io.github.zennozo.glycox;

import bindingbase.BoundLayout;
import bindingbase.ServiceFactory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.MbcItemBindingImpl;
import app.binding.TabPagerBinding;
import app.binding.MbcItemSelectorBinding;
import app.binding.MbcItemV26Binding;
import app.binding.MbcSettingsBinding;
import app.binding.MbcSettingsCopyBinding;
import app.binding.BandNumberBinding;
import app.binding.PostEqBinding;
import app.binding.VerticalSeekBarBinding;

public class DataBinderMapperImpl extends ServiceFactory {

    /**
     * Keys are layout resource ids and values are the switch indices 1 to 7 used by createBinding.
     * Index 0 is never stored because SparseIntArray.get returns 0 for a missing key, and
     * createBinding reads that as an unknown layout. Capacity 7 matches the seven entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        layoutIds.put(R.layout.dp_post_eq_fragment, 1);
        layoutIds.put(R.layout.dp_post_eq_item, 2);
        layoutIds.put(R.layout.fragment_collection_object, 3);
        layoutIds.put(R.layout.fragment_compressor, 4);
        layoutIds.put(R.layout.fragment_mbc_item_list, 5);
        layoutIds.put(R.layout.fragment_mbc_pager, 6);
        layoutIds.put(R.layout.mbc_item, 7);
    }

    /**
     * Returns a one-element list holding the androidx base adapters mapper, built fresh on each
     * call.
     */
    @Override
    public final List collectMappers() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final BoundLayout createBinding(View view, int layoutId) {
        // Example: an id missing from layoutIds gives 0 and returns null at once, before the tag
        // is checked, so only known layouts require a tagged root.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex <= 0) {
            return null;
        }
        // The tag names the layout folder variant and file and picks the binding class; a known
        // layout whose root has no tag is an error, not a null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutIndex) {
            case 1:
                if ("layout/dp_post_eq_fragment_0".equals(tag)) {
                    return new PostEqBinding(view);
                }
                throw new IllegalArgumentException("The tag for dp_post_eq_fragment is invalid. Received: "
                        + tag);
            case 2:
                if ("layout/dp_post_eq_item_0".equals(tag)) {
                    return new VerticalSeekBarBinding(view);
                }
                throw new IllegalArgumentException("The tag for dp_post_eq_item is invalid. Received: "
                        + tag);
            case 3:
                // Two folder variants of this layout share index 3 and are told apart only by the
                // tag, each getting its own binding class.
                if ("layout-sw600dp/fragment_collection_object_0".equals(tag)) {
                    return new MbcSettingsCopyBinding(view);
                } else if ("layout/fragment_collection_object_0".equals(tag)) {
                    return new MbcSettingsBinding(view);
                } else {
                    throw new IllegalArgumentException("The tag for fragment_collection_object is invalid. Received: " + tag);
                }
            case 4:
                if ("layout/fragment_compressor_0".equals(tag)) {
                    return new BandNumberBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_compressor is invalid. Received: "
                        + tag);
            case 5:
                if ("layout/fragment_mbc_item_list_0".equals(tag)) {
                    return new MbcItemSelectorBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_mbc_item_list is invalid. Received: "
                        + tag);
            case 6:
                if ("layout/fragment_mbc_pager_0".equals(tag)) {
                    // Map the child views, mark every field dirty and request a rebind.
                    Object[] views = BoundLayout.mapViews(view, 3, TabPagerBinding.viewIds);
                    // The indices follow the order of TabPagerBinding.viewIds: 0 is the root
                    // ConstraintLayout, 1 the TabLayout, 2 the ViewPager2.
                    TabPagerBinding binding = new TabPagerBinding(view, (ViewPager2) views[2],
                            (ConstraintLayout) views[0], (TabLayout) views[1]);
                    // dirtyFlags goes to -1 (all bits set) while the binding is wired up, then is
                    // set to 1 under the binding's lock before requestRebind is called.
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // Stores the binding on the root view under R.id.dataBinding, so it can be
                    // read back with view.getTag(R.id.dataBinding).
                    view.setTag(R.id.dataBinding, binding);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.requestRebind();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for fragment_mbc_pager is invalid. Received: " + tag);
                }
            case 7:
                // On API 26 and up the v26 variant is inflated and needs its own binding; the
                // plain tag maps to MbcItemBindingImpl.
                if ("layout-v26/mbc_item_0".equals(tag)) {
                    return new MbcItemV26Binding(view);
                } else if ("layout/mbc_item_0".equals(tag)) {
                    return new MbcItemBindingImpl(view);
                } else {
                    throw new IllegalArgumentException("The tag for mbc_item is invalid. Received: " + tag);
                }
        }
        // Only reached for an index outside 1 to 7, which layoutIds never holds.
        return null;
    }
}
