/*
 * Binds a compressor settings layout across 36 slots. Slot 0 is the root LinearLayout, slot 1 a
 * scroll view and slot 35 a switch. Slots 2 to 34 hold eleven label, value text and slider
 * triples. The constructor passes each label and value text to MbcSettingsBindingBase, clears the
 * root's tag, tags the view with this binding, sets pendingFlags to 1 and calls c1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.gseekbarpager.CustomSeekBar;

public final class MbcSettingsCopyBinding extends MbcSettingsBindingBase {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Ids are numbered in triples; attack time, for example, uses 2 for its label, 3 for its
        // value text and 4 for its slider.
        viewIdMap.put(R.id.mbc_nestedScrollView, 1);
        viewIdMap.put(R.id.tv_mbc_attack_time, 2);
        viewIdMap.put(R.id.tv_mbc_attack_time_data, 3);
        viewIdMap.put(R.id.slider_mbc_attack_time, 4);
        viewIdMap.put(R.id.tv_mbc_release_time, 5);
        viewIdMap.put(R.id.tv_mbc_release_time_data, 6);
        viewIdMap.put(R.id.slider_mbc_release_time, 7);
        viewIdMap.put(R.id.tv_mbc_ratio, 8);
        viewIdMap.put(R.id.tv_mbc_ratio_data, 9);
        viewIdMap.put(R.id.slider_mbc_ratio, 10);
        viewIdMap.put(R.id.tv_mbc_threshold, 11);
        viewIdMap.put(R.id.tv_mbc_threshold_data, 12);
        viewIdMap.put(R.id.slider_mbc_threshold, 13);
        viewIdMap.put(R.id.tv_mbc_knee_width, 14);
        viewIdMap.put(R.id.tv_mbc_knee_width_data, 15);
        viewIdMap.put(R.id.slider_mbc_knee_width, 16);
        viewIdMap.put(R.id.tv_mbc_noise_threshold, 17);
        viewIdMap.put(R.id.tv_mbc_noise_threshold_data, 18);
        viewIdMap.put(R.id.slider_mbc_noise_threshold, 19);
        viewIdMap.put(R.id.tv_mbc_expander_ratio, 20);
        viewIdMap.put(R.id.tv_mbc_expander_ratio_data, 21);
        viewIdMap.put(R.id.slider_mbc_expander_ratio, 22);
        viewIdMap.put(R.id.tv_mbc_pre_gain, 23);
        viewIdMap.put(R.id.tv_mbc_pre_gain_data, 24);
        viewIdMap.put(R.id.slider_mbc_pre_gain, 25);
        viewIdMap.put(R.id.tv_mbc_post_gain, 26);
        viewIdMap.put(R.id.tv_mbc_post_gain_data, 27);
        viewIdMap.put(R.id.slider_mbc_post_gain, 28);
        viewIdMap.put(R.id.tv_preEq, 29);
        viewIdMap.put(R.id.tv_preEq_data, 30);
        viewIdMap.put(R.id.slider_preEq, 31);
        viewIdMap.put(R.id.tv_dp_gain, 32);
        viewIdMap.put(R.id.tv_dp_gain_data, 33);
        viewIdMap.put(R.id.slider_dp_gain, 34);
        viewIdMap.put(R.id.mbc_switch, 35);
    }

    public MbcSettingsCopyBinding(View view) {
        // 36 slots are requested, numbered 0 to 35, matching the highest entry in viewIdMap.
        this(view, a1.f_2.b1(view, 36, viewIdMap));
    }

    private MbcSettingsCopyBinding(View view, Object[] bindings) {
        // Pairs go label then value text, starting with dp gain from slots 32 and 33 and attack
        // time from 2 and 3, then expander, knee, noise, post gain, pre gain, ratio, release,
        // threshold and preEq. The order must match the base constructor's parameters.
        super(view, (LinearLayout) bindings[0], (View) bindings[32], (View) bindings[33], (View) bindings[2], (View) bindings[3], (View) bindings[20], (View) bindings[21], (View) bindings[14], (View) bindings[15], (View) bindings[17], (View) bindings[18], (View) bindings[26], (View) bindings[27], (View) bindings[23], (View) bindings[24], (View) bindings[8], (View) bindings[9], (View) bindings[5], (View) bindings[6], (View) bindings[11], (View) bindings[12], (View) bindings[29], (View) bindings[30]);
        // -1 has every bit set until the locked write below lowers it to 1.
        this.pendingFlags = -1;
        LinearLayout container = (LinearLayout) bindings[0];
        NestedScrollView mbcNestedScrollView = (NestedScrollView) bindings[1];
        SwitchCompat mbcSwitch = (SwitchCompat) bindings[35];
        CustomSeekBar sliderDpGain = (CustomSeekBar) bindings[34];
        CustomSeekBar sliderMbcAttackTime = (CustomSeekBar) bindings[4];
        CustomSeekBar sliderMbcExpanderRatio = (CustomSeekBar) bindings[22];
        CustomSeekBar sliderMbcKneeWidth = (CustomSeekBar) bindings[16];
        CustomSeekBar sliderMbcNoiseThreshold = (CustomSeekBar) bindings[19];
        CustomSeekBar sliderMbcPostGain = (CustomSeekBar) bindings[28];
        CustomSeekBar sliderMbcPreGain = (CustomSeekBar) bindings[25];
        CustomSeekBar sliderMbcRatio = (CustomSeekBar) bindings[10];
        CustomSeekBar sliderMbcReleaseTime = (CustomSeekBar) bindings[7];
        CustomSeekBar sliderMbcThreshold = (CustomSeekBar) bindings[13];
        CustomSeekBar sliderPreEq = (CustomSeekBar) bindings[31];
        // container is the inherited field set from slot 0; its tag is cleared before the view is
        // tagged with this binding.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1;
        }
        c1();
    }

    @Override
    public final void W0() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean Y0() {
        // Returns true whenever any bit remains, such as the 1 stored during construction.
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }
}
