/*
 * Both fields stay public and mutable, and readers such as InfoAdapter take them at bind time.
 */
package shared.android.common.views.items.info;

/** An icon and a message shown in place of a list. */
public class InfoItem {
    public int icon;
    public String text;

    public InfoItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
