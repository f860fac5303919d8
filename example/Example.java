/*
 * Prints each listed resource id as zero-padded hex, including one read through a styleable array
 * at its named index.
 */
import org.mozilla.gecko.R;

public class Example {
    public static void main(String[] args) {
        print("R.layout.browser_toolbar", R.layout.browser_toolbar);
        print("R.string.sync_app_name", R.string.sync_app_name);
        print("R.id.url", R.id.url);
        print("R.dimen.flow_layout_spacing", R.dimen.flow_layout_spacing);
        print("R.styleable.FlowLayout[R.styleable.FlowLayout_spacing]",
                R.styleable.FlowLayout[R.styleable.FlowLayout_spacing]);
        print("R.attr.spacing", R.attr.spacing);
    }

    private static void print(String name, int id) {
        // %08x prints the int's 32 bits as eight hex digits, so ids whose top bit is set appear as
        // their unsigned value rather than negative.
        System.out.printf("%s = 0x%08x%n", name, id);
    }
}
