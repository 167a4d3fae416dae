/*
 * Top-level settings screen: it creates a MainSettingsPresenter, loads a fixed preference XML
 * resource and queues presenter.start() behind the base class's wiring task.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.os.Bundle;

import allaRa.android.core.presentation.settings.MainSettingsPresenter;
import allaRa.core.Tasks;

public class MainSettingsPreferenceFragment extends BaseSettingsPreferenceFragment
{
	public MainSettingsPresenter presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		presenter = new MainSettingsPresenter(this);
		
		addPreferencesFromResource(2132213774);
		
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
	public void onDestroy()
	{
		super.onDestroy();
		
		// Runs after super.onDestroy has already disposed the base subscriptions.
		presenter.disposables.dispose();
	}
}
