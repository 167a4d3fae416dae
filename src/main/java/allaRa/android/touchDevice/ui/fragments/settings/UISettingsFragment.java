/*
 * Generic UI settings page whose presenter and preference XML are both chosen by the
 * EXTRA_XML_RES_ID argument. The presenter starts through the queue and also gets resume() on
 * every onResume, after the base queue has resumed.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.os.Bundle;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.presentation.settings.UISettingsPresenter;
import allaRa.android.core.presentation.settings.UISettingsPresenters;
import allaRa.core.Tasks;

public class UISettingsFragment extends BaseSettingsPreferenceFragment
{
	public UISettingsPresenter presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Uses the same resource id as onCreatePreferences, so the presenter matches the
		// preferences actually shown.
		presenter = UISettingsPresenters.create(getArguments().getInt("EXTRA_XML_RES_ID"), this);
		
		taskQueue.enqueue(new Tasks.Task()
		{
			@Override
			public void execute()
			{
				presenter.start();
			}
		});
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		// Repeats the base setup because this override replaces it, then loads the XML from the
		// arguments.
		getPreferenceManager().setSharedPreferencesName(AndroidApp.instance.sharedPreferencesName);
		
		addPreferencesFromResource(getArguments().getInt("EXTRA_XML_RES_ID"));
	}
	
	@Override
	public void onDestroy()
	{
		presenter.destroy();
		
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		presenter.resume();
	}
}
