/*
 * Base class for the settings screens, built on AndroidX preferences and implementing SettingsView
 * so presenters can add and remove preferences, show snackbars and dialogs, and get wrapped
 * preference items by key. onCreate creates the disposables and the PendingTaskQueue, then
 * enqueues one task that does all the work needing the host activity. onResume resumes the queue
 * and onPause clears its active flag. Settings-state changes are not applied directly: each one
 * enqueues a SettingsRefreshTask on the same queue. Subclasses call super.onCreate first and then
 * enqueue their own tasks behind the wiring task.
 */
package allaRa.android.touchDevice.ui.fragments.settings;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import allaRa.android.core.AndroidApp;
import allaRa.android.core.AppServices;
import allaRa.android.core.CoreComponentProvider;
import allaRa.android.core.lifecycle.ActivityHelper;
import allaRa.android.core.lifecycle.PendingTaskQueue;
import allaRa.android.core.presentation.settings.PreferenceItem;
import allaRa.android.core.presentation.settings.SettingsView;
import allaRa.android.core.ui.widgets.ExposedLayoutPreference;
import allaRa.android.core.ui.widgets.FragmentPreference;
import allaRa.core.CoreComponent;
import allaRa.core.Tasks;
import allaRa.core.host.HostCallbacks;

public abstract class BaseSettingsPreferenceFragment extends PreferenceFragmentCompat
		implements Preference.OnPreferenceClickListener, SettingsView
{
	/**
	 * Implemented by the host activity, which the wiring task casts to this type to open nested
	 * settings pages.
	 */
	public interface FragmentNavigator
	{
		void navigateToFragment(int id, String key, String pageTitle);
	}
	
	private final String TAG = getClass().getSimpleName();
	/**
	 * This field, navigator, callbacks and messageHelper stay null until the queued wiring task in
	 * onCreate has run.
	 */
	public CoreComponent component;
	public CompositeDisposable disposables;
	public BaseSettingsPreferenceFragment.FragmentNavigator navigator;
	public AppServices appServices;
	public ActivityHelper messageHelper;
	public HostCallbacks callbacks;
	public PendingTaskQueue taskQueue;
	
	// Recursively finds the group that directly contains the given preference
	public PreferenceGroup findParentGroup(PreferenceGroup node, Preference item)
	{
		// Depth-first search that returns the first group whose direct child is the item, or null
		// if it is not found. For example, with screen > category A > pref X, searching for X
		// returns category A, not the screen.
		for (int i = 0; i < node.getPreferenceCount(); i++)
		{
			Preference child = node.getPreference(i);
			
			// Compares by identity, so the exact Preference instance must be passed in.
			if (child == item)
				return node;
			
			if (PreferenceGroup.class.isInstance(child))
			{
				PreferenceGroup group = findParentGroup((PreferenceGroup) child, item);
				
				if (group != null)
					return group;
			}
		}
		
		return null;
	}
	
	@Override
	public CoreComponent getCoreComponent()
	{
		// Throws NullPointerException if this is called before the wiring task has set the
		// component.
		return Objects.requireNonNull(component);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		disposables = new CompositeDisposable();
		taskQueue = new PendingTaskQueue();
		
		appServices = AndroidApp.instance.services;
		
		// The host activity must implement FragmentNavigator, HostCallbacks and
		// CoreComponentProvider, or the casts below throw ClassCastException.
		taskQueue.enqueue(new Tasks.Task()
		{
			@Override
			public void execute()
			{
				navigator = (BaseSettingsPreferenceFragment.FragmentNavigator) getActivity();
				
				callbacks = (HostCallbacks) getActivity();
				
				component = ((CoreComponentProvider) getActivity()).getCoreComponent();
				
				messageHelper = new ActivityHelper(getActivity());
				
				// Attaches every FragmentPreference on the current screen so its clicks come back
				// to onPreferenceClick. This needs the preferences to be loaded already.
				FragmentPreference.attachAll(getPreferenceScreen(), BaseSettingsPreferenceFragment.this);
				
				// The emitted Boolean is ignored. Every emission only enqueues a refresh.
				disposables.add(appServices.settings.state.changes
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Boolean>()
					{
						@Override
						public void accept(Boolean s) throws Exception
						{
							taskQueue.enqueue(new SettingsRefreshTask(BaseSettingsPreferenceFragment.this));
						}
					}, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
			}
		});
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Lets tasks that were queued while paused, including the initial wiring task, run.
		taskQueue.resume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Sets the flag directly. This is the counterpart to resume().
		taskQueue.active = false;
	}
	
	@Override
	public void onDestroy()
	{
		// Ends the settings-state subscription before the fragment is torn down.
		disposables.dispose();
		
		super.onDestroy();
	}
	
	@Override
	public void removePreference(String key)
	{
		Preference removeMe = findPreference(key);
		
		// Searches from the screen root, so a preference nested in a category is removed from its
		// real parent and not only from the top level.
		PreferenceGroup parent = findParentGroup(getPreferenceScreen(), removeMe);
		
		parent.removePreference(removeMe);
	}
	
	@Override
	public void addPreference(Preference preference)
	{
		getPreferenceScreen().addPreference(preference);
	}
	
	@Override
	public void showMessageRes(int id, int stringId)
	{
		showMessage(id, getString(stringId));
	}
	
	@Override
	public void showMessage(int id, String message)
	{
		// Returns silently when the fragment is detached. The id argument is not used for
		// snackbars.
		if (getActivity() == null)
			return;
		
		Snackbar.make(messageHelper.activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
	}
	
	@Override
	public void showDialogRes(int id, int titleId, int messageId, int positiveId, Runnable positiveAction,
			int negativeId, Runnable negativeAction)
	{
		// -1 means no button. A null text makes showDialog leave that button out, so positiveId =
		// -1 gives a dialog with no positive button.
		showDialog(id, getString(titleId), getString(messageId),
			(positiveId != -1) ? getString(positiveId) : null, positiveAction,
			(negativeId != -1) ? getString(negativeId) : null, negativeAction);
	}
	
	@Override
	public void showDialog(int id, String title, String message, String positiveText, final Runnable positiveAction,
			String negativeText,
			final Runnable negativeAction)
	{
		
		FragmentActivity activity = getActivity();
		
		// Not attached to an activity
		if (activity == null)
			return;
		
		// id is used as the dialog's icon resource.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(id).setTitle(title).setMessage(message);
		
		// A button is added only when both its text and its action are non-null.
		if (positiveText != null && positiveAction != null)
			builder = builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The action runs before the dialog is dismissed.
					positiveAction.run();
					
					dialog.dismiss();
				}
			});
		
		if (negativeText != null && negativeAction != null)
			builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					negativeAction.run();
					
					dialog.dismiss();
				}
			});
		
		builder.show();
	}
	
	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
	{
		// Points the manager at the app-wide shared preferences file, so every screen reads and
		// writes the same stored values.
		getPreferenceManager().setSharedPreferencesName(AndroidApp.instance.sharedPreferencesName);
	}
	
	@Override
	public boolean onPreferenceClick(Preference p)
	{
		String key = p.getKey();
		
		// Only FragmentPreference clicks are handled. Returning false leaves other preferences to
		// their default click handling.
		if (p instanceof FragmentPreference)
		{
			FragmentPreference fp = (FragmentPreference) p;
			
			navigator.navigateToFragment(fp.fragmentId, fp.getKey(), p.getTitle().toString());
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public HostCallbacks getHostCallbacks()
	{
		return callbacks;
	}
	
	@Override
	public PreferenceItem getPreferenceItem(String key)
	{
		Preference pref = findPreference(key);
		
		if (pref != null)
		{
			// The checks run in this order and the first match chooses the wrapper. Any other type
			// falls back to BasicPreferenceItem, and null is returned when the key is not found.
			if (pref instanceof ExposedLayoutPreference)
				return new ExposedLayoutPreferenceItem(pref);
			
			if (pref instanceof MultiSelectListPreference)
				return new MultiSelectListPreferenceItem((MultiSelectListPreference) pref);
			
			if (pref instanceof ListPreference)
				return new ListPreferenceItem((ListPreference) pref);
			
			return new BasicPreferenceItem(pref);
		}
		
		return null;
	}
	
	@Override
	public void bindFragmentPreference(FragmentPreference preference)
	{
		preference.setOnPreferenceClickListener(this);
	}
}
