/*
 * Bottom-sheet dialog where the user types an admin access code. onCreate builds an
 * AdminCodePresenter and an AdminCodeFlow, and defers the view wiring to the presenter's task
 * queue, since the binding is only set in onCreateView. That queued task attaches the submit,
 * text-change and editor-action listeners, subscribes to the flow's state and result streams on
 * the main thread, and then starts the flow. submitCode converts the current input text into
 * AccessCodes and submits it.
 */
package allaRa.android.touchDevice.ui.fragments.user.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.syncler.databinding.AdminCodePassEntryBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import allaRa.android.core.CoreComponentProvider;
import allaRa.android.core.presentation.user.AdminCodePresenter;
import allaRa.core.CoreComponent;
import allaRa.core.Tasks;
import allaRa.core.user.AccessCodes;
import allaRa.core.user.flows.admin.AdminCodeFlow;
import allaRa.core.user.flows.admin.AdminCodeFlowHost;

public class AdminCodePassEntryFragment extends BottomSheetDialogFragment
{
	private final String TAG = this.getClass().getSimpleName();
	public AdminCodePresenter presenter;
	public AdminCodeFlowHost codeCallbacks;
	public AdminCodeFlow codeFlow;
	public AdminCodePassEntryBinding binding;
	
	public AdminCodePassEntryFragment()
	{
	
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		presenter = new AdminCodePresenter();
		
		// Looks up the core component from the current activity on every call, so the activity
		// must implement CoreComponentProvider.
		codeCallbacks = new AdminCodeFlowHost()
		{
			@Override
			public CoreComponent getCoreComponent()
			{
				return ((CoreComponentProvider) AdminCodePassEntryFragment.this.getActivity()).getCoreComponent();
			}
		};
		
		// The flow shares the presenter's dependencies.
		codeFlow = new AdminCodeFlow(presenter.dependencies, codeCallbacks);
		
		presenter.attach(this, codeFlow);
		
		// Uses the binding, so this task must not run before onCreateView has inflated the layout.
		presenter.taskQueue.enqueue(new Tasks.Task()
		{
			@Override
			public void execute()
			{
				binding.submitButton.setOnClickListener(new AdminCodeSubmitClickListener(AdminCodePassEntryFragment.this));
				
				binding.codeInput.addTextChangedListener(new AdminCodeTextWatcher(AdminCodePassEntryFragment.this));
				
				binding.codeInput.setOnEditorActionListener(new AdminCodeEditorActionListener(AdminCodePassEntryFragment.this));
				
				// The subscriptions belong to the presenter's disposables, not to the fragment.
				presenter.disposables.add(codeFlow.output.state.observeOn(AndroidSchedulers.mainThread()).subscribe(
					new AdminCodeStateConsumer(AdminCodePassEntryFragment.this),
					Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
				
				presenter.disposables.add(codeFlow.output.result.observeOn(AndroidSchedulers.mainThread()).subscribe(
					new AdminCodeResultConsumer(AdminCodePassEntryFragment.this),
					Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
				
				// The flow is started only after both its state and result subscriptions are in
				// place.
				codeFlow.start();
			}
		});
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		// attachToParent is false because the returned root is attached by the dialog fragment
		// itself.
		binding = DataBindingUtil.inflate(inflater, 2131624296, container, false);
		
		return binding.getRoot();
	}
	
	// Passes the entered code on to the admin code flow
	public static void submitCode(AdminCodePassEntryFragment fragment)
	{
		// Reads the text at the moment of the call. An empty field is still passed to
		// AccessCodes.fromText.
		fragment.codeCallbacks.codes.submit(AccessCodes.fromText(fragment.binding.codeInput.getText().toString()));
	}
}
