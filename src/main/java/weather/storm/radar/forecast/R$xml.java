package weather.storm.radar.forecast;

/**
 * Constants are inlined into callers at compile time, so IDs must match the resource table;
 * regenerate them rather than editing here.
 */
public final class R$xml {
    public static final int app_widget_info1=0x7f150000;
    public static final int app_widget_info2=0x7f150001;
    public static final int app_widget_info3=0x7f150002;
    public static final int app_widget_info4=0x7f150003;
    public static final int dev_app_provider_paths=0x7f150004;
    public static final int main=0x7f150005;
    public static final int permission_file_paths=0x7f150006;
    public static final int scene_content=0x7f150007;
    public static final int standalone_badge=0x7f150008;
    public static final int standalone_badge_gravity_bottom_end=0x7f150009;
    public static final int standalone_badge_gravity_bottom_start=0x7f15000a;
    public static final int standalone_badge_gravity_top_start=0x7f15000b;
    public static final int standalone_badge_offset=0x7f15000c;
    
    /**
     * Prevents instances of this constant holder.
     */
    private R$xml() {}
}
