/*
 * Settings page for a single package. The package type and id are read from the fragment arguments
 * and handed to a PackageManagerPresenter, which starts through the task queue once the base
 * wiring has run.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.os.Bundle;

import allaRa.android.core.presentation.settings.PackageManagerPresenter;
import allaRa.core.Tasks;

public class PackageManagerPreferenceFragment extends BaseSettingsPreferenceFragment
{
	public PackageManagerPresenter presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Requires an arguments bundle. Missing keys give null strings to the presenter.
		presenter = new PackageManagerPresenter(this, getArguments().getString("EXTRA_PACKAGE_TYPE"),
			getArguments().getString("EXTRA_PACKAGE_ID"));
		
		addPreferencesFromResource(2132213794);
		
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
		presenter.disposables.dispose();
		
		super.onDestroy();
	}
}
