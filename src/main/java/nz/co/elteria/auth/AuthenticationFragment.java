/*
 * On click it reads the two fields, disables the button and runs the blocking entitlement sign-in
 * on the injected executor, then returns to the UI thread with the result. The button stays
 * disabled until a failed attempt enables it again, so this dialog runs only one sign-in at a
 * time.
 */
package nz.co.elteria.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import nz.co.elteria.MainApplication;
import nz.co.elteria.R;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.utils.concurrent.ThreadUtils;

/**
 * The sign-in dialog: email and password, signed in against the entitlement server off the UI
 * thread. It closes on success and says so when sign-in fails.
 */
public class AuthenticationFragment extends DialogFragment implements View.OnClickListener
{
	public static final String TAG = "authentication";

	@Inject EntitlementService _entitlementService;
	@Inject ScheduledExecutorService _executor;
	@Inject ThreadUtils _threadUtils;

	private TextView _email;
	private TextView _password;
	private TextView _message;
	private View _signIn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Injection must come before the listener is set, since onClick uses the executor, the
		// service and the thread helper.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		getDialog().setTitle(R.string.sign_in);
		View view = inflater.inflate(R.layout.authentication, container, false);
		_email = (TextView) view.findViewById(R.id.email);
		_password = (TextView) view.findViewById(R.id.password);
		_message = (TextView) view.findViewById(R.id.message);
		_signIn = view.findViewById(R.id.signIn);
		_signIn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view)
	{
		// The text is copied here on the UI thread, because the background task must not read the
		// views.
		final String email = _email.getText().toString();
		final String password = _password.getText().toString();
		_signIn.setEnabled(false);
		_message.setText(R.string.signing_in);
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final boolean signedIn = _entitlementService.signIn(email, password);
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						onSignInFinished(signedIn);
					}
				});
			}
		});
	}

	private void onSignInFinished(boolean signedIn)
	{
		if (!isAdded())
		{
			// The dialog was closed while signing in
			return;
		}
		if (signedIn)
		{
			// The result can arrive after the activity has saved its state, when a plain dismiss
			// would throw.
			dismissAllowingStateLoss();
		}
		else
		{
			_signIn.setEnabled(true);
			_message.setText(R.string.sign_in_failed);
		}
	}
}
