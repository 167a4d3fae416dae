/*
 * Takes the page's XML screen from its arguments, so one class serves any plain settings screen.
 */
package app.android.tv.ui.fragments.settings;

/** A TV settings page showing the XML screen EXTRA_XML_RES_ID. */
public class XmlSettingsFragment extends BaseSettingsFragment {
    @Override
    protected int screenXml() {
        return getArguments().getInt("EXTRA_XML_RES_ID");
    }
}
