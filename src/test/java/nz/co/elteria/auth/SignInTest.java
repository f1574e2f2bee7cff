/*
 * Exercises sign-in against a local EntitlementServer that holds one account and is started afresh
 * for each test. setUp points the DirectEntitlement endpoint at that server before the activity is
 * built, because settings must be set before the services that read them are made. Tests sign in
 * through the dialog, through EntitlementService directly and through the entitlement banner. They
 * check the token, the user name, the library model's signed-in flag and whether the banner is
 * visible.
 */
package nz.co.elteria.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import entitlementserver.EntitlementServer;
import nz.co.elteria.LibraryActivity;
import nz.co.elteria.R;
import nz.co.elteria.TestApp;
import nz.co.elteria.entitlement.EntitlementService;
import nz.co.elteria.library.model.LibraryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	private EntitlementServer _server;
	private LibraryActivity _activity;

	@Before
	public void setUp() throws Exception
	{
		// Port 0 lets the server pick a free port, which getPort reads back for the endpoint URL.
		_server = new EntitlementServer(0, Collections.singletonMap("reader@example.com", "s3cret&<ok>"));
		// Must come before the activity is built, or the entitlement service would be made with
		// the old endpoint.
		TestApp.setSetting("Endpoints/DirectEntitlement", "http://127.0.0.1:" + _server.getPort() + "/entitlement");
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception
	{
		_server.stop();
		TestApp.tearDown();
	}

	/** Signs in through the dialog; returns the dialog, or null once it has closed. */
	private Dialog signIn(String email, String password) throws Exception
	{
		// The dialog fragment is added through a transaction; idling the looper commits it so
		// findFragmentByTag can return it.
		_activity.showAuthentication();
		ShadowLooper.idleMainLooper();
		AuthenticationFragment fragment = (AuthenticationFragment) _activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG);
		final Dialog dialog = fragment.getDialog();
		((TextView) dialog.findViewById(R.id.email)).setText(email);
		((TextView) dialog.findViewById(R.id.password)).setText(password);
		dialog.findViewById(R.id.signIn).performClick();
		// The click starts a sign-in that finishes later. The wait ends when the dialog closes,
		// meaning success, or when the sign-in button is enabled again, meaning failure; it gives
		// up after ten seconds.
		TestApp.waitFor(() -> !dialog.isShowing() || dialog.findViewById(R.id.signIn).isEnabled());
		// A null result tells callers that the dialog closed; a dialog still showing is returned
		// so its message can be read.
		return dialog.isShowing() ? dialog : null;
	}

	private static String message(Dialog dialog)
	{
		return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void signsInWithTheAccountsCredentialsAndHidesTheBanner() throws Exception
	{
		assertEquals(View.VISIBLE, _activity.findViewById(R.id.entitlementBanner).getVisibility());

		assertNull(signIn("reader@example.com", "s3cret&<ok>"));
		EntitlementService service = TestApp.get(EntitlementService.class);
		// Only the token's length is checked, so any token of that size from the server passes.
		assertEquals(36, service.getToken().length());
		assertEquals("reader@example.com", service.getUserName());
		assertTrue(TestApp.get(LibraryModel.class).isSignedIn());
		// The banner is hidden by posted work after sign-in, so it is waited on rather than
		// checked at once.
		assertTrue(TestApp.waitFor(() -> _activity.findViewById(R.id.entitlementBanner).getVisibility() == View.GONE));
	}

	@Test
	public void signsInWithVersionOneOfTheProtocol() throws Exception
	{
		// Both a right and a wrong password are tried with the version setting at "1", calling the
		// service directly.
		TestApp.setSetting("Endpoints/DirectEntitlementVersion", "1");
		assertTrue(TestApp.get(EntitlementService.class).signIn("reader@example.com", "s3cret&<ok>"));
		assertFalse(TestApp.get(EntitlementService.class).signIn("reader@example.com", "wrong"));
	}

	@Test
	public void theBannerStaysWhenItIsNotToHide() throws Exception
	{
		// The setting is changed after setUp built one activity, so a second activity is built to
		// make the banner read the new value.
		TestApp.setSetting("AutoHideEntitlementBanner", "false");
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		assertTrue(TestApp.get(EntitlementService.class).signIn("reader@example.com", "s3cret&<ok>"));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, _activity.findViewById(R.id.entitlementBanner).getVisibility());
	}

	@Test
	public void aWrongPasswordAnEmptyFieldOrAStoppedServerLeavesTheUserSignedOut() throws Exception
	{
		String failed = _activity.getString(R.string.sign_in_failed);
		assertEquals(failed, message(signIn("reader@example.com", "wrong")));
		assertEquals(failed, message(signIn("reader@example.com", "")));
		// With the server stopped, the right password fails for want of a connection; the dialog
		// shows the same failure text as a wrong password.
		_server.stop();
		assertEquals(failed, message(signIn("reader@example.com", "s3cret&<ok>")));
		// None of the three failures may leave the library model signed in.
		assertFalse(TestApp.get(LibraryModel.class).isSignedIn());
	}

	@Test
	public void theBannerOpensTheSignInDialog()
	{
		// A click on the banner alone must open the dialog; idling commits the fragment
		// transaction before the lookup.
		_activity.findViewById(R.id.entitlementBanner).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(_activity.getFragmentManager().findFragmentByTag(AuthenticationFragment.TAG) instanceof AuthenticationFragment);
	}
}
