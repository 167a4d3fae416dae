/*
 * Shows the preference XML whose resource id is passed in the arguments, with no presenter and
 * only the base class's wiring.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.os.Bundle;

public class XmlBackedPreferenceFragment extends BaseSettingsPreferenceFragment
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(getArguments().getInt("EXTRA_XML_RES_ID"));
	}
}
