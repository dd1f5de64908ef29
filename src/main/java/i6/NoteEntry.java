package i6;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved favourite, a row of params_table: the settings of the compressor, limiter and post-EQ
 * as the service stores them. checked marks the favourite that is loaded now.
 */
@Entity(tableName = "params_table")
public class NoteEntry {
    /**
     * With autoGenerate, an entry whose paramId is 0 gets a new id from Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int paramId;
    public String title;
    @ColumnInfo(name = "date_time")
    public String dateTime;
    @ColumnInfo(name = "json_mbc_setting")
    public String jsonMbcSetting;
    @ColumnInfo(name = "json_mbc_switch_flags")
    public String jsonMbcSwitchFlags;
    @ColumnInfo(name = "json_limiter_setting")
    public String jsonLimiterSetting;
    @ColumnInfo(name = "json_limiter_switch_frag")
    public String jsonLimiterSwitchFrag;
    @ColumnInfo(name = "json_custom_bandLevels")
    public String jsonCustomBandLevels;
    @ColumnInfo(name = "dp_preset_no")
    public int dpPresetNo;
    public boolean checked;

    public NoteEntry() {
    }

    @Ignore
    public NoteEntry(int paramId) {
        // Only the key is set, enough to name a row; the rest stays null, 0 and false.
        this.paramId = paramId;
    }

    /** A favourite as it is saved now, so it is the loaded one. */
    @Ignore
    public NoteEntry(int paramId, String title, String dateTime, String jsonMbcSetting, String jsonMbcSwitchFlags,
                     String jsonLimiterSetting, String jsonLimiterSwitchFrag, String jsonCustomBandLevels, int dpPresetNo) {
        this.paramId = paramId;
        this.title = title;
        this.dateTime = dateTime;
        this.jsonMbcSetting = jsonMbcSetting;
        this.jsonMbcSwitchFlags = jsonMbcSwitchFlags;
        this.jsonLimiterSetting = jsonLimiterSetting;
        this.jsonLimiterSwitchFrag = jsonLimiterSwitchFrag;
        this.jsonCustomBandLevels = jsonCustomBandLevels;
        this.dpPresetNo = dpPresetNo;
        this.checked = true;
    }
}
